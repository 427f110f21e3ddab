/*
 * Binds an Instagram post card that nests three child bindings: upper info, lower info and a
 * placeholder header. The post wrapper, its inner view model and that model's consent flag are
 * observed through registration slots 2, 3 and 1, and their property changes set dirty bits via
 * onFieldChange; the callback and post setters set their bits directly. executeBindings snapshots
 * those bits, derives texts, visibilities and an image URL only for the masks that are hit, pushes
 * the values into the children and then runs the children's bindings at once. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the three children.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.instagram.InstagramPostViewModel;

import app.article.ArticleClickCallback;
import app.content4.ModelElementViewModel;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import social.SocialElement;

import java.util.Date;

@SuppressWarnings("unchecked")
public class InstagramPostBinding3 extends LiveMessageInstagramBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0, the root, includes three layouts whose bindings land in slots 9, 10 and 11; the
        // 14 slots cover indexes 0 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"live_message_upper_info", "live_message_lower_info", "placeholder_instagram"},
            new int[] {9, 10, 11},
            new int[] {R.layout.live_message_upper_info,
                R.layout.live_message_lower_info,
                R.layout.placeholder_instagram});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are located by id rather than by tag, into slots 12 and 13.
        sViewsWithIds.put(android.R.id.progress, 12);
        sViewsWithIds.put(R.id.source_instagram, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @Nullable
    public final TextInfoBinding upperInfoBinding;
    @Nullable
    public final SpannableTextBinding lowerInfoBinding;
    @NonNull
    public final android.widget.FrameLayout fullscreenLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;

    public InstagramPostBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public InstagramPostBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields can be observed; onFieldChange maps slot 0 to the placeholder, 1 to
        // the consent flag, 2 to the post wrapper and 3 to the inner view model.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (ItemTextBinding) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.instagramContainer.setTag(null);
        this.instagramText.setTag(null);
        this.instagramLink.setTag(null);
        this.socialFooterContainer.setTag(null);
        this.instagramAvatar.setTag(null);
        this.instagramTitle.setTag(null);
        // The child bindings come from the slots filled through the include table.
        this.upperInfoBinding = (TextInfoBinding) bindings[9];
        setContainedBinding(this.upperInfoBinding);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.lowerInfoBinding = (SpannableTextBinding) bindings[10];
        setContainedBinding(this.lowerInfoBinding);
        this.fullscreenLayout = (android.widget.FrameLayout) bindings[1];
        this.fullscreenLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        // socialHeader is the superclass view in slot 11. Registering it as contained sends
        // its rebind requests through this binding.
        setContainedBinding(socialHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-bind bit 0x800 is set. Every mask guarding a view or child update
                // contains it, so each one is rebound.
                mDirtyFlags = 0x800L;
        }
        // The children keep their own dirty bits, so they are invalidated separately.
        upperInfoBinding.invalidateAll();
        lowerInfoBinding.invalidateAll();
        socialHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child checks run outside this binding's lock; pending work in any child counts as
        // pending here.
        if (upperInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (lowerInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (socialHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public final boolean onPlaceholderChanged(ItemTextBinding Placeholder, int fieldId) {
        // Field id 0 is the all-properties notification.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onObservableChanged(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Example: the consent flag flips and sets 0x2. That bit passes 0xfde, 0x81e and
                // 0x80e but not 0x80c, so only the content and placeholder visibilities are
                // recomputed and applied.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPostViewModelChanged(app.content4.ModelElementViewModel<social.SocialElement, de.callemex.android.core.social.instagram.InstagramPostViewModel> PostViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModelChanged(de.callemex.android.core.social.instagram.InstagramPostViewModel Model, int fieldId) {
        // Any change in the inner view model sets the same bit 0x8 that marks it as replaced by
        // the wrapper.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 13 and 81 pick the presenter, the item and the post; unknown ids return false.
        if (10 == variableId) {
            setPresenter((app.gallery.ImageViewCallbacks) variable);
        }
        else if (13 == variableId) {
            setItem((app.article.ArticleClickCallback) variable);
        }
        else if (81 == variableId) {
            setInstagramPost((app.content4.ModelElementViewModel<social.SocialElement, de.callemex.android.core.social.instagram.InstagramPostViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable app.gallery.ImageViewCallbacks Presenter) {
        this.mImageCallbacks = Presenter;
        synchronized(this) {
                // Bit 0x10 is in the image mask 0x81c, so a new presenter rebinds the image with
                // the new callbacks.
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.article.ArticleClickCallback Item) {
        this.mItem = Item;
        synchronized(this) {
                // Bit 0x20 falls only in mask 0x820, which pushes the item into the three
                // children.
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setInstagramPost(@Nullable app.content4.ModelElementViewModel<social.SocialElement, de.callemex.android.core.social.instagram.InstagramPostViewModel> Media) {
        // The slot-2 observer moves to the new wrapper before it is stored, so later property
        // changes on it arrive through onPostViewModelChanged.
        updateRegistration(2, Media);
        this.mInstagramPost = Media;
        synchronized(this) {
                // Bit 0x4 is in every wrapper-derived mask, so a new wrapper refreshes every text,
                // date, image and visibility.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides which handler interprets the field id; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onPlaceholderChanged((ItemTextBinding) object, fieldId);
            case 1 :
                return onObservableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onPostViewModelChanged((app.content4.ModelElementViewModel<social.SocialElement, de.callemex.android.core.social.instagram.InstagramPostViewModel>) object, fieldId);
            case 3 :
                return onModelChanged((de.callemex.android.core.social.instagram.InstagramPostViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so any lifecycle-aware sources inside them follow this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        upperInfoBinding.setLifecycleOwner(lifecycleOwner);
        lowerInfoBinding.setLifecycleOwner(lifecycleOwner);
        socialHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so changes made during this pass
        // stay marked for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewCallbacks presenter = mImageCallbacks;
        ArticleClickCallback item = mItem;
        ModelElementViewModel<SocialElement, InstagramPostViewModel> media = mInstagramPost;
        // Mask 0x81c covers the presenter, view model, wrapper and full-bind bits; any of these
        // requires the image URL and callbacks to be rebound.
        long imageUrlFlags = dirtyFlags & 0x81cL;
        InstagramPostViewModel viewModel = null;
        String imageUrl;
        boolean unavailable;
        int summaryVisibility;
        int contentVisibility;
        int unavailableVisibility;
        Date date;
        String statusMessage;
        String summary;
        String footer;
        float aspectRatio;
        boolean available;
        SpannableStringBuilder spannedSummary;
        String shortText;
        SpannableStringBuilder spannedText;
        String caption;
        int captionVisibility;
        int placeholderVisibility;

        // Mask 0xfde covers every input that yields a derived value. The item bit is excluded
        // because the item is pushed into the children unchanged.
        if ((dirtyFlags & 0xfdeL) != 0) {
            // Each wrapper value is read only when its own bit, the wrapper bit 0x4 or the
            // full-bind bit is set, and only from a non-null wrapper.
            spannedText = (dirtyFlags & 0xc04L) != 0 && media != null ? media.getSpannedText() : null;
            footer = (dirtyFlags & 0x884L) != 0 && media != null ? media.getSummary() : null;
            spannedSummary = (dirtyFlags & 0x904L) != 0 && media != null ? media.getSpannedSummary() : null;
            if ((dirtyFlags & 0x81eL) != 0) {
                if (media != null) {
                    viewModel = media.getViewModel();
                } else {
                    viewModel = null;
                }
                // Re-registering slot 3 on every such pass keeps the observer on whichever view
                // model the wrapper currently returns, including none.
                updateRegistration(3, viewModel);
                imageUrl = imageUrlFlags != 0 && viewModel != null ? viewModel.getImageUrl() : null;
                long viewModelFlags = dirtyFlags & 0x80cL;
                if (viewModelFlags != 0) {
                    boolean offline;
                    if (viewModel != null) {
                        // A fallback marks the post as unavailable. With no view model, the values
                        // default to null, false and an aspect ratio of 0f.
                        unavailable = viewModel.hasFallback();
                        caption = viewModel.getCaption();
                        offline = viewModel.isOffline();
                        summary = viewModel.getTitle();
                        aspectRatio = viewModel.getAspectRatio();
                    } else {
                        caption = null;
                        summary = null;
                        unavailable = false;
                        offline = false;
                        aspectRatio = 0f;
                    }
                    if (viewModelFlags != 0) {
                        if (unavailable) {
                            // These high bits live only in the local copy and record which branch
                            // ran; 0x10000 here and 0x800000 below later allow the live state to
                            // be read.
                            dirtyFlags |= 0x20000L | 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000L | 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0x80cL) != 0) {
                        dirtyFlags |= offline ? 0x2000L : 0x1000L;
                    }
                    available = !unavailable;
                    unavailableVisibility = unavailable ? View.VISIBLE : View.GONE;
                    boolean captionEmpty = TextUtils.isEmpty(caption);
                    // The offline flag only chooses which not-available message is shown; with no
                    // view model the plain message is used.
                    statusMessage = offline
                            ? instagramText.getResources().getString(R.string.instagram_post_na_offline)
                            : instagramText.getResources().getString(R.string.instagram_post_na);
                    boolean summaryEmpty = TextUtils.isEmpty(summary);
                    if ((dirtyFlags & 0x80cL) != 0) {
                        dirtyFlags |= available ? 0x800000L : 0x400000L;
                    }
                    if ((dirtyFlags & 0x80cL) != 0) {
                        dirtyFlags |= captionEmpty ? 0x2000000L : 0x1000000L;
                    }
                    if ((dirtyFlags & 0x80cL) != 0) {
                        dirtyFlags |= summaryEmpty ? 0x80000000L : 0x40000000L;
                    }
                    // An empty or null caption or title hides its view.
                    captionVisibility = captionEmpty ? View.GONE : View.VISIBLE;
                    summaryVisibility = summaryEmpty ? View.GONE : View.VISIBLE;
                } else {
                    statusMessage = null;
                    caption = null;
                    summary = null;
                    unavailable = false;
                    // These zero placeholders are never applied, because the mask guarding their
                    // use, 0x80c, is clear in this branch.
                    summaryVisibility = 0;
                    captionVisibility = 0;
                    available = false;
                    aspectRatio = 0f;
                    unavailableVisibility = 0;
                }
                long loadingFlags = dirtyFlags & 0x80eL;
                if (loadingFlags != 0) {
                    ObservableBoolean loading;
                    if (viewModel != null) {
                        // The consent flag chooses between content and placeholder; it is
                        // registered in slot 1 so that flipping it triggers a rebind.
                        loading = viewModel.getConsentState();
                    } else {
                        loading = null;
                    }
                    updateRegistration(1, loading);
                    boolean loadingValue;
                    if (loading != null) {
                        loadingValue = loading.get();
                    } else {
                        loadingValue = false;
                    }
                    if (loadingFlags != 0) {
                        if (loadingValue) {
                            dirtyFlags |= 0x80000L | 0x200000L;
                        } else {
                            dirtyFlags |= 0x40000L | 0x100000L;
                        }
                    }
                    // True shows both info children and the fullscreen layout and hides the
                    // placeholder header; false does the opposite.
                    contentVisibility = loadingValue ? View.VISIBLE : View.GONE;
                    placeholderVisibility = loadingValue ? View.GONE : View.VISIBLE;
                } else {
                    placeholderVisibility = 0;
                    contentVisibility = 0;
                }
            } else {
                statusMessage = null;
                // With 0x81e clear these values go unused, since every later mask that reads them
                // (0x81c, 0x80c, 0x80e) lies inside 0x81e.
                viewModel = null;
                imageUrl = null;
                caption = null;
                summary = null;
                placeholderVisibility = 0;
                contentVisibility = 0;
                unavailable = false;
                summaryVisibility = 0;
                captionVisibility = 0;
                available = false;
                aspectRatio = 0f;
                unavailableVisibility = 0;
            }
            date = (dirtyFlags & 0x844L) != 0 && media != null ? media.getDate() : null;
            shortText = (dirtyFlags & 0xa04L) != 0 && media != null ? media.getText() : null;
        } else {
            // With 0xfde clear, only bit 0x1 or 0x20 can be set, and the item is pushed without
            // any derived values.
            summary = null;
            statusMessage = null;
            caption = null;
            imageUrl = null;
            spannedText = null;
            shortText = null;
            spannedSummary = null;
            footer = null;
            date = null;
            placeholderVisibility = 0;
            contentVisibility = 0;
            unavailableVisibility = 0;
            aspectRatio = 0f;
            unavailable = false;
            captionVisibility = 0;
            summaryVisibility = 0;
            available = false;
        }
        // the live state is only read when the post is available
        boolean live;
        if ((dirtyFlags & 0x810000L) != 0 && viewModel != null) {
            live = viewModel.getLive();
        } else {
            live = false;
        }
        long headerFlags = dirtyFlags & 0x80cL;
        int containerVisibility;
        int headerVisibility;
        if (headerFlags != 0) {
            // Example: a fallback gives unavailable true, so live is never read and stays false.
            // The header container and the live container are then gone, and the footer layout and
            // the not-available message are shown.
            boolean hideHeader = unavailable ? true : live;
            if (!available) {
                live = false;
            }
            if (headerFlags != 0) {
                dirtyFlags |= live ? 0x8000L : 0x4000L;
            }
            boolean showHeader = !hideHeader;
            containerVisibility = live ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x80cL) != 0) {
                dirtyFlags |= showHeader ? 0x8000000L : 0x4000000L;
            }
            headerVisibility = showHeader ? View.VISIBLE : View.GONE;
        } else {
            headerVisibility = 0;
            containerVisibility = 0;
        }
        // All values derived from the view model are applied together under 0x80c.
        if ((dirtyFlags & 0x80cL) != 0) {
            this.instagramContainer.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.instagramText, statusMessage);
            TextViewBindingAdapter.setText(this.instagramLink, summary);
            this.instagramLink.setVisibility(summaryVisibility);
            this.socialFooterContainer.setVisibility(headerVisibility);
            // Without a view model, the avatar gets an aspect ratio of 0f.
            this.instagramAvatar.setAspectRatio(aspectRatio);
            TextViewBindingAdapter.setText(this.instagramTitle, caption);
            this.instagramTitle.setVisibility(captionVisibility);
            this.footerLayout.setVisibility(unavailableVisibility);
        }
        if ((dirtyFlags & 0x81cL) != 0) {
            ImageBindings.setImageUrlWithCallback(this.instagramAvatar, imageUrl, presenter);
        }
        if ((dirtyFlags & 0x80eL) != 0) {
            // The content visibility and the placeholder visibility are always opposites.
            this.upperInfoBinding.getRoot().setVisibility(contentVisibility);
            this.lowerInfoBinding.getRoot().setVisibility(contentVisibility);
            this.fullscreenLayout.setVisibility(contentVisibility);
            this.socialHeader.getRoot().setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
                    // The same item serves as item data, presenter and image callback for the
                    // three children.
                    this.upperInfoBinding.setItemData(item);
                    this.lowerInfoBinding.setPresenter(item);
                    this.socialHeader.setImage(item);
        }
        if ((dirtyFlags & 0x844L) != 0) {
                    this.upperInfoBinding.setDate(date);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            this.upperInfoBinding.setText(footer);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            this.upperInfoBinding.setSpannedText(spannedSummary);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
                    this.lowerInfoBinding.setLabel(shortText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
                    this.lowerInfoBinding.setText(spannedText);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The placeholder texts are fixed resources, so they are set only on a full bind.
            this.socialHeader.setTitle(getRoot().getResources().getString(R.string.instagram_placeholder_information_headline));
            this.socialHeader.setSubtitle(getRoot().getResources().getString(R.string.instagram_placeholder_information_message));
        }

        // The children's pending bindings run now, so their views update in the same pass as this
        // binding.
        androidx.databinding.ViewDataBinding.executeBindingsOn(upperInfoBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(lowerInfoBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(socialHeader);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): socialHeader
        flag 1 (0x2L): media.getViewModel().getConsentState()
        flag 2 (0x4L): media
        flag 3 (0x8L): media.getViewModel()
        flag 4 (0x10L): presenter
        flag 5 (0x20L): item
        flag 6 (0x40L): media.getDate()
        flag 7 (0x80L): media.getSummary()
        flag 8 (0x100L): media.getSpannedSummary()
        flag 9 (0x200L): media.getText()
        flag 10 (0x400L): media.getSpannedText()
        flag 11 (0x800L): invalidate all
        higher flags record the branches taken for derived values
    flag mapping end*/
}
