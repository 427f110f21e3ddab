package launch;

import com.google.firebase.FirebaseApp;

import de.callemex.android.sportapp.SportApp;

/**
 * SportApp as Robolectric, the host, runs it. On a device FirebaseInitProvider (from the manifest)
 * sets up the default FirebaseApp before the application's onCreate; Robolectric creates no
 * content provider before that point (robolectric/robolectric#8461), so this does that one step
 * and then runs SportApp's onCreate unchanged; the process lifecycle of an earlier test's app ends
 * here (see ProcessStart). Named in robolectric.properties.
 */
public class HostApplication extends SportApp {

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        ProcessStart.newProcess();
        super.onCreate();
    }
}
