package app.twitter.auth;

import com.twitter.sdk.android.core.GuestSession;
import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers rejected responses by refreshing the guest session once and resending with the new
 * token.
 */
public class GuestAuthAuthenticator implements Authenticator {

    public final GuestSessionProvider sessionManager;

    public GuestAuthAuthenticator(final GuestSessionProvider sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return retryWithGuestToken(response);
    }

    /**
     * Determines whether the Response may be retried, which is only the case if it has no
     * prior responses.
     */
    public boolean canRetry(Response response) {
        // Counts this response plus every prior one. For example, a response after one retry
        // counts 2, so it is not retried again.
        int responseCount = 1;
        while ((response = response.priorResponse()) != null) {
            responseCount++;
        }
        return responseCount < 2;
    }

    /**
     * Builds a guest session from the auth headers of the request of an HTTP Response.
     *
     * @param response The HTTP Response whose request contains the authorization header
     * @return The guest session, or null if the headers are missing
     */
    public GuestSession buildAuthToken(Response response) {
        final Headers headers = response.request().headers();
        final String token = headers.get("Authorization");
        final String guestToken = headers.get("x-guest-token");
        // Stays null when either header is missing, and that null is passed on to
        // refreshCurrentSession.
        GuestSession twitterAuthToken = null;
        if (token != null && guestToken != null) {
            // Only the lowercase "bearer " prefix is stripped, and the token type is always
            // rebuilt as "bearer".
            final GuestAuthToken guestAuthToken = new GuestAuthToken("bearer", token.replace("bearer ", ""), guestToken);
            twitterAuthToken = new GuestSession(guestAuthToken);
        }
        return twitterAuthToken;
    }

    /**
     * If possible, refreshes the guest session for the auth token of the request
     * associated with the Response specified.
     *
     * @param response The HTTP Response that was rejected
     * @return The Request with a new authorization header, or null if a new session could not be
     * activated.
     */
    public Request retryWithGuestToken(Response response) {
        // Returning null tells OkHttp to give up and deliver the failed response.
        Request request = null;
        if (canRetry(response)) {
            // Refresh session
            final Session newSession = sessionManager.refreshCurrentSession(buildAuthToken(response));
            GuestAuthToken newToken = newSession == null ? null : (GuestAuthToken)newSession.getAuthToken();
            if (newToken != null) {
                // Built from the rejected request, so its method, url and body are kept; only the
                // two auth headers are replaced.
                request = buildRetryRequest(response.request(), newToken);
            }
        }
        return request;
    }

    public Request buildRetryRequest(Request request, GuestAuthToken guestAuthToken) {
        Request.Builder builder = request.newBuilder();
        GuestAuthInterceptor.addGuestHeaders(builder, guestAuthToken);
        return builder.build();
    }
}
