/*
 * Binds a Facebook post lead element: title, image and caption come from a post view model held by
 * the lead view model, and the post's consent flag switches between the post and an included
 * placeholder layout. Setters and change callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads only the post values whose
 * masks are hit and applies them. Single post property ids map to separate bits, so one property
 * change redraws one view. A click on the lead element hands the post's link to the click data
 * callback.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.gallery.ImageViewCallbacks;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.article.view.LeadElementLayout;
import de.callemex.android.core.social.facebook.FacebookPostLeadElementViewModel;
import de.callemex.android.core.social.facebook.FacebookPostViewModel;
import de.callemex.android.image.view.WrapContentDraweeView;

public class FacebookPostLeadElementBinding extends FacebookLeadElementBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Pending-change bits: 1 consent flag, 2 post view model as a whole, 4 placeholder binding, 8
     * lead view model, 16 image callbacks, 32 click data, 64, 128 and 256 single post properties,
     * 512 full rebind.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickCallback;

    static {
        // The social placeholder layout is included at binding index 5
        includedLayouts.setIncludes(0, new String[]{"placeholder_social_element"}, new int[]{5},
                new int[]{R.layout.placeholder_social_element});
        viewsWithIds = null;
    }

    public FacebookPostLeadElementBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six bindings are mapped: index 0 is the root frame, 1 to 4 are the lead element, title,
        // image and caption, and 5 is the included placeholder layout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewsWithIds));
    }

    public FacebookPostLeadElementBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, ids 0 to 3.
        super(component, root, 4, (LeadElementLayout) bindings[1], (TextView) bindings[2], (WrapContentDraweeView) bindings[3], (TextView) bindings[4], (ImageOverlayBinding) bindings[5]);
        this.leadElement.setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.captionView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This links the included placeholder binding to this one as its container.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Flags are read and cleared under the lock, so a change arriving during this pass
            // sets bits for the next one instead of being lost.
            this.dirtyFlags = 0;
        }
        ImageViewCallbacks imageViewCallbacks = this.leadItem;
        ArticleClickCallback articleClickCallback = this.itemData;
        FacebookPostLeadElementViewModel facebookPostLeadElementViewModel = this.facebookViewModel;
        // 666 is 2|8|16|128|512. The image URL is reloaded when the post or lead view model
        // changes, the callbacks change, the post property routed to bit 128 changes, or a full
        // rebind is pending.
        long imageDirtyFlags = dirtyFlags2 & 666;
        String titleText = null;
        String imageUrl = null;
        String captionText = null;
        int leadElementVisibility = 0;
        int placeholderVisibility = 0;
        int titleVisibility = 0;
        int imageVisibility = 0;
        int captionVisibility = 0;
        // 987 covers every bit that needs the post view model re-read; only bits 4 and 32 fall
        // outside it.
        if ((987 & dirtyFlags2) != 0) {
            FacebookPostViewModel facebookPostViewModel;
            if (facebookPostLeadElementViewModel != null) {
                facebookPostViewModel = facebookPostLeadElementViewModel.getPostViewModel();
            } else {
                facebookPostViewModel = null;
            }
            // The post view model, fetched from the lead view model, is registered as local field
            // 1 so its property changes reach onChangePostViewModel.
            updateRegistration(1, facebookPostViewModel);
            if (imageDirtyFlags != 0) {
                if (facebookPostViewModel != null) {
                    imageUrl = facebookPostViewModel.getImageUrl();
                }
                // 650 drops the callbacks bit 16 from 666. Example: setDataHandler sets 16, so 16
                // & 666 rebinds the image with the new callbacks, but 16 & 650 is zero and the
                // image visibility stays as it was.
                if ((dirtyFlags2 & 650) != 0) {
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a
                    // missing post or URL hides the image (8 is View.GONE).
                    boolean postImageEMPTY = TextUtils.isEmpty(imageUrl);
                    if (postImageEMPTY) {
                        dirtyFlags2 |= 2048;
                    } else {
                        dirtyFlags2 |= 1024;
                    }
                    imageVisibility = postImageEMPTY ? 8 : 0;
                }
            }
            if ((dirtyFlags2 & 523) != 0) {
                ObservableBoolean observableBoolean;
                if (facebookPostViewModel != null) {
                    observableBoolean = facebookPostViewModel.getConsentState();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(0, observableBoolean);
                // A missing flag counts as false, which hides the post and shows the placeholder.
                boolean contentVisible = false;
                if (observableBoolean != null) {
                    contentVisible = observableBoolean.get();
                }
                if (contentVisible) {
                    dirtyFlags2 |= 8192;
                    dirtyFlags2 |= 524288;
                } else {
                    dirtyFlags2 |= 4096;
                    dirtyFlags2 |= 262144;
                }
                // The post and the placeholder are shown alternately
                leadElementVisibility = contentVisible ? 0 : 8;
                placeholderVisibility = contentVisible ? 8 : 0;
            }
            // 778 holds bit 256, set by post property id 125, so that id recomputes only the
            // caption.
            if ((dirtyFlags2 & 778) != 0) {
                if (facebookPostViewModel != null) {
                    captionText = facebookPostViewModel.getText();
                }
                boolean captionEMPTY = TextUtils.isEmpty(captionText);
                if (captionEMPTY) {
                    dirtyFlags2 |= 131072;
                } else {
                    dirtyFlags2 |= 65536;
                }
                captionVisibility = captionEMPTY ? 8 : 0;
            }
            // 586 holds bit 64, set by post property id 5, so that id refreshes only the title.
            if ((dirtyFlags2 & 586) != 0) {
                if (facebookPostViewModel != null) {
                    titleText = facebookPostViewModel.getTitle();
                }
                boolean titleEMPTY = TextUtils.isEmpty(titleText);
                if (titleEMPTY) {
                    dirtyFlags2 |= 32768;
                } else {
                    dirtyFlags2 |= 16384;
                }
                titleVisibility = titleEMPTY ? 8 : 0;
            }
        }
        // Bit 512 comes only from invalidateAll, so the click listener and the placeholder's fixed
        // headline, message and icon are set once per full rebind.
        if ((512 & dirtyFlags2) != 0) {
            this.leadElement.setOnClickListener(this.clickCallback);
            this.includedBinding.setTitle(getRoot().getResources().getString(R.string.facebook_placeholder_information_headline));
            this.includedBinding.setSubtitle(getRoot().getResources().getString(R.string.facebook_placeholder_information_message));
            this.includedBinding.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_facebook_round_blue));
        }
        // The consent flag drives both the post and the placeholder's root view, so both are
        // applied together.
        if ((dirtyFlags2 & 523) != 0) {
            this.leadElement.setVisibility(leadElementVisibility);
            this.includedBinding.getRoot().setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags2 & 586) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags2 & 650) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        // The callbacks travel with the URL, so a new handler needs this call even when the URL is
        // unchanged.
        if ((dirtyFlags2 & 666) != 0) {
            ImageBindings.setImageUrlWithCallback(this.imageView, imageUrl, imageViewCallbacks);
        }
        if ((dirtyFlags2 & 778) != 0) {
            TextViewBindingAdapter.setText(this.captionView, captionText);
            this.captionView.setVisibility(captionVisibility);
        }
        // 544 is 32|512: the click data reaches the placeholder only after setItemData or on a
        // full rebind.
        if ((544 & dirtyFlags2) != 0) {
            this.includedBinding.setItem(articleClickCallback);
        }
        // The included binding's pending work runs in this same pass, so the placeholder's text,
        // icon and item appear together with this layout's views.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending when only the included placeholder has work left.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 512 is in every mask, so the next pass redoes every
            // update. The included binding is invalidated as well.
            this.dirtyFlags = 512;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeVisibleFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangePostViewModel(FacebookPostViewModel facebookPostViewModel, int i) {
        // Field id 0 is a change to the whole post. Ids 5, 60 and 125 each set a bit that only the
        // title, image or caption masks contain. Other ids return false and request no rebind.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 5) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (i == 60) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (i != 125) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    public final boolean onChangePlaceholderBinding(ImageOverlayBinding imageOverlayBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeLeadViewModel(FacebookPostLeadElementViewModel facebookPostLeadElementViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routing follows the local field id: 0 consent flag, 1 post view model, 2 placeholder
        // binding, 3 lead view model.
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePostViewModel((FacebookPostViewModel) object, fieldId);
            case 2:
                return onChangePlaceholderBinding((ImageOverlayBinding) object, fieldId);
            case 3:
                return onChangeLeadViewModel((FacebookPostLeadElementViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public void setDataHandler(@Nullable ImageViewCallbacks handler) {
        this.leadItem = handler;
        synchronized (this) {
            // Bit 16 lies only in the image URL mask 666, so a new handler reloads the image but
            // touches no text or visibility.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setItemData(@Nullable ArticleClickCallback callback) {
        this.itemData = callback;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setFacebookViewModel(@Nullable FacebookPostLeadElementViewModel facebookViewModel) {
        // Registering the lead view model as field 3 makes its notifications set bit 8. Every
        // post-derived mask holds bit 8, so a new post is fully re-read.
        updateRegistration(3, facebookViewModel);
        this.facebookViewModel = facebookViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included placeholder gets the same owner, so its bindings follow the same lifecycle
        // as this one.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false, so the caller can tell this layout lacks the
        // variable.
        if (10 == variableId) {
            setDataHandler((ImageViewCallbacks) variable);
        } else if (13 == variableId) {
            setItemData((ArticleClickCallback) variable);
        } else if (149 != variableId) {
            return false;
        } else {
            setFacebookViewModel((FacebookPostLeadElementViewModel) variable);
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The click needs the click data, the lead view model and a post view model; if any is
        // missing, the click does nothing. The link is read at click time, not at bind time.
        ArticleClickCallback articleClickCallback = this.itemData;
        FacebookPostLeadElementViewModel facebookPostLeadElementViewModel = this.facebookViewModel;
        boolean itemDataNotNull = articleClickCallback != null;
        boolean fbModelNotNull = facebookPostLeadElementViewModel != null;
        if(itemDataNotNull && fbModelNotNull) {
            FacebookPostViewModel facebookPostViewModel = facebookPostLeadElementViewModel.getPostViewModel();
            if (facebookPostViewModel != null) {
                articleClickCallback.onLinkClicked(view, facebookPostViewModel.getLink());
            }
        }
    }
}
