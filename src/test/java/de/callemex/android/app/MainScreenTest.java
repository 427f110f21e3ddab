/*
 * Drives a first start through the real activities under Robolectric. It launches the splash with
 * a launcher intent, accepts the consent dialog, builds the MainActivity the splash asked to
 * start, and then checks the home tab's list and a teaser tap. The static block points the
 * content.server property at a local content server before any activity is built. The helpers
 * search the view tree depth-first by type or text, and runFor advances the main looper in
 * wall-clock steps so background work has time to post its results.
 */
package de.callemex.android.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.callemex.android.app.splash.SplashActivity;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a new user reaches it: the launcher starts the splash, the consent layer is
 * answered, the splash opens MainActivity, and its home tab lists the home stage's teasers from the
 * local content server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainScreenTest {

    static {
        // Static initializers cannot throw checked exceptions, so a failure to start the server is
        // rethrown unchecked and fails class loading.
        try {
            System.setProperty("content.server", LocalContentServer.start(new File("stubs/localserver/data")).address());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void homeTabListsTheStagesTeasers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, SplashActivity.class));
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Gives the splash three seconds of looper time for the consent dialog to show before the
        // click below reads the latest dialog.
        runFor(3000);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ACCEPT_ALL");
        runFor(1000);
        // Under Robolectric, startActivity only records the intent. It is taken here and built
        // into MainActivity by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        runFor(4000);

        RecyclerView stage = find(main.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("the home tab's stage list", stage);
        List<String> texts = new ArrayList<>();
        texts(stage, texts);
        assertTrue(texts.toString(), texts.contains("Top stories"));
        assertTrue(texts.toString(), texts.contains("Match report: late goal decides the derby"));

        // A tap on a teaser opens its article through the app's link router.
        clickTeaser(stage, "Match report: late goal decides the derby");
        runFor(1000);
        Intent article = shadowOf(app).getNextStartedActivity();
        assertNotNull("the teaser's article", article);
        assertEquals("de.callemex.android.app.ContentActivity", article.getComponent().getClassName());
    }

    /**
     * Finds the first TextView whose text is exactly the headline and clicks the nearest view on
     * its ancestor chain that has a click listener, since the listener may sit on the row rather
     * than on the label. If no ancestor has one, the walk stops at the root view, which is clicked
     * instead. When no text matches, it throws an AssertionError naming the headline.
     */
    private static void clickTeaser(View root, String headline) {
        for (TextView text : all(root, TextView.class)) {
            if (headline.contentEquals(text.getText())) {
                View row = text;
                while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                    row = (View) row.getParent();
                }
                row.performClick();
                return;
            }
        }
        throw new AssertionError(headline);
    }

    private static void click(View root, String label) {
        for (Button button : all(root, Button.class)) {
            if (label.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError(label);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Pre-order depth-first: a view comes before its children, so find returns the outermost
     * match, such as a RecyclerView before any list nested inside it.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(all(group.getChildAt(i), type));
            }
        }
        return out;
    }

    private static void texts(View root, List<String> out) {
        for (TextView text : all(root, TextView.class)) {
            // Checks only the view's own visibility, not its parents', and skips empty texts.
            if (text.getVisibility() == View.VISIBLE && text.getText().length() > 0) {
                out.add(text.getText().toString());
            }
        }
    }

    /**
     * Loops on the wall clock. Each pass runs the due main-looper tasks and then sleeps 50 ms so
     * worker threads can post, so 3000 ms gives at most 60 passes. A zero or negative duration
     * runs no pass at all.
     */
    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
