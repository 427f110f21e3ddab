package app.session3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import app.http.ApiClient;
import app.peltezo.LockChecker;
import app.peltezo.Logger;
import app.peltezo.PreferenceStore;

import survey.tasks.PendingRequestsSender;
import survey.tasks.SurveyFetchTask;

/**
 * This is the global class which has to be setup before the rest of the application can take place
 * init() has to be called once for initialization
 */
public class IrlSession {
    // used in order to share context across the application
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    // The survey dialog needs the activity; held weakly so a destroyed one can be collected.
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static final String TAG = "dr.b";

    /**
     * Initializes the IRLSession.
     * @param activity Activity referencing the current application context.
     * @param applicationIdentifier Identification of the current application.
     */
    public static void init(Activity activity, String applicationIdentifier){
        // Debug output is off.
        initSession(activity, applicationIdentifier, false);
    }

    /**
     * Initializes the IRLSession.
     * @param activity Activity referencing the current application context.
     * @param applicationIdentifier Identification of the current application.
     * @param isDebug Boolean indicating whether the output should be shown in the Logcat or not.
     */
    public static void initSession(Activity activity, String applicationIdentifier, boolean isDebug){
        // These checks sit outside the try, so the caller gets the exceptions. Anything thrown
        // later is only logged.
        if(activity == null)
            throw new IllegalArgumentException("Activity must not be null.");
        if(applicationIdentifier == null)
            throw new IllegalArgumentException("ApplicationIdentifier must not be null.");
        try {
            // The level is set first so the debug lines below already follow the flag.
            Logger.level = isDebug ? SwitchState.ON : SwitchState.OFF;

            Logger.debug(TAG, "IRLSession Version Number: 1.4.0");

            Logger.debug(TAG, "run initIRLSession");

            // init context
            appContext = activity.getApplicationContext();
            activityRef = new WeakReference<>(activity);

            // save applicationIdentifier
            Logger.debug(TAG, "save app identifier: " + applicationIdentifier);
            PreferenceStore.putString(appContext, "appIdentifier", applicationIdentifier);
        } catch (Exception e){
            // Failures are only logged, so the caller cannot tell init failed. If it failed before
            // appContext was set, startSession() returns false.
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Starts the session.
     * Sends pending requests and, if the app is not locked, fetches the questions.
     * This is an asynchronous method.
     *
     * @return Boolean: true => session was started, false => starting session failed.
     */
    public static boolean startSession() {
        // check app context
        if(appContext == null){
            // This happens when initSession never ran, or failed before storing the context.
            Logger.debug(TAG, "Missing ApplicationContext.");
            return false;
        }

        try {
            // start session
            Logger.debug(TAG, "start Session");

            // send pending requests
            new PendingRequestsSender().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appContext);

            // check locked status
            if(LockChecker.isLocked(appContext)) {
                // Pending requests were already handed to the executor, so they are sent even when
                // the app is locked.
                return false;
            }

            // fetch questions, only if app is not locked
            SurveyFetchTask fetchTask = new SurveyFetchTask(activityRef.get(), new ApiClient(appContext));
            // Both tasks run on the shared thread pool with no order between them, so fetching may
            // overlap sending.
            fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // true only means the tasks were started, not that the fetch succeeded.
            return true;
        } catch (Exception e){
            Logger.error(TAG, e.getMessage());
            return false;
        }
    }
}
