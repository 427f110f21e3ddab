/*
 * Appends one text line per web request, query or handled row to a file in app storage, but only
 * when the MONITOR preference is on. Otherwise create returns null, so callers must check for null
 * before using a monitor. Each instance takes a number from a shared static counter. Building an
 * instance on a day after the file's last change deletes the file, so it keeps only the current
 * day's lines. Every line starts with the time prefix from describe.
 */
package app.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import app.data2.NestedDataMap;
import app.framework.Logger;

public class RequestMonitor {

    public enum RequestType {
        WEB, QUERY;
    }

    public enum RequestOperation {
        NOP, UPDATED, INSERTED, DELETED, ERROR
    }

    public final RequestType type; // WEB | QUERY
    public final String      label;
    public       int         requestCount   = 0;
    public final String      filePath;
    /**
     * Taken from the static counter before the constructor raises it, so the first monitor gets
     * number 1, the next 2, and so on.
     */
    public       int         instanceNumber = instanceCount;

    public static int instanceCount = 1;

    public static int getInstanceNumber(RequestMonitor requestMonitor) {

        return requestMonitor.instanceNumber;
    }

    public static void log(RequestMonitor requestMonitor, String text) {

        requestMonitor.write(text);
    }

    public static RequestMonitor create(Context context, RequestType type, String label) {

        boolean on = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("MONITOR", false);
        return on ? new RequestMonitor(context, type, label) : null;
    }


    public RequestMonitor(Context context, RequestType type, String label) {

        this.type = type;
        this.label = label;
        this.filePath = buildFilePath(context);

        Logger.verbose("RequestMonitor", "will use file " + this.filePath);

        File f = new File(this.filePath);

        if (f.exists()) {

            // A file last modified on an earlier day is removed, so logging starts fresh.
            if ( ! DateUtils.isToday(f.lastModified())) {

                f.delete();

                Logger.verbose("RequestMonitor", "removed old file");
            }
        }

        instanceCount++;
    }

    public static String buildFilePath(Context context) {

        return context.getFilesDir().getAbsolutePath() + "/requestMonitor.txt";
    }

    public final String describe() {

        // The prefix carries the readable date and its millisecond value. WEB lines add the
        // instance number and the request count, so the third start logged on monitor 2 reads
        // "Request #2/3".
        String prefix = new Date().toString() + " | " + new Date().getTime() + " | ";

        if (this.type == RequestType.WEB)
            return prefix + "Type WEB | " + this.label + " | Request #" + instanceNumber + "/" + requestCount;
        else
            return prefix + "Type QUERY | " + this.label;
    }

    public Persistence.RowCallback wrapCallback(final Persistence.RowCallback callback) {

        // Logs each row with the monitor number before passing it unchanged to the wrapped
        // callback.
        return new Persistence.RowCallback() {
            @Override
            public void onRow(int rowNumber, NestedDataMap data) {
                log(RequestMonitor.this, " | Query#" + getInstanceNumber(RequestMonitor.this) + " | Row#" + rowNumber + " | " + data);

                callback.onRow(rowNumber, data);
            }
        };
    }

    public void logHandled(String table, NestedDataMap data, RequestOperation operation) {

        // This placeholder stays when data is null, lacks an id key, or holds a null id.
        String id = "<???>";

        if (data != null && data.containsKey("id")) {

            Object _id = data.get("id");

            if (_id != null) {

                id = _id.toString();
            }
        }

        this.write(" | Handled " + table + "#" + id + " | Operation " + operation + " (" + data + ")");
    }

    public void logStarted(String url, Date now, JSONObject data) {

        // Null data is logged as not performed or failed.
        String result = data == null ? "Not performed or error" : "Finished handling (see above for details)";

        // The count is raised before writing, so the first start logged reads /1.
        requestCount++;

        this.write(" | Started " + now + ", URL " + url + " | " + result);
    }

    public void logQuery(Map<String, Object> params) {

        if (params == null) write(" | Query#" + instanceNumber + " | performing without parameter");
        else write(" | Query#" + instanceNumber + " | performing with parameter " + params);
    }

    public final void write(String message) {

        String line = this.describe() + message + "\n";

        try {

            // The file is opened in append mode and closed on each call; a write failure is logged
            // and that line is lost.
            FileWriter fileWriter = new FileWriter(this.filePath, true);
            fileWriter.write(line);
            fileWriter.close();
        }
        catch (IOException ex) {

            Logger.fatalWithCause("RequestMonitor", "can't write to file", ex);
        }
    }
}
