/*
 * Concrete toolbar binding with no bindable variables. It resolves the app bar, toolbar and logo
 * views once and hands them to ToolbarBinding. Its dirty flag only records whether a pass is due,
 * so executeBindings just clears it and pushes nothing into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public class MainToolbarBinding extends ToolbarBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();
  static {
    // Views found by id rather than by binding tag go into these slots of the bindings array. Slot
    // 0 is the tagged root, which is cast to AppBarLayout below.
    idIndexMap.put(R.id.main_toolbar, 1);
    idIndexMap.put(R.id.toolbar_logo, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs.
   */
  public long dirtyFlags = -1;


  public MainToolbarBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills a three-slot array, one slot per view the super
    // constructor takes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, idIndexMap));
  }

  public MainToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    // The layout's binding tag is no longer needed once the view has been mapped, so it is
    // cleared.
    this.appBar.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
