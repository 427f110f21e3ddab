/*
 * Read-only state of the current user as GetUserUseCase loads it: identifiers, token, validity
 * flags, errors, billing and products.
 */
package app.auth;

import java.util.List;

public interface FormState {
    String getToken();
    boolean isEmailValid();
    String getJaId();
    boolean isPasswordValid();
    String getSsoId();
    List<String> getErrors();
    boolean isSubscribedToPushes();
    List<String> getBillingInformation();
    String getEmail();
    List<String> getProductIds();
}
