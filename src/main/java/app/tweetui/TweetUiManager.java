/*
 * Process-wide holder of the tweet UI services. It keeps a context obtained for this artifact
 * name, the session manager and guest session provider from TwitterCore, a TweetActions bound to a
 * main-looper Handler, and a Picasso instance. getInstance creates it lazily on first use, with
 * double-checked locking on the class.
 */
package app.tweetui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TweetUiManager {

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed manager.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile TweetUiManager instance;

    public Context context;
    public SessionManager<TwitterSession> sessionManager;
    public GuestSessionProvider guestSessionProvider;
    public TweetActions actions;
    public Picasso picasso;


    public TweetUiManager() {
        // Find services
        final TwitterCore core = TwitterCore.getInstance();
        // The constructor reads the Twitter and TwitterCore singletons, so the first getInstance
        // call depends on both.
        context = Twitter.getInstance().getContext(getArtifactName());
        sessionManager = core.getSessionManager();
        guestSessionProvider = core.getGuestSessionProvider();
        // The Handler is tied to the main looper regardless of which thread first calls
        // getInstance.
        actions = new TweetActions(new Handler(Looper.getMainLooper()),
                core.getSessionManager());

        picasso = Picasso.with(Twitter.getInstance().getContext(getArtifactName()));
    }

    public static TweetUiManager getInstance() {
        // The second null check inside the class lock stops two threads from each constructing a
        // manager.
        if (instance == null) {
            synchronized (TweetUiManager.class) {
                if (instance == null) {
                    instance = new TweetUiManager();
                }
            }
        }
        return instance;
    }

    public String getArtifactName() {
        // Key passed to Twitter.getContext, both for the stored context and for the context given
        // to Picasso.
        return "com.twitter.sdk.android:tweet-ui";
    }

    public  Picasso getPicasso() {
        return picasso;
    }

    public TweetActions getActions() {
        return actions;
    }

}
