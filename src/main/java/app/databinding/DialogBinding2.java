/*
 * Binds a dialog layout that has no variables: five views are mapped by id into slots for the
 * bottom-sheet base class, and the rest only tracks whether a rebind is pending, because
 * executeBindings has nothing to copy into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

public class DialogBinding2 extends BottomSheetDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its index in the bindings array; the constructor passes indexes 1 to 5 to
   * the base class, and index 0, which is not listed here, is cast to the root ConstraintLayout.
   */
  @Nullable
  public static final SparseIntArray idMap = new SparseIntArray();
  static {
    idMap.put(R.id.message, 1);
    idMap.put(com.appboy.R.id.title, 2);
    idMap.put(de.callemex.MeinKlub.R.id.separator, 3);
    idMap.put(de.callemex.MeinKlub.R.id.positiveButton, 4);
    idMap.put(de.callemex.MeinKlub.R.id.negativeButton, 5);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with the single
   * bit 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public DialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, idMap));
  }
  public DialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[1]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[4]
        , (Space) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Nothing is stored because the layout declares no variables, and every id is reported as
    // handled.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole rebind, so hasPendingBindings stays false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
