/*
 * Turns a Date into "dd.MM.yyyy HH:mm:ss Z" text in the device's default time zone, returning an
 * empty string for null or when formatting fails.
 */
package analytics.daltalix;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateFormatter {
    /**
     * Used only on the legacy path but shared by all callers; its time zone is reset on every
     * call, so a change of the default zone is picked up.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss Z", Locale.US);

    public static String formatDate(Date aDate) {
        String ret = "";

        if (aDate == null) {
            return ret;
        }
        try {
            dateFormat.setTimeZone(TimeZone.getDefault());

            // java.time is available from API 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The instant is cut to whole seconds, which loses nothing since the pattern shows
                // no fractions; 1,500 ms becomes second 1. Z renders the offset in a form such as
                // +0100.
                ret = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss Z")
                        .format(
                                ZonedDateTime.ofInstant(
                                        Instant.ofEpochSecond(TimeUnit.MILLISECONDS.toSeconds(aDate.getTime())),
                                        ZoneId.of(TimeZone.getDefault().getID())
                                )
                        );
            } else { // LEGACY SDK Version below 26
                ret = dateFormat.format(aDate);
            }

        } catch (AssertionError error) {
            DaltalixLogger.info("AssertionError occurred while parsing Date to String");
        }
        catch (Exception e){
            DaltalixLogger.info("Exception occurred while parsing Date to String");
        }

        return ret;
    }
}
