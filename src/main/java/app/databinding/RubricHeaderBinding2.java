/*
 * Binds a rubric header view from three inputs, a stage click callback, a rubric view model and an
 * expanded flag, by handing all of them to one binding adapter whenever any of them changes. Each
 * setter ORs a bit into dirtyFlags and requests a rebind. Only the rubric is observed, so its
 * property changes also mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import app.stage2.StageViewModel2;
import app.ui2.BindingAdapters;
import de.callemex.android.app.stage.view.RubricHeaderView;

public class RubricHeaderBinding2 extends RubricHeaderBinding {
  @Nullable public static final IncludedLayouts sIncludes = null;
  @Nullable public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  public RubricHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: index 0 is the root linear layout and index 1 the header view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RubricHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used for observing the rubric at index 0.
    super(bindingComponent, root, 1
        , (RubricHeaderView) bindings[1]
            );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 means a full rebind; the other bits are 1 rubric, 2 stage and 4 expanded.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (13 == variableId) {
        setStage((StageClickCallback) variable);
      }
      else if (149 == variableId) {
        setRubric((StageViewModel2) variable);
      }
      else if (89 == variableId) {
        setExpanded((Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setStage(@Nullable StageClickCallback stage) {
    this.mStage = stage;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setExpanded(@Nullable Boolean expanded) {
    this.mExpanded = expanded;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }
  @Override
  public void setRubric(@Nullable StageViewModel2 rubric) {
    // Swaps the observed rubric, so only the current one can set bit 1 through onChangeViewModel.
    updateRegistration(0, rubric);
    this.mRubric = rubric;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((StageViewModel2) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(StageViewModel2 rubric, int fieldId) {
    // Only a field id of 0 marks the rubric dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final StageClickCallback stage = this.mStage;
    final StageViewModel2 rubric = this.mRubric;
    final Boolean expanded = this.mExpanded;
    // 0xf covers all four bits, so any single change binds the header again with all three current
    // values.
    final long changedFlags = dirtyFlags & 0xfL;
    // safeUnbox turns a null expanded value into false. For example, setExpanded(null) sets bit 4,
    // and the header is bound with false.
    final boolean expandedUnboxed = changedFlags != 0 ? ViewDataBinding.safeUnbox(expanded) : false;
    if (changedFlags != 0) {
      BindingAdapters.bindRubricHeader(this.headerView, rubric, stage, expandedUnboxed);
    }
  }
}
