/*
 * Small stateless helpers that read app and device facts from a Context or the Android build and
 * post work to the main thread.
 */
package app.outbrain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppLabel(Context context) {
        final ApplicationInfo info = context.getApplicationInfo();
        final int labelRes = info.labelRes;
        // Picks the label in order: the localized resource when labelRes is nonzero, else
        // nonLocalizedLabel, else info.name, which may itself be null.
        return labelRes == 0 && info.nonLocalizedLabel == null
            ? info.name
            : labelRes == 0 ? info.nonLocalizedLabel.toString() : context.getString(labelRes);
    }

    public static String getEncodedSdkVersion() {
        String sdkVersion = "";
        try {
            // The SDK level is only digits, so encoding leaves it unchanged (33 gives "33"); on an
            // encoding exception the empty string is returned.
            sdkVersion = URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return sdkVersion;
    }

    public static boolean isLargeScreen(final Context context) {
        // Masks out the size bits, so both LARGE and XLARGE count as large.
        return ((context.getResources().getConfiguration().screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void runOnMainThread(final Context context, final Runnable runnable) {
        // A null context drops the runnable without running it.
        if(context != null)
            new Handler(context.getMainLooper()).post(runnable);
    }
}
