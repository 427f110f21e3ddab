package annotation.inspector;

import android.os.Bundle;

import androidx.annotation.NonNull;

import modes.AnnotationCreationModeController;
import modes.AnnotationInspectorController;

/** Inspector controller that is bound to an {@link AnnotationCreationModeController}. */
public interface AnnotationCreationController extends AnnotationInspectorController {
  /**
   * Unbinds this annotation controller from the controller that it is currently associated with.
   */
  void unbindAnnotation();

  /** Binds this controller to the given annotationController. */
  void bindAnnotation(@NonNull AnnotationCreationModeController annotationController);

  /**
   * Restores the state from a previous bundle created with {@link #onSaveInstanceState(Bundle)}.
   */
  void onRestoreInstanceState(@NonNull Bundle savedInstanceState);

  /**
   * Stores the current state to a given bundle. The state can be restored with {@link
   * #onRestoreInstanceState(Bundle)}.
   */
  void onSaveInstanceState(@NonNull Bundle outState);
}
