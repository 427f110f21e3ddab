/*
 * Binds a personalisation row made of two included child bindings, a title bar and a switch, plus
 * an underlined title text. Setters and LiveData callbacks OR bits into dirtyFlags.
 * executeBindings reads the stage model's label and subtitle, pushes them and the callbacks down
 * to the children, then flushes the children's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import click.ClickHandler;
import app.stage.StageClickCallback;
import app.ui2.BindingAdapters;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.UnderlinedTextView;
import de.callemex.android.core.personalisation.stage.AdjustableType;
import torbetix.TorbeTixItemViewModel;

public class PersonalisationBinding extends AdjustableTypeBinding implements ClickHandler.ClickListener {
  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(4);
    // Root slot 0 includes the label layout at bindings index 2 and the switch layout at index 3,
    // and the constructor casts those entries to the child binding types.
    sIncludes.setIncludes(0, new String[] { "personalisation_label", "personalisation_switch_button" }, new int[] { 2, 3 }, new int[] { R.layout.personalisation_label, R.layout.personalisation_switch_button });
    sViewsWithIds = null;
  }

  @Nullable
  public final View.OnClickListener clickListener;
  @Nullable
  public final SwitchItemBinding switchBinding;
  /**
   * Pending-work bits are 1 label LiveData, 2 title bar, 4 subtitle LiveData, 8 stage model, 16
   * theme model, 32 adjustable type, 64 stage title and 128 full rebind.
   */
  public long dirtyFlags = -1L;

  public PersonalisationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public PersonalisationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4, (TextViewBinding3) bindings[2], (UnderlinedTextView) bindings[1], (ConstraintLayout) bindings[0]);
    this.setContainedBinding(this.titleBar);
    this.titleText.setTag((Object) null);
    this.switchBinding = (SwitchItemBinding) bindings[3];
    this.setContainedBinding(this.switchBinding);
    this.contentLayout.setTag((Object) null);
    this.setRootTag(root);

    // listeners
    this.clickListener = new ClickHandler(this, 1);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 128 is in every mask that executeBindings uses, so one full pass rebinds every view; each
      // child is invalidated as well.
      this.dirtyFlags = 128L;
    }
    this.titleBar.invalidateAll();
    this.switchBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work in either child counts, even when this binding's own bits are clear.
    if (this.titleBar.hasPendingBindings()) {
      return true;
    }
    else if (this.switchBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int viewID, View view) {
    boolean hasCallback = false;
    // The click id is ignored, and the theme model and adjustable type are read at click time. A
    // null theme model makes the click a no-op, while a null adjustable type is passed on as is.
    StageClickCallback settings = this.themeModel;
    AdjustableType adjustType = this.adjustableType;
    if (settings != null) {
      hasCallback = true;
    }

    if (hasCallback) {
      settings.applyViewAdjustment(view, adjustType);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean valueSet = true;

    if (13 == variableId) {
      this.setThemeModel((StageClickCallback) variable);
    } else if (137 == variableId) {
      this.setAdjustableType((AdjustableType) variable);
    } else if (149 == variableId) {
      this.setStageModel((TorbeTixItemViewModel) variable);
    } else if (26 == variableId) {
      this.setStageTitle((String) variable);
    } else {
      valueSet = false;
    }
    return valueSet;
  }

  @Override
  public void setThemeModel(@Nullable StageClickCallback themeModel) {
    this.themeModel = themeModel;
    synchronized (this) {
      this.dirtyFlags |= 16L;
    }

    this.notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setStageTitle(@Nullable String stageTitle) {
    this.stageTitle = stageTitle;
    synchronized (this) {
      this.dirtyFlags |= 64L;
    }

    this.notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setAdjustableType(@Nullable AdjustableType adjustableType) {
    this.adjustableType = adjustableType;
    synchronized (this) {
      // Bit 32 matches no mask in executeBindings, because the adjustable type is read only when
      // the title is clicked.
      this.dirtyFlags |= 32L;
    }

    this.notifyPropertyChanged(137);
    super.requestRebind();
  }

  @Override
  public void setStageModel(@Nullable TorbeTixItemViewModel model) {
    // Registers the model at local index 3, so its property changes reach onChangeViewModel and
    // set bit 8 again.
    this.updateRegistration(3, model);
    this.stageModel = model;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    }

    this.notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int fieldIndex, Object obj, int fieldValue) {
    switch (fieldIndex) {
      case 0:
        return this.onChangeTitleData((LiveData) obj, fieldValue);
      case 1:
        return this.onChangeSwitchState((TextViewBinding3) obj, fieldValue);
      case 2:
        return this.onChangeValueData((LiveData) obj, fieldValue);
      case 3:
        return this.onChangeViewModel((TorbeTixItemViewModel) obj, fieldValue);
      default:
        return false;
    }
  }

  public final boolean onChangeTitleData(LiveData<String> observable, int fieldValue) {
    // Only a field id of 0 sets the bit; the other onChange methods follow the same pattern, each
    // with its own bit.
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeSwitchState(TextViewBinding3 titleBar, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeValueData(LiveData<String> observable, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeViewModel(TorbeTixItemViewModel model, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 8L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The children get the same owner, so their own LiveData registrations can observe too.
    super.setLifecycleOwner(lifecycleOwner);
    this.titleBar.setLifecycleOwner(lifecycleOwner);
    this.switchBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    StageClickCallback themeModel;
    TorbeTixItemViewModel stageModel;
    String stageTitle;

    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    themeModel = this.themeModel;
    stageModel = this.stageModel;
    stageTitle = this.stageTitle;
    String switchOnString = null;
    String TEXT = null;


    // 0xCD joins the two masks below. The label is read again (0x89) on a full, stage-model or
    // label bit. The subtitle is read again (0xCC) on a stage-title change too, because
    // bindPlaceholderText needs both values. For example, setStageTitle alone leaves 64: 0x89
    // misses and 0xCC hits, so the placeholder is bound again while the title bar is untouched.
    if ((0xCDL & dirtyFlags) != 0) {
      if ((0x89L & dirtyFlags) != 0) {
        LiveData<String> title = stageModel != null ? stageModel.getLabel() : null;
        // Registers index 0 on the current model's label LiveData, so a new value sets bit 1 and
        // runs this branch again.
        this.updateLiveDataRegistration(0, title);
        if (title != null) {
          TEXT = title.getValue();
        }
      }
      if ((0xCCL & dirtyFlags) != 0) {
        LiveData<String> switchState = stageModel != null ? stageModel.getSubtitle() : null;
        this.updateLiveDataRegistration(2, switchState);
        if (switchState != null) {
          switchOnString = switchState.getValue();
        }
      }
    }

    if ((0x89L & dirtyFlags) != 0) {
      this.titleBar.setText(TEXT);
    }
    if ((0x80L & dirtyFlags) != 0) {
      // The listener is final, so it is attached only on a full pass.
      this.titleText.setOnClickListener(this.clickListener);
    }

    if ((0xCCL & dirtyFlags) != 0) {
      BindingAdapters.bindPlaceholderText(this.titleText, stageTitle, switchOnString);
    }

    if ((0x90L & dirtyFlags) != 0) {
      this.switchBinding.setSettings(themeModel);
    }
    if ((0x88L & dirtyFlags) != 0) {
      this.switchBinding.setSwitchModel(stageModel);
    }
    // Runs after the values above are pushed, so each child binds them in this same pass together
    // with any changes of its own.
    TextViewBinding3.executeBindingsOn(this.titleBar);
    SwitchItemBinding.executeBindingsOn(this.switchBinding);
  }
}
