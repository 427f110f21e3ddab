/*
 * Empty marker interface with no members.
 */
package app.tweetui;

public interface TweetMarker {
}
