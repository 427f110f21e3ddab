/*
 * Sends one batch of JSON events to an endpoint chosen by session type and reports the outcome to
 * that session's event queue. The run method builds the request with DispatchRequestBuilder, gzips
 * and Base64-encodes it into a form field named ae, posts it, and then parses the JSON reply.
 * handleConfigCode and handleStatusCodes read the reply's status array against the static code
 * tables. The first can ask the queue for a config update, while the second only logs and is
 * called only in debug mode. Depending on what went wrong, the batch is reported as sent,
 * requeued, or passed to onBatchFailed with retryOnFailure.
 */
package analytics.daltalix;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.daltalix.lib.Session;
import de.daltalix.lib.DispatchRequestBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class EventDispatcher implements Runnable {

    /**
     * The batch this runner posts; the same array is handed back to the queue when the batch is
     * requeued or reported as failed.
     */
    public final JSONArray events;
    public final Context context;
    public final SessionType sessionType;
    /**
     * Only passed on to onBatchFailed for IOException and AssertionError; the other failure paths
     * requeue the batch or report it as sent no matter what this flag holds.
     */
    public final boolean retryOnFailure;

    public EventDispatcher(final Context context, final JSONArray events, final SessionType sessionType, final boolean retryOnFailure) {
        this.events = events;
        this.context = context;
        this.sessionType = sessionType;
        this.retryOnFailure = retryOnFailure;
    }

    /**
     * Maps notify codes from the reply's status array to text; handleStatusCodes uses it only for
     * verbose logging.
     */
    public static HashMap<String, String> notifyMessages = new HashMap<>();

    /**
     * Error codes and their text, looked up separately from notifyMessages, so a code present in
     * both tables would be logged twice.
     */
    public static HashMap<String, String> errorMessages = new HashMap<>();

    /**
     * Config codes keyed by each ConfigUpdateReason's own code string; a C code that is missing
     * from this table triggers no config update.
     */
    public static HashMap<String, ConfigUpdateReason> configCodes = new HashMap<>();

    static {
        notifyMessages.put("N1", "No uuid found, anonymous usage.");
        notifyMessages.put("N2", "OfferIdentifier not set.");
        notifyMessages.put("N3", "uuid found, ie set.");
        notifyMessages.put("N4", "i00-Cookie not set.");
        notifyMessages.put("N5", "Renew cookie, because of lower serial.");

        errorMessages.put("E1", "i00-Cookie not set.");
        errorMessages.put("E2", "No Parameter given.");
        errorMessages.put("E3", "i00-Cookie couldn't be set.");
        errorMessages.put("E4", "Request isn't GET or POST.");
        errorMessages.put("E5", "Renew Cookie");
        errorMessages.put("E6", "Problem with ae-Container.");
        errorMessages.put("E7", "ae-Container is NOT a JSON.");
        errorMessages.put("E8", "no uuid found.");
        errorMessages.put("E9", "offerIdentifier not set.");

        configCodes.put(ConfigUpdateReason.C1.code, ConfigUpdateReason.C1);
        configCodes.put(ConfigUpdateReason.C2.code, ConfigUpdateReason.C2);
        configCodes.put(ConfigUpdateReason.C3.code, ConfigUpdateReason.C3);
    }

    /**
     * Only the last status entry starting with C counts: for status ["C1","N3","C2","E1"] the
     * backward scan skips E1 and stops on C2, so C2 is reported even though C1 came first. A
     * missing status array logs nothing, and an empty one or one without a C entry logs the
     * no-code message.
     */
    public final void handleConfigCode(final JSONObject responseJson) {
        DebugLog.logInfo("Checking for C-Codes");
        JSONArray status = responseJson.optJSONArray("status");
        String code = null;
        if (status != null) {
            // the last status entry starting with "C" is the config code
            for (int i = (status.length() - 1); i >= 0; i--) {
                code = status.optString(i);
                // code is reset to null for each entry that does not match, so when the scan runs
                // out the check below sees null rather than the first element.
                if (code.startsWith("C")) {
                    break;
                } else
                    code = null;
            }
            if (code != null && configCodes.containsKey(code)) {
                ConfigUpdateReason reason = configCodes.get(code);
                DaltalixLogger.debug(String.format("<%s> Received config code: " + reason.code + " (" + reason.description + ")", sessionType.state));
                // Hands the reason to the session's queue; this is separate from the batch outcome
                // callbacks made in run.
                Session.getSessionInstance(sessionType).eventQueue.onConfigUpdateRequested(reason);
            } else {
                DebugLog.logInfo("No C-Code found.");
            }
        }
    }

    /**
     * Each status code is looked up in both message tables. Any debug object is then printed, with
     * its log array taken out and printed line by line.
     */
    public final void handleStatusCodes(final JSONObject responseJson) {
        JSONArray status = responseJson.optJSONArray("status");
        if (status != null) {
            for (int i = 0; i < status.length(); i++) {
                String code = status.optString(i);
                String message = notifyMessages.get(code);
                if (message != null) {
                    DaltalixLogger.verbose(String.format("<%s> Received notify code: " + code + " - " + message, sessionType.state));
                }
                message = errorMessages.get(code);
                if (message != null) {
                    DaltalixLogger.error(String.format("<%s> Error: " + code + " - " + message, sessionType.state));
                }
            }
        }
        JSONObject debug = responseJson.optJSONObject("debug");
        if (debug != null) {
            JSONArray log = debug.optJSONArray("log");
            // Removing log before printing keeps the log array out of the indented debug dump;
            // this also changes the caller's response object.
            debug.remove("log");
            // toString(2) and getString can throw JSONException; any failure while printing is
            // ignored, so logging never interrupts the response handling in run.
            try {
                DaltalixLogger.verbose("Server debug information:");
                DaltalixLogger.verbose(debug.toString(2));
            } catch (Exception e) {
            }
            if (log != null) {
                try {
                    DaltalixLogger.verbose("Server logging information:");
                    for (int i = 0; i < log.length(); i++) {
                        DaltalixLogger.verbose(log.getString(i));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void run() {
        // Runs the whole dispatch on the calling thread: it builds, encodes and posts the request,
        // reports the outcome to the queue, then inspects the reply.
        DaltalixLogger.info(String.format("<%s> Initiating dispatching of " + events.length() + " events.", sessionType.state));

        JSONObject request = new JSONObject();
        // If building the request fails, nothing is posted and the batch is reported to the queue
        // as sent rather than requeued.
        try {
            request = new DispatchRequestBuilder(context, sessionType).
                    addClient().
                    addLibrary().
                    addOfferIdentifier().
                    addStats().
                    addEvents(events).
                    build();
        } catch (JSONException e) {
            DaltalixLogger.error(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionType.state));
            Session.getSessionInstance(sessionType).eventQueue.onBatchSent();
            return;
        } catch (Exception e) {
            DaltalixLogger.error(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionType.state));
            Session.getSessionInstance(sessionType).eventQueue.onBatchSent();
            return;
        }

        final String jsonPayload = request.toString();

        // The payload is concatenated into a format string, so each % is doubled to print
        // literally: "50%" becomes "50%%" and logs as "50%".
        DaltalixLogger.verbose(String.format("<%s> JSON payload: " + jsonPayload.replace("%", "%%"), sessionType.state));

        try {
            String url;
            // The endpoint depends only on sessionType; any other type throws a RuntimeException
            // that the final catch turns into a requeue.
            switch (sessionType) {
                case OEWA:
                    url = "https://at.iocnt.net/tx.io";
                    break;
                case SZM:
                    url = "https://de.ioam.de/tx.io";
                    break;
                default:
                    throw new RuntimeException(String.format("<%s> There is no send events URL defined for sessiontype " + sessionType.state, sessionType.state));
            }

            DebugLog.logInfo("Sending request to " + url);

            // openConnection does not connect yet, so the dry-run return below sends nothing over
            // the network.
            final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");

            final ByteArrayOutputStream gzipPayloadOutBuffer = new ByteArrayOutputStream();
            // The streams nest so that bytes are gzipped first and the compressed output is
            // Base64-encoded without line breaks into the buffer. Closing through
            // try-with-resources writes the gzip trailer and the final Base64 padding, which flush
            // alone would not.
            try (final OutputStream gzipEncoder = new GZIPOutputStream(new Base64OutputStream(gzipPayloadOutBuffer, Base64.NO_WRAP))) {
                gzipEncoder.write(jsonPayload.getBytes());
                gzipEncoder.flush();
            }

            // Base64 text can contain +, / and =, so it is URL-encoded before it becomes the value
            // of the ae form field.
            final String httpBody = "ae=" + URLEncoder.encode(gzipPayloadOutBuffer.toString("UTF-8"), "UTF-8");

            DebugLog.logInfo("HTTP Body: \n" + httpBody + "\n");

            // Dry run stops after encoding and reports the batch as sent, the same callback as an
            // HTTP 200.
            if (Constants.DRY_RUN) {
                DebugLog.logInfo("SUCCESS. DRY_RUN enabled. Nothing sent!");
                // dry run counts as success.
                Session.getSessionInstance(sessionType).eventQueue.onBatchSent();
                return;
            }

            final int httpStatusCode;
            final StringBuilder response = new StringBuilder();
            try {
                // Writing the body sends the request; getResponseCode then waits for the status
                // line.
                try (final OutputStream out = connection.getOutputStream()) {
                    out.write(httpBody.getBytes("UTF-8"));
                    out.flush();
                }

                httpStatusCode = connection.getResponseCode();

                // HttpURLConnection normally throws from getInputStream for statuses of 400 and
                // above, so those replies leave through the IOException handler rather than the
                // non-200 branch. The reply lines are joined without separators.
                final InputStream responseStream = connection.getInputStream();
                if (responseStream != null) {
                    try (final BufferedReader responseBufferedReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"))) {
                        String tempLine;
                        while ((tempLine = responseBufferedReader.readLine()) != null) {
                            response.append(tempLine);
                        }
                    }
                }
            } finally {
                // disconnect runs even when writing or reading fails, so the connection is
                // released before any queue callback.
                connection.disconnect();
            }

            // Only exactly 200 counts as delivered; any other status that gets this far, such as
            // 204, requeues the same events.
            if (httpStatusCode == 200) {

                DaltalixLogger.debug(String.format("<%s> HTTP status code: " + httpStatusCode, sessionType.state));
                DaltalixLogger.info(String.format("<%s> Events successfully dispatched!", sessionType.state));
                // Seems as if event dispatching was successful.
                Session.getSessionInstance(sessionType).eventQueue.onBatchSent();

            } else {

                DaltalixLogger.warn(String.format("<%s> Dispatching failed! Bad HTTP status code: " + httpStatusCode, sessionType.state));
                DaltalixLogger.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
                // Seems as if dispatching failed. Keep events and add them again to queue.
                Session.getSessionInstance(sessionType).eventQueue.requeue(events);
            }

            // The reply is parsed whatever the status was, so a config code in a non-200 reply
            // that reached here still goes to handleConfigCode.
            final String responseString = response.toString();
            try {
                // An empty body makes nextValue throw JSONException. A top-level array or string
                // fails the cast with ClassCastException, which the generic handler below catches.
                final JSONObject responseJson = (JSONObject) new JSONTokener(responseString).nextValue();

                handleConfigCode(responseJson);

                DebugLog.logInfo("Response: \n" + responseJson.toString(2));

                // Status, notify and debug details are logged only when debug mode is on, while
                // config codes are always handled.
                if (Session.isDebugModeEnabled()) {
                    handleStatusCodes(responseJson);
                }

            } catch (JSONException e) {
                DaltalixLogger.info(String.format("<%s> Could not parse response into JSONObject. Response body was: " + responseString.replace("%", "%%"), sessionType.state));
            } catch (Exception e) {
                DaltalixLogger.warn(String.format("<%s> " + e + " when parsing json response for event dispatching" + e.getMessage(), sessionType.state));
            }

            if (Constants.FALSE) {
                final StringBuilder sb = new StringBuilder("Response: ");
                final Map<String, List<String>> headers = connection.getHeaderFields();
                for (final String header : headers.keySet()) {
                    final StringBuilder sb2 = new StringBuilder();
                    if (header != null) {
                        sb2.append(header + " = ");
                    }
                    for (final String value : headers.get(header)) {
                        sb2.append(", ");
                        sb2.append(value);
                    }
                    sb.append(sb2.toString().replaceFirst(" = , ", " = "));
                    sb.append("\n");
                }
                DaltalixLogger.info(sb.toString());
            }

        } catch (final MalformedURLException e) {
            // seems like something went wrong. Keep events and add them again to queue.
            Session.getSessionInstance(sessionType).eventQueue.requeue(events);
        } catch (final UnknownHostException e) {
            // UnknownHostException is caught before the broader IOException. Like a malformed URL,
            // it leads to a plain requeue, whereas onBatchFailed with retryOnFailure is used only
            // for other I/O errors and assertion errors.
            DaltalixLogger.warn(String.format("<%s> Dispatching failed! Internet connection seems down: '" + e.getLocalizedMessage() + "'", sessionType.state));
            DaltalixLogger.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            // seems like something went wrong. Keep events and add them again to queue.
            Session.getSessionInstance(sessionType).eventQueue.requeue(events);
        } catch (final IOException e) {
            // Reached for connection, timeout and write errors and, as noted above, for HTTP error
            // statuses; the events go to onBatchFailed together with retryOnFailure.
            DaltalixLogger.warn(String.format("<%s> Dispatching failed! IOException while sending: '" + e.getLocalizedMessage() + "'", sessionType.state));
            DaltalixLogger.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            // seems like something went wrong. Keep events and add them again to queue.
            Session.getSessionInstance(sessionType).eventQueue.onBatchFailed(events, retryOnFailure);
        } catch (final AssertionError e) {
            // AssertionError is an Error, not an Exception, so without this clause it would escape
            // run; it gets the same treatment as IOException.
            DaltalixLogger.warn(String.format("<%s> Dispatching failed! AssertionError while sending: '" + e.getLocalizedMessage() + "'", sessionType.state));
            DaltalixLogger.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            // seems like something went wrong. Keep events and add them again to queue.
            Session.getSessionInstance(sessionType).eventQueue.onBatchFailed(events, retryOnFailure);
        } catch (final Exception e) {
            // Catches everything else, including the RuntimeException raised for a session type
            // without an endpoint, and requeues the batch.
            DaltalixLogger.error(String.format("<%s> " + e + " when dispatching events." + e.getMessage(), sessionType.state));
            DaltalixLogger.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            // seems like something went wrong. Keep events and add them again to queue.
            Session.getSessionInstance(sessionType).eventQueue.requeue(events);
        }
    }
}
