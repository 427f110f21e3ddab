/*
 * Binds an inline video teaser: a container frame with a teaser image, a play icon and an included
 * icon-and-duration header. Data comes from an observable teaser view model, from the observable
 * content item it exposes, and from image callbacks; each source or property change ORs a bit into
 * dirtyFlags. executeBindings clears the flags under the lock, reads only what changed,
 * re-subscribes to the content item whenever it may have been replaced, then sets header title,
 * image size and ratio, container tag and play icon visibility before running the header's own
 * bindings. Bit 0x2000 from invalidateAll is in every mask.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import app.video.player.VideoTeaserViewModel;

import de.callemex.MeinKlub.R;

public class VideoTeaserBinding4 extends InlineVideoTeaserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    /**
     * Bits: 0x1 header binding, 0x2 whole content item, 0x4 whole teaser model, 0x10 image
     * callbacks, 0x20 to 0x100 content item properties, 0x200 to 0x1000 teaser properties, 0x2000
     * full invalidation; 0x4000 and 0x8000 are only set on the local copy during binding.
     */
    public long dirtyFlags = -1;

    static  {
        // Four binding slots: container 0, image 1, play icon 2 and the included header layout 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"video_icon_duration"}, new int[]{3}, new int[]{R.layout.video_icon_duration});
        viewsWithIds = null;
    }

    public VideoTeaserBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public void setContentModel(@Nullable ImageViewCallbacks contentModel) {
        this.mContentModel = contentModel;

        synchronized (this) {

            // The image callbacks are not observed; 0x10 only reaches the groups that re-fetch the
            // content item and size the image.
            dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTeaserModel(@Nullable VideoTeaserViewModel teaserModel) {
        // Slot 2 subscribes to the teaser model; its property changes return through
        // onChangeVideo.
        updateRegistration(2, teaserModel);
        this.mTeaserModel = teaserModel;

        synchronized (this) {

            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long int_dirtyFlags;

        synchronized (this) {

            int_dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean javaLangStringLivematchEQLiveInt0x8000Int0x4000 = false;
        String javaLangStringAdninfoMdescriptionVideoDetails = null;
        // 0x21f6 gathers every bit that requires fetching the content item again.
        long int_dirtyFlags_0x21f6 = int_dirtyFlags & 0x21f6L;
        VideoTeaserViewModel teaserModel = this.mTeaserModel;
        ImageViewCallbacks contentModel = this.mContentModel;

        int intDuration = 0;
        int location = 0;
        int playlistSize = 0;

        String javaLangStringLivematch = null;

        float adSlots = 0.0F;

        ContentItemViewModel videoDetails = null;
        String description = null;
        boolean teaserModelVideoType = false;
        // 0x3804 = 0x2000 | 0x1000 | 0x800 | 0x4: the changes that can alter the header title.
        long dirtyFlags = int_dirtyFlags & 0x3804L;

        // 0x3ff6 covers every bit except 0x1 and 0x8, so a change inside the header binding alone
        // reads nothing from the models.
        if ((int_dirtyFlags & 0x3ff6L) != 0)
        {
            if (dirtyFlags != 0L)
            {
                // A null teaser model counts as not live.
                boolean isLive = teaserModel != null ? teaserModel.isLive() : false;

                if (dirtyFlags != 0L)
                {
                    // 0x8000 selects the "live" label, 0x4000 the model's title
                    if (isLive) {
                        // Recording the branch in the flags lets the title getter below be skipped
                        // when the live label is shown instead.
                        int_dirtyFlags |= 0x8000L;
                    } else {
                        int_dirtyFlags |= 0x4000L;
                    }
                }

                javaLangStringLivematchEQLiveInt0x8000Int0x4000 = isLive;
            }

            if (int_dirtyFlags_0x21f6 != 0) {

                if (teaserModel != null) {

                    videoDetails = teaserModel.getAdSlots();
                }

                // Registering slot 1 on each fetch moves the subscription to whichever content
                // item the teaser model now returns; a null result leaves the slot without an
                // object.
                updateRegistration(1, videoDetails);

                // Span, order and description are read together because they feed one image sizing
                // call.
                if ((int_dirtyFlags & 0x20f6L) != 0) {
                    if (videoDetails != null)
                    {
                        intDuration = videoDetails.getSpan();
                        location = videoDetails.getOrder();
                        description = videoDetails.getDescription();
                    }
                }

                if ((int_dirtyFlags & 0x2106L) != 0) {
                    if (videoDetails != null) {

                        adSlots = videoDetails.getAspectRatio();
                    }
                }
            }

            if ((int_dirtyFlags & 0x2204L) != 0)
            {
                if (teaserModel != null) {
                    playlistSize = teaserModel.getSourceTag();
                }
            }
            if ((int_dirtyFlags & 0x2404L) != 0)
            {
                if (teaserModel != null) {
                    teaserModelVideoType = teaserModel.isPlayIconVisible();
                }
            }
        }

        // Only reached on the not-live branch; with a null teaser model the title stays null.
        if ((int_dirtyFlags & 0x4000L) != 0)
        {
            if (teaserModel != null) {
                javaLangStringLivematch = teaserModel.getTitle();
            }
        }

        if ((dirtyFlags) != 0)
        {
            // Example: a live teaser sets 0x8000 and shows the localized live string; a teaser
            // that is not live sets 0x4000 and shows the model's title, which may be null.
            javaLangStringAdninfoMdescriptionVideoDetails = javaLangStringLivematch;
            if (javaLangStringLivematchEQLiveInt0x8000Int0x4000)
            {
                Resources resources = getRoot().getResources();
                javaLangStringAdninfoMdescriptionVideoDetails = resources.getString(R.string.live);
            }
        }

        if ((dirtyFlags) != 0L) {
            headerView.setTitle(javaLangStringAdninfoMdescriptionVideoDetails);
        }

        // Each write below repeats its read's mask, so only freshly read values are applied.
        if ((int_dirtyFlags & 0x2106L) != 0L)
        {
            teaserImage.setAspectRatio(adSlots);
        }

        if ((int_dirtyFlags & 0x20f6L) != 0)
        {
            // With no content item, 0, 0 and a null description are passed along with the
            // callbacks.
            ImageBindings.setImageSizeWithCallback(teaserImage, description, intDuration, location, contentModel);
        }

        if ((int_dirtyFlags & 0x2204L) != 0)
        {
            // The container's tag carries the boxed value of getSourceTag, or 0 when there is no
            // teaser model.
            container.setTag(java.lang.Integer.valueOf(playlistSize));
        }

        if ((int_dirtyFlags & 0x2404L) != 0)
        {
            BindingAdapters.bindVisibility(playIcon, teaserModelVideoType);
        }

        // Runs the included header right away so it is current in the same pass.
        executeBindingsOn(headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included header counts as pending here too.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2000, which every mask contains, and invalidates the header
            // too because it keeps its own flags.
            dirtyFlags = 0x2000L;
        }

        headerView.invalidateAll();
        requestRebind();
    }

    public void setListener(@Nullable ArticleClickCallback listener) {

        // Stored without a dirty bit or notification, so setting it does not rebind.
        this.mCreditModel = listener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 148, 13 and 10 are the generated ids of teaser model, listener and image callbacks;
        // other ids return false.
        if (148 == variableId) {
            setTeaserModel((VideoTeaserViewModel) variable);
        }
        else if (13 == variableId) {
            setListener((ArticleClickCallback) variable);
        }
        else if (10 == variableId) {
            setContentModel((ImageViewCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public VideoTeaserBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the header binding, 1 the content item, 2 the teaser model.
        super(bindingComponent, root, 3
                , (VideoIconDurationBinding) bindings[3]
                , (SimpleDraweeView) bindings[1]
                , (FrameLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
        );
        this.container.setTag(null);
        this.playIcon.setTag(null);
        setContainedBinding(this.headerView);
        this.teaserImage.setTag(null);
        setRootTag(root);

        // Called last, once every view field is assigned.
        invalidateAll();
    }

    /**
     * A whole-binding change of the header (id 0) sets 0x1, which keeps hasPendingBindings true
     * until the next pass; other ids return false.
     */
    public final boolean onChangeIncludedBinding(VideoIconDurationBinding IncludedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps teaser property ids to bits: 0 to 0x4, 49 to 0x200, 61 to 0x2, 94 to 0x400, 80 to
     * 0x800, 37 to 0x1000. Id 61 shares 0x2 with a whole content item change, so it forces a
     * re-fetch and re-registration.
     */
    public final boolean onChangeVideo(VideoTeaserViewModel teaserModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps content item property ids: 0 to 0x2, 45 to 0x20, 60 to 0x40, 152 to 0x80, 4 to 0x100;
     * 0x100 reaches only the aspect ratio and re-fetch groups.
     */
    public final boolean onChangeVideoDetails(ContentItemViewModel videoDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 the included header, 1 the content item, 2 the
        // teaser model.
        switch (localFieldId) {
            case 0: {
                return onChangeIncludedBinding((VideoIconDurationBinding) object, fieldId);
            }
            case 1: {
                return onChangeVideoDetails((ContentItemViewModel) object, fieldId);
            }
            case 2: {
                return onChangeVideo((VideoTeaserViewModel) object, fieldId);
            }
        }
        return false;
    }
}
