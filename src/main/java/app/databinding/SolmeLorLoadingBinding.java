/*
 * Abstract binding for the loading layout. It holds the progress image, message text and progress
 * bar views and two bindable inputs, and offers static bind methods that attach an existing view
 * to that layout's binding. Subclasses implement the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;

public abstract class SolmeLorLoadingBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView progressImage;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  public StageClickCallback state;

  @Bindable
  public String message;

  /**
   * The three views arrive already resolved from the layout and are kept in final fields.
   */
  public SolmeLorLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView progressImage, TextView messageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressImage = progressImage;
    this.messageView = messageView;
    this.progressBar = progressBar;
  }

  public abstract void setState(@Nullable StageClickCallback state);

  public abstract void setMessage(@Nullable String message);

  /**
   * Delegates with the default binding component from DataBindingUtil.
   */
  public static SolmeLorLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SolmeLorLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view against R.layout.mein_verein_loading. The cast
    // holds only when that layout's binding is this type.
    return (SolmeLorLoadingBinding)bind(component, view, R.layout.mein_verein_loading);
  }
}
