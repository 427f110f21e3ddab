package annotation.review;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * A snapshot of the review users grouped by their states, together with the current review state.
 */
public final class ReviewSnapshot {
  /** Users grouped by their state. */
  @NonNull public final Map<ReviewState, List<String>> usersByState;
  /** The current state of the full review. */
  @NonNull public final ReviewState currentState;

  public ReviewSnapshot(
      @NonNull Map<ReviewState, List<String>> usersByState, @NonNull ReviewState currentState) {
    // The map is kept as given, not copied, so later changes the caller makes to it show through
    // this snapshot.
    this.usersByState = usersByState;
    this.currentState = currentState;
  }

  /** Returns the current state of the review. */
  @NonNull
  public ReviewState getCurrentState() {
    return currentState;
  }

  /** Returns the users grouped by state. */
  @NonNull
  public Map<ReviewState, List<String>> getUsersByState() {
    return usersByState;
  }
}
