/*
 * Concrete binding for a social post card. Title, image and body come from a
 * FacebookPostViewModel, and an included layout, footer, shows a fixed headline, message and icon.
 * The ObservableBoolean returned by the post's getConsentState decides visibility: when it is true
 * the placeholder root shows and the footer is gone, and otherwise the reverse. Setters and change
 * callbacks only set dirty bits; executeBindings pushes the affected values and then runs the
 * footer's own pending bindings. A click on the placeholder root forwards the post's link to the
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.social.facebook.FacebookPostViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;
import app.gallery.ImageViewCallbacks;

public class PlaceholderSocialBindingImpl extends ArticleFacebookBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares one included layout, placeholder_social_element, under slot 0; its binding
        // lands at index 5 of the six-slot array, and no views are listed by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {
                        "placeholder_social_element"}, new int[]{5}, new int[]{R.layout.placeholder_social_element});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final LinearLayout placeholderRoot;
    @Nullable
    public final View.OnClickListener clickListener;
    // variables
    public long dirtyFlags = -1L;

    public PlaceholderSocialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PlaceholderSocialBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] boundClasses) {
        // The 3 is the number of observed locals: the flag, the included binding and the post.
        super(bindingComponent, root, 3
                , (AppCompatTextView) boundClasses[2]
                , (WrapContentDraweeView) boundClasses[3]
                , (AppCompatTextView) boundClasses[4]
                , (ImageOverlayBinding) boundClasses[5]
                );
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.body.setTag(null);
        this.frame = (FrameLayout) boundClasses[0];
        this.frame.setTag(null);
        this.placeholderRoot = (LinearLayout) boundClasses[1];
        this.placeholderRoot.setTag(null);
        // Makes this binding the footer's container, so the footer's rebind requests are forwarded
        // here.
        setContainedBinding(this.footer);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included footer counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit, and every mask in executeBindings contains it. The
            // footer is invalidated too, so its own views are refreshed.
            dirtyFlags = 0x100L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 13:
                setHandler((ArticleClickCallback) variable);
                break;
            case 10:
                setMatchInfo((ImageViewCallbacks) variable);
                break;
            case 149:
                setFacebookPost((FacebookPostViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id used in updateRegistration: 0 is the flag, 1 is the included
        // binding and 2 is the post.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onPlaceholderChanged((ImageOverlayBinding) object, fieldId);
            case 2:
                return onPostChanged((FacebookPostViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(ObservableBoolean isLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onPlaceholderChanged(ImageOverlayBinding ImageOverlayBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A full change (0x4) falls in every post-dependent mask. Property 5 sets 0x20, which reaches
     * the title through 0x124; 60 sets 0x40, which reaches the image through 0x154; and 125 sets
     * 0x80, which reaches the body through 0x184.
     */
    public final boolean onPostChanged(FacebookPostViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 60: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 125: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable ArticleClickCallback Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets 0x10, which only the image mask 0x154 contains, so a new callback re-runs the image
     * load with the current URL.
     */
    public void setMatchInfo(@Nullable ImageViewCallbacks MatchInfo) {
        this.mMatchInfo = MatchInfo;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFacebookPost(@Nullable FacebookPostViewModel FacebookPost) {
        // Moves observation to the new post, so its property changes reach onPostChanged.
        updateRegistration(2, FacebookPost);
        this.mFacebookPost = FacebookPost;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included binding as well.
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleClickCallback handler = mHandler;
        ImageViewCallbacks matchInfo = mMatchInfo;
        FacebookPostViewModel viewModel = mFacebookPost;
        long imageFlags = dirtyFlags & 0x154L;
        ObservableBoolean isLoading = null;
        int placeholderVisibility = 0;
        String viewModelImageUrl;
        String viewModelTextValue;
        String text;
        int footerVisibility;
        // 0x1F5 is the union of the title, image, body and visibility masks; when none of its bits
        // is set, the texts and URL stay null.
        if ((dirtyFlags & 0x1F5L) != 0) {
            viewModelImageUrl = (imageFlags != 0 && viewModel != null) ? viewModel.getImageUrl() : null;
            viewModelTextValue = ((dirtyFlags & 0x184L) != 0 && viewModel != null) ? viewModel.getText() : null;
            text = ((dirtyFlags & 0x124L) != 0 && viewModel != null) ? viewModel.getTitle() : null;
            // 0x105 covers a full rebind, a new or wholly changed post (0x4) and a flip of the
            // flag itself (0x1).
            long loadingFlags = dirtyFlags & 0x105L;
            if (loadingFlags != 0) {
                if (viewModel != null) {
                    isLoading = viewModel.getConsentState();
                }
                // Re-registering local 0 on each pass moves the observer to the current post's
                // flag, or drops it when there is none.
                updateRegistration(0, isLoading);

                // A missing post or flag counts as false, which shows the footer and hides the
                // placeholder root.
                boolean isLoadingValue = false;
                if (isLoading != null) {
                    isLoadingValue = isLoading.get();
                }
                if (loadingFlags != 0) {
                    if(isLoadingValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // the placeholder is shown while loading, the footer once loading is done
                footerVisibility = ((isLoadingValue) ? (View.GONE) : (View.VISIBLE));
                placeholderVisibility = ((isLoadingValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                // This 0 default, which equals View.VISIBLE, is never applied, because the
                // visibility step below uses the same 0x105 mask.
                footerVisibility = 0;
            }
        } else {
            viewModelImageUrl = null;
            viewModelTextValue = null;
            text = null;
            footerVisibility = 0;
        }
        if ((dirtyFlags & 0x124L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 0x154L) != 0) {
            // A null URL still reaches the adapter together with the current callback.
            ImageBindings.setImageUrlWithCallback(this.image, viewModelImageUrl, matchInfo);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.body, viewModelTextValue);
        }
        // The static texts, the icon and the click listener are applied only on full rebinds,
        // using the root view's resources.
        if ((dirtyFlags & 0x100L) != 0) {
            this.placeholderRoot.setOnClickListener(this.clickListener);
            this.footer.setTitle(getRoot().getResources().getString(R.string.facebook_placeholder_information_headline));
            this.footer.setSubtitle(getRoot().getResources().getString(R.string.facebook_placeholder_information_message));
            this.footer.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_facebook_round_blue));
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.placeholderRoot.setVisibility(placeholderVisibility);
            this.footer.getRoot().setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Set on a full rebind, or when setHandler marks 0x8.
            this.footer.setItem(handler);
        }
        // Runs the footer's pending work in this same pass, after its variables have been set
        // above.
        ViewDataBinding.executeBindingsOn(footer);
    }
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        ArticleClickCallback handler = mHandler;
        FacebookPostViewModel facebookPost = mFacebookPost;

        boolean viewModelNotNull = facebookPost != null;
        // Reads handler and post at click time and does nothing if either is null; the index is
        // ignored.
        if (handler != null && viewModelNotNull) {
            handler.onLinkClicked(view, facebookPost.getLink());
        }
    }
}
