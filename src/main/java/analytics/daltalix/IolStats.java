/*
 * Loads, updates and saves a JSON object of counters, of which only overallDroppedEvents is used
 * here. loadStats reads the file, verifies it with CrcFileStore.checkCrc and parses it, and any
 * failure gives an empty object, so callers always receive an instance. addDroppedEvents changes
 * the held object in place and rewrites the whole file with a fresh sidecar on each call.
 */
package analytics.daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds drop counters as a JSON object persisted in the daltalix files directory, guarded by a
 * ".crc" sidecar file.
 */
public final class IolStats {
    public final Context context;
    public final JSONObject stats;

    public IolStats(Context context, JSONObject jsonObject) {
        this.context = context;
        this.stats = jsonObject;
    }

    public static IolStats loadStats(final Context context, final SessionType sessionType) {
        File daltalixDir = new File(context.getFilesDir(), "daltalix");
        FileInputStream fileInputStream = null;
        String statsSourceString;
        File logFile;
        try {
            // Same directory and file name that saveStats writes.
            logFile = new File(daltalixDir, "9373037302820");
            fileInputStream = new FileInputStream(logFile);


            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw, and the generic catch below
            // turns that into an empty result.
            statsSourceString = new Scanner(fileInputStream).useDelimiter("\\A").next();
            if (statsSourceString.length() > 0) {
                if (!CrcFileStore.checkCrc(logFile, statsSourceString, sessionType)) {
                    // The corrupted file is not deleted here; it is replaced only when saveStats
                    // next writes.
                    DaltalixLogger.error("CRC check on iol stats(" + logFile.getName() + ") failed! Discarding corrupted events!");
                } else {
                    try {
                        return new IolStats(context, (JSONObject) (new JSONTokener(statsSourceString)).nextValue());
                    } catch (final JSONException e) {
                        DaltalixLogger.error(e + " when parsing iol stats(" + logFile.getName() + "):" + e.getMessage());
                    } catch (Exception e) {
                        DaltalixLogger.error(e + " when parsing iol stats(" + logFile.getName() + "):" + e.getMessage());
                    }
                }
            }

        } catch (FileNotFoundException e) {
            // no stats stored yet

        } catch (Exception e) {
            DaltalixLogger.error(e + " when reading iol stats: " + e.getMessage());

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ee) {
                    DebugLog.logWarning(ee + " while closing IOLStats inputstream");
                }
            }

        }

        return new IolStats(context, new JSONObject());

    }

    public static void saveStats(Context context, JSONObject stats) {
        // Unlike loadStats, this creates the directory first, because the file writer needs it to
        // exist.
        File daltalixDir = new File(context.getFilesDir(), "daltalix");
        if (!daltalixDir.exists()) {
            daltalixDir.mkdirs();
        }
        CrcFileStore.writeJson(new File(daltalixDir, "9373037302820"), stats);
    }

    public long getDroppedEvents() {
        // Zero when the key is missing or its value cannot be read as a number.
        return stats.optLong("overallDroppedEvents", 0);
    }

    public void addDroppedEvents(long dropped) {
        DaltalixLogger.debugWithTag("DaltaLix","Add " + dropped + " dropped events");
        // A stored count of 5 plus 3 puts 8 and saves it; the file is rewritten even if the put
        // failed.
        long newDroppedEvent = getDroppedEvents() + dropped;
        try {
            stats.put("overallDroppedEvents", newDroppedEvent);
        }catch(final JSONException e) {
            DaltalixLogger.error(e+" when incrementing overallDroppedEvents: " + e.getMessage());
        } catch (Exception e) {
            DaltalixLogger.error(e+" when incrementing overallDroppedEvents: " + e.getMessage());
        }

        saveStats(context, stats);
    }
}
