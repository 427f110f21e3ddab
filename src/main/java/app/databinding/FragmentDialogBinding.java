/*
 * Holds typed references to the views of a dialog layout and inflates that layout into a new
 * binding. The views are an outer frame, a constraint container, title and message text, and
 * positive and negative buttons. The short inflate overload forwards to the long one with the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.callemex.MeinKlub.R;

public abstract class FragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Each view argument is stored exactly as passed, after the base class has taken the component,
   * root and observation-slot count.
   */
  public FragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ConstraintLayout dialogContainer, AppCompatTextView titleText,
      MaterialButton positiveButton, MaterialButton negativeButton,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.dialogContainer = dialogContainer;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component configured through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource inflated is R.layout.fragment_bild_dialog, so the fields of this class must
    // match the views of that layout and not of a layout named after the class.
    return ViewDataBinding.<FragmentDialogBinding>inflateInternal(inflater, R.layout.fragment_bild_dialog, root, attachToRoot, component);
  }
}
