package search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.kh_2;
import com.pspdfkit.internal.lh_2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Parameters of document search. */
public final class SearchOptions {

  /** Maximum number of results to search for. */
  public final int maxResults;
  /** How many characters are added to the search results both before/after the term. */
  public final int contextLength;

  /** Whether the priority pages are searched before the rest of the pages. */
  public final boolean priorityPagesFirst;
  /** Pages to look in for the results first. */
  @NonNull public final List<Range> priorityPages;
  /** Whether annotations should be searched. */
  public final boolean searchAnnotations;

  /** The search options. */
  @NonNull public final EnumSet<SearchOption> options;

  /**
   * Creates the search options instance.
   *
   * @param maxResults The maximum number of results to search for.
   * @param contextLength How many characters to include as a context.
   * @param searchAnnotations Whether annotations should be searched.
   * @param priorityPages Pages to look in for the results first.
   * @param priorityPagesFirst If searching of priority pages should be submitted before the rest of the document.
   */
  public SearchOptions(
      final int maxResults,
      final int contextLength,
      final boolean searchAnnotations,
      @NonNull final List<Range> priorityPages,
      final boolean priorityPagesFirst,
      @NonNull final EnumSet<SearchOption> options
  ) {
    this.maxResults = maxResults;
    this.contextLength = contextLength;
    this.priorityPagesFirst = priorityPagesFirst;
    // The list and the option set are kept by reference, not copied, so later changes to them also
    // change these options.
    this.priorityPages = priorityPages;
    this.searchAnnotations = searchAnnotations;
    this.options = options;
  }

  /** A builder for search options. */
  public static final class Builder {

    // Default values.
    public int maxResults;
    /**
     * Each builder starts with its own empty list.
     */
    @NonNull public List<Range> priorityPages = new ArrayList<>();
    public int contextLength = 80;
    public boolean priorityPagesFirst = false;
    public boolean searchAnnotations = true;
    /**
     * Defaults turn on three options and leave REGULAR_EXPRESSION off. The set is final but
     * mutable, so options are changed by adding to or removing from this set.
     */
    @NonNull public final EnumSet<SearchOption> options = EnumSet.of(SearchOption.CASE_INSENSITIVE, SearchOption.DIACRITIC_INSENSITIVE, SearchOption.SMART_SEARCH);

    // The default maximum result count depends on the device.
    {
      // Instance initializer, run before the constructor body. It yields 350 only when a context
      // is returned and lh_2.e accepts it; a null context gives 500.
      final Context context = e0.e();
      maxResults = context != null && lh_2.e(context) ? 350 : 500;
    }

    /**
     * Creates a builder.
     */
    public Builder() {
    }

    /**
     * Creates the search options object.
     *
     * @return Search options.
     */
    @NonNull
    public SearchOptions build() {
      // The builder's list and option set are handed over as is, so options built from one builder
      // share them, and later edits to the builder show through.
      return new SearchOptions(maxResults, contextLength, searchAnnotations, priorityPages, priorityPagesFirst, options);
    }

    /**
     * Sets how many characters are added to the search results both before/after the term.
     *
     * @param contextLength New context length which controls how many characters to include in a match.
     * @return This builder.
     */
    @NonNull
    public Builder setContextLength(final int contextLength) {
      this.contextLength = contextLength;
      return this;
    }

    /**
     * Sets the maximum number of results to search for.
     *
     * @param maxResults Maximum number of results to search for.
     * @return This builder.
     */
    @NonNull
    public Builder setMaxResults(final int maxResults) {
      this.maxResults = maxResults;
      return this;
    }

    /**
     * Sets the priority pages to search first, without searching them before the rest of the document.
     *
     * @param priorityPages Pages to look in for the results first.
     * @return This builder.
     */
    @NonNull
    public Builder setPriorityPages(@NonNull final List<Range> priorityPages) {
      // Passes false, so this also clears an earlier true from setPriorityPagesFirst.
      return setPriorityPagesFirst(priorityPages, false);
    }

    /**
     * Sets the priority pages to search first.
     *
     * @param priorityPages Pages to look in for the results first.
     * @param priorityPagesFirst If the priority pages should be handled before different pages.
     * @return This builder.
     */
    @NonNull
    public Builder setPriorityPagesFirst(@NonNull final List<Range> priorityPages, final boolean priorityPagesFirst) {
      kh_2.a((Object) priorityPages, "priorityPages");
      this.priorityPages = priorityPages;
      this.priorityPagesFirst = priorityPagesFirst;
      return this;
    }
  }
}
