/*
 * Binds an Instagram lead-element view model, a click presenter and an image listener to a layout.
 * The layout holds a lead element, an info area with image, caption and date, a not-available
 * title, a container, a footer, a progress bar and the contained actionBar binding. Each setter
 * and each observable callback ORs a bit into dirtyFlags under the object lock and requests a
 * rebind. executeBindings takes and clears those bits, reads the nested post view model once,
 * derives texts and visibilities, and writes each view only when a bit in its mask is set. The
 * contained actionBar is flushed at the end of every pass, and its pending state and lifecycle
 * owner follow this binding's.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.core.social.instagram.InstagramPostLeadElementViewModel;
import de.callemex.android.core.social.instagram.InstagramPostViewModel;

public class InstagramPostBinding4 extends InstagramLeadElementBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Bit layout: 0x1 loading boolean, 0x2 post view model, 0x4 placeholder, 0x8 view model, 0x10
     * listener, 0x20 presenter, 0x40 full invalidation. Bits from 0x80 up are only ORed into the
     * local copy inside executeBindings. It starts at -1 with every bit set, but the constructor's
     * invalidateAll overwrites it with 0x40. Every read and write of the field happens inside
     * synchronized(this).
     */
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LeadElementLayout leadElement;

    @NonNull
    public final LinearLayout infoLayout;

    static {
        // There are eleven bound slots. placeholder_instagram is included at index 9 under the
        // root at index 0, and the view with android.R.id.progress sits at index 10, matching the
        // casts in the three-argument constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        String[] includesLayoutNames = {"placeholder_instagram"};
        int[] includesIndexes = {9};
        includedLayouts.setIncludes(0, includesLayoutNames, includesIndexes, new int[]{R.layout.placeholder_instagram});
        viewIds = new SparseIntArray();
        viewIds.put(android.R.id.progress, 10);
    }


    public InstagramPostBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    @Override
    public void setPresenter(@Nullable ArticleClickCallback value) {
        // Only the action-bar image depends on the presenter (mask 0x60), so bit 0x20 rebinds just
        // that. Id 13 is the same property id that setVariable routes here.
        this.presenter = value;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable InstagramPostLeadElementViewModel value) {
        // Slot 3 watches the lead-element view model itself, so its change notifications reach
        // onLeadElementChange and set the same bit 0x8 as this setter.
        updateRegistration(3, value);
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageViewCallbacks listener = this.leadPresenter;
        ArticleClickCallback _presenter = this.presenter;
        InstagramPostLeadElementViewModel _viewModel = this.viewModel;
        InstagramPostViewModel viewModelPostViewModel = null;
        String naText = null;
        String dateText = null;
        String captionText = null;
        String imageUrl = null;
        float aspectRatio = 0.0f;
        boolean offline = false;
        boolean hasContent = false;
        boolean noContent = false;
        int infoLayoutVisibility = 0;
        int leadElementVisibility = 0;
        int actionBarVisibility = 0;

        // 0x5b is loading 0x1, post 0x2, view model 0x8, listener 0x10 and full 0x40, so this
        // block runs for every input that needs the post view model. If none of these bits is set,
        // viewModelPostViewModel stays null.
        if ((dirtyFlags & 0x5bl) != 0) {
            // read viewModel.postViewModel
            viewModelPostViewModel = (_viewModel) != null ? _viewModel.getPostViewModel() : null;
            // Registering slot 1 again on each pass follows the current nested model. A replaced
            // post view model stops notifying, and the new one sets bit 0x2 through onPostChange.
            // A null argument drops the registration.
            updateRegistration(1, viewModelPostViewModel);
            if (((dirtyFlags & 0x4aL) != 0)) {
                // With a null post view model these keep their defaults: offline and hasContent
                // stay false, and caption and date stay null.
                if (viewModelPostViewModel != null) {
                    offline = viewModelPostViewModel.isOffline();
                    dateText = viewModelPostViewModel.getLastChange();
                    aspectRatio = viewModelPostViewModel.getAspectRatio();
                    hasContent = viewModelPostViewModel.isAvailable();
                    captionText = viewModelPostViewModel.getCaption();
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (offline) {
                        dirtyFlags |= 0x100000l;
                    } else {
                        dirtyFlags |= 0x80000l;
                    }
                }
                if (((dirtyFlags & 0x4aL) != 0)) {
                    // This only changes the local copy. No content adds 0x800 and 0x2000, and
                    // 0x2000 is half of the later mask 0x2100 that gates the hasFallback read.
                    if (hasContent) {
                        dirtyFlags |= 0x1000l;
                        dirtyFlags |= 0x4000l;
                    } else {
                        dirtyFlags |= 0x800l;
                        dirtyFlags |= 0x2000l;
                    }
                }

                // read offline ? @string/instagram_post_na_offline : @string/instagram_post_na
                Resources resources = this.titleView.getResources();
                // When isOffline is true the title shows the offline variant of the not-available
                // string; otherwise it shows the plain one.
                naText = offline
                        ? resources.getString(R.string.instagram_post_na_offline)
                        : resources.getString(R.string.instagram_post_na);
                // read hasContent ? 0 : 8
                infoLayoutVisibility = ((hasContent) ? (0) : (8));
                noContent = !hasContent;
                if (((dirtyFlags & 0x4aL) != 0)) {
                    // noContent adds 0x100, the other half of mask 0x2100, so hasFallback is read
                    // whenever the post has no content.
                    if (noContent) {
                        dirtyFlags |= 0x100l;
                    } else {
                        dirtyFlags |= 0x80l;
                    }
                }
            }
            // Mask 0x4b adds the loading bit 0x1 to the view-model bits, so a flip of the observed
            // boolean lands here without re-reading the texts above.
            if (((dirtyFlags & 0x4bl) != 0)) {
                ObservableBoolean viewModelLoadingState = null;
                boolean viewModelLoadingStateView = false;
                if (viewModelPostViewModel != null) {
                    // read viewModel.postViewModel.loadingState
                    viewModelLoadingState = viewModelPostViewModel.getConsentState();
                }
                updateRegistration(0, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateView = viewModelLoadingState.get();
                }
                if (((dirtyFlags & 0x4bl) != 0)) {
                    if (viewModelLoadingStateView) {
                        dirtyFlags |= 0x400l;
                        dirtyFlags |= 0x400000l;
                    } else {
                        dirtyFlags |= 0x200l;
                        dirtyFlags |= 0x200000l;
                    }
                }

                // read viewModel.postViewModel.loadingState ? 0 : 8
                leadElementVisibility = ((viewModelLoadingStateView) ? (0) : (8));
                // read viewModel.postViewModel.loadingState ? 8 : 0
                actionBarVisibility = ((viewModelLoadingStateView) ? (8) : (0));
            }
            // Mask 0x5a includes the listener bit 0x10 because the URL is handed over together
            // with the listener, so a new listener resubmits the same URL.
            if (((dirtyFlags & 0x5al) != 0)) {
                if (viewModelPostViewModel != null) {
                    // read viewModel.postViewModel.imageUrl
                    imageUrl = viewModelPostViewModel.getImageUrl();
                }
            }
        }

        boolean viewModelPostViewModelIsReady = false;
        // Bits 0x100 and 0x2000 are set only when hasContent is false, so hasFallback is consulted
        // only for posts without content.
        if (((dirtyFlags & 0x2100l) != 0)) {
            if (viewModelPostViewModel != null) {
                // read viewModel.postViewModel.ready
                viewModelPostViewModelIsReady = viewModelPostViewModel.hasFallback();
            }
        }

        int containerVisibility = 0;
        int footerVisibility = 0;
        if ((dirtyFlags & 0x4al) != 0) {
            // Worked cases: with hasContent true the container is 8, and since ready is forced
            // true the footer is 8 too. No content with hasFallback true gives container 0 and
            // footer 8. No content without a fallback gives container 8 and footer 0.
            boolean showContainer = noContent ? viewModelPostViewModelIsReady : false;
            if (hasContent) {
                viewModelPostViewModelIsReady = true;
            }
            if ((dirtyFlags & 0x4al) != 0) {
                if (showContainer) {
                    dirtyFlags |= 0x10000l;
                } else {
                    dirtyFlags |= 0x8000l;
                }
            }
            containerVisibility = showContainer ? 0 : 8;
            boolean showFooter = !viewModelPostViewModelIsReady;
            if ((dirtyFlags & 0x4al) != 0) {
                if (showFooter) {
                    dirtyFlags |= 0x40000l;
                } else {
                    dirtyFlags |= 0x20000l;
                }
            }
            footerVisibility = showFooter ? 0 : 8;
        }

        // Views are written only after every value is derived, each group behind the same mask
        // that gated its derivation, so unaffected views are not touched.
        if ((dirtyFlags & 0x4al) != 0) {

            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.titleView, naText);
            this.footer.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.captionView, captionText);
            this.imageView.setAspectRatio(aspectRatio);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 0x5al) != 0) {

            ImageBindings.setImageUrlWithCallback(this.imageView, imageUrl, listener);
        }
        if ((dirtyFlags & 0x4bl) != 0) {

            this.leadElement.setVisibility(leadElementVisibility);
            this.actionBar.getRoot().setVisibility(actionBarVisibility);
        }
        if ((dirtyFlags & 0x60l) != 0) {

            this.actionBar.setImage(_presenter);
        }
        if ((dirtyFlags & 0x40l) != 0) {

            // The information headline and message are constant strings, so they are written only
            // on full invalidation (0x40), which the constructor's invalidateAll provides for the
            // first pass.
            this.actionBar.setTitle(getRoot().getResources().getString(R.string.instagram_placeholder_information_headline));
            this.actionBar.setSubtitle(getRoot().getResources().getString(R.string.instagram_placeholder_information_message));
        }
        // This runs on every pass regardless of the masks, so the contained binding flushes its
        // own pending changes after the values set above.
        executeBindingsOn(actionBar);
    }

    /**
     * This is the slot 2 callback. Field id 0 means the whole object changed and ORs bit 0x4; any
     * other field id returns false.
     */
    public final boolean onPlaceholderChange(ItemTextBinding model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change of the view model marks 0x8, the same bit as setViewModel, so the full
     * derivation reruns.
     */
    public final boolean onLeadElementChange(InstagramPostLeadElementViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change in the nested post view model sets 0x2, which every mask that derives its values
     * includes.
     */
    public final boolean onPostChange(InstagramPostViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending means either a local dirty bit or unflushed changes in the contained action bar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This overwrites the flags with 0x40 instead of ORing, because 0x40 is part of every
        // view-writing mask. It also invalidates the action bar, so both redraw fully on the next
        // pass.
        synchronized (this) {
            dirtyFlags = 0x40;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 0x1 re-reads the post view model and consent boolean and rewrites only the lead-element
     * and action-bar visibilities (mask 0x4b).
     */
    public final boolean onLoadingChange(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setListener(@Nullable ImageViewCallbacks value) {
        this.leadPresenter = value;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the loading boolean, 1 the post
        // view model and 3 the lead-element view model.
        switch (localFieldId) {
            case 0:
                return onLoadingChange((ObservableBoolean) object, fieldId);
            case 1:
                return onPostChange((InstagramPostViewModel) object, fieldId);
            case 2:
                return onPlaceholderChange((ItemTextBinding) object, fieldId);
            case 3:
                return onLeadElementChange((InstagramPostLeadElementViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The contained action bar gets the same lifecycle owner as this binding.
        actionBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 10, 13 and 149 route to the three typed setters. Any other id returns false so the
        // caller knows the variable is not part of this layout.
        boolean variableSet = true;
        if (10 == variableId) {
            setListener((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setPresenter((ArticleClickCallback) variable);
        } else if (149 == variableId) {
            setViewModel((InstagramPostLeadElementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public InstagramPostBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3, which updateRegistration and onFieldChange index
        // into.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (SimpleDraweeView) bindings[5]
                , (TextView) bindings[6]
                , (ItemTextBinding) bindings[9]
                , (ProgressBar) bindings[10]
        );
        // This clears the tags that mapBindings used to find each bound view.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.footer.setTag(null);
        this.captionView.setTag(null);
        this.imageView.setTag(null);
        this.dateView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leadElement = (LeadElementLayout) bindings[1];
        this.leadElement.setTag(null);
        this.infoLayout = (LinearLayout) bindings[2];
        this.infoLayout.setTag(null);
        // Linking the action bar as contained ties its rebinds to this binding, which is why
        // executeBindingsOn and invalidateAll reach it too.
        setContainedBinding(actionBar);
        setRootTag(root);
        // This schedules the first pass with only bit 0x40 set.
        invalidateAll();
    }
}
