package annotation.review;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Objects;

/*
 * An immutable value type.
 */
public final class AuthorInfo {
  /** The author name. */
  @Nullable public final String author;

  /** The author's review state. */
  @NonNull
  public final ReviewState authorState;

  /** The optional date of the author's state. */
  @Nullable public final Date date;

  /**
   * Creates an AuthorInfo instance.
   *
   * @param author      The actual author
   * @param authorState The author state
   * @param date        The date
   */
  public AuthorInfo(
      @Nullable final String author,
      @NonNull final ReviewState authorState,
      @Nullable final Date date) {
    Objects.requireNonNull(authorState, "authorState");

    this.author = author;
    this.authorState = authorState;
    if (date != null) {
      // The date is copied so later changes to the caller's Date cannot alter this instance; a
      // null date stays null.
      this.date = new Date(date.getTime());
    } else {
      this.date = null;
    }
  }

  /**
   * The author name.
   *
   * @return The author name
   */
  @Nullable
  public String getAuthor() {
    return author;
  }

  /**
   * The author's review state.
   *
   * @return The author state
   */
  @NonNull
  public ReviewState getAuthorState() {
    return authorState;
  }

  /**
   * The optional date of the author's state.
   *
   * @return A copy of the date, or <code>null</code>
   */
  @Nullable
  public Date getDate() {
    if (date != null) {
      // A fresh copy is returned on every call, so callers cannot change the stored date through
      // the result.
      return new Date(date.getTime());
    }
    return null;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AuthorInfo)) {
      return false;
    }
    AuthorInfo that = (AuthorInfo) o;
    // Equal only when author, state and date all match; a null author or date matches only another
    // null.
    return Objects.equals(author, that.author) &&
        authorState == that.authorState &&
        Objects.equals(date, that.date);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal instances hash alike.
    return Objects.hash(author, authorState, date);
  }
}
