/*
 * Connects the rubric_header_content views to a binding without writing data into them. The three
 * child views are looked up by id, and the dirty-flag cycle runs, but executeBindings writes to no
 * view. setDescription only stores the description: it sets no dirty bit and requests no rebind,
 * and no view reads the value here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public class RubricHeaderContentBindingImpl extends RubricHeaderContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each child id to its slot in the bindings array. Slot 0 is the root, so the array has
    // four entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rubricHeaderName, 1);
    sViewsWithIds.put(R.id.rubricThreeDots, 2);
    sViewsWithIds.put(R.id.subtitle, 3);
  }
  // views
  @NonNull
  private final android.view.ViewGroup mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public RubricHeaderContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three views named in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RubricHeaderContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3 hold the name, three-dots and subtitle views, in the order the superclass
    // constructor takes them.
    super(bindingComponent, root, 0
        , (de.callemex.android.app.stage.view.RubricNameTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.view.ViewGroup) bindings[0];
    // Clears the tag that marked the root for binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x1 is the only flag and stands for a full rebind.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  public void setDescription(@Nullable String Description) {
    this.mDescription = Description;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
