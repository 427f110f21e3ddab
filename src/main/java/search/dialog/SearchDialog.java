/*
 * Shows a searchable list in a dialog. The constructor gives the items and optional filter to
 * BaseSearchDialogCompat. init stores the title, hint and listener, installs a result listener
 * that feeds the adapter, and creates a Handler. getView binds the supplied view, builds the
 * SearchListAdapter, and ties the filter's before and after callbacks to showLoading. showLoading
 * then swaps the list and the progress bar on the handler's thread.
 */
package search.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ir.mirrajabi.searchdialog.R;

import java.util.ArrayList;

import ir.mirrajabi.searchdialog.core.BaseFilter;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.FilterResultListener;
import ir.mirrajabi.searchdialog.core.OnPerformFilterListener;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;
import search.ui.SearchListAdapter;

public class SearchDialog<T extends Searchable> extends BaseSearchDialogCompat<T> {
    public TextView titleView;
    public String title;
    public String hint;
    public EditText searchView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SearchResultListener<T> listener;
    public Handler handler;

    // Whether a click on the background dismisses the dialog
    public boolean showProgress = true;

    public SearchDialog(Context context,
                        String title, String hint, @Nullable Filter filter,
                        ArrayList<T> items, SearchResultListener<T> listener) {
        super(context, items, filter, null, null);
        // init runs only after super returns, so title, hint, listener and handler are still unset
        // while the base constructor runs.
        init(title, hint, listener);
    }

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.search_dialog_compat;
    }

    @Override
    @IdRes
    public int getRecyclerViewId() {
        return R.id.rv_items;
    }

    @Override
    @IdRes
    public int getSearchBoxId() {
        return R.id.txt_search;
    }

    /**
     * Expects txt_title, txt_search, rv_items, progress and dummy_background in the view; a
     * missing id gives null and a NullPointerException below.
     */
    @Override
    public void getView(View view) {
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);

        titleView = (TextView) view.findViewById(R.id.txt_title);
        searchView = (EditText) view.findViewById(getSearchBoxId());
        recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        titleView.setText(title);

        searchView.setHint(hint);

        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);

        // Taps outside the content dismiss only while showProgress is true, its default.
        view.findViewById(R.id.dummy_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showProgress){
                    dismiss();
                }
            }
        });

        SearchListAdapter adapter =
                new SearchListAdapter<>(getContext(), android.R.layout.simple_list_item_1, getItems());

        adapter.setItemClickListener(listener);
        adapter.setSearchFilter(this);
        setFilterResultListener(getFilterResultListener());
        setAdapter(adapter);
        searchView.requestFocus();
        ((BaseFilter)getFilter()).setOnPerformFilterListener(new OnPerformFilterListener() {
            @Override
            public void doAfterFiltering() {
                showLoading(false);
            }

            @Override
            public void doBeforeFiltering() {
                showLoading(true);
            }
        });
    }

    public EditText getSearchEditText() {
        return searchView;
    }

    public final void init(String title,
                      String hint,
                      SearchResultListener<T> listener) {
        this.title = title;
        this.hint  = hint;
        this.listener = listener;
        // setSearchText returns the adapter, so setItems chains on it. getAdapter() must already
        // be a SearchListAdapter, as getView arranges, before any result arrives.
        setFilterResultListener(new FilterResultListener<T>() {
            @Override
            public void onFilter(ArrayList<T> items) {
                ((SearchListAdapter<T>) getAdapter())
                        .setSearchText(getSearchView(SearchDialog.this)
                                .getText().toString()).setItems(items);
            }
        });
        // The no-argument Handler binds to the constructing thread's looper, so the dialog must be
        // built on a looper thread, typically the main one.
        handler = new Handler();
    }

    /**
     * Filter callbacks can arrive on the filter's worker thread, as SearchFilter's
     * doBeforeFiltering does, so the view changes are posted to handler instead of being made
     * inline.
     */
    public void showLoading(final boolean show) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (getProgressBar(SearchDialog.this) != null){
                    getRecyclerView(SearchDialog.this).setVisibility(show ? View.GONE : View.VISIBLE);
                }
                if (getRecyclerView(SearchDialog.this) !=null){
                    getProgressBar(SearchDialog.this).setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    // Helper methods

    public static EditText getSearchView(SearchDialog searchDialog){
        return searchDialog.searchView;
    }

    public static boolean isShowProgress(SearchDialog searchDialog){
        return searchDialog.showProgress;
    }

    public static ProgressBar getProgressBar(SearchDialog searchDialog){
        return searchDialog.progressBar;
    }

    public static RecyclerView getRecyclerView(SearchDialog searchDialog){
        return searchDialog.recyclerView;
    }
}
