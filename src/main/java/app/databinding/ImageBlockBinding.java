/*
 * Concrete binding for an image block: a clickable FrameLayout around a SimpleDraweeView whose
 * tag, aspect ratio and size follow an ImageBlockViewModel and the style reached through its image
 * info. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and touches only the views
 * each bit covers. Three observables occupy registration slots: image info (0), article (1) and
 * style (2). mCallback, set as the frame's click listener, routes clicks to
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import gallery.ContentItemViewModel;
import app.gallery.ImageStyleBinding;
import app.gallery.ImageViewCallbacks;
import imageblock.ImageBlockViewModel;
import app.ui.image.ImageBindings;
import app.link2.OnTextLinkListener;
import app.stage2.StageClickCallback;
import click.ClickHandler;

public class ImageBlockBinding extends BaseImageBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final SimpleDraweeView image;
    /**
     * Bits: 0x1 image info (also article field 50), 0x2 article, 0x4 style (also image info field
     * 1), 0x8 link, 0x10 handler, 0x20 to 0x200 single observed fields, and 0x400 full refresh.
     * The constructor's invalidateAll replaces this all-ones start with 0x400.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ImageBlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Maps two tagged views: index 0 becomes frameLayout and index 1 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ImageBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);

        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tags the layout set, leaving the views free for other tag use; image later
        // receives the element id as its tag.
        this.frameLayout.setTag(null);
        this.image = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);

        // Built before invalidateAll, so the first pass (bit 0x400) attaches a non-null listener.
        this.mCallback = new click.ClickHandler(this, 1);
        invalidateAll();
    }


    @Nullable
    public final android.view.View.OnClickListener mCallback;


    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {

        // Reads the fields at click time, so a handler change needs no rebind. The click is
        // dropped unless both handler and article are present.
        OnTextLinkListener handler = this.handler;
        ImageBlockViewModel article = this.article;

        boolean javaLangObjectNull = (handler) != null;

        boolean javaLangObjectNull2 = (article) != null;
        if (javaLangObjectNull && javaLangObjectNull2) {

            handler.onTextLinkAction(view, article.getAuthor(), article.getLink());
        }
    }

    /**
     * Article field 0 (whole object) sets 0x2, 49 sets 0x20 and 50 sets 0x1. Any other field is
     * reported as unhandled.
     */
    public final boolean onChangeArticle(ImageBlockViewModel Article, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1; field 1 sets 0x4, so the style is fetched again.
     */
    public final boolean onChangeVideo(ContentItemViewModel video, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change sets 0x4. Fields 45, 141 and 152 set bits that only feed the size
     * call, while field 4 sets 0x200, which only feeds the aspect ratio.
     */
    public final boolean onChangeStage(ImageStyleBinding Stage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is tested by no mask in executeBindings, so this only affects later clicks.
     */
    public void setHandler(@Nullable StageClickCallback handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copy-and-clear under the lock, so changes arriving during this pass set fresh bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewCallbacks link = this.link;
        ImageBlockViewModel article = this.article;
        // Bits needing the size call: every bit except handler (0x10), article field 49 (0x20) and
        // style field 4 (0x200).
        long imageFlags = 0x5cfL & dirtyFlags;
        String Stage_label = null;
        int ArticleId = 0;
        int Stage_width;
        int Stage_height;
        float Stage_aspectRatio;

        if ((dirtyFlags & 0x7efL) != 0) {
            int elementId;
            // The element id is read only for the article, its field 49 or a full refresh.
            // Otherwise it stays 0 and the tag below is not written.
            if ((dirtyFlags & 0x422L) != 0 && article != null) {
                elementId = article.getElementId();
            } else {
                elementId = 0;
            }
            // Example: after setLink only 0x8 is set. This branch still re-fetches image info and
            // style. imageFlags is 0x8, so label and sizes are read; 0x607 is clear, so the ratio
            // stays unused and only setImageSizeWithCallback runs.
            if ((dirtyFlags & 0x7cfL) != 0) {
                ContentItemViewModel video_imageInfo;
                if (article != null) {
                    video_imageInfo = article.getImageInfo();
                } else {
                    video_imageInfo = null;
                }
                // Re-registering moves the listener to the current image info; a null value leaves
                // slot 0 empty.
                updateRegistration(0, video_imageInfo);
                ImageStyleBinding Stage;
                if (video_imageInfo != null) {
                    Stage = video_imageInfo.getTertiaryStyleModel();
                } else {
                    Stage = null;
                }
                updateRegistration(2, Stage);
                if (imageFlags != 0 && Stage != null) {
                    Stage_height = Stage.getHeight();
                    Stage_label = Stage.getLabel();
                    Stage_width = Stage.getWidth();
                } else {
                    // With no style, width and height fall back to 0 and the label to null, and
                    // these are still passed to the size call.
                    Stage_height = 0;
                    Stage_width = 0;
                }
                if ((dirtyFlags & 0x607L) != 0 && Stage != null) {
                    Stage_aspectRatio = Stage.getAspectRatio();
                } else {
                    Stage_aspectRatio = 0.0F;
                }
                ArticleId = elementId;
            } else {
                ArticleId = elementId;
                Stage_height = 0;
                Stage_aspectRatio = 0.0F;
                Stage_width = 0;
            }
        } else {
            Stage_height = 0;
            Stage_aspectRatio = 0.0F;
            Stage_width = 0;
        }

        // mCallback never changes, so only a full refresh reattaches it.
        if ((dirtyFlags & 0x400L) != 0) {

            this.frameLayout.setOnClickListener(mCallback);
        }

        if ((dirtyFlags & 0x422L) != 0) {

            this.image.setTag(ArticleId);
        }
        if ((dirtyFlags & 0x607L) != 0) {

            this.image.setAspectRatio(Stage_aspectRatio);
        }

        if (imageFlags != 0) {

            ImageBindings.setImageSizeWithCallback(this.image, Stage_label, Stage_width, Stage_height, link);
        }
    }

    public void setLink(@Nullable ImageViewCallbacks link) {
        this.link = link;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Registers slot 1 before storing the field, so later article field changes reach
     * onChangeArticle.
     */
    public void setArticle(@Nullable ImageBlockViewModel article) {
        updateRegistration(1, article);
        this.article = article;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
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
            // Replaces rather than ORs: 0x400 is in every mask, so the next pass redoes all views.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 image info, 1 article, 2 style.
        switch (localFieldId) {
            case 0:
                return onChangeVideo((ContentItemViewModel) object, fieldId);
            case 1:
                return onChangeArticle((ImageBlockViewModel) object, fieldId);
            case 2:
                return onChangeStage((ImageStyleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Ids match those each setter passes to notifyPropertyChanged. Unknown ids return false,
        // and a value of the wrong type fails the cast.
        switch (variableId) {
            case 55:
                setLink((ImageViewCallbacks) variable);
                return true;
            case 13:
                setHandler((StageClickCallback) variable);
                return true;
            case 149:
                setArticle((ImageBlockViewModel) variable);
                return true;
            default:
                return false;
        }
    }

}
