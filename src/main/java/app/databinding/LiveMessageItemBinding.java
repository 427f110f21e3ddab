/*
 * Binds one live-message list row: a badge, a section text, a summary title, an image in a frame
 * and two included sub-layouts. Three setters store the image callbacks, the list state and the
 * click target. Each one ORs its own bit into the dirty mask and requests a rebind. The list
 * state, its view model, that model's image and the image's style model are registered as
 * observables in slots 2, 4, 0 and 1, and their change callbacks map each property id to a bit.
 * executeBindings takes and clears the mask, reads only the values whose bits are set, writes the
 * matching views and then flushes both included bindings.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;
import app.article.ArticleClickCallback;
import app.ui2.BindingAdapters;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.content4.ModelElementViewModel;
import app.article4.ContentItem;
import app.article4.ContentItemViewModel;

import java.util.Date;

public class LiveMessageItemBinding extends LiveMessageTeaserBinding  implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIntArray;
    static {
        // There are eight slots. The root is slot 0, and the two included layouts sit inside it at
        // slots 6 and 7. No plain view is matched by id, which is why sparseIntArray is null.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, 
            new String[] {"live_message_upper_info", "live_message_lower_info"},
            new int[] {6, 7},
            new int[] { R.layout.live_message_upper_info,
                            R.layout.live_message_lower_info});
        sparseIntArray = null;
    }

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener teaserLayoutlistener;

    public long di = -1;
    public LiveMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIntArray));
    }
    public LiveMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, local field ids 0 to 5, that onFieldChange
        // dispatches on. Slot 7, the lower-info include, is passed as a SpannableTextBinding, and
        // slot 6, the upper-info include, as a TextInfoBinding.
        super(bindingComponent, root, 6
            , (AppCompatImageView) bindings[3]
            , (CustomBackgroundTextView) bindings[4]
            , (TextView) bindings[5]
            , (SpannableTextBinding) bindings[7]
            , (FrameLayout) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (TextInfoBinding) bindings[6]
            );
        this.badgeView.setTag(null);
        this.backgroundTextView.setTag(null);
        this.titleView.setTag(null);
        // This registers the included binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.labelBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        setContainedBinding(this.videoLabel);
        setRootTag(root);
        // listeners
        teaserLayoutlistener = new ClickHandler(this, 1);
        // invalidateAll sets bit 0x100000, and every mask in executeBindings contains it. The
        // first pass therefore fills every view and attaches the click listener. No other shown
        // method sets that bit.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        // This returns true when this binding's own bits are non-zero or when either included
        // binding still has work. The included bindings are checked outside the lock because their
        // flags are their own.
        synchronized(this) {
            if (di != 0) {
                return true;
            }
        }
        if (videoLabel.hasPendingBindings()) {
            return true;
        }
        if (labelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the ones each setter passes to notifyPropertyChanged. Any other id returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (58 == variableId) {
            setAdapter((ImageViewCallbacks) variable);
        }
        else if (81 == variableId) {
            setListState((ModelElementViewModel) variable);
        }
        else if (13 == variableId) {
            setContentItem((ArticleClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable ImageViewCallbacks adapter) {
        // No updateRegistration is made here, so only a new call to this setter marks bit 0x40,
        // not changes inside the callback object. Example: di = 0x40 passes the 0x1fff57, 0x1e0f57
        // and 0x100f57 gates, and imageDirtyFlags = 0x40 & 0x100757 = 0x40. As a result, label,
        // padding and span are read and setImageSizeWithCallback runs, while the aspect ratio mask
        // 0x100817 misses it.
        this.teaserViewModel = adapter;
        synchronized(this) {
            di |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setListState(@Nullable ModelElementViewModel<ContentItem, ContentItemViewModel> listState) {
        // Slot 2 routes this object's change notifications through onFieldChange to
        // onListStateChange. A later call replaces whatever was registered in that slot.
        updateRegistration(2, listState);
        this.listState = listState;
        synchronized(this) {
            di |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setContentItem(@Nullable ArticleClickCallback contentItem) {
        // Bit 0x80 misses the 0x1fff57 read gate, so the value reads are skipped. Only
        // callbackDirtyFlags (0x100080) matches, which hands the new callback to both included
        // bindings.
        this.contentItem = contentItem;
        synchronized(this) {
            di |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to both included bindings keeps their lifecycle handling in step with
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        videoLabel.setLifecycleOwner(lifecycleOwner);
        labelBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Earlier partial bits are dropped because
                // 0x100000 already selects every update.
                di = 0x100000L;
        }
        videoLabel.invalidateAll();
        labelBinding.invalidateAll();
        requestRebind();
    }

    public final boolean onListStateChange(ModelElementViewModel<ContentItem, ContentItemViewModel> listState, int fieldId) {
        // Field 0 means the whole object changed and sets 0x4, which every list-state mask
        // contains. Each other id sets one bit. Example: field 19 sets 0x1000, which passes the
        // outer gate but only matches 0x101004, so only the date is re-read and videoLabel.setDate
        // runs. Field 149 sets 0x10, the same bit the view model uses for field 0.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x4L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    di |= 0x1000L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                    di |= 0x2000L;
                }
                return true;
            }
            case 125: {
                synchronized(this) {
                    di |= 0x4000L;
                }
                return true;
            }
            case 149: {
                synchronized(this) {
                    di |= 0x10L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                    di |= 0x8000L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                    di |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChange(ContentItemViewModel itemViewModel, int fieldId) {
        // Field 0 and field 50 re-read broad groups: 0x10 is in the badge, section and summary
        // masks, and 0x1 is the image's whole-object bit. Fields 94, 73 and 136 each touch one
        // view. For example, 0x20000 matches only 0x120014, so only the badge visibility is
        // recomputed.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x10L;
                }
                return true;
            }
            case 50: {
                synchronized(this) {
                    di |= 0x1L;
                }
                return true;
            }
            case 94: {
                synchronized(this) {
                    di |= 0x20000L;
                }
                return true;
            }
            case 73: {
                synchronized(this) {
                    di |= 0x40000L;
                }
                return true;
            }
            case 136: {
                synchronized(this) {
                    di |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onInfoChange(app.gallery.ContentItemViewModel info, int fieldId) {
        // The image is registered in slot 0 during executeBindings. Field 75 sets 0x2, the same
        // bit as a whole-object change of the style model, so both the size and the aspect ratio
        // are re-applied.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x1L;
                }
                return true;
            }
            case 75: {
                synchronized(this) {
                    di |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSecondaryStyleModelChange(ImageStyleBinding secondaryStyleModel, int fieldId) {
        // Fields 45, 141 and 152 set 0x100, 0x200 and 0x400, all inside the size mask 0x100757.
        // Field 4 sets 0x800, which only the aspect ratio mask 0x100817 contains.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x2L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                    di |= 0x100L;
                }
                return true;
            }
            case 141: {
                synchronized(this) {
                    di |= 0x200L;
                }
                return true;
            }
            case 152: {
                synchronized(this) {
                    di |= 0x400L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    di |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onUpperInfoChange(SpannableTextBinding upperInfo, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLowerInfoChange(TextInfoBinding lowerInfo, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    di |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateRegistration: 2 in setListState,
        // and 4, 0 and 1 in executeBindings. The cast here must match the type registered in that
        // slot.
        switch (localFieldId) {
            case 0 :
                return onInfoChange((app.gallery.ContentItemViewModel) object, fieldId);
            case 1 :
                return onSecondaryStyleModelChange((ImageStyleBinding) object, fieldId);
            case 2 :
                return onListStateChange((ModelElementViewModel) object, fieldId);
            case 3 :
                return onUpperInfoChange((SpannableTextBinding) object, fieldId);
            case 4 :
                return onViewModelChange((ContentItemViewModel) object, fieldId);
            case 5 :
                return onLowerInfoChange((TextInfoBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, and the views are then written from the
        // copy. A change that arrives mid-pass sets fresh bits for the next pass instead of being
        // lost.
        long di;
        synchronized(this) {
            di = this.di;
            this.di = 0;
        }
        ImageViewCallbacks status = this.teaserViewModel;
        ModelElementViewModel<ContentItem, ContentItemViewModel> item = this.listState;
        ArticleClickCallback viewModel = this.contentItem;
        // captured before the visibility bits below are added
        long imageDirtyFlags = di & 0x100757L;
        float aspectRatio = 0.0f;
        int padding;
        String viewModelSummary;
        String listStateText;
        int sectionVisibility;
        String secondaryStyleModelLabel;
        SpannableStringBuilder listStateSpannedText;
        String listStateSummary;
        int summaryVisibility;
        SpannableStringBuilder listStateSpannedSummary;
        int span;
        String viewModelSection;
        Date listStateDate;
        boolean videoAvailable;

        // 0x1fff57 is the union of every bit that needs a value read. When only 0x80 is set, this
        // whole block is skipped and every local keeps its default.
        if ((di & 0x1fff57L) != 0) {
            if ((di & 0x110004L) != 0 && item != null) {
                listStateSpannedText = item.getSpannedText();
            } else {
                listStateSpannedText = null;
            }
            if ((di & 0x102004L) != 0 && item != null) {
                listStateSummary = item.getSummary();
            } else {
                listStateSummary = null;
            }
            if ((di & 0x104004L) != 0 && item != null) {
                listStateSpannedSummary = item.getSpannedSummary();
            } else {
                listStateSpannedSummary = null;
            }
            // The chain runs from list state to view model to image to style model. Each link is
            // re-registered in slots 4, 0 and 1 so that notifications follow the current objects.
            // A null anywhere makes every later link null.
            if ((di & 0x1e0f57L) != 0) {
                ContentItemViewModel itemViewModel;
                if (item != null) {
                    itemViewModel = item.getViewModel();
                } else {
                    itemViewModel = null;
                }
                updateRegistration(4, itemViewModel);
                if ((di & 0x100f57L) != 0) {
                    app.gallery.ContentItemViewModel info;
                    if (itemViewModel != null) {
                        info = itemViewModel.getImage();
                    } else {
                        info = null;
                    }
                    updateRegistration(0, info);
                    ImageStyleBinding secondaryStyleModel;
                    if (info != null) {
                        secondaryStyleModel = info.getSecondaryStyleModel();
                    } else {
                        secondaryStyleModel = null;
                    }
                    updateRegistration(1, secondaryStyleModel);
                    // When the style model is null, label, padding and span fall back to null, 0
                    // and 0, and those defaults are still passed to setImageSizeWithCallback.
                    if (imageDirtyFlags != 0 && secondaryStyleModel != null) {
                        secondaryStyleModelLabel = secondaryStyleModel.getLabel();
                        padding = secondaryStyleModel.getPadding();
                        span = secondaryStyleModel.getSpan();
                    } else {
                        secondaryStyleModelLabel = null;
                        padding = 0;
                        span = 0;
                    }
                    // If the bits match but the style model is null, aspectRatio stays 0.0f and
                    // the image view receives 0 on this pass.
                    if ((di & 0x100817L) != 0 && secondaryStyleModel != null) {
                        aspectRatio = secondaryStyleModel.getAspectRatio();
                    }
                } else {
                    secondaryStyleModelLabel = null;
                    padding = 0;
                    span = 0;
                }
                long sectionDirtyFlags = di & 0x140014L;
                if (sectionDirtyFlags != 0) {
                    if (itemViewModel != null) {
                        viewModelSection = itemViewModel.getSection();
                    } else {
                        viewModelSection = null;
                    }
                    // TextUtils.isEmpty is true for null or zero length, so a missing view model
                    // or section hides the section view with GONE instead of showing an empty
                    // label.
                    boolean sectionEmpty = TextUtils.isEmpty(viewModelSection);
                    if (sectionDirtyFlags != 0) {
                        di |= sectionEmpty ? 4194304L : 2097152L;
                    }
                    sectionVisibility = sectionEmpty ? View.GONE : View.VISIBLE;
                } else {
                    viewModelSection = null;
                    sectionVisibility = 0;
                }
                // A missing view model yields false, which is then passed to bindVisibility for
                // the badge.
                if ((di & 0x120014L) != 0 && itemViewModel != null) {
                    videoAvailable = itemViewModel.getVideoAvailable();
                } else {
                    videoAvailable = false;
                }
                long summaryDirtyFlags = di & 0x180014L;
                if (summaryDirtyFlags != 0) {
                    if (itemViewModel != null) {
                        viewModelSummary = itemViewModel.getSummary();
                    } else {
                        viewModelSummary = null;
                    }
                    // The summary follows the same rule as the section: null or zero length hides
                    // the title view with GONE.
                    boolean summaryEmpty = TextUtils.isEmpty(viewModelSummary);
                    if (summaryDirtyFlags != 0) {
                        di |= summaryEmpty ? 16777216L : 8388608L;
                    }
                    summaryVisibility = summaryEmpty ? View.GONE : View.VISIBLE;
                } else {
                    viewModelSummary = null;
                    summaryVisibility = 0;
                }
            } else {
                sectionVisibility = 0;
                secondaryStyleModelLabel = null;
                padding = 0;
                viewModelSummary = null;
                summaryVisibility = 0;
                span = 0;
                viewModelSection = null;
                videoAvailable = false;
            }
            if ((di & 0x101004L) != 0 && item != null) {
                listStateDate = item.getDate();
            } else {
                listStateDate = null;
            }
            if ((di & 0x108004L) != 0 && item != null) {
                listStateText = item.getText();
            } else {
                listStateText = null;
            }
        } else {
            sectionVisibility = 0;
            videoAvailable = false;
            summaryVisibility = 0;
            span = 0;
            viewModelSection = null;
            padding = 0;
            listStateText = null;
            listStateSpannedText = null;
            viewModelSummary = null;
            secondaryStyleModelLabel = null;
            listStateDate = null;
            listStateSummary = null;
            listStateSpannedSummary = null;
            aspectRatio = 0.0f;
        }
        // Only setContentItem (0x80) or a full refresh selects this block, which gives the click
        // target to both included bindings.
        long callbackDirtyFlags = di & 0x100080L;
        if ((di & 0x120014L) != 0) {
            BindingAdapters.bindVisibility(this.badgeView, videoAvailable);
        }
        if ((di & 0x140014L) != 0) {
            TextViewBindingAdapter.setText(this.backgroundTextView, viewModelSection);
            this.backgroundTextView.setVisibility(sectionVisibility);
        }
        if ((di & 0x180014L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSummary);
            this.titleView.setVisibility(summaryVisibility);
        }
        if (callbackDirtyFlags != 0) {
            this.labelBinding.setPresenter(viewModel);
            this.videoLabel.setItemData(viewModel);
        }
        if ((di & 0x108004L) != 0) {
            this.labelBinding.setLabel(listStateText);
        }
        if ((di & 0x110004L) != 0) {
            this.labelBinding.setText(listStateSpannedText);
        }
        // The listener is attached only on a full refresh. Because it is a single object created
        // in the constructor, it never needs re-attaching.
        if ((di & 0x100000L) != 0) {
            this.container.setOnClickListener(this.teaserLayoutlistener);
        }
        if ((di & 0x100817L) != 0) {
            this.imageView.setAspectRatio(aspectRatio);
        }
        // The image callbacks stored by setAdapter go along with the style model's label, padding
        // and span.
        if ((di & 0x100757L) != 0) {
            ImageBindings.setImageSizeWithCallback(this.imageView, secondaryStyleModelLabel, padding, span, status);
        }
        if ((di & 0x101004L) != 0) {
            this.videoLabel.setDate(listStateDate);
        }
        if ((di & 0x102004L) != 0) {
            this.videoLabel.setText(listStateSummary);
        }
        if ((di & 0x104004L) != 0) {
            this.videoLabel.setSpannedText(listStateSpannedSummary);
        }
        // The included bindings run now so that the values set on them above reach their views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(videoLabel);
        ViewDataBinding.executeBindingsOn(labelBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ModelElementViewModel<ContentItem, ContentItemViewModel> item = this.listState;
        OnTextLinkListener viewModel = this.contentItem;
        boolean viewModelJavaLangObjectNull = false;
        boolean itemJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNullItemJavaLangObjectNull = false;
        ContentItemViewModel itemViewModel = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        viewModelJavaLangObjectNullItemJavaLangObjectNull = (viewModelJavaLangObjectNull) && (itemJavaLangObjectNull);
        if (viewModelJavaLangObjectNullItemJavaLangObjectNull) {



            itemViewModel = item.getViewModel();

            boolean itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {




                viewModel.onTextLinkAction(callbackArg_0, itemViewModel.getAuthor(), itemViewModel.getLink());
            }
        }
    }
}
