/*
 * Binds a video teaser row to a VideoTeaserViewModel and to the ContentItemViewModel that the
 * model returns from getAdSlots. The row holds title and subtitle text, a Fresco teaser image with
 * an aspect ratio and size, a play icon, and an included duration badge. Both models are observed:
 * each property id maps to one dirty bit, and executeBindings reads and applies only the values
 * whose masks match the pending bits. The included duration binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed together with this one. A click on the root
 * passes the model's kicker and link to the stage callback.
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
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import app.link2.OnTextLinkListener;
import app.video.player.VideoTeaserViewModel;

public class VideoTeaserBinding3 extends StageTeaserVideoBinding implements ClickHandler.ClickListener {

    /**
     * Declares one included layout, video_icon_duration, placed inside slot 1 (the image
     * container) and stored in slot 6 of the bindings array; no id-only views are mapped, so
     * viewsWithIds stays null.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final VideoIconDurationBinding durationIcon;
    /**
     * Bits 0x1 to 0x2000 come from setters and observed properties, and 0x4000 is a full rebind.
     * 0x8000 and 0x10000 are set only on the local copy during executeBindings.
     */
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(1, new String[]{"video_icon_duration"}, new int[]{6}, new int[]{R.layout.video_icon_duration});
        viewsWithIds = null;
    }

    public VideoTeaserBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    public VideoTeaserBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the ContentItemViewModel and id 1 is the teaser
        // model.
        super(bindingComponent, root, 2
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (SimpleDraweeView) bindings[2]
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationIcon = (VideoIconDurationBinding) bindings[6];
        // Links the included binding to this one as its parent, so the two are rebound together.
        setContainedBinding(this.durationIcon);
        this.teaserImage.setTag(null);
        this.imageContainer.setTag(null);
        this.playIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is in every mask checked in executeBindings, so this bit alone rebinds all
            // views. The included binding keeps its own flags, so it is invalidated separately.
            dirtyFlags = 0x4000L;
        }
        durationIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps separate flags, so its pending work counts as well.
        if (durationIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 55, 13 and 149 are the variable ids of this layout; unknown ids return false.
        if (55 == variableId) {
            setContentModel((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setStageModel((StageClickCallback) variable);
        } else if (149 == variableId) {
            setTeaserModel((VideoTeaserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeaserModel(@Nullable VideoTeaserViewModel teaserModel) {
        // Observes the new teaser model as local field 1 and drops the old one, so its property
        // changes reach onChangePlaybackModel.
        updateRegistration(1, teaserModel);
        this.mTeaserModel = teaserModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setStageModel(@Nullable StageClickCallback stageModel) {
        // The stage callback is read only at click time; its bit 0x8 is left out of the 0x7ff7
        // mask.
        this.mStageModel = stageModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setContentModel(@Nullable ImageViewCallbacks contentModel) {
        // Bit 0x4 is part of the image-size mask, so new callbacks are passed on to ImageBindings
        // on the next pass.
        this.mContentModel = contentModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        durationIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateRegistration: 0 is the item view model from getAdSlots, 1 is the
        // teaser model.
        switch (localFieldId) {
            case 0:
                return onChangeVideoInfo((ContentItemViewModel) object, fieldId);
            case 1:
                return onChangePlaybackModel((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR property ids
    public final boolean onChangePlaybackModel(VideoTeaserViewModel PlaybackModel, int fieldId) {
        // Each property id sets its own bit. fieldId 0 sets 0x2, which every teaser-model mask
        // includes. 61 sets 0x1, the same bit as a change of the item view model, so it re-reads
        // that model.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVideoInfo(ContentItemViewModel VideoInfo, int fieldId) {
        // 0x10, 0x20 and 0x40 feed only the image-size call, 0x80 feeds only the aspect ratio, and
        // 0x1 feeds both.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made during this pass queue a
        // fresh one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float videoInfoAspectRatio = 0.0f;
        boolean playbackModelLive = false;
        int videoInfoSpan = 0;
        String playbackModelDescription = null;
        String playbackModelTitle = null;
        int videoInfoOrder = 0;
        String playbackModelDurationText = null;
        String playbackModelHeadline = null;
        String videoInfoImage = null;
        VideoTeaserViewModel playbackModel = this.mTeaserModel;
        int playbackModelTagId = 0;
        boolean playbackModelPlayIconVisible = false;
        ContentItemViewModel videoInfo = null;
        ImageViewCallbacks contentModel = this.mContentModel;

        // 0x7ff7 is every bit from 0x1 to 0x4000 except 0x8, the stage callback, which no view
        // reads.
        if ((dirtyFlags & 0x7ff7L) != 0) {

            // 0x4102 = full rebind, property 49, or the whole model.
            if ((dirtyFlags & 0x4102L) != 0 && playbackModel != null) {
                playbackModelTagId = playbackModel.getSourceTag();
            }

            // 0x4c02 = 0x4000 | 0x800 | 0x400 | 0x2, the bits behind the duration text.
            if ((dirtyFlags & 0x4c02L) != 0) {

                if (playbackModel != null) {
                    playbackModelLive = playbackModel.isLive();
                }
                if ((dirtyFlags & 0x4c02L) != 0) {
                    // marks which branch of the duration text is read below
                    if (playbackModelLive) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }

            if ((dirtyFlags & 0x6002L) != 0 && playbackModel != null) {
                playbackModelDescription = playbackModel.getDescription();
            }

            // 0x40f7 is exactly the union of the two masks nested below (0x4077 | 0x4083), so
            // either nested read finds the item view model already fetched.
            if ((dirtyFlags & 0x40f7L) != 0) {
                if (playbackModel != null) {
                    videoInfo = playbackModel.getAdSlots();
                }
                // Re-registers local field 0 on each pass, so a new object from getAdSlots is
                // observed and the old one released; null removes the registration.
                updateRegistration(0, videoInfo);

                if ((dirtyFlags & 0x4077L) != 0) {
                    if (videoInfo != null) {
                        videoInfoSpan = videoInfo.getSpan();
                        videoInfoImage = videoInfo.getDescription();
                        videoInfoOrder = videoInfo.getOrder();
                    }
                }
                if ((dirtyFlags & 0x4083L) != 0) {
                    if (videoInfo != null) {
                        // A null item view model leaves the ratio at 0.0f, which is passed to
                        // setAspectRatio as is.
                        videoInfoAspectRatio = videoInfo.getAspectRatio();
                    }
                }
            }

            if ((dirtyFlags & 0x5002L) != 0 && playbackModel != null) {
                playbackModelHeadline = playbackModel.getHeadline();
            }

            if ((dirtyFlags & 0x4202L) != 0 && playbackModel != null) {
                playbackModelPlayIconVisible = playbackModel.isPlayIconVisible();
            }
        }
        // The title is read only when the model is not live (0x8000), because the live case uses a
        // string resource instead.
        if ((dirtyFlags & 0x8000L) != 0 && playbackModel != null) {
            playbackModelTitle = playbackModel.getTitle();
        }
        if ((dirtyFlags & 0x4c02L) != 0) {
            // Example: isLive() true makes the badge show R.string.live, and false shows
            // getTitle(). A null model counts as not live, but the title then stays null.
            playbackModelDurationText = playbackModelLive ? getRoot().getResources().getString(R.string.live) : playbackModelTitle;
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, playbackModelDescription);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, playbackModelHeadline);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // The root's click listener never changes, so it is attached only on a full rebind.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x4c02L) != 0) {
            this.durationIcon.setTitle(playbackModelDurationText);
        }
        if ((dirtyFlags & 0x4102L) != 0) {
            // The int is boxed into the view's plain tag, and is 0 when the model is null.
            this.teaserImage.setTag(playbackModelTagId);
        }
        if ((dirtyFlags & 0x4083L) != 0) {
            this.teaserImage.setAspectRatio(videoInfoAspectRatio);
        }
        if ((dirtyFlags & 0x4077L) != 0) {
            // Recomputed when the item view model's span, description or order change, or when the
            // content callbacks change.
            ImageBindings.setImageSizeWithCallback(this.teaserImage, videoInfoImage, videoInfoSpan, videoInfoOrder, contentModel);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            BindingAdapters.bindVisibility(this.playIcon, playbackModelPlayIconVisible);
        }
        // Runs the included binding's pending work in the same pass, so the duration title set
        // above is applied now.
        executeBindingsOn(durationIcon);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        OnTextLinkListener stageModel = this.mStageModel;
        VideoTeaserViewModel playbackModel = this.mTeaserModel;

        // Acts only when both variables are set; the stage callback, used here as an
        // OnTextLinkListener, receives the clicked view along with the model's kicker and link.
        boolean stageModelJavaLangObjectNull = (stageModel) != (null);
        boolean playbackModelJavaLangObjectNull = (playbackModel) != (null);
        if (stageModelJavaLangObjectNull && playbackModelJavaLangObjectNull) {
            stageModel.onTextLinkClick(callbackArg0, playbackModel.getKicker(), playbackModel.getLink());
        }
    }
}
