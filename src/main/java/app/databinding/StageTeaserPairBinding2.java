/*
 * Binds a LinearLayout holding two included teaser tiles and a separator view to a
 * VideoPairViewModel, a click callback and image callbacks. Setters and observer callbacks set
 * bits in mDirtyFlags. executeBindings reads the first and second items, their video flags and
 * their video URLs from the model only when a matching bit is set, then pushes them into the first
 * and second tile bindings. The pair model is observed as local field 1 and the two items it
 * yields as fields 0 and 2, so changes inside them also mark bits. Lifecycle owner, invalidation
 * and pending checks are forwarded to both tiles.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article4.ContentItemViewModel;
import app.article4.VideoPairViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;

public class StageTeaserPairBinding2 extends StageTeaserPairBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final ArticleTeaserBinding2 mboundView1;
    @Nullable
    public final ArticleTeaserBinding2 mboundView2;
    /**
     * The bits are 0x1 second item, 0x2 pair model, 0x4 first item, 0x8 config, 0x10 view state,
     * 0x20 to 0x100 single pair-model properties and 0x200 full refresh. The value is -1 until the
     * constructor's invalidateAll sets 0x200.
     */
    public long mDirtyFlags = -1L;

    static {
        // Both tiles reuse the same tile layout and sit in root slot 0 as slots 1 and 2. The
        // separator is found by its id into slot 3.
        sIncludes.setIncludes(0, new String[]{"stage_teaser_pair_tile", "stage_teaser_pair_tile"}, new int[]{1, 2},
                new int[]{R.layout.stage_teaser_pair_tile, R.layout.stage_teaser_pair_tile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teaser_separator, 3);
    }

    public StageTeaserPairBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public StageTeaserPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for two superclass arguments and the separator view from slot 3; the two
        // tiles are kept in this class's own fields.
        super(bindingComponent, root, 3
                , null
                , null
                , (android.widget.LinearLayout) bindings[3]
        );
        this.mboundView1 = (ArticleTeaserBinding2) bindings[1];
        // Marks each tile binding as a child of this binding so executeBindingsOn can run it at
        // the end of each pass.
        this.setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ArticleTeaserBinding2) bindings[2];
        this.setContainedBinding(this.mboundView2);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty tile counts as pending even when this binding's own flags are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 55 goes to config, 13 to view state and 149 to item; any other id returns false.
        if (55 == variableId) {
            setConfig((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setViewState((StageClickCallback) variable);
        } else if (149 == variableId) {
            setItem((VideoPairViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfig(@Nullable ImageViewCallbacks Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable StageClickCallback ViewState) {
        this.mViewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable VideoPairViewModel Item) {
        // Moves observation of local field 1 to the new pair model; passing null stops observing
        // the old one.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the registrations: 0 from updateRegistration of the second item, 1 from
        // setItem, 2 from updateRegistration of the first item.
        switch (localFieldId) {
            case 0:
                return onChangeSecondItem((ContentItemViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((VideoPairViewModel) object, fieldId);
            case 2:
                return onChangeFirstItem((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeSecondItem(ContentItemViewModel SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each listed field id sets the one bit that the matching read in executeBindings tests. Ids
     * 99 and 35 reuse the second- and first-item bits, so those getters are read and registered
     * again. Unlisted ids return false.
     */
    public final boolean onChangeViewModel(VideoPairViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFirstItem(ContentItemViewModel FirstItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock keeps bits set by concurrent
            // setters for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean secondVideo = false;
        ContentItemViewModel secondItem = null;
        java.lang.String firstVideoUrl = null;
        boolean firstVideo = false;
        java.lang.String secondVideoUrl = null;
        ContentItemViewModel firstItem = null;

        ImageViewCallbacks config = mConfig;
        StageClickCallback viewState = mViewState;
        VideoPairViewModel item = mItem;

        // 0x3e7 is every bit except config (0x8) and view state (0x10), which need no read from
        // the pair model, so those two setters skip this block.
        if ((dirtyFlags & 0x3e7L) != 0) {

                // With a null item every read below keeps its default of false or null, and those
                // defaults are still pushed to the tiles.
                if (((dirtyFlags & 0x302L) != 0) && (item != null)) {
                    // read item.secondVideo
                    secondVideo = item.isSecondVideo();
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (item != null) {
                        // read item.secondItem
                        secondItem = item.getSecondItem();
                    }
                    // Runs even when the item is null, which drops the observer from the previous
                    // second item.
                    updateRegistration(0, secondItem);
                }
                if (((dirtyFlags & 0x222L) != 0) && (item != null)) {
                    // read item.firstVideoUrl
                    firstVideoUrl = item.getFirstVideoUrl();
                }
                if ((dirtyFlags & 0x206L) != 0) {
                    if (item != null) {
                        // read item.firstItem
                        firstItem = item.getFirstItem();
                    }
                    updateRegistration(2, firstItem);
                }
                if (((dirtyFlags & 0x242L) != 0) && (item != null)) {
                    // read item.firstVideo
                    firstVideo = item.isFirstVideo();
                }
                if (((dirtyFlags & 0x282L) != 0) && (item != null)) {
                    // read item.secondVideoUrl
                    secondVideoUrl = item.getSecondVideoUrl();
                }
        }
        // Example: the pair model reports field id 96, which sets only 0x80. Of the masks below
        // only 0x282 contains it, so just the second tile's caption is re-read and set.
        if ((dirtyFlags & 0x210L) != 0) {
            this.mboundView1.setActionHandler(viewState);
            this.mboundView2.setActionHandler(viewState);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            this.mboundView1.setCaption(firstVideoUrl);
        }
        // Both tiles share one config and one view state, so a single bit updates both of them.
        if ((dirtyFlags & 0x208L) != 0) {
            this.mboundView1.setDetail(config);
            this.mboundView2.setDetail(config);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            this.mboundView1.setShowIcon(firstVideo);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            this.mboundView1.setVideo(firstItem);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.mboundView2.setCaption(secondVideoUrl);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView2.setShowIcon(secondVideo);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.mboundView2.setVideo(secondItem);
        }
        // The tiles run after their inputs are set in this pass, so they bind with the fresh
        // values.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
}
