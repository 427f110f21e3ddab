/*
 * Declares the abstract binding for the mein_verein_no_team_selected layout. It holds that
 * layout's views, among them an avatar image, a button, a title and a SolmeLorHeaderView. It also
 * has four bindable inputs: a StageClickCallback, an image style selection, the header view model
 * and a nullable selected flag. A concrete subclass implements the four setters and updates the
 * views, and bind attaches to a view already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.gallery.ImageContent;
import app.solmelor.SolmeLorHeaderViewModel;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.SolmeLorHeaderView;

abstract public class SolmeLorNoTeamBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final Space spacer;
    @NonNull
    public final View divider;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final View separator;
    @NonNull
    public final Button button;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final Space spacerEnd;
    /**
     * Going by its type, this field holds a StageClickCallback, and setViewModel takes that same
     * type.
     */
    @Bindable
    public StageClickCallback mViewModel;
    @Bindable
    public ImageContent.ImageStyle mSelection;
    @Bindable
    public SolmeLorHeaderViewModel mTeamInfo;
    /**
     * This is a boxed Boolean, so null is a third state alongside true and false.
     */
    @Bindable
    public Boolean mSelected;
    @NonNull
    public final SolmeLorHeaderView headerView;

    /**
     * Takes nine views in a fixed order. The two Space parameters and the two plain View
     * parameters share types, so swapping them at the call site would still compile but store the
     * wrong views.
     */
    public SolmeLorNoTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout root, Space spacer, View divider, SimpleDraweeView avatarView, View separator, Button button, AppCompatTextView titleView, Space spacerEnd, SolmeLorHeaderView headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.spacer = spacer;
        this.divider = divider;
        this.avatarView = avatarView;
        this.separator = separator;
        this.button = button;
        this.titleView = titleView;
        this.spacerEnd = spacerEnd;
        this.headerView = headerView;
    }

    public static SolmeLorNoTeamBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SolmeLorNoTeamBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (SolmeLorNoTeamBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.mein_verein_no_team_selected);
    }

    public abstract void setSelection(@Nullable ImageContent.ImageStyle selection);

    public abstract void setViewModel(@Nullable StageClickCallback viewModel);

    public abstract void setSelected(@Nullable Boolean selected);

    /**
     * The parameter is named viewModel, but it fills mTeamInfo, which is typed
     * SolmeLorHeaderViewModel.
     */
    public abstract void setTeamInfo(@Nullable SolmeLorHeaderViewModel viewModel);

}
