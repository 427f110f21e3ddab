package search;

/** Defines how to conduct the search. */
public enum SearchOption {
  /** Performs a case insensitive search. */
  CASE_INSENSITIVE,

  /** Performs a diacritic insensitive search. */
  DIACRITIC_INSENSITIVE,

  /** Performs a smart search. */
  SMART_SEARCH,

  /** Indicates if the given query is a regular expression. */
  REGULAR_EXPRESSION;
}
