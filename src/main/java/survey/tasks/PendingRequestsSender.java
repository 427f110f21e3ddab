/*
 * Replays measure events stored while offline. It opens the SQLite store with the Context passed
 * first to execute, reads every stored event and resends the measure-point ones through ApiClient.
 */
package survey.tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.http.ApiClient;
import app.http.HttpClient;
import app.peltezo.Logger;
import app.survey.MeasureEvent;
import app.survey.MeasureRequest;
import app.survey2.RequestDao;
import app.survey2.SqliteRequestDao;
import app.survey2.SurveyDatabaseHelper;

import java.util.List;

public class PendingRequestsSender extends AsyncTask<Context, Void, Void> {

    public static final String logTag = "gr.b";

    @Override
    public Void doInBackground(Context... params) {

        Context context = params[0];
        if (context == null) {
            Logger.error(logTag, "No (valid) context provided.");
            return null;
        }

        HttpClient apiClient = new ApiClient(context);
        SurveyDatabaseHelper helper = SurveyDatabaseHelper.create(context);
        RequestDao requestDao = new SqliteRequestDao(helper);
        try {
            List<MeasureEvent> localRequests = requestDao.getRequests();
            Logger.debug(logTag, "Amount of local requests: " + localRequests.size());

            for (MeasureEvent event : localRequests) {
                MeasureEvent.EventType type = event.getType();
                // Each event is removed before it is sent, so events of any other type are
                // discarded without being sent.
                requestDao.deleteRequest(event.getId());
                if (type == MeasureEvent.EventType.MEASUREPOINT) {
                    Logger.debug(logTag, "retry to send measure point.");
                    MeasureRequest measureRequest = MeasureRequest.fromEvent(context, event);
                    // Each request is rebuilt from the stored event with the current context
                    // before sending.
                    apiClient.send(measureRequest);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, so later events stay stored for the next run.
            Logger.error(logTag, e.getMessage());
        }
        return null;
    }
}
