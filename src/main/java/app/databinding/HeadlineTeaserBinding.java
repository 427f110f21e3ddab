/*
 * Abstract binding for the headline teaser layout, holding its image view and four bindable
 * values; only the click callback and the teaser model have abstract setters. The static bind
 * methods attach it to an already inflated view through the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import de.callemex.MeinKlub.R;
import social.ui.ClickCallback;

public abstract class HeadlineTeaserBinding extends ViewDataBinding {
    @Bindable
    public ClickCallback mHeadline;
    @Bindable
    public boolean mHighlighted;
    @Bindable
    public String mTitle;
    @Bindable
    public ContentItemViewModel mTeaser;
    @NonNull
    public final SimpleDraweeView teaserImage;

    public abstract void setHeadline(@Nullable ClickCallback headline);

    public abstract void setTeaser(@Nullable ContentItemViewModel teaser);

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    public HeadlineTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView teaserImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teaserImage = teaserImage;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil.
     */
    public static HeadlineTeaserBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadlineTeaserBinding bind(@NonNull View v, @Nullable Object component) {
        // The cast throws ClassCastException when the view's binding belongs to another class.
        return (HeadlineTeaserBinding) ViewDataBinding.bind(component, v, R.layout.headline_teaser);
    }
}
