/*
 * Binds one e-paper issue entry: a cover image, a date text and six clickable views, driven by an
 * IssueViewModel plus four passive inputs. The view model is registered as an observable in slot
 * 0, so its whole-object change notifications reach onFieldChange, set dirty bit 1 and trigger a
 * rebind. Only the view model and coverItem feed executeBindings. Subscription, articleInfo and
 * purchaseInfo are read at click time, when a ClickHandler reports its id to
 * _internalCallbackOnClick, which forwards to the matching EpaperActions method if purchaseInfo is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.access.PermissionState;
import app.binding2.BindingAdapters;
import app.ui.image.ImageBindings;
import app.util2.Clock;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.epaper.viewModel.IssueViewModel;
import de.callemex.android.core.subscription.Subscription;
import epaper.EpaperActions;

import java.util.Date;

public class EpaperIssueItemBinding extends IssueCoverViewBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Views with no binding expressions are found by id and put in slots 9 to 11 of the array
        // mapBindings returns; the constructor hands them to the base class.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.overlayAnimation, 9);
        VIEW_IDS.put(R.id.statusIcon, 10);
        VIEW_IDS.put(R.id.deleteIssueOverlay, 11);
    }

    @NonNull
    public final LinearLayout rootLayout6;
    // callback functions
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Dirty mask: 1 issueViewModel, 2 subscription, 4 articleInfo, 8 coverItem, 16 purchaseInfo,
     * 32 full rebind. It is -1 until the constructor's invalidateAll replaces it with 32.
     */
    public long mDirtyFlags = -1L;

    public EpaperIssueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 view slots: the highest index used, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    public EpaperIssueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves the single observable slot used by setIssueViewModel.
        // The casts rely on the inflated layout placing these view types at these slot indexes.
        super(bindingComponent, root, 1, (FrameLayout) bindings[6], (SimpleDraweeView) bindings[2], (ConstraintLayout) bindings[1], (LottieAnimationView) bindings[7], (FrameLayout) bindings[11], (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[5], (LottieAnimationView) bindings[9], (FloatingActionButton) bindings[3], (TextView) bindings[8], (LottieAnimationView) bindings[10]);
        this.loadingContainer.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.loadingAnimation.setTag(null);
        this.downloadButton.setTag(null);
        this.shareButton.setTag(null);
        this.rootLayout6 = (LinearLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.favoriteButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone satisfies masks 33 and 41 and the listener block, so the next pass
            // rebinds every view and reattaches every listener.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only these five ids are accepted; any other id returns false.
        if (116 == variableId) {
            setSubscription((Subscription) variable);
        } else if (92 == variableId) {
            setArticleInfo((PermissionState) variable);
        } else if (101 == variableId) {
            setCoverItem((Clock) variable);
        } else if (13 == variableId) {
            setPurchaseInfo((EpaperActions) variable);
        } else if (149 == variableId) {
            setIssueViewModel((IssueViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubscription(@Nullable Subscription SubscriptionModel) {
        this.subscription = SubscriptionModel;
        synchronized (this) {
            // Bit 2 appears in no mask of executeBindings, so this only schedules a pass. The new
            // value matters when a click fires.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setIssueViewModel(@Nullable IssueViewModel IssueViewModel) {
        // Moves observable slot 0 to the new view model and drops the previous one, so later
        // notifications come from this object; null just clears the slot.
        updateRegistration(0, IssueViewModel);
        this.issueViewModel = IssueViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setCoverItem(@Nullable Clock coverItem) {
        this.coverItem = coverItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setArticleInfo(@Nullable PermissionState ArticleInfo) {
        this.articleInfo = ArticleInfo;
        synchronized (this) {
            // Like subscription, bit 4 is tested by no binding mask; the value is used only by the
            // click cases.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setPurchaseInfo(@Nullable EpaperActions purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
        synchronized (this) {
            // Bit 16 is likewise unused by executeBindings; purchaseInfo decides whether a click
            // does anything.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object state, int fieldId) {
        // The index is the observable slot; only slot 0 is ever registered, by setIssueViewModel.
        switch (index) {
            case 0:
                return onViewModelChanged((IssueViewModel) state, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(IssueViewModel IssueViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding id for a change to every property. Notifications
            // about single properties return false and schedule no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        float _internalCallbackIssueViewModelIsVisiblePostBr = 0;
        String _internalCallbackIssueViewModelGetTitlePostBr = null;
        long dirtyFlags = 0;
        Date _internalCallbackIssueViewModelGetDatePostBr = null;
        Clock coverItem = this.coverItem;
        IssueViewModel IssueViewModel = this.issueViewModel;
        // Snapshot and clear under the lock, so a setter running during the pass leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 41 is 32|8|1: a full rebind, a coverItem change or a view model change.
        if ((dirtyFlags & 41) != 0) {
            // 33 is 32|1, so a coverItem-only change (8) skips these reads. A null view model
            // leaves the title null and the progress 0.
            if ((dirtyFlags & 33) != 0 && IssueViewModel != null) {
                _internalCallbackIssueViewModelIsVisiblePostBr = IssueViewModel.getProgress();
                _internalCallbackIssueViewModelGetTitlePostBr = IssueViewModel.getTitle();
            }
            // The date is read whenever the 41 block runs, because bindDateText needs it together
            // with coverItem.
            if (IssueViewModel != null) {
                _internalCallbackIssueViewModelGetDatePostBr = IssueViewModel.getDate();
            }
        }
        if ((dirtyFlags & 32) != 0) {
            // Id wiring: root layout 1, favorite 2, download 3, share 4, loading container 5,
            // loading animation 6.
            this.loadingContainer.setOnClickListener(this.mCallback5);
            this.rootLayout.setOnClickListener(this.mCallback1);
            this.loadingAnimation.setOnClickListener(this.mCallback6);
            this.downloadButton.setOnClickListener(this.mCallback3);
            this.shareButton.setOnClickListener(this.mCallback4);
            this.favoriteButton.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 33) != 0) {
            // The cover URL comes from getTitle and the aspect ratio from getProgress, both read
            // from the view model above.
            ImageBindings.setImageUrl(this.coverImage, _internalCallbackIssueViewModelGetTitlePostBr);
            this.coverImage.setAspectRatio(_internalCallbackIssueViewModelIsVisiblePostBr);
        }
        if ((dirtyFlags & 41) != 0) {
            // Example: setting only coverItem makes dirty 8; 8 & 41 is nonzero, so titleText
            // rebinds with the new coverItem and the current date.
            BindingAdapters.bindDateText(this.titleText, coverItem, _internalCallbackIssueViewModelGetDatePostBr);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case re-reads the fields when the click happens, so it acts on the values current
        // then. Ids 1, 2 and 4 reach deleteIssue, 3 reaches downloadIssue, 5 onLoadingClicked and
        // 6 openIssue.
        switch (sourceId) {
            case 5: { // onLoadingClicked
                // purchaseInfo != null
                boolean PurchaseInfoJavaLangObjectNull = false;
                // purchaseInfo
                EpaperActions _internalCallbackPurchaseInfo = purchaseInfo;
                // issueViewModel
                IssueViewModel _internalCallbackIssueViewModel = issueViewModel;
                // purchaseInfo != null
                PurchaseInfoJavaLangObjectNull = (_internalCallbackPurchaseInfo) != (null);
                // With no purchaseInfo the click is ignored; issueViewModel is passed through even
                // when null.
                if (PurchaseInfoJavaLangObjectNull) {


                    _internalCallbackPurchaseInfo.onLoadingClicked(callbackArg_0, _internalCallbackIssueViewModel);
                }
                break;
            }
            case 2: { // deleteIssue
                // subscription
                Subscription _internalCallbackSubscription = subscription;
                // purchaseInfo != null
                boolean PurchaseInfoJavaLangObjectNull = false;
                // purchaseInfo
                EpaperActions _internalCallbackPurchaseInfo = purchaseInfo;
                // articleInfo
                PermissionState _internalCallbackArticleInfo = articleInfo;
                // issueViewModel
                IssueViewModel _internalCallbackIssueViewModel = issueViewModel;
                // purchaseInfo != null
                PurchaseInfoJavaLangObjectNull = (_internalCallbackPurchaseInfo) != (null);
                // Subscription, articleInfo and issueViewModel are forwarded as they are, null
                // included; only purchaseInfo is checked.
                if (PurchaseInfoJavaLangObjectNull) {


                    _internalCallbackPurchaseInfo.deleteIssue(callbackArg_0, _internalCallbackSubscription, _internalCallbackIssueViewModel, _internalCallbackArticleInfo);
                }
                break;
            }
            case 6: { // openIssue
                // purchaseInfo != null
                boolean PurchaseInfoJavaLangObjectNull = false;
                // purchaseInfo
                EpaperActions _internalCallbackPurchaseInfo = purchaseInfo;
                // issueViewModel
                IssueViewModel _internalCallbackIssueViewModel = issueViewModel;
                // purchaseInfo != null
                PurchaseInfoJavaLangObjectNull = (_internalCallbackPurchaseInfo) != (null);
                if (PurchaseInfoJavaLangObjectNull) {


                    _internalCallbackPurchaseInfo.openIssue(callbackArg_0, _internalCallbackIssueViewModel);
                }
                break;
            }
            case 4: { // deleteIssue
                // subscription
                Subscription _internalCallbackSubscription = subscription;
                // purchaseInfo != null
                boolean PurchaseInfoJavaLangObjectNull = false;
                // purchaseInfo
                EpaperActions _internalCallbackPurchaseInfo = purchaseInfo;
                // articleInfo
                PermissionState _internalCallbackArticleInfo = articleInfo;
                // issueViewModel
                IssueViewModel _internalCallbackIssueViewModel = issueViewModel;
                // purchaseInfo != null
                PurchaseInfoJavaLangObjectNull = (_internalCallbackPurchaseInfo) != (null);
                if (PurchaseInfoJavaLangObjectNull) {


                    _internalCallbackPurchaseInfo.deleteIssue(callbackArg_0, _internalCallbackSubscription, _internalCallbackIssueViewModel, _internalCallbackArticleInfo);
                }
                break;
            }
            case 3: { // downloadIssue
                // subscription
                Subscription _internalCallbackSubscription = subscription;
                // purchaseInfo != null
                boolean PurchaseInfoJavaLangObjectNull = false;
                // purchaseInfo
                EpaperActions _internalCallbackPurchaseInfo = purchaseInfo;
                // articleInfo
                PermissionState _internalCallbackArticleInfo = articleInfo;
                // issueViewModel
                IssueViewModel _internalCallbackIssueViewModel = issueViewModel;
                // purchaseInfo != null
                PurchaseInfoJavaLangObjectNull = (_internalCallbackPurchaseInfo) != (null);
                // Same guard as the delete cases; the download request gets the same four values
                // they do.
                if (PurchaseInfoJavaLangObjectNull) {


                    _internalCallbackPurchaseInfo.downloadIssue(callbackArg_0, _internalCallbackSubscription, _internalCallbackIssueViewModel, _internalCallbackArticleInfo);
                }
                break;
            }
            case 1: { // deleteIssue
                // subscription
                Subscription _internalCallbackSubscription = subscription;
                // purchaseInfo != null
                boolean PurchaseInfoJavaLangObjectNull = false;
                // purchaseInfo
                EpaperActions _internalCallbackPurchaseInfo = purchaseInfo;
                // articleInfo
                PermissionState _internalCallbackArticleInfo = articleInfo;
                // issueViewModel
                IssueViewModel _internalCallbackIssueViewModel = issueViewModel;
                // purchaseInfo != null
                PurchaseInfoJavaLangObjectNull = (_internalCallbackPurchaseInfo) != (null);
                if (PurchaseInfoJavaLangObjectNull) {


                    _internalCallbackPurchaseInfo.deleteIssue(callbackArg_0, _internalCallbackSubscription, _internalCallbackIssueViewModel, _internalCallbackArticleInfo);
                }
                break;
            }
        }
    }
}
