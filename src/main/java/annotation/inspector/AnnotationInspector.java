package annotation.inspector;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.e0;
import com.pspdfkit.ui.inspector.a_2;
import com.pspdfkit.ui.inspector.c_2;

import modes.AnnotationInspectorController;

/** Something that can interact with annotation properties using a property inspector. */
public abstract class AnnotationInspector extends a_2 implements AnnotationInspectorController {
  /** Creates a new AnnotationInspector using the specified context and controller. */
  public AnnotationInspector(@NonNull Context context, @NonNull c_2 controller) {
    super(context, controller);
  }

  /**
   * The analytics event is sent only on the branch where isShowing() is false; calls made while it
   * is true log nothing.
   */
  @Override
  public void a(final boolean modal) {
    // Showing the inspector is tracked by analytics.
    if (p()) {
      n(modal);
    } else {
      s(modal);
      e0.c().a("show_annotation_inspector").a();
    }
  }

  /**
   * Defines if the annotation inspector is currently shown or not.
   *
   * @return <code>true</code> for showing or <code>false</code> for not.
   */
  public boolean isShowing() {
    return p();
  }
}
