/*
 * Returns a constant, fully qualified view model class name string.
 */
package social.twitter;

public final class TwitterLeadElementViewModelNames {
    public static String getClassName() {
        return "de.callemex.android.core.social.twitter.TwitterLeadElementViewModel";
    }
}
