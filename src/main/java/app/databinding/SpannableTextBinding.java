/*
 * Declares the abstract binding for a layout rooted at a LinearLayout, with bindable presenter,
 * spannable text and label values that a concrete subclass applies through three abstract setters.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

abstract public class SpannableTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;
    @Bindable
    public ArticleClickCallback presenter;

    /**
     * A SpannableStringBuilder is mutable, so editing its contents after setText does not go
     * through the setter.
     */
    @Bindable
    public SpannableStringBuilder text;
    @Bindable
    public String label;

    public SpannableTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setText(@Nullable SpannableStringBuilder text);

    public abstract void setLabel(@Nullable String label);

    public abstract void setPresenter(@Nullable ArticleClickCallback presenter);

}
