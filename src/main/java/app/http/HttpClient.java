package app.http;

import java.io.IOException;

import app.survey.MeasureRequest;

/**
 * Talks to the survey server: fetches the participant's survey state and sends measure points.
 */
public interface HttpClient {

    String getResponse() throws IOException;

    void send(MeasureRequest request);
}
