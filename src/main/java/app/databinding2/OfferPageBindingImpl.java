/*
 * Concrete offer page binding that drives two independent outputs: container visibility from the
 * visible flag, and the WebView URL from the view model's urlField. There are three observed local
 * field slots: 0 is the current urlField, 1 the view model and 2 the visible flag. Their changes
 * set dirty bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings uses mask 0xb for
 * the URL path and 0xc for the visibility path, so changing one input does not redo the other's
 * work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.auth.offerpage.OfferPageViewModel;

import app.auth2.AuthResultCodes;
import app.offerpage.UrlBindingAdapter;

public class OfferPageBindingImpl extends OfferPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id lookups are needed; all three views are found through their layout binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    public final FrameLayout visibilityContainer;

    /**
     * Dirty bits: 0x1 urlField changed, 0x2 view model replaced or changed, 0x4 visible replaced
     * or changed, 0x8 full invalidation. Bits 0x10 and 0x20 are set within a pass only. The
     * initial -1 is overwritten by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public OfferPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setVisible(@Nullable ObservableBoolean Visible) {
        // Slot 2 observes the visible flag; a later get() change is routed to onVisibleChanged
        // through onFieldChange.
        updateRegistration(2, Visible);
        this.visible = Visible;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(AuthResultCodes.CODE_SIGN_IN);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OfferPageViewModel ViewModel) {
        // Slot 1 observes the view model itself. Its urlField is registered separately, in slot 0,
        // during executeBindings.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Notifies under CODE_SIGN_UP, the same id setVariable maps to setViewModel, so the view
        // model and the visible flag (CODE_SIGN_IN) each have their own id.
        notifyPropertyChanged(AuthResultCodes.CODE_SIGN_UP);
        super.requestRebind();
    }


    public final boolean onVisibleChanged(ObservableBoolean _field, int fieldId) {
        if (fieldId == AuthResultCodes.CODE_NONE) {
            synchronized (this) {
                dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(OfferPageViewModel _field, int fieldId) {
        if (fieldId == AuthResultCodes.CODE_NONE) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 0, which holds the view model's urlField; a whole-value change (CODE_NONE) sets
     * 0x1 so only the URL path reruns.
     */
    public final boolean onTitleChanged(ObservableField<String> _field, int fieldId) {
        if (fieldId == AuthResultCodes.CODE_NONE) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public OfferPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three observable slots; bindings[0] is the root container, [1] the WebView and
        // [2] the inner visibility container.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[0]
                , (WebView) bindings[1]
        );
        this.container.setTag(null);
        this.visibilityContainer = (FrameLayout) bindings[2];
        this.visibilityContainer.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the variables into locals after taking the flags, so one pass uses one consistent
        // snapshot.
        de.callemex.android.auth.offerpage.OfferPageViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean visible = this.visible;
        androidx.databinding.ObservableField<java.lang.String> viewModelUrlField = null;
        java.lang.String viewModelUrlFieldGet = null;
        int visibilityVisibility = 0;
        boolean visibleGet = false;

        // 0xb = 0x1 | 0x2 | 0x8. Example: setViewModel sets 0x2, and 0x2 & 0xb is not 0, so
        // urlField is re-read, re-registered and reloaded, while 0x2 & 0xc is 0 and leaves
        // visibility alone.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read ViewModel.urlField
                viewModelUrlField = viewModel.getUrlField();
            }
            // Registers even when the field is null, which drops the listener on any previous
            // urlField, so a replaced view model stops driving this binding.
            updateRegistration(0, viewModelUrlField);

            if (viewModelUrlField != null) {
                // read ViewModel.urlField.get()
                viewModelUrlFieldGet = viewModelUrlField.get();
            }
        }
        // 0xc = 0x4 | 0x8. A null visible flag leaves visibleGet false, which hides the container
        // with GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            if (visible != null) {
                // read visible.get()
                visibleGet = visible.get();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (visibleGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read visible.get() ? View.VISIBLE : View.GONE
            visibilityVisibility = ((visibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.visibilityContainer.setVisibility(visibilityVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Called on every URL-path pass, including when the view model or its field is null,
            // in which case a null URL is passed to the adapter.
            UrlBindingAdapter.loadUrl(this.webView, viewModelUrlFieldGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both 0xb and 0xc, so one full invalidation refreshes both the URL and
            // the visibility.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for urlField, 1 for the view model, 2
        // for the visible flag.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChanged((OfferPageViewModel) object, fieldId);
            case 2:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // CODE_SIGN_UP selects the view model and CODE_SIGN_IN the visible flag; any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (AuthResultCodes.CODE_SIGN_UP == variableId) {
            setViewModel((OfferPageViewModel) variable);
        }
        else if (AuthResultCodes.CODE_SIGN_IN == variableId) {
            setVisible((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
