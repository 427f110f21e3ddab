/*
 * Binds a rubric: a vertical container holding a RecyclerView of teaser items and an included
 * rubric_header binding. Five variables feed it, and the content model and its item list are
 * observed in slots 1 and 2. executeBindings pushes the items and the adapter into the list
 * through binding adapters, forwards listener, expanded state and content to the header, then runs
 * the header's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the header, so the two act as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.callemex.MeinKlub.R;
import app.stage.widget.SliderBindingAdapters;
import app.stage2.StageClickCallback;
import app.teaser2.TeaserListViewModel;
import app.teaser2.TeaserViewModel;

public class RubricListBinding
        extends RecyclerListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdSparseArray;

    static {
        // Three slots: 0 is the LinearLayout root, 1 the RecyclerView, 2 the included header. The
        // include is declared under slot 0, with rubric_header placed in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"rubric_header"}, new int[]{2}, new int[]{R.layout.rubric_header});
        viewIdSparseArray = null;
    }

    public long dirtyFlags;

    @NonNull
    public final LinearLayout rubricContainer;

    public RubricListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdSparseArray));
    }

    public RubricListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local slots: 0 header, 1 content, 2 content items,
        // matching onFieldChange.
        super(bindingComponent, root, 3, (androidx.recyclerview.widget.RecyclerView) bindings[1], (RubricHeaderBinding) bindings[2]);
        dirtyFlags = -1;
        rubricContainer = (LinearLayout) bindings[0];
        rubricContainer.setTag(null);
        recyclerView.setTag(null);
        // Makes this binding the container of the header, so a rebind the header requests runs
        // through this binding.
        setContainedBinding(headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        // Not registered as an observer, unlike content. Only a new call to this setter marks the
        // adapter dirty.
        this.mAdapter = Adapter;
        synchronized (this) {
            // The adapter is bit 16. The listener is 8, the layout manager 32, hasItems 64 and
            // content 2, and invalidateAll sets 128.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable StageClickCallback listener) {
        this.mListener = listener;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setHasItems(@Nullable Boolean hasItems) {
        this.mHasItems = hasItems;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StageClickCallback listener = this.mListener;
        RecyclerView.Adapter adapter = this.mAdapter;
        LinearLayoutManager layoutManager = this.mLayoutManager;
        TeaserListViewModel content = this.mContent;
        java.lang.Boolean hasItems = this.mHasItems;
        ObservableArrayList<TeaserViewModel> contentItems = null;

        // Each bit of dirtyFlags marks a changed variable or observed field
        if ((dirtyFlags & 0x86L) != 0L) {
            // With no content the list is null. Registering null in slot 2 then drops the observer
            // of the previous list.
            if (content != null) {
                contentItems = content.getItems();
            }
            updateRegistration(2, contentItems);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // Worked example: only a changed item list sets bit 4, and 4 & 0x86 is non-zero, so
            // the slider items are rebound. The adapter and header calls below all test masks
            // without bit 4, so they are skipped.
            SliderBindingAdapters.bindSliderItems(recyclerView, contentItems);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // Adapter and layout manager are passed together, so changing either one re-passes
            // both.
            viewmodel.BindingAdapters.setRecyclerAdapter(recyclerView, adapter, layoutManager);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Each header setter runs only when its own input changed or after a full
            // invalidation.
            this.headerBinding.setStage(listener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.headerBinding.setExpanded(hasItems);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.headerBinding.setRubric(content);
        }
        // Executes the header's pending bindings now, within this pass, rather than waiting for a
        // separate rebind.
        executeBindingsOn(headerBinding);
    }

    @Override
    public void setContent(@Nullable TeaserListViewModel content) {
        // Unlike the plain setters, content is observed in slot 1. Its item list is then observed
        // in slot 2 from executeBindings.
        updateRegistration(1, content);
        this.mContent = content;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The rubric counts as pending while its header is, so anything waiting on
        // hasPendingBindings sees both settled.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128;
        }
        // Invalidates the header as well, so a full rebind of the rubric also redraws its header.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each of the five property ids routes to its setter; an unknown id returns false.
        if (13 == variableId) {
            setListener((StageClickCallback) variable);
        }
        else if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (76 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        }
        else if (149 == variableId) {
            setContent((TeaserListViewModel) variable);
        }
        else if (89 == variableId) {
            setHasItems((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the header binding, so both follow one lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots given to updateRegistration. Content (1) sets bit 2 and its
        // item list (2) sets bit 4.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((RubricHeaderBinding) object, fieldId);
            case 1 :
                return onChangeContent((TeaserListViewModel) object, fieldId);
            case 2 :
                return onChangeContentItems((ObservableArrayList<TeaserViewModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(RubricHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContent(TeaserListViewModel Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentItems(ObservableArrayList<TeaserViewModel> ContentItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
