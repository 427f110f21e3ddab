/*
 * Abstract binding that owns a nested DateTextBinding2 and four bindable variables: item data,
 * spanned text, date and plain text. A concrete subclass implements their setters; this class
 * declares no bind or inflate factory.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

import java.util.Date;

public abstract class TextInfoBinding extends ViewDataBinding {
    /**
     * Binding of the included content layout, supplied through the constructor and final, so it
     * never changes for this binding's lifetime.
     */
    @NonNull
    public final DateTextBinding2 contentBinding;
    @Bindable
    public ArticleClickCallback mItemData;
    /**
     * Spanned text and plain text are held in separate fields with separate setters, so setting
     * one leaves the other unchanged.
     */
    @Bindable
    public SpannableStringBuilder mSpannedText;
    @Bindable
    public Date mDate;
    @Bindable
    public String mText;

    public TextInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DateTextBinding2 contentBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = contentBinding;
    }
    public abstract void setItemData(@Nullable ArticleClickCallback ItemData);
    public abstract void setSpannedText(@Nullable SpannableStringBuilder SpannedText);
    public abstract void setDate(@Nullable Date Date);
    public abstract void setText(@Nullable String Text);
}
