/*
 * Binds a region widget: a header view filled by a shared binding adapter from an observable
 * region view model, a stage click callback and a selected flag, plus an action button whose
 * clicks go to that callback. Setters OR bits into mDirtyFlags (0x1 view model, 0x4 callback, 0x8
 * selected) and request a rebind. executeBindings clears them under the lock and, if any of those
 * or the invalidateAll bit 0x10 is set, re-runs the header adapter; the click listener is attached
 * only on full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;

import click.ClickHandler;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.MyRegionHeaderView;
import de.callemex.android.core.myRegion.MyRegionViewModel;

public class MyRegionBinding6 extends MyRegionBinding4 implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout5;
    @Nullable
    public final View.OnClickListener callback;

    public long mDirtyFlags = -1;

    static {

        // Views that have ids but no bindings of their own get fixed slots 3 to 6 in the mapped
        // array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.widget_background, 4);
        viewsWithIds.put(R.id.logo_image, 5);
        viewsWithIds.put(R.id.no_region_selected, 6);
    }

    public MyRegionBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout at 0, the header and button at 1 and 2, and the four
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {

        // Reached through the ClickHandler built in the constructor with source id 1; with no
        // callback set the click does nothing.
        StageClickCallback stage = this.mTeam;
        boolean stageNotNull = (stage != null);

        if (stageNotNull) {

            stage.onVideoClick(callbackArg0);
        }
    }

    @Override
    public void setTeam(@Nullable StageClickCallback stage) {

        this.mTeam = stage;

        synchronized (this) {

            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean pinned) {

        this.mSelected = pinned;

        synchronized (this) {

            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {

        // Stores the title without marking anything dirty or notifying, so it triggers no rebind.
        this.mTitle = title;
    }

    @Override
    public void setViewModel(@Nullable MyRegionViewModel viewModel) {
        // Slot 0 subscribes to the view model's property changes, delivered through
        // onChangeViewModel.
        updateRegistration(0, viewModel);

        this.mViewModel = viewModel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean tennis = false;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        StageClickCallback stage = this.mTeam;
        MyRegionViewModel viewModel = this.mViewModel;
        Boolean pinned = this.mSelected;

        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x1dL) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset selected flag binds as
                // false.
                tennis = ViewDataBinding.safeUnbox(pinned);
            }
        }
        // 0x10 is set only by invalidateAll, so the listener is attached on full invalidation, not
        // on each variable change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(this.callback);
        }
        // 0x1d = 0x10 | 0x8 | 0x4 | 0x1: a change to any of the three inputs, or a full
        // invalidation, redraws the header with all three current values.
        if ((dirtyFlags & 0x1dL) != 0) {

            BindingAdapters.bindRubricHeader(this.headerView2, viewModel, stage, tennis);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10, which the 0x1d mask also covers, so this alone rebinds both the header
            // and the button.
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 136, 13, 149 and 89 are the generated ids for title, callback, view model and selected;
        // other ids return false.
        if (136 == variableId) {

            setTitle((String) variable);
        }
        else if (13 == variableId) {

            setTeam((StageClickCallback) variable);
        }
        else if (149 == variableId) {

            setViewModel((MyRegionViewModel) variable);
        }
        else if (89 == variableId) {

            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public MyRegionBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null fills a view slot of the base class that this layout has no view for; each
        // other view comes from its mapped index.
        super(bindingComponent, root, 1
                , null
                , (View) bindings[3]
                , (View) bindings[5]
                , (View) bindings[6]
                , (Button) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (MyRegionHeaderView) bindings[1]
        );
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.actionButton.setTag(null);

        this.headerView2.setTag(null);
        setRootTag(root);
        // The listener must exist before the first executeBindings, which invalidateAll schedules
        // and which attaches it to the button.
        this.callback = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((MyRegionViewModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(MyRegionViewModel viewModel, int fieldId) {

        // Only a whole-object change (field id 0) marks the view model dirty; single property
        // changes return false and do not rebind.
        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }

            return true;
        }
        return false;
    }

}
