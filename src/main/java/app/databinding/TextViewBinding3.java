/*
 * Abstract binding for a layout with one AppCompatTextView and one bindable string, whose setter a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;
    /**
     * Holds the text a subclass assigned last; it stays null until setText runs.
     */
    @Bindable
    public String mText;

    public TextViewBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public abstract void setText(@Nullable String Text);
}
