/*
 * The title is a plain string that is not observed, so this binding has no local fields and
 * onFieldChange always returns false. Work is scheduled only by setTitle (bit 0x1) or
 * invalidateAll (bit 0x2). executeBindings takes and clears the bits, then copies the title into
 * the duration text whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.callemex.MeinKlub.R;

/**
 * Binds the video_icon_duration layout: the title is shown as the duration text; the play icon is
 * found by its id.
 */
public class VideoIconDurationBindingImpl extends VideoIconDurationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the play icon into slot 2 by its id, while slot 0 holds the root and slot 1 the
    // duration view.
    sViewsWithIds.put(R.id.playIcon, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bits: 0x1 title, 0x2 full rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public VideoIconDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the duration view and the play icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VideoIconDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because the title is a String with nothing to observe.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        );
    // Only the tag-located views have their tags cleared; the play icon was found by its id.
    this.durationView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit, which the 0x3 mask in executeBindings includes, so the first
      // pass shows the title even when none was ever set.
      mDirtyFlags = 0x2L;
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
    // 85 is the title's id, the same id that setTitle passes to notifyPropertyChanged; any other
    // id returns false.
    if (85 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title_ = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = title_;

    // 0x3 means the title bit or the full bit, so a null title set through setTitle is also passed
    // to the text view.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.durationView, title);
    }
  }
}
