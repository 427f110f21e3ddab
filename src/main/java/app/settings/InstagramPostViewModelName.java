package app.settings;

/**
 * Holds the class name of the Instagram post view model.
 */
public final class InstagramPostViewModelName {

  /**
   * Fully qualified class name; it must change if that class is renamed or moved.
   */
  public static String get() {
    return "de.callemex.android.core.social.instagram.InstagramPostViewModel";
  }
}
