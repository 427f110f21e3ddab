/*
 * Shows the properties of the annotation currently selected in a bound
 * AnnotationEditingModeController and refreshes them when the editing mode changes. Binding uses
 * the same order as the creation inspector: drop any earlier binding, store the controller and a
 * new zl_2 provider built from it, register on the controller, add the listener, then refresh.
 * updateInspector fills the inspector from the provider's list for the selected annotation only
 * while it is showing and an annotation is selected. The title comes from that annotation's type.
 */
package annotation.inspector;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.vh_2;
import com.pspdfkit.internal.zl_2;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.c_2;

import java.util.List;

import manager.AnnotationManager;
import modes.AnnotationEditingModeController;
import views.PropertyInspectorView;

/** A property inspector that can be used to modify properties of already existing annotations. */
public class AnnotationEditingInspector extends AnnotationInspector
    implements AnnotationEditingController {

  @Nullable public AnnotationEditingModeController editingController;
  @Nullable public zl_2 propertyProvider;

  /**
   * Lives only between bind and unbind; change events refresh the list and exit events call i().
   */
  public final AnnotationManager.OnAnnotationEditingModeChangeListener editingModeListener =
      new AnnotationManager.OnAnnotationEditingModeChangeListener() {
        @Override
        public void onEnterAnnotationEditingMode(@NonNull AnnotationEditingModeController controller) {}

        @Override
        public void onChangeAnnotationEditingMode(@NonNull AnnotationEditingModeController controller) {
          updateInspector();
        }

        @Override
        public void onExitAnnotationEditingMode(@NonNull AnnotationEditingModeController controller) {
          i();
        }
      };

  public AnnotationEditingInspector(@NonNull Context context, @NonNull c_2 controller) {
    super(context, controller);

    PropertyInspector pi = m();
    pi.setId(R.id.pspdf__annotation_editing_inspector);
    pi.setCancelOnTouchOutside(true);
  }

  @Override
  public void onPreparePropertyInspector(@NonNull PropertyInspector propertyInspector) {
    super.onPreparePropertyInspector(propertyInspector);
    updateInspector();
  }

  /**
   * False when nothing is selected or nothing is bound; otherwise the result is the provider's c
   * check on the selected annotation.
   */
  @Override
  public boolean e() {
    if (propertyProvider != null
        && editingController != null
        && editingController.getCurrentlySelectedAnnotation() != null
        && propertyProvider.c(editingController.getCurrentlySelectedAnnotation())) {
      return true;
    }
    return false;
  }

  @Override
  public boolean o() {
    return editingController != null;
  }

  @Override
  public void unbindAnnotation() {
    if (editingController != null) {
      editingController
          .getAnnotationManager()
          .removeOnAnnotationEditingModeChangeListener(editingModeListener);
      editingController.unbindAnnotationInspectorController();
      editingController = null;
    }
    i();
  }

  @Override
  public void bindAnnotation(@NonNull AnnotationEditingModeController editingController) {
    unbindAnnotation();
    this.editingController = editingController;
    // A new provider is built on every bind, so it always wraps the controller stored just above.
    this.propertyProvider = new zl_2(editingController);
    editingController.bindAnnotationInspectorController(this);
    editingController
        .getAnnotationManager()
        .addOnAnnotationEditingModeChangeListener(editingModeListener);

    updateInspector();
    r();
  }

  /** Updates the inspector based on annotation controller state. */
  public final void updateInspector() {
    // The same guards as the creation inspector apply: hidden, unbound or nothing selected all end
    // in i().
    if (!isShowing()) {
      i();
      return;
    }

    if (editingController == null
        || editingController.getCurrentlySelectedAnnotation() == null
        || propertyProvider == null) {
      i();
      return;
    }

    m().w();
    final List<PropertyInspectorView> properties =
        propertyProvider.b(editingController.getCurrentlySelectedAnnotation());

    // An annotation with no properties to show also ends in i().
    if (properties.isEmpty()) {
      i();
      return;
    }

    m().x(properties, false);
    m().setTitle(vh_2.a(editingController.getCurrentlySelectedAnnotation().getType()));
  }
}
