/*
 * Concrete binding for a layout with one view whose background color comes from a string title.
 * setTitle stores the title, sets bit 0x1 and requests a rebind, and executeBindings hands the
 * title to BindingAdapters.bindBackgroundColor. No fields are observed, so only the setter and
 * invalidateAll trigger an update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.BindingAdapters;

public class SingleTextBinding2 extends BaseSingleTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final View container;

  /**
   * Bits: 0x1 title set, 0x2 full refresh from invalidateAll. The -1 is replaced in the
   * constructor.
   */
  public long mDirtyFlags = -1L;

  public SingleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public SingleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Index 0 of the mapped bindings is the only bound view.
    this.container = (View) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is the full-refresh bit. The 0x3 mask includes it, so the first pass applies the title
        // even while it is still null.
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
    // Variable id 14 is the only one accepted; any other id returns false.
    if (14 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String Title = this.title;
    // 0x3 means title set or full refresh. For example, after setTitle the flags are 0x1 and the
    // color is bound once.
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapters.bindBackgroundColor(this.container, Title);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change event returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
