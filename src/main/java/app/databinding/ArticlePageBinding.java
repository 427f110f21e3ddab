package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.ArticleRecyclerView;
import de.callemex.android.data.lean.model.BaseModel;
import article.ArticleRecyclerViewModel;
import app.article.ArticleClickCallback;
import app.video.FullscreenHandler2;
import app.player.session.SessionRegistry;
import viewmodel.LoadState;
import viewmodel.BindingAdapters;

/**
 * Binds the article page: pull-to-refresh, article list, progress bar, empty text and the included
 * error view. Dirty bits: 0x1 loadingState, 0x2 errorView, 0x4 viewModel, 0x8 items, 0x10
 * errorVisible, 0x20 stage, 0x40 layoutManager, 0x80 dataSource, 0x100 adapter, 0x200 everything.
 */
public class ArticlePageBinding extends FragmentArticleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view at index 0 hosts the article_outline_overlay include, and its binding lands in
        // slot 5 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"article_outline_overlay"},
            new int[] {5},
            new int[] {R.layout.article_outline_overlay});
        sViewsWithIds = null;
    }

    public ArticlePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, 0 to 5, which the next constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ArticlePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[0]
            , (CardButtonsBinding) bindings[5]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[4]
            , (ArticleRecyclerView) bindings[2]
            , (ProgressBar) bindings[3]
            );
        this.container.setTag(null);
        setContainedBinding(this.errorView);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        this.articleList.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Starts from a full rebind so every view gets its first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every section mask in executeBindings, so this alone forces
                // every setter to run.
                mDirtyFlags = 0x200L;
        }
        // The included error view keeps its own dirty state and has to be invalidated separately.
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here must equal the one the matching setter passes to notifyPropertyChanged.
        // Unknown ids return false.
        if (38 == variableId) {
            setStage((FullscreenHandler2) variable);
        }
        else if (76 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        }
        else if (13 == variableId) {
            setDataSource((ArticleClickCallback) variable);
        }
        else if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (149 == variableId) {
            setViewModel((ArticleRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStage(@Nullable FullscreenHandler2 Stage) {
        this.stage = Stage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
        this.layoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setDataSource(@Nullable ArticleClickCallback DataSource) {
        this.dataSource = DataSource;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ArticleRecyclerViewModel ViewModel) {
        // Moves the slot-2 listener to the new view model before storing it, so its later changes
        // set 0x4.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onLoadingStateChanged((ObservableField<LoadState>) object, fieldId);
            case 1 :
                return onOutlineChanged((CardButtonsBinding) object, fieldId);
            case 2 :
                return onViewModelChanged((ArticleRecyclerViewModel) object, fieldId);
            case 3 :
                return onItemsChanged((ObservableArrayList<BaseModel>) object, fieldId);
            case 4 :
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibleChanged(ObservableField<Boolean> ViewModelVisible, int fieldId) {
        // Only a whole-object change (field id 0) marks the page dirty. Single-property
        // notifications are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onItemsChanged(ObservableArrayList<BaseModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(ArticleRecyclerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onOutlineChanged(CardButtonsBinding Outline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onLoadingStateChanged(ObservableField<LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change during binding sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullscreenHandler2 stage = this.stage;
        LinearLayoutManager layoutManager = this.layoutManager;
        ArticleClickCallback dataSource = this.dataSource;
        RecyclerView.Adapter adapter = this.adapter;
        ArticleRecyclerViewModel viewModel = this.viewModel;
        boolean viewModelIsRefreshing = false;
        Boolean viewModelVisibleGetValue = null;
        boolean viewModelIsVisible = false;
        int progressVisibility = 0;
        int emptyVisibility = 0;
        int errorVisibility = 0;
        SessionRegistry viewModelDisposable = null;
        LoadState viewModelLoadingStateGetValue = null;
        ObservableField<LoadState> viewModelLoadingState = null;
        ObservableArrayList<BaseModel> viewModelItems = null;
        boolean viewModelIsLoading = false;
        ObservableField<Boolean> viewModelVisible = null;
        boolean viewModelIsFailedOnline = false;

        // 0x21d covers everything, viewModel, loadingState, items and errorVisible, the only
        // sources of view-model reads.
        if ((dirtyFlags & 0x21dL) != 0) {


            if ((dirtyFlags & 0x204L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.disposable
                        viewModelDisposable = viewModel.getDisposable();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getStateField();
                    }
                    // Re-registering on every viewModel change drops the listener on the previous
                    // view model's field.
                    updateRegistration(0, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.get()
                        viewModelLoadingStateGetValue = viewModelLoadingState.get();
                    }


                    // With no view model or no state value, all three are false: not refreshing,
                    // progress and empty text GONE.
                    viewModelIsRefreshing = (viewModelLoadingStateGetValue) == (LoadState.REFRESHING);
                    viewModelIsLoading = (viewModelLoadingStateGetValue) == (LoadState.LOADING);
                    viewModelIsFailedOnline = (viewModelLoadingStateGetValue) == (LoadState.FAILED_ONLINE);
                if((dirtyFlags & 0x205L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x205L) != 0) {
                    if(viewModelIsFailedOnline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // progress bar only while loading, empty text only after an online failure
                    progressVisibility = ((viewModelIsLoading) ? (0) : (8));
                    emptyVisibility = ((viewModelIsFailedOnline) ? (0) : (8));
            }
            if ((dirtyFlags & 0x20cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Watches list changes so that edits to the list set 0x8 and re-push the
                    // items.
                    updateRegistration(3, viewModelItems);
            }
            if ((dirtyFlags & 0x214L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelVisible = viewModel.getOverlayVisible();
                    }
                    // Slot 4 follows errorVisible, so toggling it only redoes this section and the
                    // error view's visibility.
                    updateRegistration(4, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.errorVisible.get()
                        viewModelVisibleGetValue = viewModelVisible.get();
                    }


                    // A null Boolean unboxes to false, so the error view is GONE until the flag is
                    // set.
                    viewModelIsVisible = ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                if((dirtyFlags & 0x214L) != 0) {
                    if(viewModelIsVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    errorVisibility = ((viewModelIsVisible) ? (0) : (8));
            }
        }

        if ((dirtyFlags & 0x214L) != 0) {

            this.errorView.getRoot().setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // The click callback goes to the included error view, which is bound at the end of
            // this method.
            this.errorView.setItem(dataSource);
        }
        // These three views share one state value and are always updated together.
        if ((dirtyFlags & 0x205L) != 0) {

            this.refreshLayout.setRefreshing(viewModelIsRefreshing);
            this.emptyText.setVisibility(emptyVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.articleList.setFullscreenHandler(stage);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            // Items are pushed whenever the view model or the list object changes. A null view
            // model passes null.
            BindingAdapters.setRecyclerItems(this.articleList, viewModelItems);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.articleList.setPlayerManager(viewModelDisposable);
        }
        // Adapter and layout manager travel together. Changing either one re-applies both.
        if ((dirtyFlags & 0x340L) != 0) {

            BindingAdapters.setRecyclerAdapter(this.articleList, adapter, layoutManager);
        }
        // Flushes the include's pending bindings now, not on its next frame.
        executeBindingsOn(errorView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
