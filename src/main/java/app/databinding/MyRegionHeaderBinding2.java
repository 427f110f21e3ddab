/*
 * Binds a region header row: a root LinearLayout, a divider and a header view, driven by three
 * variables. Each setter ORs a bit into mDirtyFlags and requests a rebind. The region view model
 * is also observed, so its own change notifications set the same bit. executeBindings hands all
 * three current values to BindingAdapters.bindRubricHeader together whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.MyRegionHeaderView;
import de.callemex.android.core.myRegion.MyRegionViewModel;

public class MyRegionHeaderBinding2 extends MyRegionHeaderBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 0x1 is the region view model, 0x2 the team, 0x4 selected and 0x8 full invalidation. The
     * value stays -1 only until the constructor's invalidateAll sets it to 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no bindings but is placed in slot 2 by its id, so the base class gets a
        // reference to it. The header view in slot 1 is found by its layout tag.
        sViewsWithIds.put(R.id.divider, 2);
    }

    public MyRegionHeaderBinding2(@Nullable DataBindingComponent databindingcomponent, @NonNull View view) {
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 3, sIncludes, sViewsWithIds));
    }

    public MyRegionHeaderBinding2(DataBindingComponent databindingcomponent, View view, Object bindings[]) {
        // The 1 is the number of observed objects, which is the region view model in slot 0.
        super(databindingcomponent, view, 1, (View) bindings[2], (MyRegionHeaderView) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        headerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final boolean onChangeRegionViewModel(MyRegionViewModel myregionviewmodel, int i) {
        // Only the whole-object id 0 marks the binding dirty. Any property-specific notification
        // returns false and causes no rebind.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops any other bits, which is harmless because mask 15 in
            // executeBindings covers all four.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            case 0:
                return onChangeRegionViewModel((MyRegionViewModel) obj, j);
        }
        return false;
    }

    @Override
    public void setTeam(@Nullable StageClickCallback stageclickcallback) {
        mTeam = stageclickcallback;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean boolean1) {
        mSelected = boolean1;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setRegionViewModel(@Nullable MyRegionViewModel myregionviewmodel) {
        // Registering slot 0 first moves observation to the new model, so later notifications come
        // from it to onChangeRegionViewModel.
        super.updateRegistration(0, myregionviewmodel);
        mRegionViewModel = myregionviewmodel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        boolean flag;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StageClickCallback stageclickcallback = mTeam;
        MyRegionViewModel myregionviewmodel = mRegionViewModel;
        Boolean boolean1 = mSelected;
        flag = false;
        // Mask 15 covers all four bits, so a change to any one input rebinds with all three.
        // safeUnbox turns a null Boolean into false, so setSelected(null) renders the same as
        // setSelected(false).
        if ((l & 15L) != 0L) {
            flag = safeUnbox(boolean1);
        }
        if ((l & 15L) != 0L) {
            BindingAdapters.bindRubricHeader(headerView, myregionviewmodel, stageclickcallback, flag);
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids 13, 149 and 89 select the team, region model and selected setters. Any other id
        // returns false.
        if (13 == i) {
            setTeam((StageClickCallback) obj);
            return true;
        } else if (149 == i) {
            setRegionViewModel((MyRegionViewModel) obj);
            return true;
        } else if (89 == i) {
            setSelected((Boolean) obj);
            return true;
        } else {
            return false;
        }
    }
}
