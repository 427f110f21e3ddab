/*
 * Declares the base binding for the article_tweet layout. It holds a progress bar, a status text,
 * the tweet view and the included image overlay binding. A Twitter view model and an article click
 * callback are its bindable variables. Concrete subclasses implement the two setters, and the
 * static bind methods attach to a view already inflated from article_tweet.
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

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.TweetWrapperView;
import de.callemex.android.core.social.twitter.TwitterViewModel;

public abstract class ArticleTweetBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageOverlayBinding stub;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView status;

    @NonNull
    public final TweetWrapperView tweetView;

    // variables
    @Bindable
    public TwitterViewModel twitterModel;

    @Bindable
    public ArticleClickCallback info;

    public ArticleTweetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageOverlayBinding stub
        , ProgressBar progress
        , TextView status
        , TweetWrapperView tweetView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stub = stub;
        this.progress = progress;
        this.status = status;
        this.tweetView = tweetView;
    }
    public abstract void setTwitterModel(@Nullable TwitterViewModel twitterModel);
    public abstract void setInfo(@Nullable ArticleClickCallback info);
    public static ArticleTweetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleTweetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library choose the binding class made for article_tweet, which
        // makes this cast hold.
        return (ArticleTweetBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.article_tweet);
    }
}
