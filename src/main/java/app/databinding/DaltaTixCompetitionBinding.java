/*
 * Declares the binding contract for a competition item layout. It holds three view references
 * fixed at construction and bindable fields for a link, a competition header and a click callback.
 * Concrete bindings implement the abstract setters to push those values into the views. The static
 * bind entry points attach an already inflated view through the data binding library and cast the
 * result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.link.Link;
import app.daltatix.DaltaTixHeader;
import app.stage2.StageClickCallback;

public abstract class DaltaTixCompetitionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  @Bindable
  public Link mLink;

  @Bindable
  public DaltaTixHeader mCompetition;

  @Bindable
  public StageClickCallback mSportItem;

  public DaltaTixCompetitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, SimpleDraweeView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.title = title;
  }

  public abstract void setLink(@Nullable Link Link);

  public abstract void setCompetition(@Nullable DaltaTixHeader Competition);

  public abstract void setSportItem(@Nullable StageClickCallback SportItem);

  @Nullable
  public DaltaTixHeader getCompetition() {
    return mCompetition;
  }

  @Nullable
  public Link getLink() {
    return mLink;
  }

  public static DaltaTixCompetitionBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DaltaTixCompetitionBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type, so the binding it returns for
    // sport_live_competition must extend this class or the cast throws ClassCastException.
    return (DaltaTixCompetitionBinding)bind(component, view, R.layout.sport_live_competition);
  }
}
