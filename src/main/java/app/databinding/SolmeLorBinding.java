/*
 * Binds a single SolmeLorView, the layout's root, from a header view model, its observable
 * subtitle style, a team callback and a visibility flag. Setting the header re-targets one
 * observer, and each pass re-registers the header's current subtitle field, so changes to either
 * arrive through onFieldChange. Every dirty bit falls under the one mask 0x1f, so any change ends
 * in one BindingAdapters.bindSolmeLor call with all values re-read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageContent;
import app.solmelor.SolmeLorHeaderViewModel;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;
import de.callemex.android.app.widget.solmeLor.SolmeLorView;

public class SolmeLorBinding extends WidgetSolmeLorBinding {

  @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable public static final SparseIntArray viewIdsMap;
  static {
    includedLayouts = null;
    viewIdsMap = null;
  }

  @NonNull public final SolmeLorView solmeLorView;
  /**
   * Dirty bits: 0x1 subtitle field, 0x2 header, 0x4 team callback, 0x8 visible, 0x10 full rebind.
   */
  public long mDirtyFlags = -1L;

  public SolmeLorBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsMap));
  }

  public SolmeLorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots, 0 for the subtitle field and 1 for the header. The single binding slot
    // holds the root SolmeLorView.
    super(bindingComponent, root, 2
        );
    this.solmeLorView = (SolmeLorView) bindings[0];
    this.solmeLorView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (13 == variableId) {
        setTeamModel((StageClickCallback) variable);
      } else if (149 == variableId) {
        setHeader((SolmeLorHeaderViewModel) variable);
      } else if (89 == variableId) {
        // The value for id 89 is cast to Boolean and may be null; executeBindings turns a null
        // into false through safeUnbox.
        setVisible((Boolean) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTeamModel(@Nullable StageClickCallback teamModel) {

    this.teamModel = teamModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setVisible(@Nullable Boolean visible) {

    this.visible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  public void setHeader(@Nullable SolmeLorHeaderViewModel model) {
    // Slot 1 follows the new header, or is cleared on null, so its changes reach onStateChanged.
    updateRegistration(1, model);
    this.header = model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true return tells ViewDataBinding to rebind. In both slots only field id 0 is acted on;
    // other ids return false.
    switch (localFieldId) {
      case 0 :
        return onFieldChanged((ObservableField<ImageContent.ImageStyle>) object, fieldId);
      case 1 :
        return onStateChanged((SolmeLorHeaderViewModel) object, fieldId);
        default:
          return false;
    }
  }
  public final boolean onFieldChanged(ObservableField<ImageContent.ImageStyle> field, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
        }
    }
    return false;
  }
  public final boolean onStateChanged(SolmeLorHeaderViewModel model, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    StageClickCallback teamModel = this.teamModel;
    ObservableField<ImageContent.ImageStyle> modelSubtitle = null;
    SolmeLorHeaderViewModel model = this.header;
    ImageContent.ImageStyle modelSubtitleGet = null;
    boolean visibleBoolean = false;
    Boolean visible = this.visible;

    if ((dirtyFlags & 0x1fL) != 0) {

        if (model != null) {
                // read model.subtitle
                modelSubtitle = model.getSubtitle();
        }
        // Each pass re-points slot 0 at the current header's subtitle field, so a replaced field
        // is observed and the old one is not. With no header the slot is cleared and the style
        // stays null.
        updateRegistration(0, modelSubtitle);

        // read safeUnbox(visible)
        visibleBoolean = ViewDataBinding.safeUnbox(visible);

                    if (modelSubtitle != null) {
                        // read model.subtitle.get()
                        modelSubtitleGet = modelSubtitle.get();
                    }
    }
    if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a subtitle change sets 0x1, and 0x1 & 0x1f is nonzero, so this call
            // receives the new style with the current team callback, header and visibility.
            BindingAdapters.bindSolmeLor(this.solmeLorView, modelSubtitleGet, teamModel, model, visibleBoolean);
    }
  }
}
