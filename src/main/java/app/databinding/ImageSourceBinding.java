/*
 * Binds an image source block: a headline, a subline and an included image_array_images layout
 * whose binding is an ArticleContentBinding. Each setter stores one of three variables, sets a
 * dirty bit and requests a rebind. executeBindings then reads the bits, updates only the affected
 * text views, forwards the values to the included binding and runs that binding's own pending
 * work. The list item is also observed, so property changes on it mark the matching bits through
 * onItemChange.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import listing.ListViewModel;

public class ImageSourceBinding extends ArticleImageArrayBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the root LinearLayout at 0, the headline and subline at 1 and 2,
        // and slot 3 for the image_array_images layout included inside the root.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"image_array_images"},
            new int[] {3},
            new int[] {R.layout.image_array_images});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final ArticleContentBinding imageArrayBinding;
    @NonNull
    public final LinearLayout rootLayout;

    public ImageSourceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4 /*numBindings*/, sIncludes, sViewsWithIds));
    }
    public ImageSourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves one observable slot, which setItem uses for the list item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.headline.setTag(null);
        this.subline.setTag(null);
        this.imageArrayBinding = (ArticleContentBinding) bindings[3];
        // Marks this binding as the container of the included one, so a rebind requested by the
        // child is routed through this binding.
        setContainedBinding(this.imageArrayBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Every mask tested in executeBindings includes
                // it, so one call refreshes the headline, the subline and all three values passed
                // to the included binding.
                mDirtyFlags = 0x20L;
        }
        imageArrayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings ends by running
        // it.
        if (imageArrayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageArrayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable ids route to the typed setters: 13 to setImageModel, 10 to setGallery and
            // 149 to setItem. Any other id returns false, and a value of the wrong type for a
            // known id throws ClassCastException.
            if (13 == variableId) {
                setImageModel((ArticleClickCallback) variable);
            }
            else if (10 == variableId) {
                setGallery((ImageViewCallbacks) variable);
            }
            else if (149 == variableId) {
                setItem((ListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setImageModel(@Nullable ArticleClickCallback imageModel) {
        this.mImageModel = imageModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ListViewModel item) {
        // Moves observation in slot 0 to the new item, so later property changes arrive in
        // onFieldChange. A null item only drops the old registration.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    public void setGallery(@Nullable ImageViewCallbacks gallery) {
        // The gallery callbacks are kept in mViewModel, which executeBindings reads back as
        // gallery. Bit 0x4 affects only the hand-off to the included binding.
        this.mViewModel = gallery;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChange((ListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, as a replaced item does, which refreshes everything derived from the
     * item. Field 11 sets 0x8, which only the headline masks test, and field 109 sets 0x10, which
     * only the subline masks test. Returning true tells the caller a rebind is needed.
     */
    public final boolean onItemChange(ListViewModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 109: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock first, so a setter that runs during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleClickCallback imageModel = this.mImageModel;
        ImageViewCallbacks gallery = this.mViewModel;
        ListViewModel item = this.mItem;
        String headlineText = null;
        String subtitleText = null;
        String sourceLabel = null;
        int headlineVisibility = 0;
        int sublineVisibility = 0;

        // 0x39 is the union of the headline mask 0x29 and the subline mask 0x31. When only the
        // gallery changed, for example dirtyFlags of 0x4, no item text is read.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read item.headline
                    headlineText = item.getHeadline();
                }
                // A null item leaves headlineText null, which TextUtils.isEmpty treats as empty,
                // so the headline is hidden. For example, a headline of "" gives View.GONE, while
                // "Match report" gives View.VISIBLE.
                boolean headlineEmpty = TextUtils.isEmpty(headlineText);
                if ((dirtyFlags & 0x29L) != 0) {
                    if (headlineEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read TextUtils.isEmpty(item.headline) ? View.GONE : View.VISIBLE
                headlineVisibility = headlineEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.subtitle
                    subtitleText = item.getSubtitle();
                }
                // The subtitle is formatted into the image_source_label string even when it is
                // null or empty. In that case the subline is set to GONE, so the formatted text is
                // not shown.
                sourceLabel = this.subline.getResources().getString(R.string.image_source_label, subtitleText);
                boolean subtitleEmpty = TextUtils.isEmpty(subtitleText);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (subtitleEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
                sublineVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.headline, headlineText);
            this.headline.setVisibility(headlineVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.subline, sourceLabel);
            this.subline.setVisibility(sublineVisibility);
        }
        // Each value goes to the included binding only when its own bit or the invalidate-all bit
        // is set: gallery 0x4, image model 0x2, item 0x1.
        if ((dirtyFlags & 0x24L) != 0) {
            this.imageArrayBinding.setGallery(gallery);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.imageArrayBinding.setConfig(imageModel);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.imageArrayBinding.setItem(item);
        }
        // Runs the included binding's pending bindings right away, so values just passed to it
        // appear in the same pass.
        executeBindingsOn(imageArrayBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
