/*
 * Concrete binding for a support contact view that shows the account's name and email and turns
 * taps on two frames into call and mail actions. Setting the view model registers it in slot 2.
 * executeBindings then registers its email and name ObservableFields in slots 0 and 1, so later
 * value changes set bits that refresh only the matching TextView. The account info is never
 * displayed; it is read at tap time by _internalCallbackOnClick, which switches on source ids 1
 * and 2, the ids given to the call and mail ClickHandler listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.AccountInfo;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.account.MyAccountViewModel;

public class SupportContactBinding extends BaseSupportContactBinding implements ClickHandler.ClickListener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.support_mail_container, 5);
    sViewsWithIds.put(R.id.support_mail_label, 6);
    sViewsWithIds.put(R.id.number_container, 7);
    sViewsWithIds.put(R.id.support_number_label, 8);
  }

  /**
   * Built once in the constructor and attached only during a full refresh.
   */
  @Nullable
  public final android.view.View.OnClickListener mailClickListener;
  @Nullable
  public final android.view.View.OnClickListener callClickListener;

  /**
   * Bits: 0x1 email field changed, 0x2 name field changed, 0x4 view model set or changed, 0x8
   * account info set, 0x10 full refresh from invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public SupportContactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the size of the bindings array, covering indices 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public SupportContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observed slots: 0 email field, 1 name field, 2 view model.
    super(bindingComponent, root, 3
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (FrameLayout) bindings[3]
        );
    this.accountContainer.setTag(null);
    this.nameText.setTag(null);
    this.loadingFrame.setTag(null);
    this.emailText.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    // listeners
    mailClickListener = new ClickHandler(this, 2);
    callClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is the 0x10 bit. Every mask in executeBindings includes it, and it is the only bit
        // that attaches the click listeners.
        mDirtyFlags = 16;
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
    // Ids 13 and 149 select the account info and the view model; any other id returns false.
    if (13 == variableId) {
      setAccountInfo((AccountInfo) variable);
    }
    else if (149 == variableId) {
      setViewModel((MyAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAccountInfo(@Nullable AccountInfo AccountInfo) {
    this.accountInfo = AccountInfo;
    synchronized(this) {
      // 0x8 appears in no mask of executeBindings, so setting account info alone refreshes no
      // view. The click handler reads the field directly.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MyAccountViewModel ViewModel) {
    // Moves the slot 2 observer to the new view model, so its field id 0 changes set 0x4.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset under the lock, so bits set by a concurrent setter survive for the next
      // pass.
      mDirtyFlags = 0;
    }
    MyAccountViewModel viewModel = this.viewModel;
    ObservableField<String> emailValue = null;
    String viewModelEmailGet = null;
    String viewModelNameGet = null;
    ObservableField<String> nameValue = null;
    // 0x17 means full refresh, view model, or either field. A change to account info alone (0x8)
    // skips every read.
    if ((dirtyFlags & 0x17L) != 0) {

      // 0x15 means full refresh, view model or email field. A null view model or a null
      // ObservableField leaves the text null.
      if ((dirtyFlags & 0x15L) != 0) {

        if (viewModel != null) {
          // read viewModel.email
          emailValue = viewModel.getEmail();
        }
        // Registering slot 0 on each pass keeps the observer on whichever email field the model
        // returns now, or drops it when that field is null.
        updateRegistration(0, emailValue);

        if (emailValue != null) {
          // read viewModel.email.get()
          viewModelEmailGet = emailValue.get();
        }
      }
      // 0x16 means full refresh, view model or name field; it reads the name the same way.
      if ((dirtyFlags & 0x16L) != 0) {

        if (viewModel != null) {
          // read viewModel.name
          nameValue = viewModel.getName();
        }
        updateRegistration(1, nameValue);

        if (nameValue != null) {
          // read viewModel.name.get()
          viewModelNameGet = nameValue.get();
        }
      }
    }
    if ((dirtyFlags & 0x16L) != 0) {

      TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
    }
    // Listeners are set only on full refresh: loadingFrame gets the call listener and contentFrame
    // the mail listener.
    if ((dirtyFlags & 0x10L) != 0) {

      this.loadingFrame.setOnClickListener(callClickListener);
      this.contentFrame.setOnClickListener(mailClickListener);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      TextViewBindingAdapter.setText(this.emailText, viewModelEmailGet);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match updateRegistration: 0 email, 1 name, 2 view model. Each handler reacts only to
    // field id 0.
    switch (localFieldId) {
      case 0 :
        return onMailChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onNumberChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onAccountChanged((MyAccountViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onMailChanged(ObservableField<String> ViewModelEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onNumberChanged(ObservableField<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAccountChanged(MyAccountViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Account info is read at tap time, so the latest setAccountInfo value applies without a
    // rebind.
    AccountInfo accountInfo = this.accountInfo;
    boolean viewModelJavaLangObjectNull = false;
    String viewModelEmailGet = null;
    boolean accountInfoJavaLangObjectNull = false;

    switch (sourceId) {
      // Source id 1 comes from callClickListener; with no account info the tap does nothing.
      case 1: {
        accountInfoJavaLangObjectNull = (accountInfo) != (null);
        if (accountInfoJavaLangObjectNull) {

          accountInfo.onNumberClicked();
        }
        break;
      }
      // Source id 2 comes from mailClickListener. It needs the account info, the view model and
      // the email field to be non-null, though the string the field holds may still be null when
      // passed on.
      case 2: {
        MyAccountViewModel viewModel = this.viewModel;
        accountInfoJavaLangObjectNull = (accountInfo) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (accountInfoJavaLangObjectNull && viewModelJavaLangObjectNull) {

          // read viewModel.email
          ObservableField<String> emailValue = viewModel.getEmail();
          // The email is read fresh from the model here, not from the last bound text.
          if (emailValue != null) {
            // read viewModel.email.get()
            viewModelEmailGet = emailValue.get();

            accountInfo.onMailClicked(viewModelEmailGet);
          }
        }
        break;
      }
    }
  }
}
