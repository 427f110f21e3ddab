package de.callemex.android.app;

import android.os.Looper;
import android.view.Menu;
import android.view.View;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.MainBottomNavigationView;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import viewmodel.LoadState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the splash opens it: the bottom bar items come from the app's meta data on
 * the local content server, one per tab in the tabs' order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainScreenTest {

    static {
        try {
            System.setProperty("content.server", LocalContentServer.start(new File("stubs/localserver/data")).address());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Blocked outside the main screen: MainActivity.onStart's ActivityEvent makes the audience
    // measurement parse the blank URL that the app's component gives TrackingConfig, and the home
    // tab's HomeStageFragment casts the fragment component to HomeStageInjector, which it does not
    // implement yet.
    @Test
    public void mainScreenShowsTheBottomBarTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        runFor(3000);

        assertEquals(LoadState.LOADED, main.getViewModel().getStateField().get());
        MainBottomNavigationView bottomNav = main.binding.bottomNav;
        assertEquals(View.VISIBLE, bottomNav.getVisibility());
        Menu menu = bottomNav.getMenu();
        int[] labels = {R.string.bottom_bar_label_home, R.string.bottom_bar_label_video, R.string.bottom_bar_label_sdc,
                R.string.bottom_bar_label_sport_ticker, R.string.bottom_bar_label_menu};
        assertEquals(labels.length, menu.size());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(main.getString(labels[i]), menu.getItem(i).getTitle().toString());
        }
        assertEquals(R.id.nav_graph_home, menu.getItem(0).getItemId());
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
