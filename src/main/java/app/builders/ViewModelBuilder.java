/*
 * Builder contract for a Hilt ViewModelComponent: savedStateHandle(...) supplies the
 * SavedStateHandle and returns the builder for chaining, then build() produces the component.
 */
package app.builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

public interface ViewModelBuilder {

    ViewModelBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelComponent build();
}
