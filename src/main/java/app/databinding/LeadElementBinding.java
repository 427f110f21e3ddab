/*
 * Binds a lead element layout to an ImageArrayItem, a click handler and image-view callbacks. It
 * shows the headline and a subtitle-based label from the item's nested list view model in two text
 * views, and forwards that model, the handler and the callbacks to an included image-array
 * binding. Setters and observer callbacks only set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and re-evaluates just the expressions whose
 * masks they touch. The item is observed as local field 1 and its imageArray model as local field
 * 0, and that model is re-registered whenever it is re-read. Bit 0x80, set by invalidateAll, is
 * part of every mask and forces a full pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.callemex.android.app.article.view.LeadElementLayout;

public class LeadElementBinding extends LeadElementImageArrayBinding {

    /**
     * Describes the included layout: in the layout at binding index 0, image_array_images is
     * included and its binding is stored at index 3 of the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    public static final android.util.SparseIntArray sparseIncludes;

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"image_array_images"}, new int[] {3}, new int[] {de.callemex.MeinKlub.R.layout.image_array_images});
        sparseIncludes = null;
    }

    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    /**
     * Child binding for the included image_array_images layout, taken from bindings[3]; its
     * pending work is run at the end of each executeBindings pass.
     */
    @Nullable
    public final ImageArrayBinding imageArrayBinding;

    @NonNull
    public final LeadElementLayout leadElement;

    /**
     * Marks bit 0x4, which only mask 0x84 reads, so a new handler is just handed to
     * imageArrayBinding.setConfig on the next pass; notifyPropertyChanged(13) uses the same id
     * that setVariable maps to this setter.
     */
    @Override
    public void setHandler(@androidx.annotation.Nullable app.article.ArticleClickCallback Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setItem(@androidx.annotation.Nullable app.content.ImageArrayItem Item) {
        // Registers the item as observed local field 1, replacing any earlier item, so its
        // property changes come back through onFieldChange case 1.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is in every text mask and in 0x83, so a new item re-reads its imageArray and
            // recomputes all derived texts, the tag and the visibilities.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is read only by mask 0x88, which passes these callbacks to
     * imageArrayBinding.setGallery.
     */
    public void setListener(@androidx.annotation.Nullable app.gallery.ImageViewCallbacks Listener) {
        this.mPresenter = Listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Routes an observer notification by the local field id it was registered under: 0 for the
     * item's imageArray model, 1 for the item itself. Returning true means a dirty bit was set and
     * a rebind is wanted; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSourceData((listing.ListViewModel) object, fieldId);
            case 1 :
                return onChangeImageData((app.content.ImageArrayItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property of the imageArray model to its own bit so only the dependent
     * view is refreshed: 49 to 0x10 (element id tag), 11 to 0x20 (headline), 109 to 0x40 (subtitle
     * label). fieldId 0, a whole-object change, sets 0x1, which every model-dependent mask
     * includes.
     */
    public final boolean onChangeSourceData(listing.ListViewModel SourceData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-item change sets 0x2, while property 53 sets 0x1. Both are in mask 0xf3, so the
     * imageArray is read again and re-registered, and then every text, tag and visibility is
     * recomputed.
     */
    public final boolean onChangeImageData(app.content.ImageArrayItem ImageData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock so that changes arriving during this pass set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.article.ArticleClickCallback handler = this.mHandler;
        app.gallery.ImageViewCallbacks presenter = this.mPresenter;
        java.lang.String sourceDataImageDataSubtitle = null;
        java.lang.String sourceDataImageDataSourceHeadline = null;
        java.lang.String titleViewResourcesGetTextTitleViewContextStringImageArraySourceLabelSourceDataImageDataSourceSubtitle = null;
        app.content.ImageArrayItem imageData = this.mItem;
        java.lang.Boolean sourceDataHeadlineIsEmpty = null;
        listing.ListViewModel sourceDataImageData = null;
        java.lang.Boolean sourceDataImageDataSubtitleIsEmpty = null;
        int sourceDataImageDataSourceIndexInt0View0Z = 0;
        int sourceDataHeadlineIsEmptyInt0View0Z = 0;
        int sourceDataImageDataSubtitleIsEmptyInt0View0Z = 0;

        // 0xf3 is the union of every model-dependent bit, and any of them re-reads
        // imageData.getImageArray(). With a null item the model stays null, updateRegistration(0,
        // null) stops observing the old model, and the texts below become null and hidden.
        if ((dirtyFlags & 0xf3L) != 0) {
                    if (imageData != null) {
                        // read imageData.imageArray
                        sourceDataImageData = imageData.getImageArray();
                    }
                    updateRegistration(0, sourceDataImageData);

            // Mask 0x93 covers an element id change (0x10), a model or item change, or a full
            // pass; a null model leaves the id at 0.
            if ((dirtyFlags & 0x93L) != 0) {

                    if (sourceDataImageData != null) {
                        // read imageData.imageArray.elementId
                        sourceDataImageDataSourceIndexInt0View0Z = sourceDataImageData.getElementId();
                    }
            }
            // Mask 0xc3 drives the title view. Trace: a null or empty subtitle makes
            // TextUtils.isEmpty true, so visibility is 8 (View.GONE); a subtitle X gives 0
            // (View.VISIBLE) and text formatted from image_array_source_label with X. The label is
            // formatted even when the subtitle is null.
            if ((dirtyFlags & 0xc3L) != 0) {
                            if (sourceDataImageData != null) {
                                // read imageData.source.subtitle
                                sourceDataImageDataSubtitle = sourceDataImageData.getSubtitle();
                            }

                        // read context.getString(R.string.image_array_source_label, imageData.source.subtitle)
                        titleViewResourcesGetTextTitleViewContextStringImageArraySourceLabelSourceDataImageDataSourceSubtitle = titleView.getResources().getString(de.callemex.MeinKlub.R.string.image_array_source_label, sourceDataImageDataSubtitle);

                            // read TextUtils.isEmpty(imageData.source.subtitle)
                            sourceDataImageDataSubtitleIsEmpty = android.text.TextUtils.isEmpty(sourceDataImageDataSubtitle);
                    if((dirtyFlags & 0xc3L) != 0) {
                        if(sourceDataImageDataSubtitleIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                                    // read TextUtils.isEmpty(imageData.source.subtitle) ? 8 : 0
                                    sourceDataImageDataSubtitleIsEmptyInt0View0Z = ((sourceDataImageDataSubtitleIsEmpty) ? (8) : (0));
            }
            // Mask 0xa3 drives the subtitle view from the model's headline; the view is hidden
            // with 8 when the headline is null or empty.
            if ((dirtyFlags & 0xa3L) != 0) {

                    if (sourceDataImageData != null) {
                        // read imageData.source.headline
                        sourceDataImageDataSourceHeadline = sourceDataImageData.getHeadline();
                    }




                    // read TextUtils.isEmpty(imageData.source.headline)
                    sourceDataHeadlineIsEmpty = android.text.TextUtils.isEmpty(sourceDataImageDataSourceHeadline);
            if((dirtyFlags & 0xa3L) != 0) {
                if(sourceDataHeadlineIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                            // read TextUtils.isEmpty(imageData.source.headline) ? 8 : 0
                            sourceDataHeadlineIsEmptyInt0View0Z = ((sourceDataHeadlineIsEmpty) ? (8) : (0));
            }
        }
        // Views are written only after all values are computed, each group under the same mask
        // that computed its values, and each of these masks lies inside 0xf3, so a group never
        // receives the initial defaults by mistake.
        if ((dirtyFlags & 0xc3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewResourcesGetTextTitleViewContextStringImageArraySourceLabelSourceDataImageDataSourceSubtitle);
            this.titleView.setVisibility(sourceDataImageDataSubtitleIsEmptyInt0View0Z);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            // The element id is stored as the subtitle view's tag, boxed as an Integer.
            this.subtitleView.setTag(java.lang.Integer.valueOf(sourceDataImageDataSourceIndexInt0View0Z));
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, sourceDataImageDataSourceHeadline);
            this.subtitleView.setVisibility(sourceDataHeadlineIsEmptyInt0View0Z);
        }
        // The three forwards use masks built on the listener (0x88), handler (0x84) and model
        // (0x83) bits, so each child variable is reset only when its source changes or on a full
        // pass.
        if ((dirtyFlags & 0x88L) != 0) {

            this.imageArrayBinding.setGallery(presenter);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.imageArrayBinding.setConfig(handler);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.imageArrayBinding.setItem(sourceDataImageData);
        }
        // Runs the child's pending bindings now, after its variables were set, so both layouts
        // reflect the same state when this pass returns.
        androidx.databinding.ViewDataBinding.executeBindingsOn(imageArrayBinding);
    }

    /**
     * Finds the 4 views of the layout, including the included layout, and passes them to the main
     * constructor.
     */
    public LeadElementBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIncludes));
    }
    public LeadElementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observer slots, matching ids 0 and 1 used with
        // updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the layout used to locate these views; the subtitle view's tag is later
        // set to the element id.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageArrayBinding = (ImageArrayBinding) bindings[3];
        // Links the child to this binding so its rebind requests are handled through this binding.
        setContainedBinding(this.imageArrayBinding);
        this.leadElement = (de.callemex.android.app.article.view.LeadElementLayout) bindings[0];
        this.leadElement.setTag(null);
        setRootTag(root);
        // Schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every mask, so other bits add nothing during
                // a full pass. The child is invalidated as well.
                dirtyFlags = 0x80L;
        }
        imageArrayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included child has any.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (imageArrayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the child observes lifecycle-aware data under the same owner.
        imageArrayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setHandler((app.article.ArticleClickCallback) variable);
        }
        else if (10 == variableId) {
            setListener((app.gallery.ImageViewCallbacks) variable);
        }
        else if (77 == variableId) {
            setItem((app.content.ImageArrayItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
