package annotation.review;

/** The possible review states of {@link AuthorInfo} and {@link ReviewSnapshot}. */
public enum ReviewState {
  /**
   * Declaration order fixes each ordinal; inserting a constant shifts all later ordinals.
   */
  MARKED,
  UNMARKED,
  ACCEPTED,
  REJECTED,
  CANCELLED,
  COMPLETED,
  NONE;
}
