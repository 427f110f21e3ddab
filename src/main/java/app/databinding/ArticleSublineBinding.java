/*
 * Declares a binding for a subline layout with one text view and a SettingEntryModel variable. A
 * concrete subclass implements setModel, and bind attaches the binding to a view already inflated
 * from article_subline.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.items.SettingEntryModel;
import de.callemex.MeinKlub.R;

public abstract class ArticleSublineBinding extends ViewDataBinding {
  @NonNull
  public final TextView sublineText;

  @Bindable
  public SettingEntryModel model;

  public ArticleSublineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sublineText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sublineText = sublineText;
  }

  public abstract void setModel(@Nullable SettingEntryModel model);

  /**
   * Passes the default component from DataBindingUtil on to the two-argument overload.
   */
  public static ArticleSublineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleSublineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleSublineBinding)bind(component, view, R.layout.article_subline);
  }
}
