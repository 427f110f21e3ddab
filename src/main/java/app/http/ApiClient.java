package app.http;

import android.content.Context;

import java.io.IOException;

import app.peltezo.DeviceIdentifiers;
import app.peltezo.UrlBuilder;
import app.survey.MeasureRequest;
import okhttp3.Request;
import okhttp3.Response;
import survey.tasks.MeasurePointSender;

/**
 * The survey server client: the participant request runs on the shared OkHttp client, measure
 * points go out through a MeasurePointSender, which keeps them for later when offline.
 */
public class ApiClient implements HttpClient {

    public final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Blocks until the server answers; call it off the main thread.
     */
    @Override
    public String getResponse() throws IOException {
        String url = UrlBuilder.buildParticipantUrl(context, new DeviceIdentifiers(context));
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = HttpClientProvider.getClient(context).newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Participant request failed: " + response.code());
            }
            return response.body().string();
        }
    }

    @Override
    public void send(MeasureRequest request) {
        new MeasurePointSender(context).execute(request);
    }
}
