/*
 * Abstract binding for the live_message_image layout. It exposes a name TextView, a text TextView
 * and a LinearLayout container, plus bindable fields for a message list view model, an
 * image-visibility flag, message callbacks and item data. bind attaches it to a view that is
 * already inflated, and a concrete subclass implements the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageContent;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public abstract class LiveMessageImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout container;
    @Bindable
    public ModelElementViewModel<ImageContent, ContentItemViewModel> mMessageList;
    /**
     * A primitive boolean, so it is false until assigned; this class declares no setter for it or
     * for mMessageItem.
     */
    @Bindable
    public boolean mImageVisible;
    @Bindable
    public ImageViewCallbacks mMessageItem;
    @Bindable
    public ArticleClickCallback mItemData;

    public LiveMessageImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , TextView textView
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.textView = textView;
        this.container = container;
    }
    public static LiveMessageImageBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveMessageImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from live_message_image, so that the
        // binding returned for that layout ID is this type.
        return (LiveMessageImageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.live_message_image);
    }
    public abstract void setMessageList(@Nullable ModelElementViewModel<ImageContent, ContentItemViewModel> MessageList);
    public abstract void setItemData(@Nullable ArticleClickCallback ItemData);
}
