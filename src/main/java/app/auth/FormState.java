package app.auth;

import java.util.List;

/**
 * Declares only getters; nothing here checks the email or password.
 */
public interface FormState {
    String getEmail();
    boolean isEmailValid();
    String getPassword();
    boolean isPasswordValid();
    String getConfirmPassword();
    List<String> getErrors();
    boolean isLoading();
    List<String> getWarnings();
    String getMessage();
    List<String> getSuggestions();
}
