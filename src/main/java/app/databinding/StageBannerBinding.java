/*
 * Declares the binding type for the stage_banner layout: an image view plus two bindable inputs, a
 * stage click callback and a banner view model, which concrete subclasses set through the two
 * abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.core.ads.BannerViewModel;

public abstract class StageBannerBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView image;
    @Bindable
    public StageClickCallback mStage;
    @Bindable
    public BannerViewModel mViewModel;

    public StageBannerBinding(Object obj, View view, int i, SimpleDraweeView image) {
        super(obj, view, i);
        this.image = image;
    }

    public static StageBannerBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StageBannerBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from stage_banner; a binding of another type
        // would fail with a ClassCastException.
        return (StageBannerBinding) ViewDataBinding.bind(obj, view, R.layout.stage_banner);
    }

    public abstract void setStage(@Nullable StageClickCallback stageClickCallback);

    public abstract void setViewModel(@Nullable BannerViewModel bannerViewModel);
}
