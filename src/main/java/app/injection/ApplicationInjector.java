/*
 * Contract whose inject fills an App's fields; ApplicationComponentHolder casts its component to
 * this type.
 */
package app.injection;

public interface ApplicationInjector {
    void inject(App app);
}
