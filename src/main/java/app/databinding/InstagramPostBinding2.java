/*
 * Renders an Instagram post view model into a card that switches between the post content, a
 * fallback container, an unavailable footer and a consent placeholder drawn by an included
 * binding. Three objects are observed: the placeholder binding (field 0), the consent-state flag
 * of the post (field 1) and the post itself (field 2). The flag is registered again on each pass
 * that touches it. executeBindings derives every visibility and text from the post in one pass,
 * writes only the view groups whose mask bits are set, and always runs the included placeholder
 * binding at the end. The pass also ORs high bits into its local copy of the mask to record which
 * way each condition went.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.instagram.InstagramPostViewModel;
import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;

public class InstagramPostBinding2 extends InstagramPostBinding {

    /**
     * There are 10 binding slots; the placeholder layout, included under view index 0, fills slot
     * 8.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(10);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"placeholder_instagram"}, new int[] {8}, new int[] {R.layout.placeholder_instagram});
        // The progress bar is found by its framework id and stored in slot 9.
        viewIds = new SparseIntArray();
        viewIds.put(android.R.id.progress, 9);
    }

    // Bits: 0x1 placeholder, 0x2 loading state, 0x4 post, 0x8 presenter, 0x10 style, 0x20 full rebind
    public long dirtyFlags = -1L;

    /**
     * Slot 0; its foreground shows the rounded border while the consent-state flag is true.
     */
    @NonNull
    public final FrameLayout postFrame;

    /**
     * Slot 1; it is visible only while the post is available.
     */
    @NonNull
    public final LinearLayout contentLayout;

    public InstagramPostBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, viewIds));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStyle(@Nullable final ArticleClickCallback style) {
        this.style = style;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInstagramPost(@Nullable final InstagramPostViewModel instagramPost) {
        // Observing the post at field 2 means its whole-object change notifications set 0x4
        // through onPostChanged.
        this.updateRegistration(2, instagramPost);
        this.instagramPost = instagramPost;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageViewCallbacks presenter = this.video;
        ArticleClickCallback style = this.style;
        InstagramPostViewModel instagramPost = this.instagramPost;
        Drawable noForeground = null;
        int visible = 0;
        float aspectRatio = 0.0F;
        boolean available;
        String errorTitle;
        int contentVisibility;
        boolean unavailable;
        int placeholderVisibility;
        String instagramPostTitle;
        String instagramPostLastChange;
        Drawable foreground;
        int titleVisibility;
        int lastChangeVisibility;
        String imageUrl;

        // 0x2e means full, presenter, post or loading; values derived from the post are computed
        // only then, and otherwise every one of them keeps a neutral default.
        if ((0x2eL & dirtyFlags) != 0L) {
            // 0x24 means post or full; title, date, aspect ratio and availability are recomputed
            // only for these, not after a presenter or loading change alone.
            long postFlags = dirtyFlags & 0x24L;
            if (postFlags != 0L) {
                boolean offline;
                if (instagramPost != null) {
                    aspectRatio = instagramPost.getAspectRatio();
                    instagramPostTitle = instagramPost.getTitle();
                    instagramPostLastChange = instagramPost.getLastChange();
                    offline = instagramPost.isOffline();
                    available = instagramPost.isAvailable();
                } else {
                    instagramPostTitle = null;
                    instagramPostLastChange = null;
                    offline = false;
                    available = false;
                }
                if (postFlags != 0L) {
                    // These high bits and the ones ORed below only record the branch taken and
                    // exist only in this local copy; of them, only 0x20000 and 0x1000000 are
                    // tested later, to decide whether hasFallback is read.
                    dirtyFlags |= offline ? 128L : 64L;
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    long withAvailableFlag;
                    long availableFlag;
                    if (available) {
                        withAvailableFlag = dirtyFlags | 0x80000L;
                        availableFlag = 33554432L;
                    } else {
                        withAvailableFlag = dirtyFlags | 0x40000L;
                        availableFlag = 16777216L;
                    }
                    dirtyFlags = withAvailableFlag | availableFlag;
                }
                boolean titleEmpty = TextUtils.isEmpty(instagramPostTitle);
                boolean lastChangeEmpty = TextUtils.isEmpty(instagramPostLastChange);
                // An offline post gets the offline version of the not-available message.
                errorTitle = offline ? this.titleView.getResources().getString(R.string.instagram_post_na_offline)
                        : this.titleView.getResources().getString(R.string.instagram_post_na);
                // 0 is VISIBLE and 8 is GONE, so the content layout shows only when the post is
                // available.
                contentVisibility = available ? 0 : 8;
                unavailable = !available;
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= titleEmpty ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= lastChangeEmpty ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= unavailable ? 131072L : 65536L;
                }
                // An empty or null title hides the subtitle view; the date view follows the same
                // rule for the last-change text.
                if (titleEmpty) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
                if (lastChangeEmpty) {
                    lastChangeVisibility = 8;
                } else {
                    lastChangeVisibility = 0;
                }
            } else {
                instagramPostTitle = null;
                instagramPostLastChange = null;
                errorTitle = null;
                contentVisibility = 0;
                titleVisibility = 0;
                available = false;
                lastChangeVisibility = 0;
                unavailable = false;
            }
            // 0x2c means full, presenter or post, so a new image callback also makes the image URL
            // load again.
            if ((dirtyFlags & 0x2cL) != 0L && instagramPost != null) {
                imageUrl = instagramPost.getImageUrl();
            } else {
                imageUrl = null;
            }
            // 0x26 means full, post or loading.
            long loadingFlags = dirtyFlags & 0x26L;
            if (loadingFlags != 0L) {
                ObservableBoolean loading;
                if (instagramPost != null) {
                    // The flag is registered again at field 1 on each such pass, so replacing the
                    // post moves the observation to the new post's flag, and a null post drops it.
                    loading = instagramPost.getConsentState();
                } else {
                    loading = null;
                }
                updateRegistration(1, loading);
                boolean isLoading;
                if (loading != null) {
                    isLoading = loading.get();
                } else {
                    isLoading = false;
                }
                if (loadingFlags != 0L) {
                    long withLoadingFlag;
                    long loadingFlag;
                    if (isLoading) {
                        withLoadingFlag = dirtyFlags | 0x800L;
                        loadingFlag = 8192L;
                    } else {
                        withLoadingFlag = dirtyFlags | 0x400L;
                        loadingFlag = 4096L;
                    }
                    dirtyFlags = withLoadingFlag | loadingFlag;
                }
                // While the flag is true the placeholder is hidden (8) and the frame gets the
                // rounded-border foreground; while it is false the placeholder shows (0) and the
                // foreground is cleared.
                placeholderVisibility = isLoading ? 8 : 0;
                foreground = isLoading ? AppCompatResources.getDrawable(this.postFrame.getContext(), R.drawable.border_rounded_corner)
                        : noForeground;
            } else {
                foreground = null;
                placeholderVisibility = 0;
            }
        } else {
            foreground = null;
            imageUrl = null;
            instagramPostTitle = null;
            instagramPostLastChange = null;
            errorTitle = null;
            placeholderVisibility = 0;
            aspectRatio = 0.0F;
            contentVisibility = 0;
            available = false;
            unavailable = false;
            titleVisibility = 0;
            lastChangeVisibility = 0;
        }
        boolean hasFallback;
        // 0x1020000 combines the two bits recorded when the post is not available, so hasFallback
        // is only queried for an unavailable post and stays false otherwise.
        if ((dirtyFlags & 0x1020000L) != 0L && instagramPost != null) {
            hasFallback = instagramPost.hasFallback();
        } else {
            hasFallback = false;
        }
        long visibilityFlags = dirtyFlags & 0x24L;
        int containerVisibility;
        int footerVisibility;
        // Worked cases: an available post gives container GONE, footer GONE and content VISIBLE;
        // an unavailable post with a fallback gives container VISIBLE and footer GONE; an
        // unavailable post without one gives container GONE, footer VISIBLE and content GONE.
        if (visibilityFlags != 0L) {
            boolean showFallback;
            if (unavailable) {
                showFallback = hasFallback;
            } else {
                showFallback = false;
            }
            // from here on: the post is available or has a fallback
            if (available) {
                // Setting hasFallback to true for an available post makes nothingToShow false, so
                // the footer stays hidden.
                hasFallback = true;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= showFallback ? 2097152L : 1048576L;
            }
            containerVisibility = showFallback ? 0 : 8;
            boolean nothingToShow = !hasFallback;
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= nothingToShow ? 512L : 256L;
            }
            // visible is 0, that is VISIBLE, so the footer appears only when there is neither
            // content nor a fallback.
            footerVisibility = !nothingToShow ? 8 : visible;
        } else {
            footerVisibility = 0;
            containerVisibility = 0;
        }
        // The views derived from the post are written only after a post or full change.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.titleView, errorTitle);
            TextViewBindingAdapter.setText(this.subtitleView, instagramPostTitle);
            this.subtitleView.setVisibility(titleVisibility);
            this.footer.setVisibility(footerVisibility);
            this.avatar.setAspectRatio(aspectRatio);
            TextViewBindingAdapter.setText(this.dateView, instagramPostLastChange);
            this.dateView.setVisibility(lastChangeVisibility);
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((0x2cL & dirtyFlags) != 0L) {
            ImageBindings.setImageUrlWithCallback(this.avatar, imageUrl, presenter);
        }
        if ((0x26L & dirtyFlags) != 0L) {
            this.postFrame.setForeground(foreground);
            // The root of the included placeholder follows the consent-state flag computed above.
            this.actions.getRoot().setVisibility(placeholderVisibility);
        }
        // 0x30 means style or full.
        if ((0x30L & dirtyFlags) != 0L) {
            this.actions.setImage(style);
        }
        // The placeholder's headline and message are fixed resource strings, so they are set only
        // on a full rebind.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.actions.setTitle(getRoot().getResources().getString(R.string.instagram_placeholder_information_headline));
            this.actions.setSubtitle(getRoot().getResources().getString(R.string.instagram_placeholder_information_message));
        }
        // Runs the included binding's pending work on every pass, whichever bits were set, so
        // values just given to it take effect now.
        ViewDataBinding.executeBindingsOn(this.actions);
    }

    public final boolean onPlaceholderChanged(ItemTextBinding Placeholder, int fieldId) {
        // This sets 0x1, which none of the masks above tests, so a placeholder change only leads
        // to a pass that runs the included binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            return true;
            }
        }
        return false;
    }

    public final boolean onPostChanged(InstagramPostViewModel InstagramPost, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        // A change of the consent-state flag sets 0x2, which falls in the outer 0x2e mask and the
        // placeholder and foreground group 0x26.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's own pending work also counts, because this binding runs it at the
        // end of each pass.
        if (actions.hasPendingBindings()) {
        return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the mask with 0x20, which is part of every group mask above, after the
                // included binding has been invalidated too.
                this.dirtyFlags = 0x20L;
        }
        actions.invalidateAll();
        requestRebind();
        }

    /**
     * The presenter is not observed; it is only passed to the image adapter together with the URL,
     * under mask 0x2c.
     */
    public void setPresenter(@Nullable final ImageViewCallbacks presenter) {
        this.video = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The field ids follow the registrations: 0 is the placeholder, 1 the consent-state flag
        // and 2 the post.
        switch (localFieldId) {
            case 0 :
            return onPlaceholderChanged((ItemTextBinding) object, fieldId);
            case 1 :
            return onLoadingChanged((ObservableBoolean) object, fieldId);

            case 2 :
            return onPostChanged((InstagramPostViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding has the same lifecycle owner as this one.
        this.actions.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 10, 13 and 149 match the property ids that each setter announces; any other id
        // returns false.
        if (10 == variableId) {
            setPresenter((ImageViewCallbacks) variable);
        } else
        if (13 == variableId) {
            setStyle((ArticleClickCallback) variable);
        } else
        if (149 == variableId) {
            setInstagramPost((InstagramPostViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Default Binding Class
     *
     * @param bindingComponent The instance of this component to add bindings to the BindingLayout
     * @param root The root View of this BindingLayout
     * @param bindings The array of all elements that require binding
     */
    public InstagramPostBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 3 is the number of observed fields; slot 8 is the included placeholder binding and
        // slot 9 the progress bar.
        super(bindingComponent, root, 3, (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[3], (LinearLayout) bindings[2], (SimpleDraweeView) bindings[4], (TextView) bindings[5], (ItemTextBinding) bindings[8], (ProgressBar) bindings[9]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footer.setTag(null);
        this.avatar.setTag(null);
        this.dateView.setTag(null);
        this.postFrame = (FrameLayout) bindings[0];
        this.postFrame.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Marks the included binding as contained in this one before invalidateAll schedules the
        // first pass.
        setContainedBinding(this.actions);
        setRootTag(root);
        invalidateAll();
    }

}
