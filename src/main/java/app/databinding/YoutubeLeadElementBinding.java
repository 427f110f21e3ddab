/*
 * Abstract binding for the lead_element_youtube layout. It exposes an included consent header
 * binding, a play icon and the video image view, and has three bindable variables: the video
 * model, an image callback and an article click callback. Abstract setters are declared for the
 * video model and the click callback.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.youtube.YoutubeVideoLeadElementViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;

public abstract class YoutubeLeadElementBinding extends ViewDataBinding {
  @NonNull
  public final SocialNetworkConsentHeaderBinding coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final WrapContentDraweeView videoImage;

  @Bindable
  public YoutubeVideoLeadElementViewModel videoElement;

  @Bindable
  public ImageViewCallbacks image;

  @Bindable
  public ArticleClickCallback itemViewModel;

  public YoutubeLeadElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SocialNetworkConsentHeaderBinding coverImage, ImageView playIcon, WrapContentDraweeView videoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.videoImage = videoImage;
  }

  public abstract void setYoutubeViewModel(@Nullable YoutubeVideoLeadElementViewModel youtubeViewModel);

  public abstract void setItemViewModel(@Nullable ArticleClickCallback itemViewModel);

  public static YoutubeLeadElementBinding bind(@NonNull View view) {
    // Binds with the library's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YoutubeLeadElementBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from lead_element_youtube and casts it to this
    // type; a view from another layout fails the cast.
    return (YoutubeLeadElementBinding)bind(component, view, R.layout.lead_element_youtube);
  }
}
