/*
 * Wraps an inflated live_message_tweet view and exposes a nested ImageOverlayBinding header, a
 * progress bar, a text view and a TweetWrapperView. Two bindable inputs enter through abstract
 * setters that a concrete subclass implements: a click callback, and a view model pairing a
 * SocialElement with a TwitterViewModel.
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

import de.callemex.MeinKlub.R;
import app.article.ArticleClickCallback;
import de.callemex.android.app.article.view.TweetWrapperView;
import app.content4.ModelElementViewModel;
import de.callemex.android.core.social.twitter.TwitterViewModel;
import social.SocialElement;

public abstract class TweetMessageBinding extends ViewDataBinding {


    @NonNull
    public final ImageOverlayBinding header;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView text;
    @NonNull
    public final TweetWrapperView tweetView;
    @Bindable
    public ArticleClickCallback contentData;
    /**
     * The type arguments fix which element and view-model classes setTweetViewModel accepts.
     */
    @Bindable
    public ModelElementViewModel<SocialElement, TwitterViewModel> tweetViewModel;

    public TweetMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageOverlayBinding header
        , ProgressBar progressBar
        , TextView text
        , TweetWrapperView tweetView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.progressBar = progressBar;
        this.text = text;
        this.tweetView = tweetView;
    }

    public abstract void setContentData(@Nullable ArticleClickCallback contentData);

    public abstract void setTweetViewModel(@Nullable ModelElementViewModel<SocialElement, TwitterViewModel> tweetViewModel);

    /**
     * Binds an existing view with the default component. The view must have been inflated from
     * live_message_tweet, since the cast in the overload requires a binding of this class.
     */
    public static TweetMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TweetMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TweetMessageBinding)bind(bindingComponent, view, R.layout.live_message_tweet);
    }
}
