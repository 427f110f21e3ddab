package app.builders;

import androidx.lifecycle.SavedStateHandle;

import app.components.ViewModelComponent;

/**
 * Builds a ViewModelComponent tied to the given SavedStateHandle.
 */
public interface ViewModelBuilder {

    ViewModelBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelComponent build();
}
