/*
 * Abstract binding with one AppCompatTextView label and two bindable variables, a
 * SpannableStringBuilder text and ArticleClickCallback tracking data, whose setters the concrete
 * binding implements. It has no static bind or inflate helper, so instances must be obtained some
 * other way.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

public abstract class TextLabelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView label;

    // variables
    @Bindable
    public SpannableStringBuilder text;
    @Bindable
    public ArticleClickCallback trackingData;

    public TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * A SpannableStringBuilder is mutable. Changing it after this call runs no setter, so nothing
     * is rebound.
     */
    public abstract void setText(@Nullable SpannableStringBuilder text);

    public abstract void setTrackingData(@Nullable ArticleClickCallback trackingData);

}
