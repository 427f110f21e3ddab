/*
 * Binds a live message row made of three included layouts: an upper info block, an inline image
 * and a lower text block. Setters and observed changes only record dirty bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock, reads from items only
 * the properties whose bits are set, hands them to the three child bindings and then runs those
 * children. Every mask it tests includes 0x200, the bit invalidateAll sets, so a full invalidate
 * refreshes every child variable.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageContent;
import app.gallery.ImageViewCallbacks;

import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageBinding5 extends LiveMessageSmallImageBinding  {

    /**
     * The root at index 0 holds three includes, which mapBindings places at binding slots 1, 2 and
     * 3 in the order the layout names are listed.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"live_message_upper_info", "article_image_inline", "live_message_lower_info"},
            new int[] {1, 2, 3},
            new int[] {R.layout.live_message_upper_info,
                R.layout.article_image_inline,
                R.layout.live_message_lower_info});
        sViewsWithIds = null;
    }
    @Nullable
    public final TextInfoBinding mboundView1;
    @Nullable
    public final ArticleImageInlineBinding mboundView2;
    @Nullable
    public final SpannableTextBinding mboundView3;

    public LiveMessageBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LiveMessageBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed slots: slot 0 holds items and slot 1 the view model read
        // from it, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextInfoBinding) bindings[1];
        setContainedBinding(this.mboundView1);;
        this.mboundView2 = (ArticleImageInlineBinding) bindings[2];
        setContainedBinding(this.mboundView2);;
        this.mboundView3 = (SpannableTextBinding) bindings[3];
        setContainedBinding(this.mboundView3);;
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x200 and schedules the first bind, which
        // fills every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing drops narrower pending bits, which is enough because
                // every mask in executeBindings contains 0x200; the children are invalidated as
                // well so their own bindings rerun.
                mDirtyFlags = 0x200L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or any included child still has work to do;
        // the lock covers only the flag read.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, so a generic caller can tell the value
        // was ignored; id 58, for example, routes to setCallbacks, which stores into the gallery
        // field.
        boolean variableSet = true;
            if (81 == variableId) {
                setItems((ModelElementViewModel<ImageContent, ContentItemViewModel>) variable);
            }
            else if (58 == variableId) {
                setCallbacks((ImageViewCallbacks) variable);
            }
            else if (13 == variableId) {
                setConfig((ArticleClickCallback) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x4 is tested only by the 0x204 branch, so this change reaches mboundView2 without
     * rereading any property of items.
     */
    public void setCallbacks(@Nullable ImageViewCallbacks Callbacks) {
        this.gallery = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setConfig(@Nullable ArticleClickCallback Config) {
        this.config = Config;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable ModelElementViewModel<ImageContent, ContentItemViewModel> Items) {
        updateRegistration(0, Items);
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveMessage((ModelElementViewModel<ImageContent, ContentItemViewModel>) object, fieldId);
            case 1 :
                return onChangeMessageItem((ContentItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into the bit of the one value it affects: id 19 sets 0x10, which only
     * the 0x211 date branch tests, so only setDate runs again, while id 0 sets 0x1 and refreshes
     * everything read from items. Unknown ids return false and cause no rebind.
     */
    public final boolean onChangeLiveMessage(ModelElementViewModel<ImageContent, ContentItemViewModel> LiveMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change of the view model (id 0) sets 0x2, so the 0x203 branch reads items.getViewModel
     * again and resends it to mboundView2.
     */
    public final boolean onChangeMessageItem(ContentItemViewModel MessageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setter running during the pass queues a
        // fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textText = null;
        java.util.Date itemsDate = null;
        android.text.SpannableStringBuilder textSpannedText = null;
        java.lang.String textSummary = null;
        android.text.SpannableStringBuilder textSpannedSummary = null;
        ArticleClickCallback config = this.config;
        ContentItemViewModel imagesViewModel = null;
        ModelElementViewModel<ImageContent, ContentItemViewModel> items = this.items;
        ImageViewCallbacks gallery = this.gallery;

        // 0x3f3 is every bit except 0x4 and 0x8, because callbacks and config alone never require
        // reading from items; with items null each read is skipped and the child receives null.
        if ((dirtyFlags & 0x3f3L) != 0) {
            if ((dirtyFlags & 0x241L) != 0) {

                    if (items != null) {
                        // read items.spannedSummary
                        textSpannedSummary = items.getSpannedSummary();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (items != null) {
                        // read items.spannedText
                        textSpannedText = items.getSpannedText();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (items != null) {
                    // read items.viewModel
                    imagesViewModel = items.getViewModel();
                }
                // Moves the slot 1 listener to the current view model; with items null, null is
                // registered, which stops observing the previous one.
                updateRegistration(1, imagesViewModel);
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (items != null) {
                        // read items.date
                        itemsDate = items.getDate();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (items != null) {
                        // read items.summary
                        textSummary = items.getSummary();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (items != null) {
                        // read items.text
                        textText = items.getText();
                    }
            }
        }

        if ((dirtyFlags & 0x208L) != 0) {
            this.mboundView1.setItemData(config);
            this.mboundView2.setItem(config);
            this.mboundView3.setPresenter(config);
        }
        // Each child setter is guarded by the same mask as the read that produced its value, so
        // children only receive values recomputed in this pass.
        if ((dirtyFlags & 0x211L) != 0) {
            this.mboundView1.setDate(itemsDate);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.mboundView1.setText(textSummary);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.mboundView1.setSpannedText(textSpannedSummary);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.mboundView2.setCallbacks(gallery);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.mboundView2.setContentInfo(imagesViewModel);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.mboundView3.setLabel(textText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.mboundView3.setText(textSpannedText);
        }
        // The children bind immediately within this pass instead of waiting for their own
        // scheduled rebind.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
