package app.injection;

import components.ViewModelComponent;
import hiltcore.GeneratedComponent;
import hiltviewmodel.ViewModelComponentFactory;

/**
 * View-model-level component type that also exposes the view model component factory entry point.
 */
public abstract class ContentDialogBase implements ViewModelComponent, ViewModelComponentFactory.EntryPoint, GeneratedComponent {
}
