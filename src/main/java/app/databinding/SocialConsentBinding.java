/*
 * Binds a consent panel: consentTitle shows the consent text, consentTitle2 the link text,
 * consentDisclaimer gets the presenter as its click callback, and consentButton clicks call the
 * presenter's onShareClicked. Setters record a value and a dirty bit; executeBindings copies a
 * value to its view only when its bit or the full-rebind bit is set. Nothing is observed, so
 * onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.article.ArticleClickCallback;
import click.ClickHandler;
import de.callemex.android.app.view.SocialNetworkConsentAgreementTextView;

public class SocialConsentBinding extends SocialNetworkConsentBinding implements ClickHandler.ClickListener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout consentLayout;
  @Nullable
  public final View.OnClickListener mCallback27;

  public SocialConsentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills five entries: the root at 0, the two titles at 1 and 2, the button at 3
    // and the disclaimer at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public SocialConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, as no observable object is registered.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (SocialNetworkConsentAgreementTextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.consentButton.setTag(null);
    this.consentDisclaimer.setTag(null);
    this.consentTitle.setTag(null);
    this.consentTitle2.setTag(null);
    this.consentLayout = (ConstraintLayout) bindings[0];
    this.consentLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new ClickHandler(this, 1);
    // mCallback27, created just above with source id 1, sends clicks to _internalCallbackOnClick,
    // which ignores the id.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-rebind bit; each mask below (0x8, 0x9, 0xc, 0xa) contains it.
      mDirtyFlags = 0x8L;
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
      if (13 == variableId) {
        setPresenter((ArticleClickCallback) variable);
      }
      else if (65 == variableId) {
        setLinkText((String) variable);
      }
      else if (42 == variableId) {
        setConsentText((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable ArticleClickCallback presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      // 0x1 only rebinds the disclaimer; the button reads mPresenter at click time, so it needs no
      // rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setLinkText(@Nullable String linkText) {
    this.mLinkText = linkText;
    synchronized(this) {
      // 0x2 rebinds only consentTitle2, and 0x4 only consentTitle.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  @Override
  public void setConsentText(@Nullable String consentText) {
    this.mConsentText = consentText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock lets a setter that runs during this pass leave its bit
      // for the next one.
      mDirtyFlags = 0;
    }
    ArticleClickCallback presenter = mPresenter;
    String linkText = mLinkText;
    String consentText = mConsentText;
      if ((dirtyFlags & 0x8L) != 0) {
        this.consentButton.setOnClickListener(mCallback27);
      }
      if ((dirtyFlags & 0x9L) != 0) {
        this.consentDisclaimer.setClickCallback(presenter);
      }
      if ((dirtyFlags & 0xcL) != 0) {
        // TextViewBindingAdapter.setText skips unchanged text, so a repeated value does not reset
        // the view; a null string shows empty.
        TextViewBindingAdapter.setText(this.consentTitle, consentText);
      }
      if ((dirtyFlags & 0xaL) != 0) {
        // The link text, not the consent text, lands in consentTitle2.
        TextViewBindingAdapter.setText(this.consentTitle2, linkText);
      }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    ArticleClickCallback presenter = mPresenter;
    boolean presenterJavaLangObjectNull = (presenter) != (null);
    // A click before a presenter is set, or after it is cleared, does nothing.
    if (presenterJavaLangObjectNull) {
      presenter.onShareClicked(callbackArg_0);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
