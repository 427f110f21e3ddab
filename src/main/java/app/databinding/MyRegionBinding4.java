/*
 * Abstract base for a region-stage row binding. It holds the view references a concrete binding
 * passes in and the four bindable values its setters fill. Callers supply the team callback, the
 * selection flag, the title and the view model through the abstract setters, and the subclass
 * decides how these reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.app.stage.view.MyRegionHeaderView;
import de.callemex.android.core.myRegion.MyRegionViewModel;
import app.stage2.StageClickCallback;

public abstract class MyRegionBinding4 extends ViewDataBinding {
    /**
     * The spacer is the only view marked nullable, so code using it must check for null first.
     */
    @Nullable
    public final Space spacer;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final MyRegionHeaderView headerView2;
    /**
     * These fields hold the values the subclass setters store, and the concrete binding reads them
     * when it rebinds.
     */
    @Bindable
    public StageClickCallback mTeam;
    @Bindable
    public Boolean mSelected;
    @Bindable
    public String mTitle;
    @Bindable
    public MyRegionViewModel mViewModel;
    public MyRegionBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , Space spacer
        , View firstDivider
        , View secondDivider
        , View thirdDivider
        , Button actionButton
        , AppCompatImageView iconView
        , MyRegionHeaderView headerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.actionButton = actionButton;
        this.iconView = iconView;
        // The header view parameter is stored under the field name headerView2.
        this.headerView2 = headerView;
    }
    public abstract void setTeam(@Nullable StageClickCallback Team);
    public abstract void setSelected(@Nullable Boolean Selected);
    public abstract void setTitle(@Nullable String Title);
    public abstract void setViewModel(@Nullable MyRegionViewModel ViewModel);
}
