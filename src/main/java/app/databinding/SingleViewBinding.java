/*
 * Concrete binding with one container view and a divider-model variable. The setter only stores
 * the model, and executeBindings just clears the dirty bits and writes nothing to the view. One
 * observed slot is declared, and onFieldChange sets bit 0x1 when the object in slot 0 reports
 * field id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageParentList;

public class SingleViewBinding extends BaseSingleViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final View container;

  /**
   * Bits: 0x1 slot 0 changed, 0x2 full refresh set by invalidateAll. The -1 is replaced in the
   * constructor.
   */
  public long mDirtyFlags = -1L;

  public SingleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one observed local field, which onFieldChange handles as slot 0.
    super(bindingComponent, root, 1);
    this.container = (View) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
    // Only variable id 149 is accepted. It is cast to StageParentList, so a value of another type
    // throws ClassCastException.
    if (149 == variableId) {
      setStageDividerModel((StageParentList) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setStageDividerModel(@Nullable StageParentList StageDividerModel) {
    // Only the field is written here; no dirty bit is set and no rebind is requested.
    this.stageDividerModel = StageDividerModel;
  }

  @Override
  public void executeBindings() {
    // After this, hasPendingBindings reports false until invalidateAll or onItemChanged sets a bit
    // again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((StageParentList) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets bit 0x1; any other id is ignored and returns false.
   */
  public final boolean onItemChanged(StageParentList stageDividerModelItemEnabledGet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
