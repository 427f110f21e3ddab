/*
 * Shows default properties for the active creation tool in a property inspector and keeps them in
 * step with one bound AnnotationCreationModeController. bindAnnotation first drops any earlier
 * binding, then stores the controller, wraps it in a new yl_2 provider, registers itself on the
 * controller and adds the mode listener, and finally refreshes. unbindAnnotation undoes those
 * steps in reverse. Mode changes and onPreparePropertyInspector both go through updateInspector,
 * which fills the inspector only while it is showing and a tool, variant and provider are all
 * present.
 */
package annotation.inspector;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.vh_2;
import com.pspdfkit.internal.yl_2;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.c_2;

import java.util.List;

import manager.AnnotationManager;
import modes.AnnotationCreationModeController;
import modes.AnnotationTool;
import views.PropertyInspectorView;

/** A property inspector that can be used to provide default properties for annotations that are being created. */
public class AnnotationCreationInspector extends AnnotationInspector
    implements AnnotationCreationController {

  /**
   * Created once in the constructor and passed to m().h before each refill of the property list.
   */
  @NonNull public final PropertyInspector.c_2 propertyListener;

  @Nullable public AnnotationCreationModeController annotationController;
  @Nullable public yl_2 propertyProvider;

  /**
   * Added on bind and removed on unbind, so it only hears the currently bound controller's
   * manager; entering the mode triggers no refresh here.
   */
  public final AnnotationManager.OnAnnotationCreationModeChangeListener creationModeListener =
      new AnnotationManager.OnAnnotationCreationModeChangeListener() {
        @Override
        public void onEnterAnnotationCreationMode(@NonNull AnnotationCreationModeController controller) {}

        @Override
        public void onChangeAnnotationCreationMode(@NonNull AnnotationCreationModeController controller) {
          updateInspector();
        }

        @Override
        public void onExitAnnotationCreationMode(@NonNull AnnotationCreationModeController controller) {
          i();
        }
      };

  public AnnotationCreationInspector(@NonNull Context context, @NonNull c_2 controller) {
    super(context, controller);

    PropertyInspector pi = m();
    pi.setId(R.id.pspdf__annotation_creation_inspector);
    propertyListener = new com.pspdfkit.internal.ui.inspector.a_2(context, null);
  }

  @Override
  public void onPreparePropertyInspector(@NonNull PropertyInspector propertyInspector) {
    super.onPreparePropertyInspector(propertyInspector);
    updateInspector();
  }

  @Override
  public boolean e() {
    // False as soon as the provider, the controller or the active tool is missing; otherwise the
    // result is the provider's b check for the active tool and variant.
    if (propertyProvider != null
        && annotationController != null
        && annotationController.getActiveAnnotationTool() != null
        && propertyProvider.b(
        annotationController.getActiveAnnotationTool(),
        annotationController.getActiveAnnotationToolVariant())) {
      return true;
    }
    return false;
  }

  @Override
  public boolean o() {
    return annotationController != null;
  }

  @Override
  public void unbindAnnotation() {
    if (annotationController != null) {
      annotationController
          .getAnnotationManager()
          .removeOnAnnotationCreationModeChangeListener(creationModeListener);
      annotationController.unbindAnnotationInspectorController();
      annotationController = null;
    }
    // Cleared even when no controller was bound, so a later refresh cannot use a provider from an
    // old binding.
    propertyProvider = null;
    i();
  }

  @Override
  public void bindAnnotation(@NonNull AnnotationCreationModeController annotationController) {
    // Unbinding first takes the listener off any previous controller's manager, so rebinding does
    // not leave two listeners registered.
    unbindAnnotation();
    this.annotationController = annotationController;
    this.propertyProvider = new yl_2(annotationController);
    annotationController.bindAnnotationInspectorController(this);
    annotationController
        .getAnnotationManager()
        .addOnAnnotationCreationModeChangeListener(creationModeListener);

    updateInspector();
    r();
  }

  /** Updates the inspector based on annotation controller state. */
  public final void updateInspector() {
    // A hidden inspector is not filled, so every refresh path ends in i() until it is shown.
    if (!isShowing()) {
      i();
      return;
    }

    if (annotationController == null
        || annotationController.getActiveAnnotationTool() == null
        || annotationController.getActiveAnnotationToolVariant() == null
        || propertyProvider == null) {
      i();
      return;
    }

    final List<PropertyInspectorView> properties =
        propertyProvider.a(
            annotationController.getActiveAnnotationTool(),
            annotationController.getActiveAnnotationToolVariant());

    // A tool with no properties to show also ends in i() instead of an empty list.
    if (properties.isEmpty()) {
      i();
      return;
    }

    m().h(propertyListener);
    m().x(properties, true);
    // The eraser tool gets a fixed title string; every other tool takes its title from vh_2.a of
    // the tool's annotation type.
    m().setTitle(
            annotationController.getActiveAnnotationTool() == AnnotationTool.ERASER
                ? R.string.pspdf__annotation_type_eraser
                : vh_2.a(annotationController.getActiveAnnotationTool().toAnnotationType()));
  }
}
