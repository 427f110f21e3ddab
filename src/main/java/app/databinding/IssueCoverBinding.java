/*
 * Binds one issue cover view to four plain variables, an IssueViewModel and the download status
 * field that view model holds. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind, while the view model and its status field are watched in local slots 1 and 0.
 * executeBindings takes and clears the flags and reads the status only when the reset, view model
 * or status bit is set. It then passes each value to the cover view under its own mask, so only
 * changed inputs are re-sent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.app.epaper.view.IssueCoverView;
import de.callemex.android.core.epaper.viewModel.IssueViewModel;
import de.callemex.android.core.subscription.Subscription;
import app.access.PermissionState;
import app.download.state.DownloadStatus;
import app.util2.Clock;
import epaper.EpaperActions;

public class IssueCoverBinding extends IssueItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views are mapped, so mapBindings finds the single cover view
        // by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IssueCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 means the bindings array holds just the cover view, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public IssueCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the status field and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (IssueCoverView) bindings[0]
            );
        this.coverView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this bit alone re-sends all six
                // values to the cover view.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves every field unchanged and returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (101 == variableId) {
            setCoverData((Clock) variable);
        }
        else if (116 == variableId) {
            setSubscription((Subscription) variable);
        }
        else if (13 == variableId) {
            setEpaperState((EpaperActions) variable);
        }
        else if (92 == variableId) {
            setPricing((PermissionState) variable);
        }
        else if (149 == variableId) {
            setIssueViewModel((IssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoverData(@Nullable Clock coverData) {
        this.mCoverData = coverData;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x44, so a new clock re-sends just the server time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setSubscription(@Nullable Subscription subscription) {
        this.mSubscription = subscription;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setEpaperState(@Nullable EpaperActions epaperState) {
        this.mEpaperState = epaperState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPricing(@Nullable PermissionState pricing) {
        this.mPricing = pricing;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x60, so pricing changes re-send just the permission.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setIssueViewModel(@Nullable IssueViewModel issueViewModel) {
        // Slot 1 listens to the new view model, and a whole-object change of it sets bit 0x2 again
        // through onViewModelChanged.
        updateRegistration(1, issueViewModel);
        this.mIssueViewModel = issueViewModel;
        synchronized(this) {
            // Bit 0x2 lies in masks 0x43 and 0x42, so a new view model re-reads the status and is
            // re-sent to the cover view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((ObservableField<DownloadStatus>) object, fieldId);
            case 1 :
                return onViewModelChanged((IssueViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(IssueViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the view model dirty. Any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onStatusChanged(ObservableField<DownloadStatus> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0x43, so a status change re-reads get() without
                    // re-sending the view model.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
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
        Clock coverData = mCoverData;
        Subscription subscription = mSubscription;
        EpaperActions epaperState = mEpaperState;
        PermissionState pricing = mPricing;
        IssueViewModel issueViewModel = mIssueViewModel;
        DownloadStatus status = null;
        ObservableField<DownloadStatus> issueViewModelStatus = null;

        // 0x43 combines the reset bit 0x40, the view model bit 0x2 and the status bit 0x1.
        if ((dirtyFlags & 0x43L) != 0) {


                if (issueViewModel != null) {
                    // read issueViewModel.status
                    issueViewModelStatus = issueViewModel.getState();
                }
                // Registering even a null field detaches the listener from the previous view
                // model's status.
                updateRegistration(0, issueViewModelStatus);


                // With no view model or no field, status stays null and null is passed to
                // setStatus below.
                if (issueViewModelStatus != null) {
                    // read issueViewModel.status.get()
                    status = issueViewModelStatus.get();
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Mask 0x50 is the reset bit plus the epaper-state bit, and the epaper state becomes
            // the cover's click callback.
            this.coverView.setClickCallback(epaperState);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.coverView.setPermission(pricing);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.coverView.setServerTime(coverData);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.coverView.setStatus(status);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.coverView.setSubscription(subscription);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.coverView.setViewModel(issueViewModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
