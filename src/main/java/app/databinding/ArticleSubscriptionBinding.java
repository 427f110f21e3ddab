/*
 * Holds the container, icon and label views of the article_subscription layout and one bindable
 * SubscriptionList variable, whose setter a subclass implements. The static bind methods wrap a
 * view already inflated from that layout. The one-argument form passes the default binding
 * component to the deprecated two-argument form.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import subscription.SubscriptionList;

import de.callemex.MeinKlub.R;

public abstract class ArticleSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  @Bindable
  public SubscriptionList mSubscriptionInfo;

  public ArticleSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setSubscriptionInfo(@Nullable SubscriptionList subscriptionInfo);

  public static ArticleSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id, so a view from any other layout makes this cast fail.
    return (ArticleSubscriptionBinding)ViewDataBinding.bind(component, view, R.layout.article_subscription);
  }
}
