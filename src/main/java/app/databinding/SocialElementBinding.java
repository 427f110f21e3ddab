/*
 * Wraps an included consent binding and forwards this layout's three variables into it: presenter
 * as presenter, title as consent text and subtitle as link text. Invalidation, the
 * pending-bindings check, the lifecycle owner and executeBindings are all passed on to the
 * included binding, so refreshing the outer binding refreshes the inner one in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;

public class SocialElementBinding extends SocialNetworkConsentHeaderBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The array size is 4; the include at root index 0 goes into slot 1 and is inflated from its
    // own layout resource.
    sIncludes.setIncludes(0,
            new String[] {"activate_social_element"},
            new int[] {1},
            new int[] {R.layout.activate_social_element});
    sViewsWithIds = new SparseIntArray();
    // Plain views with ids take slots 2 and 3.
    sViewsWithIds.put(R.id.inner_container, 2);
    sViewsWithIds.put(R.id.placeholder_icon, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public SocialElementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public SocialElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SocialNetworkConsentBinding) bindings[1]
        , (View) bindings[2]
        , (AppCompatImageView) bindings[3]
        );
    // setContainedBinding makes the child's rebind requests go through this binding instead of
    // scheduling their own pass.
    setContainedBinding(this.includedConsent);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-rebind bit; each forwarding mask (0x12, 0x18, 0x14) contains it.
      mDirtyFlags = 0x10L;
    }
    // The child is invalidated too, so a full rebind also redraws its own views.
    includedConsent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts here, since the child runs from this binding's pass.
    if (includedConsent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (13 == variableId) {
        setPresenter((ArticleClickCallback) variable);
      }
      else if (65 == variableId) {
        setSubtitle((String) variable);
      }
      else if (42 == variableId) {
        setTitle((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner so its lifecycle-aware observing matches the parent's.
    includedConsent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setPresenter(@Nullable ArticleClickCallback presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.mSubtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeIncludedConsent((SocialNetworkConsentBinding) object, fieldId);
  }
  public final boolean onChangeIncludedConsent(SocialNetworkConsentBinding includedConsent, int fieldId) {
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
      // Snapshot and clear under the lock; setters that run during this pass leave bits for the
      // next.
      mDirtyFlags = 0;
    }
    ArticleClickCallback presenter = mPresenter;
    String subtitle = mSubtitle;
    String title = mTitle;
      if ((dirtyFlags & 0x12L) != 0) {
        // Forwarding through the child's setters sets the child's own dirty bits, which
        // executeBindingsOn then applies.
        this.includedConsent.setPresenter(presenter);
      }
      if ((dirtyFlags & 0x18L) != 0) {
        // In the child, title ends up in consentTitle and subtitle in consentTitle2.
        this.includedConsent.setConsentText(title);
      }
      if ((dirtyFlags & 0x14L) != 0) {
        this.includedConsent.setLinkText(subtitle);
      }
    // Runs the child's pending bindings now, after its inputs were updated above.
    executeBindingsOn(includedConsent);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
