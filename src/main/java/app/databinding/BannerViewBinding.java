/*
 * Binds a banner view model to a single image view. Setters record which inputs changed as bits in
 * mDirtyFlags, and observer callbacks add bits when fields of the observed model change.
 * executeBindings then reads and clears those bits and pushes only the affected values to the
 * image. Bit 1 marks the model, 2 the stage, 4 to 32 single model fields and 64 a full refresh. A
 * click on the image goes through a ClickHandler to the stage callback with the banner's link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

import click.ClickHandler;
import de.callemex.android.core.ads.BannerViewModel;
import app.ui.image.ImageBindings;
import app.stage2.StageClickCallback;

public class BannerViewBinding extends StageBannerBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 64. Setters and
     * observer callbacks OR bits in while executeBindings reads and clears them, so every access
     * takes the lock and no bit is lost.
     */
    public long mDirtyFlags = -1L;

    public BannerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BannerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SimpleDraweeView) bindings[0]);
        this.image.setTag(null);
        setRootTag(root);
        // Created once and attached in executeBindings; the id 1 comes back as sourceId in
        // _internalCallbackOnClick.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BannerViewModel viewModel) {
        // Observes the model as local field 0, so its later property changes arrive in
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setStage(@Nullable StageClickCallback stage) {
        this.mStage = stage;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((BannerViewModel) object, fieldId);
    }

    /**
     * Maps each changed model field to its own dirty bit; fieldId 0 means the whole object changed
     * and reuses bit 1. Unknown ids return false, telling the caller no rebind is needed.
     */
    public final boolean onChangeViewModel(BannerViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId != 4) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        StageClickCallback stage = this.mStage;
        BannerViewModel viewModel = this.mViewModel;
        int i = 1;
        boolean stageJavaLangObjectNull = stage != null;
        boolean viewModelJavaLangObjectNull = viewModel != null;
        // Both the stage and the view model must be present; otherwise the click is dropped.
        if (!stageJavaLangObjectNull || !viewModelJavaLangObjectNull) {
            i = 0;
        }
        if (i != 0) {
            stage.onLinkClick2(callbackArg_0, viewModel.getLink());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BannerViewModel viewModel = this.mViewModel;
        String adUrl = null;
        float adRatio = 0.0f;
        int adWidth = 0;
        int adHeight = 0;
        // 125 is the union of 93 and 97. The stage bit 2 is absent because the stage is read only
        // on click.
        if ((dirtyFlags & 125) != 0) {
            // 93 is bits 1, 4, 8, 16 and 64, so a new model, a full refresh or a change to field
            // 45, 60 or 152 re-reads URL and size. With a null model the defaults null and 0 are
            // still applied.
            if ((dirtyFlags & 93) != 0 && viewModel != null) {
                adUrl = viewModel.getAdUrl();
                adWidth = viewModel.getAdWidth();
                adHeight = viewModel.getAdHeight();
            }
            // 97 is bits 1, 32 and 64. For example, a change to field 4 sets bit 32, which
            // re-reads only the ratio and skips setImageSize.
            if ((dirtyFlags & 97) != 0 && viewModel != null) {
                adRatio = viewModel.getAdRatio();
            }
        }
        if ((64 & dirtyFlags) != 0) {
            this.image.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 97) != 0) {
            this.image.setAspectRatio(adRatio);
        }
        if ((dirtyFlags & 93) != 0) {
            ImageBindings.setImageSize(this.image, adUrl, adHeight, adWidth);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (13 == variableId) {
            setStage((StageClickCallback) variable);
        } else if (149 != variableId) {
            return false;
        } else {
            setViewModel((BannerViewModel) variable);
        }
        return true;
    }
}
