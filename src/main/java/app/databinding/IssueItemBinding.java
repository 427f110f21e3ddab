/*
 * Wraps an already inflated issue_item view and exposes its IssueCoverView plus five bindable
 * inputs: a permission state, a clock, an issue view model, a subscription and epaper actions.
 * Values enter only through the abstract setters, which a concrete subclass implements. No getters
 * are declared, so callers read the public m-fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import app.access.PermissionState;
import de.callemex.android.app.epaper.view.IssueCoverView;
import app.util2.Clock;
import de.callemex.android.core.epaper.viewModel.IssueViewModel;
import de.callemex.android.core.subscription.Subscription;
import epaper.EpaperActions;

public abstract class IssueItemBinding extends ViewDataBinding {


    @NonNull
    public final IssueCoverView coverView;
    @Bindable
    public PermissionState mPricing;
    @Bindable
    public Clock mCoverData;
    @Bindable
    public IssueViewModel mIssueViewModel;
    @Bindable
    public Subscription mSubscription;
    @Bindable
    public EpaperActions mEpaperState;

    public IssueItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IssueCoverView coverView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
    }

    public abstract void setPricing(@Nullable PermissionState pricing);

    public abstract void setCoverData(@Nullable Clock coverData);

    public abstract void setIssueViewModel(@Nullable IssueViewModel issueViewModel);

    public abstract void setSubscription(@Nullable Subscription subscription);

    public abstract void setEpaperState(@Nullable EpaperActions epaperState);

    /**
     * Binds an existing view instead of inflating one. The view has to come from the issue_item
     * layout, since the cast in the overload expects the binding tied to that layout.
     */
    public static IssueItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IssueItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (IssueItemBinding)bind(bindingComponent, view, R.layout.issue_item);
    }
}
