package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

/**
 * Holder for live_message_footer: the message's text view, its text and the click callback its
 * links report to, set through the abstract setters.
 */
public abstract class LiveMessageFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    @Bindable
    public SpannableStringBuilder mText;

    @Bindable
    public ArticleClickCallback mContentData;

    public LiveMessageFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    public abstract void setText(@Nullable SpannableStringBuilder text);

    public abstract void setContentData(@Nullable ArticleClickCallback contentData);
}
