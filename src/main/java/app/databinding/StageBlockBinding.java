/*
 * Binds a stage block made of a clickable container, a badge and an included landscape image
 * layout to a teaser view model and a few callbacks. The included binding gets the teaser and
 * image callbacks, and is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this one. The badge follows teaser.videoAvailable and is refreshed when
 * the teaser changes or reports property 94. A click on the container reads contentItem and teaser
 * at that moment and forwards the teaser's author and link.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StageBlockBinding extends BaseStageBlockBinding implements app.click.ClickHandler.ClickListener  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three binding slots; slot 0, the root, includes layout stage_image_landscape, whose
        // binding lands at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"stage_image_landscape"}, new int[] {2}, new int[] { de.callemex.MeinKlub.R.layout.stage_image_landscape});
        sViewsWithIds = null
        ;
    }

    @Nullable
    public final StageImageLandscapeBinding stageImageBinding;
    @Nullable
    public final View.OnClickListener mCallback;
    /**
     * Bits: 0x1 item state, 0x2 teaser, 0x4 label view model, 0x20 contentItem, 0x40 teaser
     * property 94, 0x80 full bind.
     */
    public long mDirtyFlags = -1L;


    public StageBlockBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public StageBlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots (0 item state, 1 teaser); the nulls fill base view slots this binding
        // does not supply, while container is index 0 and badge index 1.
        super(bindingComponent, root, 2
                , null
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , null
                , null
        );
        this.stageImageBinding = (StageImageLandscapeBinding) bindings[2];
        // Marking the include as contained makes its rebind requests go through this binding.
        setContainedBinding(this.stageImageBinding);
        this.container.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new app.click.ClickHandler(this, 1);
        // invalidate flag and rebind if needed
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        // The include is invalidated as well, so a full invalidate rebinds both layouts.
        stageImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        if (stageImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 55, 72, 21, 13 and 149 choose the variable; any other id returns false.
        if (55 == variableId) {
            setLabelViewModel((app.gallery.ImageViewCallbacks) variable);
        }
        else if (72 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setContentItem((app.stage2.StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setTeaser((app.article4.ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this binding.
        stageImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLabelViewModel(@Nullable app.gallery.ImageViewCallbacks LabelViewModel) {
        this.labelViewModel = LabelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        // Stores the value without setting a dirty bit or requesting a rebind, and executeBindings
        // does not read it; setTitle below does the same.
        this.highlighted = Highlighted;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }
    @Override
    public void setContentItem(@Nullable app.stage2.StageClickCallback ContentItem) {
        this.contentItem = ContentItem;
        synchronized(this) {
            // No executeBindings mask contains 0x20; contentItem is only read when the container
            // is clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTeaser(@Nullable app.article4.ContentItemViewModel Teaser) {
        // Slot 1 observes the teaser, so its changes reach onChangeStageModel.
        updateRegistration(1, Teaser);
        this.teaser = Teaser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemState((ItemStateModel) object, fieldId);
            case 1 :
                return onChangeStageModel((app.article4.ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemState(ItemStateModel ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStageModel(app.article4.ContentItemViewModel StageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.gallery.ImageViewCallbacks labelViewModel = this.labelViewModel;
        app.article4.ContentItemViewModel teaser = this.teaser;
        boolean teaserVideoAvailable = false;

        // 0xc2 is the full, property-94 and teaser bits. Example: property 94 alone sets 0x40, so
        // the badge is refreshed, but 0x40 fails 0x82 and the include's teaser is not set again.
        if ((dirtyFlags & 0xc2L) != 0) {



                // A null teaser leaves videoAvailable false, so the badge is bound with false.
                if (teaser != null) {
                    // read teaser.videoAvailable
                    teaserVideoAvailable = teaser.isVideoAvailable();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.stageImageBinding.setImageCallbacks(labelViewModel);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.stageImageBinding.setTeaser(teaser);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.ui2.BindingAdapters.bindVisibility(this.badge, teaserVideoAvailable);
        }
        // The include executes last so it binds with the teaser and callbacks just passed to it
        // above.
        executeBindingsOn(stageImageBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contentItem
        app.teaser.TeaserClickListener contentItem = this.contentItem;
        // teaser
        app.article4.ContentItemViewModel teaser = this.teaser;
        // contentItem != null
        boolean contentItemJavaLangObjectNull = false;
        // teaser != null
        boolean teaserJavaLangObjectNull = false;



        // The click is forwarded only when both contentItem and teaser are present; otherwise
        // nothing happens.
        contentItemJavaLangObjectNull = (contentItem) != (null);
        if (contentItemJavaLangObjectNull) {




            teaserJavaLangObjectNull = (teaser) != (null);
            if (teaserJavaLangObjectNull) {


                contentItem.onClick(callbackArg_0, teaser.getAuthor(), teaser.getLink());
            }
        }
    }
}
