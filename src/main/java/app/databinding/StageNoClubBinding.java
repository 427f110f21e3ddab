/*
 * Binds the no-club stage header. The avatar image follows the selected image style's label, and a
 * header view is fed by team info, the click callback and a selected flag. A button sends its
 * clicks to the callback's header handler. Each setter stores its value, sets one dirty bit under
 * the lock and requests a rebind; executeBindings clears the bits and updates only the views whose
 * masks match. Team info is observed in slot 0, so its change notifications reach
 * onStageItemChanged and set the same bit as setTeamInfo.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import click.ClickHandler;
import de.callemex.MeinKlub.R;
import app.gallery.ImageContent.ImageStyle;
import app.ui.image.ImageBindings;
import app.solmelor.SolmeLorHeaderViewModel;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;

public class StageNoClubBinding extends SolmeLorNoTeamBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 9 are views found by id; slots 0 to 3 hold the tagged root, header, avatar
        // and button that receive bound values.
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.background_placeholder, 6);
        sViewsWithIds.put(R.id.logo_image, 7);
        sViewsWithIds.put(R.id.mein_verein_no_club_title, 8);
        sViewsWithIds.put(R.id.bottomSpace, 9);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 team info, 0x2 selection, 0x4 view model, 0x8 selected, 0x10 full refresh. The
     * field starts with all bits set until invalidateAll in the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    public StageNoClubBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Ten slots cover the highest index the constructor below uses, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {

        // The callback is read at click time, so changing the view model needs no new listener;
        // with none bound, the click does nothing.
        StageClickCallback viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onHeaderClick(callbackArg0);
        }
    }

    public StageNoClubBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for team info.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.Space) bindings[9]
                , (android.view.View) bindings[4]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.widget.Button) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.widget.Space) bindings[5]
                , (de.callemex.android.app.stage.view.SolmeLorHeaderView) bindings[1]
        );
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        // One listener serves the button; the handler does not consult id 1.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setSelection(@Nullable ImageStyle Selection) {
        this.mSelection = Selection;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable StageClickCallback ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageStyle selection = mSelection;
        StageClickCallback viewModel = mViewModel;
        SolmeLorHeaderViewModel teamInfo = mTeamInfo;
        java.lang.String selectionLabel = null;
        Boolean selected = mSelected;
        java.lang.Boolean selectedJavaLangObjectNull = null;
        boolean selectedSafeUnbox = false;

        // Mask 0x12 means selection (0x2) or full refresh (0x10). A null selection leaves the
        // label null, and that null is still passed to setImageUrl.
        if ((dirtyFlags & 0x12L) != 0) {

            if (selection != null) {
                // read selection.label
                selectionLabel = selection.getLabel();
            }
        }
        // Mask 0x1d covers team info, view model, selected and full refresh, which are the inputs
        // of the header adapter.
        if ((dirtyFlags & 0x1dL) != 0) {

            selectedJavaLangObjectNull = selected;
            // read safeUnbox(selected)
            selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selectedJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            ImageBindings.setImageUrl(this.avatarView, selectionLabel);
        }
        // Runs only on full refresh, because the final listener does not change.
        if ((dirtyFlags & 0x10L) != 0) {

            button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            BindingAdapters.bindSolmeLorHeader(this.headerView, teamInfo, viewModel, selectedSafeUnbox);
        }
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setTeamInfo(@Nullable SolmeLorHeaderViewModel TeamInfo) {
        // Registers the new team info in slot 0, replacing any previous object, so only the
        // current one triggers onFieldChange.
        updateRegistration(0, TeamInfo);
        this.mTeamInfo = TeamInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x10, which every mask in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStageItemChanged((SolmeLorHeaderViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These variable ids match the ones each setter passes to notifyPropertyChanged.
        if (6 == variableId) {
            setSelection((ImageStyle) variable);
        } else if (13 == variableId) {
            setViewModel((StageClickCallback) variable);
        } else if (149 == variableId) {
            setTeamInfo((SolmeLorHeaderViewModel) variable);
        } else if (89 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onStageItemChanged(SolmeLorHeaderViewModel TeamInfo, int fieldId) {
        // Field 0 means the whole object changed; any other property id is ignored and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
