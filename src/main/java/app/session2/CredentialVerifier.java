/*
 * Checks one session's credentials by building an account service for it and synchronously calling
 * verify credentials, discarding the response and swallowing any IO or runtime failure. The nested
 * factory turns a session into that service, and the second constructor lets a different factory
 * be passed in.
 */
package app.session2;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

public class CredentialVerifier implements ItemAction<TwitterSession> {

    public final ServiceFactory factory;

    public CredentialVerifier() {
        this(new ServiceFactory());
    }

    public CredentialVerifier(ServiceFactory factory) {
        this.factory = factory;
    }

    @Override
    public void apply(TwitterSession item) {
        final AccountService service = factory.createService(item);

        try {
            final Boolean includeEntities = Boolean.TRUE;
            final Boolean skipStatus = Boolean.FALSE;
            final Boolean includeEmail = Boolean.FALSE;

            // execute() blocks the calling thread until the request completes; the response body
            // is never read.
            service.verifyCredentials(includeEntities, skipStatus, includeEmail)
                    .execute();
        } catch (IOException | RuntimeException e) {
            // Verification failures are ignored.
        }
    }

    public static class ServiceFactory {
        public AccountService createService(TwitterSession session) {
            return new TwitterApiClient(session).getAccountService();
        }
    }
}
