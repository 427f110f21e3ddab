/*
 * Declares the abstract data binding for the bottom_sheet_dialog layout, which holds its
 * constraint layout, its title and subtitle texts, two material buttons and a spacer. Callers
 * create it through inflate, which builds the views from the layout resource and returns the typed
 * binding. Both inflate overloads end in ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.callemex.MeinKlub.R;

public abstract class BottomSheetDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView subtitle;

  public BottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView title, MaterialButton buttonPrimary,
      MaterialButton buttonSecondary, Space spacer, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor's root parameter is stored as content, not under its own name.
    this.content = root;
    this.title = title;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.spacer = spacer;
    this.subtitle = subtitle;
  }

  /**
   * attachToRoot follows LayoutInflater: when true, the inflated views are added to root; when
   * false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetDialogBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog, root, attachToRoot, component);
  }
}
