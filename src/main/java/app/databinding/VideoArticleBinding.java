/*
 * Abstract binding for the article_video layout: it holds three text views and a nested
 * InlineVideoPlayerBinding as final fields, plus four bindable variables whose setters are left to
 * a concrete subclass. bind casts the binding that ViewDataBinding.bind builds for that layout id
 * to this type, using the default component unless one is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import logging.CrashlyticsLogger;
import app.video.VideoComponents;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.tracking.TrackingManager;

public abstract class VideoArticleBinding extends ViewDataBinding {
    @Bindable
    public VideoComponents mVideo;
    @Bindable
    public ArticleClickCallback mArticleInfo;
    @Bindable
    public TrackingManager mTrackingManager;
    @Bindable
    public CrashlyticsLogger mAdData;
    @NonNull
    public final TextView titleView;
    /**
     * Typed as the included layout's own binding rather than as a View, so its inner views and
     * variables are reached through this field.
     */
    @NonNull
    public final InlineVideoPlayerBinding shareBar;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView durationView;

    /**
     * The subclass passes the views in this order, together with its observed local-field count,
     * which goes to ViewDataBinding unchanged.
     */
    public VideoArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, InlineVideoPlayerBinding shareBar,
        TextView descriptionView, TextView durationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.shareBar = shareBar;
        this.descriptionView = descriptionView;
        this.durationView = durationView;
    }

    public static VideoArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for article_video extends this class.
        return (VideoArticleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.article_video);
    }

    public abstract void setVideo(@Nullable VideoComponents Video);

    public abstract void setArticleInfo(@Nullable ArticleClickCallback ArticleInfo);

    /**
     * Implemented by the concrete binding; how the stored manager is used there is decided by its
     * own executeBindings.
     */
    public abstract void setTrackingManager(@Nullable TrackingManager TrackingManager);

    public abstract void setAdData(@Nullable CrashlyticsLogger AdData);
}
