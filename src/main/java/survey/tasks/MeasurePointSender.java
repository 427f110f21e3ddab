/*
 * Reports one survey measure event to the server, and keeps it in a local SQLite store when
 * sending fails so it can be retried later. doInBackground reads the request passed first to
 * execute and builds a form-encoded body from its fields plus the stored participant identifier.
 * It POSTs that body over HTTPS, and any exception during the request hands the event to
 * saveLocally. The context is held weakly, so once it is gone the event is neither sent nor saved.
 */
package survey.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.peltezo.Logger;
import app.peltezo.PreferenceStore;
import app.peltezo.UrlBuilder;
import app.survey.MeasureEvent;
import app.survey.MeasureRequest;
import app.survey2.RequestDao;
import app.survey2.SqliteRequestDao;
import app.survey2.SurveyDatabaseHelper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

public class MeasurePointSender extends AsyncTask<MeasureRequest, Void, Void> {

    public final WeakReference<Context> contextRef;

    public static final String logTag = "gr.c";

    public MeasurePointSender(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Void doInBackground(MeasureRequest... params) {
        MeasureRequest request = params[0];
        Context context = contextRef.get();

        // A missing request or a collected context ends the task without sending or storing
        // anything.
        if (request == null || context == null) {
            return null;
        }

        Logger.debug(logTag, "Send Measure point: " + request.getStatus().toString());

        // getEncodedQuery yields the percent-encoded key=value pairs joined by &. For example, a
        // value "a b" is sent as a%20b, which matches the form-urlencoded content type set below.
        String data = new Uri.Builder()
                .appendQueryParameter("measureEventType", request.getStatus().toString())
                .appendQueryParameter("participantIdentifier", PreferenceStore.getString(context, "participantIdentifier"))
                .appendQueryParameter("surveyInvitationId", request.getSurveyInvitationId())
                .appendQueryParameter("sampleIdentifier", request.getSampleIdentifier())
                .appendQueryParameter("appIdentifier", request.getAppIdentifier())
                .appendQueryParameter("dateCreated", request.getTime() + "")
                .appendQueryParameter("libraryVersion", "Android_1.4.0")
                .build().getEncodedQuery();

        String request_url = UrlBuilder.getMeasureUrl();
        HttpsURLConnection connection = null;

        try {
            // Content-Length must be the byte count, not the character count: a value containing é
            // adds two bytes in UTF-8.
            byte[] postData = data.getBytes("UTF-8");
            int postDataLength = postData.length;
            URL url = new URL(request_url);
            // Wrapped by Firebase Performance Monitoring so the request is recorded; the result is
            // then used as an ordinary HTTPS connection.
            connection = (HttpsURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());

            connection.setDoOutput(true);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            connection.setUseCaches(false);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(postData);
            wr.flush();
            wr.close();

            Logger.info(logTag, "Calling: " + connection.getURL().toString());
            // Reading the response code completes the exchange. Whatever the status, it is only
            // logged, so a non-success reply is not stored for retry.
            Logger.info(logTag, "Response: " + connection.getResponseCode() + " : " + connection.getResponseMessage());
        } catch (UnknownHostException e) {
            Logger.debug(logTag, "Resolving host failed. You don't seem to be online.");

            // Remember this request, so we can send it later (Offline feature).
            saveLocally(request);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());

            // Remember this request, so we can send it later (Offline feature).
            saveLocally(request);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Save the measure event to a local cache, so it can be sent later.
     *
     * @param request The measure request
     */
    public final void saveLocally(MeasureRequest request) {
        // Without a context no database can be opened, so the event is dropped.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Converts the request into the stored event form, the same form PendingRequestsSender
        // later reads back and turns into a request again.
        MeasureEvent event = MeasureEvent.fromMeasureRequest(request);
        SurveyDatabaseHelper helper = SurveyDatabaseHelper.create(context);
        RequestDao dao = new SqliteRequestDao(helper);
        dao.insertRequest(event);
    }
}
