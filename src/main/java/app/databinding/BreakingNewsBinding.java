/*
 * Abstract binding for the breaking_news layout. It holds the running text view and two bindable
 * variables, a link click listener and an announcement model, whose setters a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.RunningText;
import app.link2.OnLinkClickListener;
import app.stage2.AnnouncementViewModel;

public abstract class BreakingNewsBinding extends ViewDataBinding {
  @NonNull
  public final RunningText runningText;

  @Bindable
  public OnLinkClickListener newsItem;

  @Bindable
  public AnnouncementViewModel mTeaser;

  public BreakingNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RunningText runningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.runningText = runningText;
  }

  public abstract void setNewsItem(@Nullable OnLinkClickListener newsItem);

  public abstract void setTeaser(@Nullable AnnouncementViewModel teaser);

  public static BreakingNewsBinding bind(@NonNull View view) {
    // Uses the library's default binding component; the overload below does the actual lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BreakingNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the breaking_news layout id. The cast requires that
    // the view came from that layout.
    return (BreakingNewsBinding)bind(component, view, R.layout.breaking_news);
  }
}
