/*
 * Declares the binding for the lead_element_tweet layout. Its views are a tweet wrapper view, an
 * included image overlay binding, a progress bar and a text view. Its bindable variables are a
 * lead-item click callback and a lead-element view model. Both static helpers bind an existing
 * root view, casting the result to this type: inflate uses the default binding component and bind
 * a given one.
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
import de.callemex.android.core.social.twitter.TwitterLeadElementViewModel;

public abstract class TweetLeadElementBinding extends ViewDataBinding {
    @NonNull
    public final TweetWrapperView tweetView;
    @NonNull
    public final ImageOverlayBinding contentBinding;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView;
    @Bindable
    public ArticleClickCallback leadItem;
    @Bindable
    public TwitterLeadElementViewModel viewModel;

    /**
     * _localFieldCount is passed on unchanged to ViewDataBinding. The view arguments are stored as
     * the final fields above.
     */
    public TweetLeadElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      final TweetWrapperView tweetView, final ImageOverlayBinding contentBinding,
                                      final ProgressBar progressBar, final TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tweetView = tweetView;
        this.contentBinding = contentBinding;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    public static TweetLeadElementBinding inflate(@NonNull final View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TweetLeadElementBinding bind(@NonNull final View root,
                                               @Nullable final Object component) {
        // The cast assumes root is the root of lead_element_tweet, because the library chooses the
        // binding class from that layout id.
        return (TweetLeadElementBinding) ViewDataBinding
                .bind(component, root, R.layout.lead_element_tweet);
    }

    public abstract void setLeadItem(@Nullable ArticleClickCallback leadItem);

    public abstract void setViewModel(@Nullable TwitterLeadElementViewModel viewModel);
}
