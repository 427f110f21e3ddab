/*
 * Concrete binding for a link item: a clickable container with an icon and a title filled from a
 * DaltaTixHeader. It also keeps a Link and a click callback that are used only at click time.
 * Setters OR a bit into mDirtyFlags and request a rebind, and executeBindings takes and clears the
 * bits and updates only the views they cover. Nothing is registered as an observable, so changes
 * inside the header show only after setCompetition or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.core.link.Link;
import app.stage2.StageClickCallback;
import app.daltatix.DaltaTixHeader;
import app.ui.image.ImageBindings;
import click.ClickHandler;

public class LinkItemBinding extends DaltaTixCompetitionBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 link, 0x2 click callback, 0x4 competition, 0x8 full refresh. The constructor's
     * invalidateAll overwrites this start value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public LinkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapped indices are 0 container, 1 title and 2 image, so the superclass arguments are not
        // in index order.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[1]);

        this.container.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);

        this.mCallback = new click.ClickHandler(this, 1);
        invalidateAll();
    }


    @Nullable
    public final android.view.View.OnClickListener mCallback;


    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {

        // Only the callback is checked; a null link is still forwarded to onTeaserClick.
        Link link = this.mLink;
        StageClickCallback sportItem = this.mSportItem;
        boolean javaLangObjectNull = (sportItem) != null;
        if (javaLangObjectNull) {
            sportItem.onTeaserClick(view, link);
        }
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests; the callback is read when a click happens.
     */
    @Override
    public void setSportItem(@Nullable StageClickCallback callback) {
        this.mSportItem = callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Like the callback, 0x1 drives no view update, because the link is only used when the
     * container is clicked.
     */
    @Override
    public void setLink(@Nullable Link link) {
        this.mLink = link;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mImageUrl = null;
        java.lang.String title = null;
        DaltaTixHeader competition = this.mCompetition;

        // 0xc covers a competition change and a full refresh. With no competition, the title and
        // image URL are passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (competition != null) {

                title = competition.getTitle();
                mImageUrl = competition.getIconUrl();
            }
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ImageBindings.setSmallImageUrl(this.image, mImageUrl);
            this.title.setText(title);
        }
    }

    @Override
    public void setCompetition(@Nullable DaltaTixHeader competition) {
        this.mCompetition = competition;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites every bit with 0x8, which both masks include, so the next pass reattaches the
        // listener and refills the title and image.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so every field change is
        // ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        switch (variableId) {
            case 79:
                setLink((Link) variable);
                return true;
            case 13:
                setSportItem((StageClickCallback) variable);
                return true;
            case 149:
                setCompetition((DaltaTixHeader) variable);
                return true;
            default:
                return false;
        }
    }

}
