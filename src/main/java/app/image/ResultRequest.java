/*
 * A Volley GET request whose result is the raw response body wrapped in an ImageResponse, with
 * caching set from the response's HTTP cache headers.
 */
package app.image;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class ResultRequest extends Request<ImageResponse> {

    public final Response.Listener<ImageResponse> listener;


    public ResultRequest(String url, Response.Listener<ImageResponse> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Response<ImageResponse> parseNetworkResponse(NetworkResponse response) {
        ImageResponse imageResponse = new ImageResponse();
        imageResponse.data = response.data;
        // A missing body becomes a ParseError, which Volley delivers to the error listener.
        if (imageResponse.data == null) {
            return Response.error(new ParseError(response));
        }
        return Response.success(imageResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(ImageResponse response) {
        // With no listener, a successful response is simply dropped.
        if (listener != null)
            listener.onResponse(response);
    }

}
