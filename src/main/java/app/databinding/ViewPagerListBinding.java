/*
 * Binds an image gallery view model and a RecyclerView adapter to a ViewPager2 with a progress
 * bar. It observes three things: the view model in slot 1, its item list in slot 0 and its index
 * LiveData in slot 2, and each change sets a dirty bit through onFieldChange. executeBindings
 * shows the progress bar until the view model reports a model and the pager afterwards, then hands
 * the adapter, and the items with the index, to BindingAdapters. Bit 0x10 from invalidateAll is in
 * every mask, so a full invalidate refreshes all three outputs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.ImageContainerViewModel;
import de.callemex.android.data.lean.model.BaseModel;
import viewmodel.BindingAdapters;

public class ViewPagerListBinding extends ArticleImageGalleryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewPagerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewPagerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observed slots that onFieldChange switches over.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices because every check in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (151 == variableId) {
                setGallery((ImageContainerViewModel) variable);
            }
            else if (2 == variableId) {
                setAdapter((RecyclerView.Adapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        // The adapter is not observed; bit 0x8 only triggers the 0x18 branch that sets it on the
        // pager.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setGallery(@Nullable ImageContainerViewModel Gallery) {
        // Slot 1 follows the new view model; bit 0x2 then makes executeBindings recompute
        // visibility and fetch its items and index again, which also moves slots 0 and 2.
        updateRegistration(1, Gallery);
        this.gallery = Gallery;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGallery((ObservableArrayList<BaseModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((ImageContainerViewModel) object, fieldId);
            case 2 :
                return onChangeLoadingState((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ImageContainerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGallery(ObservableArrayList<BaseModel> Gallery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new LiveData value sets 0x4, which is in 0x17 but not in 0x12, so only the items call runs
     * again with the new index while visibility stays as it is.
     */
    public final boolean onChangeLoadingState(LiveData<Integer> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageContainerViewModel viewModel = this.gallery;
        LiveData<Integer> loadingState = null;
        RecyclerView.Adapter adapter = this.adapter;
        ObservableArrayList<BaseModel> viewModelGallery = null;
        int loadingStateValue = 0;
        int progressBarVisibility = 0;
        int pagerVisibility = 0;

        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                // A null view model counts as not loaded, so the progress bar shows and the pager
                // stays hidden until hasModel returns true.
                boolean viewModelNotLoaded = !(viewModel != null ? viewModel.hasModel() : false);
                if(viewModelNotLoaded) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                // progress bar shows until the view model has loaded, the pager afterwards
                progressBarVisibility = viewModelNotLoaded ? View.VISIBLE : View.GONE;
                pagerVisibility = viewModelNotLoaded ? View.GONE : View.VISIBLE;
            }

            // With a null view model both stay null, and the registrations below drop any earlier
            // list or LiveData listener.
            if (viewModel != null) {
                // read VM::gallery
                viewModelGallery = viewModel.getItems();
                // read VM::loadingState
                loadingState = viewModel.getSelectedIndex();
            }
            updateRegistration(0, viewModelGallery);
            updateLiveDataRegistration(2, loadingState);
            // safeUnbox turns a missing LiveData or a null value into 0, so setViewPagerItems then
            // receives 0.
            loadingStateValue = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.pager.setVisibility(pagerVisibility);
        }
        // Adapter updates run on their own bit (0x8) or a full invalidate, independent of gallery
        // changes.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setViewPagerAdapter(this.pager, adapter);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Items and index are always sent together: a change in the list (0x1), the view model
            // (0x2) or the index (0x4) resends both.
            BindingAdapters.setViewPagerItems(this.pager, viewModelGallery, loadingStateValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
