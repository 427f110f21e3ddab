/*
 * Concrete binding for a teaser row driven by a ContentItemViewModel. It shows a headline, a
 * section overlay, an image with aspect ratio and sizing, and a live icon. Setters and observable
 * callbacks only OR bits into dirtyFlags and request a rebind; executeBindings later swaps the
 * flags out under the lock, reads only the model values whose bits are set and pushes them to the
 * views. It observes the teaser (local 2), the teaser's image model (0) and that image's secondary
 * style model (1). The last two are re-registered on each pass, so observation follows the current
 * teaser.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import app.article4.ContentItemViewModel;
import app.ui2.BindingAdapters;

public class LiveMatchBindingImpl extends StageTeaserBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image container has an id but no binding expression; mapBindings stores it at index
        // 5 of the bound-views array, which is passed to the superclass as the FrameLayout.
        sViewsWithIds.put(R.id.stage_teaser_image_container, 5);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Created once in the constructor; ClickHandler hands its id 1 back as the index to
     * _internalCallbackOnClick.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    // variables
    public long dirtyFlags = -1L;

    public LiveMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills a six-slot array with the tagged views and
        // the views listed by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LiveMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundClasses) {
        // The 3 is the count of observed locals (image model, style model, teaser). Two superclass
        // view slots receive null, and slot 0, the root layout, is kept in this class instead.
        super(bindingComponent, root, 3,
                (AppCompatTextView) boundClasses[4],
                (View) boundClasses[3],
                (SimpleDraweeView) boundClasses[1],
                (FrameLayout) boundClasses[5],
                null,
                (AppCompatImageView) boundClasses[2],
                null
        );
        // Clears the tags that mapBindings used to find each view; the image's tag is later reused
        // for the teaser's image tag value.
        this.headlineView.setTag(null);
        this.overlay.setTag(null);
        rootLayout = (LinearLayout) boundClasses[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.liveIcon.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        // Schedules the first full bind; the views stay empty until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work. The same monitor guards every write to
        // the flags.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because the full-rebind bit already covers every view, so
            // the per-field bits add nothing.
            dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this with the local id given to updateRegistration. Returning true
        // asks for a rebind; ids not tracked here return false.
        switch (localFieldId) {
            case 0:
                return onInfoChanged((app.gallery.ContentItemViewModel) object, fieldId);
            case 1:
                return onStatsChanged((ImageStyleBinding) object, fieldId);
            case 2:
                return onMatchChanged((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each teaser property id to its own bit. Field 0 means every property changed and sets
     * 0x4, which all teaser-dependent masks contain. For example, id 94 sets 0x1000, which among
     * the view masks only 0x9004 contains, so only the live icon is refreshed.
     */
    public final boolean onMatchChanged(ContentItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 49: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 50: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 73: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 136: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles changes on the secondary style model. Id 4 sets 0x400, which falls in 0x8407, so
     * only the aspect ratio is re-applied. Ids 45, 141 and 152 set bits inside 0x838f, so they
     * re-run the sizing call.
     */
    public final boolean onStatsChanged(ImageStyleBinding ImageStyleBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 45: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 141: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 152: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles changes on the teaser's image model. A full change sets 0x1, and property 75 sets
     * 0x2, the same bit the style model's full change uses. Both bits fall in 0x8407 and 0x838f,
     * so either one refreshes the aspect ratio and the sizing.
     */
    public final boolean onInfoChanged(app.gallery.ContentItemViewModel ImageInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives while the views
            // update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageViewCallbacks videoItem = mVideoItem;
        String label = null;
        float aspectRatio = 0;
        String headline = null;
        String section = null;
        int span = 0;
        boolean isLive = false;
        ImageStyleBinding secondaryStyleModel = null;
        int padding = 0;
        int imageTag = 0;
        ContentItemViewModel teaserItem = mTeaserItem;
        app.gallery.ContentItemViewModel info = null;
        // Kept in a local because the same mask guards both reading label, span and padding and
        // the sizing call further down.
        long imageSizeFlags = dirtyFlags & 0x838fL;
        // 0xff8f is the union of every model-reading mask below. If none of its bits is set, no
        // model is read and all locals keep their defaults.
        if ((dirtyFlags & 0xff8fL) != 0) {

            if ((dirtyFlags & 0x8804L) != 0) {
                if (teaserItem != null) {
                    imageTag = teaserItem.getImageTag();
                }
            }
            // Re-fetches and re-registers the image and style models whenever any bit that could
            // replace them is set. Passing null to updateRegistration drops the old observer when
            // the teaser or its image is missing.
            if ((dirtyFlags & 0x878fL) != 0) {
                if (teaserItem != null) {
                    info = teaserItem.getImage();
                }
                updateRegistration(0, info);
                if (info != null) {
                    secondaryStyleModel = info.getSecondaryStyleModel();
                }
                updateRegistration(1, secondaryStyleModel);
                // With no style model, aspectRatio stays 0 and is still applied to the image
                // below.
                if ((dirtyFlags & 0x8407L) != 0) {
                    if (secondaryStyleModel != null) {
                        // read secondaryStyleModel.aspectRatio
                        aspectRatio = secondaryStyleModel.getAspectRatio();
                    }
                }
                // Without a style model, label stays null and span and padding stay 0, and these
                // defaults are still passed to the sizing adapter.
                if (imageSizeFlags != 0) {

                    if (secondaryStyleModel != null) {
                        // read secondaryStyleModel.label
                        label = secondaryStyleModel.getLabel();
                        // read secondaryStyleModel.span
                        span = secondaryStyleModel.getSpan();
                        // read secondaryStyleModel.padding
                        padding = secondaryStyleModel.getPadding();
                    }
                }
            }
            if ((dirtyFlags & 0xa004L) != 0) {

                if (teaserItem != null) {
                    // read teaserItem.getSection()
                    section = teaserItem.getSection();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                if (teaserItem != null) {
                    // read teaserItem.getHeadline()
                    headline = teaserItem.getHeadline();
                }
            }
            if ((dirtyFlags & 0x9004L) != 0) {

                if (teaserItem != null) {
                    // read teaserItem.isLive()
                    isLive = teaserItem.isLive();
                }
            }
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.headlineView, headline);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            TextViewBindingAdapter.setText((AppCompatTextView) this.overlay, section);
        }
        // The click listener is attached only on a full rebind, which happens after construction
        // or after invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8804L) != 0) {
            // The int is boxed into the view tag, replacing the null set in the constructor.
            this.image.setTag(imageTag);
        }
        if ((dirtyFlags & 0x8407L) != 0) {
            this.image.setAspectRatio(aspectRatio);
        }
        if (imageSizeFlags != 0) {
            // videoItem is read from the field on every pass; replacing it sets bit 0x8, which is
            // inside 0x838f, so a new callback re-runs the sizing.
            ImageBindings.setImageSizeWithCallback(this.image, label, padding, span, videoItem);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            BindingAdapters.bindVisibility(this.liveIcon, isLive);
        }
    }

    /**
     * The video item is not registered for observation, so only calls to this setter mark it
     * dirty; notifyPropertyChanged informs outside observers of the binding itself.
     */
    @Override
    public void setVideoItem(@Nullable ImageViewCallbacks VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setTeaserItem(@Nullable ContentItemViewModel TeaserItem) {
        // Registering first moves observation from the previous teaser to this one, so its later
        // property changes reach onMatchChanged.
        updateRegistration(2, TeaserItem);
        this.mTeaserItem = TeaserItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable StageClickCallback Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x40 is in none of executeBindings' masks; the handler is read only when the
            // root is clicked.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setIsLive(boolean IsLive) {
        // Stores the value without setting a dirty bit or requesting a rebind; the live icon
        // follows the teaser's isLive instead.
        this.mIsLive = IsLive;
    }

    @Override
    public void setHeadline(@Nullable String Headline) {
        this.mHeadline = Headline;
    }

    /**
     * The index is not consulted. Handler and teaser are read at click time, and nothing happens
     * if either is null.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        OnTextLinkListener handler = mHandler;
        ContentItemViewModel teaserItem = mTeaserItem;

        boolean viewModelNotNull = teaserItem != null;
        if (handler != null && viewModelNotNull) {
            handler.onTextLinkAction(view, teaserItem.getAuthor(), teaserItem.getLink());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps generated variable ids to the typed setters and returns false for any id this
        // layout does not declare.
        switch (variableId) {
            case 55:
                setVideoItem((ImageViewCallbacks) variable);
                break;
            case 72:
                setIsLive((Boolean) variable);
                break;
            case 21:
                setHeadline((String) variable);
                break;
            case 13:
                setHandler((StageClickCallback) variable);
                break;
            case 149:
                setTeaserItem((ContentItemViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }
}
