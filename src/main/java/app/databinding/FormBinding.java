/*
 * Abstract holder for a form layout's views: two buttons, a country spinner and four text fields,
 * each handed in by a subclass constructor and kept in a final field. It declares no bindable
 * variables or setters, so it only gives typed access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Spinner countrySpinner;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final EditText phoneField;
    @NonNull
    public final Button submitButton;

    /**
     * The parameter order differs from the field order, so subclasses must pass views by position
     * exactly as listed here.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText emailField, EditText passwordField, EditText nameField, Button submitButton, EditText phoneField, Button cancelButton, Spinner countrySpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.nameField = nameField;
        this.submitButton = submitButton;
        this.phoneField = phoneField;
        this.cancelButton = cancelButton;
        this.countrySpinner = countrySpinner;
    }
}
