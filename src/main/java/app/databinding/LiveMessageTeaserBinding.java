/*
 * Holds the views of a live message teaser, including two nested bindings for included label and
 * subview layouts, and declares three bindable variables. bindDefault wraps an existing view
 * inflated from live_message_teaser. Values are applied through abstract setters, so a concrete
 * subclass supplies the binding logic. Callers get view references and nested bindings directly
 * from the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.article4.ContentItem;
import app.article4.ContentItemViewModel;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;

public abstract class LiveMessageTeaserBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView badgeView;
    @NonNull
    public final CustomBackgroundTextView backgroundTextView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final TextInfoBinding videoLabel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SpannableTextBinding labelBinding;
    @Bindable
    public ArticleClickCallback contentItem;
    /**
     * Typed over ContentItem and ContentItemViewModel, so only a model element view model of
     * exactly that pairing can be assigned here.
     */
    @Bindable
    public ModelElementViewModel<ContentItem, ContentItemViewModel> listState;
    @Bindable
    public ImageViewCallbacks teaserViewModel;

    /**
     * The parameter order differs from the field order. The TextView goes to titleView, the
     * SpannableTextBinding to labelBinding, and the trailing TextInfoBinding to videoLabel, so
     * callers must follow this constructor's order.
     */
    public LiveMessageTeaserBinding(Object obj, View view, int i, AppCompatImageView appcompatimageview, CustomBackgroundTextView custombackgroundtextview, TextView textview, SpannableTextBinding articlelabelbinding, FrameLayout framelayout, SimpleDraweeView simpledraweeview, TextInfoBinding livemessagesubview) {
        super(obj, view, i);
        badgeView = appcompatimageview;
        backgroundTextView = custombackgroundtextview;
        titleView = textview;
        labelBinding = articlelabelbinding;
        container = framelayout;
        imageView = simpledraweeview;
        videoLabel = livemessagesubview;
    }

    public static LiveMessageTeaserBinding bindDefault(@NonNull View view) {
        // Uses the process-wide default component, so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveMessageTeaserBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from live_message_teaser. A view from any other
        // layout yields a binding of another type, and the cast fails.
        return (LiveMessageTeaserBinding) bind(obj, view, R.layout.live_message_teaser);
    }

    public abstract void setContentItem(@Nullable ArticleClickCallback articleclickcallback);

    public abstract void setListState(@Nullable ModelElementViewModel<ContentItem, ContentItemViewModel> modelelementviewmodel);
}
