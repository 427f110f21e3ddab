/*
 * Filters Searchable items by title. For a non-empty lower-cased query, an item whose title
 * contains the query scores the query length. In fuzzy mode, an item otherwise scores its longest
 * common subsequence with the query, if that exceeds threshold times the title length. Matches are
 * sorted by descending score, and an empty query returns the full list. publishResults hands the
 * list to the listener and then signals doAfterFiltering.
 */
package search.dialog;

import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ir.mirrajabi.searchdialog.core.BaseFilter;
import ir.mirrajabi.searchdialog.core.FilterResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SearchFilter<T extends Searchable> extends BaseFilter {

    public ArrayList<T> items;
    public FilterResultListener listener;
    public boolean fuzzy;
    public final float threshold;
    // PRIORITY/RANK OF THE BEST MATCH OF EACH ITEM IN SEARCH RESULT
    public Comparator<Pair<T, Integer>> comparator = new Comparator<Pair<T, Integer>>() {
        @Override
        public int compare(Pair<T, Integer> item1, Pair<T, Integer> item2) {
            if (item1 == null || item2 == null || item1.second == null || item2.second == null) {
                return 0;
            }

            // Higher scores sort first: scores 5 and 3 give 3 - 5 = -2, placing the 5 ahead.
            // Collections.sort is stable, so equal scores keep the original item order.
            return item2.second - item1.second;
        }
    };

    public SearchFilter(List<T> items, @NonNull FilterResultListener listener, boolean fuzzy, float threshold) {
        this.listener = listener;
        this.fuzzy = fuzzy;
        this.threshold = threshold;
        this.items = new ArrayList<>();
        synchronized (this) {
            this.items.addAll(items);
        }
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // Runs on the filter's worker thread; doAfterFiltering follows in publishResults.
        doBeforeFiltering();

        // Requires a non-null constraint, since toString is called on it directly.
        String searchText = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();

        // An empty query skips scoring and returns the stored list itself, unsorted.
        if(searchText.length() > 0){
            ArrayList<T> searchItems = new ArrayList<>();
            // PAIRS EACH MATCHING ITEM WITH ITS MATCH SCORE
            List<Pair<T, Integer>> searchSuggestions = new ArrayList<>();

            for (T searchable : items) {
                // A direct match scores the full query length, the most any common subsequence can
                // reach, so no fuzzy match outranks it.
                if (searchable.getTitle().toLowerCase().contains(searchText)) {
                    // THE BEST MATCH THAT ONE CAN FIND... DIRECT MATCH
                    searchSuggestions.add(new Pair<T, Integer>(searchable, searchText.length()));
                } else if (fuzzy) {
                    final String longestCommonSubsequence =
                            SearchUtils.longestCommonSubsequence(searchable.getTitle().toLowerCase(), searchText);
                    // Title "banana" (6 chars), query "bnn", threshold 0.5: the subsequence "bnn"
                    // has length 3, which is not greater than 3, so the item is dropped.
                    if (longestCommonSubsequence.length() > searchable.getTitle().length() * threshold) {
                        searchSuggestions.add(new Pair<T, Integer>(searchable, longestCommonSubsequence.length()));
                    }
                }
            }

            Collections.sort(searchSuggestions, comparator);
            for(Pair<T, Integer> searchSuggestion : searchSuggestions) {
                searchItems.add(searchSuggestion.first);
            }
            results.values = searchItems;
            results.count = searchItems.size();


        }else{
            results.values = items;
            results.count = items.size();
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        //noinspection unchecked
        ArrayList<T> items = (ArrayList<T>) results.values;
        listener.onFilter(items);
        doAfterFiltering();
    }
}
