/*
 * Abstract binding base holding the title text view and the image view of an image-and-text item,
 * plus a summary item and a detail item marked @Bindable. The getters return the stored fields,
 * and subclasses implement the two setters that decide how each item reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import menu.ArticleDetailItem;
import menu.ArticleSummaryItem;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SimpleDraweeView imageView;
    @Bindable
    public ArticleSummaryItem mSummaryItem;
    @Bindable
    public ArticleDetailItem mDetailItem;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass may register.
     */
    public ImageTextItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView, SimpleDraweeView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
    }

    @Nullable
    public ArticleDetailItem getDetailItem() {
        return mDetailItem;
    }

    @Nullable
    public ArticleSummaryItem getSummaryItem() {
        return mSummaryItem;
    }

    public abstract void setDetailItem(@Nullable ArticleDetailItem unit);

    public abstract void setSummaryItem(@Nullable ArticleSummaryItem unit);
}
