/*
 * Binds a header layout: avatarView loads an image from the selection's label, noClubButton
 * forwards clicks to the view model's onHeaderClick, and teamHeaderView is filled by
 * BindingAdapters.bindSolmeLorHeader from team info, view model and the selected flag. Each setter
 * stores its value, sets one dirty bit and requests a rebind; executeBindings then touches only
 * views whose bits are set. Team info is the only observed object, in registration slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.gallery.ImageContent;
import app.stage2.StageClickCallback;
import app.solmelor.SolmeLorHeaderViewModel;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.SolmeLorHeaderView;

public class NoClubHeaderBinding extends SolmeLorNoTeamBinding implements ClickHandler.ClickListener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids but no expressions take fixed indexes 4 to 9 in the mapBindings array;
    // indexes 0 to 3 hold the root and the three bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.space, 5);
    sViewsWithIds.put(R.id.background_placeholder, 6);
    sViewsWithIds.put(R.id.logo_image, 7);
    sViewsWithIds.put(R.id.mein_verein_no_club_title, 8);
    sViewsWithIds.put(R.id.bottomSpace, 9);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final View.OnClickListener mCallback5;

  public NoClubHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public NoClubHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[6]
        , (Space) bindings[9]
        , (View) bindings[4]
        , (SimpleDraweeView) bindings[2]
        , (View) bindings[7]
        , (Button) bindings[3]
        , (AppCompatTextView) bindings[8]
        , (Space) bindings[5]
        , (SolmeLorHeaderView) bindings[1]
        );
    this.avatarView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noClubButton.setTag(null);
    this.teamHeaderView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new ClickHandler(this, 1);
    // mCallback5, built just above with source id 1, routes clicks to _internalCallbackOnClick;
    // the full rebind requested here attaches it to the button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-rebind bit; every mask in executeBindings (0x12, 0x1d, 0x10) contains it.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Unknown ids return false; a value of the wrong type for a known id throws
      // ClassCastException.
      if (6 == variableId) {
        setSelection((ImageContent.ImageStyle) variable);
      }
      else if (13 == variableId) {
        setViewModel((StageClickCallback) variable);
      }
      else if (149 == variableId) {
        setTeamInfo((SolmeLorHeaderViewModel) variable);
      }
      else if (89 == variableId) {
        setSelected((Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSelection(@Nullable ImageContent.ImageStyle selection) {
    this.mSelection = selection;
    synchronized(this) {
      // 0x2 falls only under 0x12, so a new selection reloads just the avatar.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable StageClickCallback viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setTeamInfo(@Nullable SolmeLorHeaderViewModel teamInfo) {
    // Moves slot 0's listener from the old team info to this one so its later changes reach
    // onChangeTeamInfo.
    updateRegistration(0, teamInfo);
    this.mTeamInfo = teamInfo;
    synchronized(this) {
      // 0x1, 0x4 and 0x8 all fall under 0x1d, so a change to team info, view model or selected
      // re-runs the header adapter with all three inputs.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable Boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeTeamInfo((SolmeLorHeaderViewModel) object, fieldId);
  }
  public final boolean onChangeTeamInfo(SolmeLorHeaderViewModel teamInfo, int fieldId) {
    // A whole-object change on team info sets the same bit as replacing it, which re-runs the
    // header adapter.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageContent.ImageStyle selection = mSelection;
    StageClickCallback viewModel = mViewModel;
    SolmeLorHeaderViewModel teamInfo = mTeamInfo;
    Boolean selected = mSelected;
    String selectionGetLabel = null;
    boolean selectedBoolean = false;

    if ((dirtyFlags & 0x12L) != 0) {
        if (selection != null) {
          // A null selection leaves the label null, and that null is still passed to loadImageUrl.
          selectionGetLabel = selection.getLabel();
        }
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // safeUnbox maps a null Boolean to false, so an unset selected flag binds as false.
        selectedBoolean = ViewDataBinding.safeUnbox(selected);
    }
      if ((dirtyFlags & 0x12L) != 0) {
        ImageBindings.loadImageUrl(this.avatarView, selectionGetLabel);
      }
      if ((dirtyFlags & 0x10L) != 0) {
        // Set only on a full rebind, because the listener object never changes.
        this.noClubButton.setOnClickListener(mCallback5);
      }
      if ((dirtyFlags & 0x1dL) != 0) {
        BindingAdapters.bindSolmeLorHeader(this.teamHeaderView, teamInfo, viewModel, selectedBoolean);
      }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    StageClickCallback viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    // The view model is read at click time, so a click with none set does nothing and a later
    // setViewModel needs no listener rebind.
    if (viewModelJavaLangObjectNull) {
      viewModel.onHeaderClick(callbackArg_0);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
