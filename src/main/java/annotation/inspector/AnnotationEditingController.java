package annotation.inspector;

import android.os.Bundle;

import androidx.annotation.NonNull;

import modes.AnnotationEditingModeController;
import modes.AnnotationInspectorController;

/** Inspector controller that is bound to an {@link AnnotationEditingModeController}. */
public interface AnnotationEditingController extends AnnotationInspectorController {
  /**
   * Unbinds this controller from the controller that it is currently associated with.
   */
  void unbindAnnotation();

  /** Binds this annotation controller to given annotation controller. */
  void bindAnnotation(@NonNull AnnotationEditingModeController annotationController);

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
