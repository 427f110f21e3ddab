/*
 * OkHttp interceptor that attaches the current guest session's token to each outgoing request. Its
 * static addGuestHeaders is also used by GuestAuthAuthenticator when it builds a retry request
 * with a refreshed token.
 */
package app.twitter.auth;

import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts the request and adds the guest auth headers if a guest token is present
 */
public class GuestAuthInterceptor implements Interceptor {

    public final GuestSessionProvider sessionManager;

    public GuestAuthInterceptor(GuestSessionProvider sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * header replaces any existing value, so a request that already carries Authorization or
     * x-guest-token has them overwritten rather than duplicated; Authorization becomes token type,
     * a space, then the access token.
     */
    public static void addGuestHeaders(Request.Builder builder, GuestAuthToken guestAuthToken) {
        builder.header("Authorization", guestAuthToken.getTokenType() + " " + guestAuthToken.getAccessToken());
        builder.header("x-guest-token", guestAuthToken.getGuestToken());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // The session is read on every request, so a token refreshed by the authenticator is
        // picked up by later calls.
        Session twitterAuthTokenSession = sessionManager.getCurrentSession();

        // With no session, or a session whose token is null, the request falls through and
        // proceeds unchanged.
        GuestAuthToken guestToken = twitterAuthTokenSession == null ? null : (GuestAuthToken)twitterAuthTokenSession.getAuthToken();

        if (guestToken != null) {

            Request.Builder builder = request.newBuilder();
            addGuestHeaders(builder, guestToken);
            request = builder.build();
            return chain.proceed(request);
        }
        return chain.proceed(request);
    }

}
