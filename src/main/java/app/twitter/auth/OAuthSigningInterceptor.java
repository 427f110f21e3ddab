package app.twitter.auth;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OAuthSigningInterceptor uses auth token session and config parameters to produce an OAuth header.
 */
public class OAuthSigningInterceptor implements Interceptor {

    public final Session<? extends TwitterAuthToken> sessionProvider;
    public final TwitterAuthConfig authConfig;

    public OAuthSigningInterceptor(Session<? extends TwitterAuthToken> sessionProvider, TwitterAuthConfig config) {
        this.sessionProvider = sessionProvider;
        this.authConfig = config;
    }

    /**
     * The url and form params passed here must match what is sent, because both go into the OAuth
     * signature.
     */
    public String createAuthHeader(Request request) throws IOException {
        final OAuth1aHeaders oAuth1aHeaders = new OAuth1aHeaders();
        return oAuth1aHeaders.getAuthorizationHeader(authConfig, sessionProvider.getAuthToken(), null,
                request.method(), request.url().toString(), collectFormParams(request));
    }

    /**
     * Fetches form parameters for inclusion in OAuth signature base string
     *
     * @param request The HTTP Request whose request body may contain form parameters
     * @return Map of key values
     */
    public Map<String, String> collectFormParams(Request request) throws IOException {
        Map<String, String> formParams = new HashMap<>();
        // Only POST bodies that are FormBody contribute; other bodies, and all other methods, sign
        // with an empty map.
        if ("POST".equals(request.method().toUpperCase(Locale.US))) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody body = (FormBody) requestBody;
                for (int i = 0; i < body.size(); i++) {
                    // A repeated field name keeps only its last value, because the map holds one
                    // value per key.
                    formParams.put(body.encodedName(i), body.value(i));
                }
            }
        }
        return formParams;
    }

    /**
     * Rebuilds the query of the input url with every parameter name and value
     * encoded by {@link OAuthEncoding#oauthEncode(String)}.
     *
     * @param input The HttpUrl whose query params are re-encoded
     * @return An HttpUrl whose query params are OAuth percent-encoded
     */
    public HttpUrl normalizeUrl(HttpUrl input) {
        // query(null) drops the whole query so it can be re-added param by param. A url with no
        // query comes out without one.
        final HttpUrl.Builder builder = input.newBuilder().query(null);
        for (int i = 0, size = input.querySize(); i < size; i++) {
            builder.addEncodedQueryParameter(
                    OAuthEncoding.oauthEncode(input.queryParameterName(i)),
                    OAuthEncoding.oauthEncode(input.queryParameterValue(i)));
        }
        return builder.build();
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request original = chain.request();
        // The url is normalized before signing, so the signature covers exactly the url that is
        // sent.
        original = original.newBuilder()
                .url(normalizeUrl(original.url()))
                .build();

        final String authHeader = createAuthHeader(original);

        // header() replaces any Authorization header already on the request.
        final Request request = original.newBuilder()
                .header("Authorization", authHeader)
                .build();

        return chain.proceed(request);
    }
}
