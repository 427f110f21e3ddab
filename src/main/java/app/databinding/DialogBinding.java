/*
 * Exposes the views of the dialog layout and inflates that layout into a new binding. The
 * one-argument inflate uses the app-wide default binding component and passes it to the
 * two-argument form, which inflates R.layout.bild_dialog without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.callemex.MeinKlub.R;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatTextView message;

  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout layout, AppCompatTextView title,
      MaterialButton positiveButton, MaterialButton negativeButton, AppCompatTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layout = layout;
    this.title = title;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.message = message;
  }

  /**
   * Convenience entry point; callers that need a specific binding component use the deprecated
   * overload.
   */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToParent false the root comes back detached, so the caller must
    // add the binding's root to a window or container itself.
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.bild_dialog, null, false, _bindingComponent);
  }
}
