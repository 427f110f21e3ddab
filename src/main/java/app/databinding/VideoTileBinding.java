/*
 * Binds a video teaser tile (a clickable FrameLayout with a SimpleDraweeView image and an included
 * icon-and-duration layout) to a ContentItemViewModel, a count, a loading flag and a click
 * callback. executeBindings follows the chain from the model to its image info and on to that
 * info's tertiary style model, observing the last two as local fields 0 and 2. It then sizes the
 * image from the style's span, label, padding and aspect ratio. It also titles the included layout
 * from the model's video URL and sets that layout's visibility from the loading flag. The
 * container's click listener is a ClickHandler built on this binding, whose callback
 * _internalCallbackOnClick hands author, count and link to the view state.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.link.Link;

public class VideoTileBinding extends TeaserBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final VideoIconDurationBinding mboundView01;
    /**
     * The bits are 0x1 image info, 0x2 model, 0x4 style model, 0x8 count, 0x10 loading, 0x20 view
     * state, 0x40 a model property that re-reads the video URL, 0x80 to 0x400 single style
     * properties and 0x800 full refresh.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        // There are three slots: 0 the container, 1 the image, and 2 the included
        // video_icon_duration layout inside slot 0. No views are found by id.
        sIncludes.setIncludes(0, new String[]{"video_icon_duration"}, new int[]{2}, new int[]{R.layout.video_icon_duration});
        sViewsWithIds = null;
    }

    public VideoTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public VideoTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[0]
                , (SimpleDraweeView) bindings[1]
        );
        this.mboundView01 = (VideoIconDurationBinding) bindings[2];
        this.setContainedBinding(this.mboundView01);
        this.container.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is contained in every mask executeBindings tests, so a full refresh re-reads
            // and re-pushes everything.
            mDirtyFlags = 2048L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (93 == variableId) {
            // The (int) and (boolean) casts unbox, so null for ids 93 or 72 throws
            // NullPointerException, and a value of another type throws ClassCastException.
            setCount((int) variable);
        } else if (72 == variableId) {
            setLoading((boolean) variable);
        } else if (13 == variableId) {
            setViewState((StageClickCallback) variable);
        } else if (149 == variableId) {
            setModel((ContentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The count is read only in the click callback, and bit 0x8 matches no mask in
     * executeBindings, so a new count takes effect at the next click. The view state bit 0x20
     * behaves the same way.
     */
    @Override
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable StageClickCallback ViewState) {
        this.mViewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ContentItemViewModel Model) {
        // Observes the new model as local field 1. Field 50 reported by it marks the image-info
        // bit so the image chain is re-read, and field 21 marks 0x40 so the title is re-read.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids follow the registrations in setModel and executeBindings: 0 the image info, 1
        // the model, 2 the style model.
        switch (localFieldId) {
            case 0:
                return onChangeImageInfo((app.gallery.ContentItemViewModel) object, fieldId);
            case 1:
                return onChangeModel((ContentItemViewModel) object, fieldId);
            case 2:
                return onChangeMetadata((ImageStyleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field 1 of the image info marks the style bit 0x4, so the style model is read and registered
     * again in the next pass.
     */
    public final boolean onChangeImageInfo(app.gallery.ContentItemViewModel imageInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModel(ContentItemViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each listed style field id sets its own bit, and the masks in executeBindings decide which
     * image call that bit reaches. Unlisted ids return false.
     */
    public final boolean onChangeMetadata(ImageStyleBinding Metadata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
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
        // The fields are copied to locals once, so the whole pass works on one snapshot even if a
        // setter runs meanwhile.
        boolean loading = mLoading;
        ContentItemViewModel model = mModel;
        boolean modelIsVideoPresent = false;
        java.lang.String mboundView01LiveStringVideoUrlJavaLangStringJavaLangObjectAndroidGetResourcesGetStringIntString = null;
        java.lang.String modelIsVideoPresentMboundView01LiveStringVideoUrlModelAndroidGetResourcesGetStringIntString = null;
        int labelMetadataLabelPaddingInt = 0;
        java.lang.String labelMetadataLabel = null;
        app.gallery.ContentItemViewModel imageInfo = null;
        float aspectRatioMetadataAspectRatioFloat = 0f;
        int spanMetadataSpanInt = 0;
        ImageStyleBinding metadata = null;

        // 0xfc7 skips this block when only count, loading or view state changed, none of which
        // need a model read.
        if ((dirtyFlags & 0xfc7L) != 0) {

            // 0xf87 leaves out 0x40, so a change that only concerns the video URL does not walk
            // the image chain.
            if ((dirtyFlags & 0xf87L) != 0) {

                if (model != null) {
                    // read model.imageInfo
                    imageInfo = model.getImage();
                }

                // Registering null when the model has no image drops observation of the previous
                // image info; the style model below is handled the same way.
                updateRegistration(0, imageInfo);

                if (imageInfo != null) {
                    // read model.imageInfo.tertiaryStyleModel
                    metadata = imageInfo.getTertiaryStyleModel();
                }

                updateRegistration(2, metadata);

                // Example: a style change with field id 4 sets 0x400. 0xb87 does not contain it
                // but 0xc07 does, so only the aspect ratio is re-read and the image size call is
                // skipped. With a null style model, setAspectRatio(0f) and setImageSize(image,
                // null, 0, 0) are pushed.
                if (((dirtyFlags & 0xb87L) != 0) && (metadata != null)) {
                    // read metadata.span
                    spanMetadataSpanInt = metadata.getSpan();
                    // read metadata.label
                    labelMetadataLabel = metadata.getLabel();
                    // read metadata.padding
                    labelMetadataLabelPaddingInt = metadata.getPadding();
                }
                if (((dirtyFlags & 0xc07L) != 0) && (metadata != null)) {
                    // read metadata.aspectRatio
                    aspectRatioMetadataAspectRatioFloat = metadata.getAspectRatio();
                }
            }
            // The flag computed below is true when the URL is null or empty. In that case the
            // title is the string resource R.string.live; otherwise the URL itself becomes the
            // title text.
            if (((dirtyFlags & 0x842L) != 0)) {

                if (model != null) {
                    // read model.videoUrl
                    modelIsVideoPresentMboundView01LiveStringVideoUrlModelAndroidGetResourcesGetStringIntString = model.getVideoUrl();
                }

                // read TextUtils.isEmpty(model.videoUrl)
                modelIsVideoPresent = TextUtils.isEmpty(modelIsVideoPresentMboundView01LiveStringVideoUrlModelAndroidGetResourcesGetStringIntString);
                if((dirtyFlags & 0x842L) != 0) {
                    if(modelIsVideoPresent) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read TextUtils.isEmpty(model.videoUrl) ? @string/live : model.videoUrl
                mboundView01LiveStringVideoUrlJavaLangStringJavaLangObjectAndroidGetResourcesGetStringIntString = ((modelIsVideoPresent) ? (getRoot().getResources().getString(R.string.live)) : (modelIsVideoPresentMboundView01LiveStringVideoUrlModelAndroidGetResourcesGetStringIntString));
            }
        }
        if ((dirtyFlags & 0x842L) != 0) {
            this.mboundView01.setTitle(mboundView01LiveStringVideoUrlJavaLangStringJavaLangObjectAndroidGetResourcesGetStringIntString);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            // The loading flag decides the visibility of the included layout's root through
            // BindingAdapters.bindVisibility.
            BindingAdapters.bindVisibility(this.mboundView01.getRoot(), loading);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Set only on a full refresh, since the listener object never changes.
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc07L) != 0) {
            this.image.setAspectRatio(aspectRatioMetadataAspectRatioFloat);
        }
        if ((dirtyFlags & 0xb87L) != 0) {
            ImageBindings.setImageSize(this.image, labelMetadataLabel, labelMetadataLabelPaddingInt, spanMetadataSpanInt);
        }
        executeBindingsOn(mboundView01);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        // model.getAuthor()
        java.lang.String modelGetAuthor = null;
        // count
        int count = mCount;
        // model.getLink()
        Link modelGetLink = null;
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;
        // viewState
        StageClickCallback viewState = mViewState;
        // model
        ContentItemViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Fields are read at click time. The callback fires only when both a view state and a
        // model are set; otherwise the click does nothing.
        viewStateJavaLangObjectNull = (viewState) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if ((viewStateJavaLangObjectNull) && (modelJavaLangObjectNull)) {
            modelGetAuthor = model.getAuthor();
            modelGetLink = model.getLink();
            // Passes the clicked view, the model's author, the current count and the model's link.
            viewState.onItemClick(view, modelGetAuthor, count, modelGetLink);
        }
    }
}
