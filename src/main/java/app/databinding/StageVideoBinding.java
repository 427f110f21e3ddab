/*
 * Binds a stage video teaser from a VideoTeaserViewModel into three included layouts (square and
 * landscape variants plus a duration label) and an image view. The teaser item, its adSlots model
 * and that model's primary style model are registered as observables at local ids 2, 1 and 0.
 * Their property changes set dirty bits, which executeBindings maps to view work through bit
 * masks. A valid primary style shows the square include and hides the landscape one; otherwise the
 * reverse applies. Clicks on the container go to the team callback together with the item's kicker
 * and link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.gallery.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;
import app.video.player.VideoTeaserViewModel;
import click.ClickHandler;
import de.callemex.MeinKlub.R;

public class StageVideoBinding extends StageTeaserVideoBinding2 implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Five slots: the three includes go into container slot 0 at slots 2, 3 and 4, and slot 1
        // is the image. All are found by tag, so no id table is needed.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"stage_video_square", "stage_video_landscape", "video_icon_duration"},
                new int[]{2, 3, 4},
                new int[]{ R.layout.stage_video_square, R.layout.stage_video_landscape, R.layout.video_icon_duration});
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    @Nullable
    public final BackgroundTextBinding2 stageVideoSquare;
    @Nullable
    public final View.OnClickListener mCallback;
    @Nullable
    public final BackgroundTextBinding stageVideoLandscape;
    @Nullable
    public final VideoIconDurationBinding videoIconDuration;

    public StageVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ImageViewCallbacks nContent = mTeaserState;
        VideoTeaserViewModel teaserItem = mTeaserItem;
        String videoIconDurationTitle = null;
        String teaserItemGetTitle = null;
        boolean teaserItemIsLive = false;
        boolean teaserItemIsInfoVisible = false;
        int stageVideoSquareVisibility = 0;
        int stageVideoLandscapeVisibility = 0;

        // 0x3e7 is every stored bit except teaser state (0x8) and team callback (0x10), the two
        // values no derived value reads.
        if ((dirtyFlags & 0x3e7L) != 0) {
            // 0x384 (invalidation, new item, item fields 80 and 37) decides whether live is
            // re-read. The result is recorded as local bit 0x800 when live and 0x400 when not; a
            // null item counts as not live.
            if ((dirtyFlags & 0x384L) != 0) {
                if (teaserItem != null) {
                    // read teaserItem.live
                    teaserItemIsLive = teaserItem.isLive();
                }
                if (teaserItemIsLive) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // 0x244 (invalidation, new item, item field 94) re-reads play-icon visibility. A null
            // item leaves it false.
            if (((dirtyFlags & 0x244L) != 0) && teaserItem != null) {
                // read teaserItem.infoVisible
                teaserItemIsInfoVisible = teaserItem.isPlayIconVisible();
            }
            // 0x227 gathers every change that can alter the primary style: invalidation, a new
            // item, item field 61, and changes to the adSlots or style model.
            if ((dirtyFlags & 0x227L) != 0) {
                ContentItemViewModel adSlots = null;
                if (teaserItem != null) {
                    // read teaserItem.adSlots
                    adSlots = teaserItem.getAdSlots();
                }
                // adSlots is registered before its style model is read. When a new item brings new
                // adSlots, local id 1 follows the new object and the chain below it is re-resolved
                // in the same pass.
                updateRegistration(1, adSlots);
                ImageStyleBinding primaryStyleModel = null;
                if (adSlots != null) {
                    // read teaserItem.adSlots.primaryStyleModel
                    primaryStyleModel = adSlots.getPrimaryStyleModel();
                }
                updateRegistration(0, primaryStyleModel);
                boolean primaryStyleModelHasValidStyle = false;
                if (primaryStyleModel != null) {
                    primaryStyleModelHasValidStyle = primaryStyleModel.getHasValidStyle();
                }
                if (primaryStyleModelHasValidStyle) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }

                // Example: a valid style gives landscape 8 (View.GONE) and square 0
                // (View.VISIBLE). An invalid style, or a null item, adSlots or style model, gives
                // the opposite.
                stageVideoLandscapeVisibility = primaryStyleModelHasValidStyle ? 8 : 0;
                stageVideoSquareVisibility = primaryStyleModelHasValidStyle ? 0 : 8;
            }
        }
        // 0x400 is set above only when the live check ran and found the item not live, so the
        // title is read only when it will be shown.
        if (((dirtyFlags & 0x400L) != 0) && teaserItem != null) {
            // read teaserItem.title
            teaserItemGetTitle = teaserItem.getTitle();
        }
        // Example: a non-live item titled T sets 0x400, reads T and passes it to the duration
        // include, while a live item never reads its title.
        long teaserItemLiveFlags = dirtyFlags & 0x384L;
        if (teaserItemLiveFlags != 0) {
            // live teasers show the live label instead of their title
            videoIconDurationTitle = teaserItemIsLive ? getRoot().getResources().getString(R.string.live) : teaserItemGetTitle;
        }
        if ((dirtyFlags & 0x227L) != 0) {
            this.stageVideoSquare.getRoot().setVisibility(stageVideoSquareVisibility);
            this.stageVideoLandscape.getRoot().setVisibility(stageVideoLandscapeVisibility);
        }
        // Teaser state (0x208) goes to both variants under different setter names, and the item
        // (0x204) does the same below.
        if ((dirtyFlags & 0x208L) != 0) {
            this.stageVideoSquare.setContent(nContent);
            this.stageVideoLandscape.setLabelViewModel(nContent);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.stageVideoSquare.setTheme(teaserItem);
            this.stageVideoLandscape.setItem(teaserItem);
        }
        if (teaserItemLiveFlags != 0) {
            this.videoIconDuration.setTitle(videoIconDurationTitle);
        }
        // The listener needs attaching only once, so it depends on the invalidation bit alone.
        if ((dirtyFlags & 0x200L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            BindingAdapters.bindVisibility(this.image, teaserItemIsInfoVisible);
        }
        // The includes run their own pending bindings only after this pass has pushed the new
        // values into them, so they show those values in the same pass.
        executeBindingsOn(stageVideoSquare);
        executeBindingsOn(stageVideoLandscape);
        executeBindingsOn(videoIconDuration);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts too, because executeBindings runs the includes as
        // well.
        if (stageVideoSquare.hasPendingBindings()) {
            return true;
        }
        if (stageVideoLandscape.hasPendingBindings()) {
            return true;
        }
        if (videoIconDuration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, and each include is invalidated as well, so the next pass
            // redoes this binding and all three includes.
            mDirtyFlags = 0x200L;
        }
        stageVideoSquare.invalidateAll();
        stageVideoLandscape.invalidateAll();
        videoIconDuration.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that all three includes use the same lifecycle owner as this binding.
        stageVideoSquare.setLifecycleOwner(lifecycleOwner);
        stageVideoLandscape.setLifecycleOwner(lifecycleOwner);
        videoIconDuration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; 55, 13 and 149 are also the ids that the three setters pass
        // to notifyPropertyChanged.
        if (55 == variableId) {
            setTeaserState((ImageViewCallbacks) variable);
        }
        else if (13 == variableId) {
            setTeamInfo((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setTeaserItem((VideoTeaserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeaserState(@Nullable ImageViewCallbacks imageCallbacks) {
        this.mTeaserState = imageCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setTeamInfo(@Nullable StageClickCallback clickCallback) {
        this.mTeamInfo = clickCallback;
        synchronized(this) {
            // 0x10 sits in no mask of executeBindings, because the team callback is read only when
            // a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls: 0 style model, 1 adSlots, 2 teaser
        // item.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryStyleModel((ImageStyleBinding) object, fieldId);
            case 1 :
                return onChangeVideoInfo((ContentItemViewModel) object, fieldId);
            case 2 :
                return onChangeTeaserItem((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTeaserItem(VideoTeaserViewModel TeaserItem, int fieldId) {
        // fieldId 0, a change to the whole item, is treated like replacing it (0x4). Each specific
        // field id marks only the bit whose masks re-read the values that depend on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeVideoInfo(ContentItemViewModel VideoInfo, int fieldId) {
        // Replacing the whole adSlots model sets 0x2, which lies inside 0x227, so the style model
        // is re-read and re-registered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangePrimaryStyleModel(ImageStyleBinding PrimaryStyleModel, int fieldId) {
        // A whole-object change on the style model and adSlots field 111 share bit 0x1, since both
        // only affect the style visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setTeaserItem(@Nullable VideoTeaserViewModel TeaserItem) {
        // Registering before storing makes local id 2 watch the new item and drop the old one, so
        // only the current item's changes set bits.
        updateRegistration(2, TeaserItem);
        this.mTeaserItem = TeaserItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        OnTextLinkListener teamInfo = mTeamInfo;
        final VideoTeaserViewModel teaserItem = mTeaserItem;

        de.callemex.android.core.link.Link teaserItemLink = null;
        boolean teamInfoJavaLangObjectNull = false;
        boolean teaserItemJavaLangObjectNull = false;
        boolean teamInfoJavaLangObjectNullTeaserItemJavaLangObjectNull = false;
        java.lang.String teaserItemKicker = null;

        // The click does nothing unless both the team callback and the item are set. The kicker
        // and link are read when the click arrives, so they reflect the item's current values.
        teamInfoJavaLangObjectNull = (teamInfo) != (null);
        teaserItemJavaLangObjectNull = (teaserItem) != (null);
        teamInfoJavaLangObjectNullTeaserItemJavaLangObjectNull = (teamInfoJavaLangObjectNull) && (teaserItemJavaLangObjectNull);
        if (teamInfoJavaLangObjectNullTeaserItemJavaLangObjectNull) {
                    // read teaserItem.kicker
                    teaserItemKicker = teaserItem.getKicker();
                    // read teaserItem.link
                    teaserItemLink = teaserItem.getLink();

            teamInfo.onTextLinkClick(view, teaserItemKicker, teaserItemLink);
        }
    }

    public StageVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
, (FrameLayout) bindings[0], (AppCompatImageView) bindings[1]
);
            // Each include is a child binding taken from the slots named in sIncludes.
            // setContainedBinding makes its rebind requests go through this binding.
            stageVideoSquare = (BackgroundTextBinding2) bindings[2];
            setContainedBinding(this.stageVideoSquare);

            stageVideoLandscape = (BackgroundTextBinding) bindings[3];
            setContainedBinding(this.stageVideoLandscape);

            videoIconDuration = (VideoIconDurationBinding) bindings[4];
            setContainedBinding(this.videoIconDuration);

        this.container.setTag(null);
        this.image.setTag(null);

        setRootTag(root);
        // The listener is created before invalidateAll, so the first pass attaches a non-null
        // listener to the container.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

}
