package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;

/**
 * Binding for stage_ateaser_rendered, a rendered teaser tile of the stage's slider. Dirty bits: 0x1
 * item, 0x2 click callback, 0x4 active, 0x8 index, 0x10 full rebind. Slot 0 observes the item.
 */
public class TileBaseBindingImpl extends TileBaseBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @Nullable
    public final View.OnClickListener mCallback1;
    // variables
    public long mDirtyFlags = -1L;

    public TileBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public TileBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (View) bindings[6]
                , (SimpleDraweeView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (CustomBackgroundTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        this.root.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        this.icon.setTag(null);
        this.backgroundText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (149 == variableId) {
            setItem((ContentItemViewModel) variable);
        } else if (13 == variableId) {
            setClickCallback((StageClickCallback) variable);
        } else if (89 == variableId) {
            setActive((Boolean) variable);
        } else if (64 == variableId) {
            setIndex((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ContentItemViewModel Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setClickCallback(@Nullable StageClickCallback ClickCallback) {
        this.mClickCallback = ClickCallback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean Active) {
        this.mActive = Active;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(ContentItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentItemViewModel item = mItem;
        boolean active = mActive;
        java.lang.String itemSummary = null;
        java.lang.String itemSection = null;
        int itemImageTag = 0;

        if ((dirtyFlags & 0x11L) != 0) {

            if (item != null) {
                // read item.summary
                itemSummary = item.getSummary();
                // read item.section
                itemSection = item.getSection();
                // read item.imageTag
                itemImageTag = item.getImageTag();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.backgroundText, itemSummary);
            TextViewBindingAdapter.setText(this.label, itemSection);
            this.image.setTag(itemImageTag);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            BindingAdapters.bindVisibility(this.icon, active);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.root.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The click callback and the item are read at click time; a click without either is
        // dropped.
        StageClickCallback clickCallback = mClickCallback;
        ContentItemViewModel item = mItem;
        if (clickCallback != null && item != null) {
            clickCallback.onTeaserClick(callbackArg_0, item.getLink());
        }
    }
}
