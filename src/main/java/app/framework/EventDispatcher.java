/*
 * Lists the kinds of content screen that can be shown, and a static entry point taking one kind
 * plus a numeric id.
 */
package app.framework;

public class EventDispatcher {
    public enum EventType {
        Favorites,
        Topic,
        Competition,
        TodayLive,
        News,
        Match,
        Sport,
        Team,
        Person,
        Slideshow
    }

    public static void dispatchEvent(EventType eventType, long id) {

    }
}
