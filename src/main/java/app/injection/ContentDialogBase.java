/*
 * Abstract type that combines the view-model component, the view-model factories entry point and
 * GeneratedComponent, with no members of its own.
 */
package app.injection;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ContentDialogBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
