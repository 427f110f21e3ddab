/*
 * Exposes one AppCompatTextView and two bindable inputs, a SpannableStringBuilder text and an
 * ArticleClickCallback. The abstract setters are implemented by a concrete subclass that writes
 * the values into the view. The class declares no inflate or bind factory.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

public abstract class SubtitleBinding extends ViewDataBinding {


    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    @Bindable
    public SpannableStringBuilder text;
    @Bindable
    public ArticleClickCallback contentData;

    public SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(@Nullable SpannableStringBuilder text);

    public abstract void setContentData(@Nullable ArticleClickCallback contentData);

}
