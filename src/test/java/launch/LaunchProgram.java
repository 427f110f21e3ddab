package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the local content server on stubs/localserver/data and points the app at it (setting
 * content.server), then starts the program in Robolectric as a phone's launcher would, or the activity named by
 * -Dactivity (with -Ddata as its intent data, like am start), lets it run, follows the activities
 * it starts (saying so where one is not registered in the manifest; a start by action alone is printed), taps what -Dtap names, then prints the visible
 * texts of the screen it reaches, the URL its web views load (and the texts of a dialog that shows) and writes
 * target/screen.png.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchProgram {

    /** The process starts as on a device: App's set-up refreshes the session when it does. */
    @Rule public final ProcessStart processStart = new ProcessStart();

    static {
        try {
            LocalContentServer server = LocalContentServer.start(new File("stubs/localserver/data"));
            System.setProperty("content.server", server.address());
        } catch (Exception e) {
            throw new IllegalStateException("content server", e);
        }
    }

    @Test
    public void launch() throws Exception {
        // the host has a phone's free storage (Robolectric reports none), so downloads such as the e-paper issues run
        de.callemex.android.app.epaper.EPaperTestKitKt.freeStorage();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = startIntent(app);
        System.out.println("Starting " + intent.getComponent().getClassName());
        Activity activity = follow(app, start(intent));
        // -Dtap="A,B": taps, one after the other, the view labelled A (in the dialog that shows, else on the
        // screen, else a toolbar's menu item titled A, as a tap in its menu selects it), lets the program run and follows the activities it starts, then B, as a user would.
        for (String label : System.getProperty("tap", "").split(",")) {
            if (label.trim().isEmpty()) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            View view = find(root, label.trim());
            if (view == null && selectMenuItem(root, label.trim())) {
                System.out.println("Selecting " + label.trim());
                activity = follow(app, activity);
                continue;
            }
            // not on the screen: the screen's lists scroll down a step at a time, as a user's swipes would, until it shows
            for (int step = 0; !shown(view) && step < 40 && scrollDown(root); step++) {
                runFor(200);
                view = find(root, label.trim());
            }
            if (view == null) {
                System.out.println("Nothing labelled " + label.trim());
                break;
            }
            System.out.println("Tapping " + label.trim());
            if (view.isClickable()) {
                view.performClick();
            } else {
                tap(view);
            }
            activity = follow(app, activity);
        }
        runFor(500);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        for (View view : ViewsKt.all(root)) {
            if (view instanceof WebView && view.isShown()) {
                System.out.println("Web page: " + Shadows.shadowOf((WebView) view).getLastLoadedUrl());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            texts.clear();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
        }
        writePng(root, new File(System.getProperty("png", "target/screen.png")));
    }

    private static Activity follow(android.app.Application app, Activity activity) throws Exception {
        long seconds = Long.getLong("seconds", 5);
        for (int i = 0; i < 8; i++) {
            runFor(seconds * 1000 / 8);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("Starting " + next.getComponent().getClassName());
                activity = start(next);
            } else if (next != null) {
                System.out.println("Starting action " + next.getAction() + (next.getData() != null ? " " + next.getData() : ""));
            }
        }
        return activity;
    }

    /**
     * The clickable view that shows label as its text (trimmed) or content description, or holds a text that does;
     * a label @id/name names the view of that id.
     */
    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean labelled = view instanceof TextView && label.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())
                || label.equalsIgnoreCase(String.valueOf(view.getContentDescription()))
                || label.equals("@id/" + idName(view));
        if (labelled) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view shows whole on the screen (or as much of it as the screen holds). */
    private static boolean shown(View view) {
        Rect visible = new Rect();
        return view != null && view.getGlobalVisibleRect(visible)
                && (visible.height() == view.getHeight() || visible.height() >= view.getRootView().getHeight() / 2);
    }

    /** Scrolls each shown list (RecyclerView, ScrollView) that can go further down by half its height; false when none can. */
    private static boolean scrollDown(View root) {
        boolean scrolled = false;
        for (View view : ViewsKt.all(root)) {
            if ((view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView)
                    && view.isShown() && view.canScrollVertically(1)) {
                view.scrollBy(0, view.getHeight() / 2);
                scrolled = true;
            }
        }
        return scrolled;
    }

    /** A finger's tap on the view's middle, for a view that takes touches rather than clicks (such as a tap-target prompt). */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Selects the item titled label of a toolbar's menu or submenu, as a tap on it in its menu does. */
    private static boolean selectMenuItem(View view, String label) {
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            MenuItem item = item(menu, label);
            if (item != null) {
                return menu.performIdentifierAction(item.getItemId(), 0);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (selectMenuItem(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static MenuItem item(Menu menu, String label) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            MenuItem inner = item.hasSubMenu() ? item(item.getSubMenu(), label) : null;
            if (inner != null || label.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                return inner != null ? inner : item;
            }
        }
        return null;
    }

    private static Intent startIntent(android.app.Application app) {
        String name = System.getProperty("activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(app, info.activityInfo.name));
        } else {
            intent = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName(app, name));
        }
        String data = System.getProperty("data");
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            System.out.println("Not registered in the manifest (on a device, starting it throws): " + intent.getComponent().getClassName());
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog that shows is drawn over the screen, centred, as its window stands on a device, by the device's
        // renderer (PixelCopy): with the shadows of its raised views, the one edge of a white sheet on a white page
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            android.view.PixelCopy.request(dialog.getWindow(), drawn, result -> { }, new android.os.Handler(Looper.getMainLooper()));
            canvas.drawBitmap(drawn, (width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f, null);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getPath());
    }
}
