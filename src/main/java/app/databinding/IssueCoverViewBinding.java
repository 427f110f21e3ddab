/*
 * Abstract binding for issue_cover_view_layout. It keeps references to eleven views: the cover
 * image, the title text, three FloatingActionButtons (download, share, favorite), three
 * LottieAnimationViews (loading, read, lock), and the root, loading and content containers. It
 * also declares five bindable variables. A concrete subclass implements the five setters and
 * decides how each variable reaches the views; this class only stores the view references passed
 * to its constructor. Instances come from bindView on a view inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.access.PermissionState;
import app.util2.Clock;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.epaper.viewModel.IssueViewModel;
import de.callemex.android.core.subscription.Subscription;
import epaper.EpaperActions;

public abstract class IssueCoverViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final FloatingActionButton downloadButton;
    @NonNull
    public final FloatingActionButton shareButton;
    @NonNull
    public final LottieAnimationView readAnimation;
    @NonNull
    public final FloatingActionButton favoriteButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LottieAnimationView lockAnimation;

    // variables
    @Bindable
    public Clock coverItem;
    @Bindable
    public IssueViewModel issueViewModel;
    @Bindable
    public Subscription subscription;
    @Bindable
    public EpaperActions purchaseInfo;
    @Bindable
    public PermissionState articleInfo;

    /**
     * The superclass receives the binding component, the root and the subclass's count of
     * observable variables. Every view argument is declared non-null, and each one is stored under
     * the field of the same name.
     */
    public IssueCoverViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout loadingContainer, SimpleDraweeView coverImage, ConstraintLayout rootLayout, LottieAnimationView loadingAnimation, FrameLayout contentContainer, FloatingActionButton downloadButton, FloatingActionButton shareButton, LottieAnimationView readAnimation, FloatingActionButton favoriteButton, TextView titleText, LottieAnimationView lockAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.contentContainer = contentContainer;
        this.downloadButton = downloadButton;
        this.shareButton = shareButton;
        this.readAnimation = readAnimation;
        this.favoriteButton = favoriteButton;
        this.titleText = titleText;
        this.lockAnimation = lockAnimation;
    }

    /**
     * Writing a public variable field directly runs no setter, so the subclass gets no signal to
     * update the views. Callers should go through these setters.
     */
    public abstract void setCoverItem(@Nullable Clock coverItem);

    public abstract void setIssueViewModel(@Nullable IssueViewModel issueViewModel);

    public abstract void setSubscription(@Nullable Subscription subscription);

    public abstract void setPurchaseInfo(@Nullable EpaperActions purchaseInfo);

    public abstract void setArticleInfo(@Nullable PermissionState articleInfo);

    public static IssueCoverViewBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IssueCoverViewBinding bindViewWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from issue_cover_view_layout, because
        // ViewDataBinding.bind resolves the binding class from that layout id.
        return (IssueCoverViewBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.issue_cover_view_layout);
    }

}
