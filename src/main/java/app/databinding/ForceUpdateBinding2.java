/*
 * Binds a forced-update screen to a view model and a click listener. Setters and observable
 * callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings later snapshots
 * those bits and writes the title, description, footer text and update-button visibility into the
 * views. Observable fields of the view model are registered again on each pass, and clicks reach
 * _internalCallbackOnClick through ClickHandler objects with a numeric id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

import click.ClickHandler;
import de.callemex.android.app.update.ForceUpdateViewModel;
import app.forceupdate.UpdateListener;

public class ForceUpdateBinding2 extends ForceUpdateBinding implements ClickHandler.ClickListener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 7 through 12 of the 13-slot bindings array that the second
    // constructor reads; slots 0 through 6 are the other views it casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 7);
    sViewsWithIds.put(de.callemex.MeinKlub.R.id.support_mail_container, 8);
    sViewsWithIds.put(de.callemex.MeinKlub.R.id.support_mail_label, 9);
    sViewsWithIds.put(de.callemex.MeinKlub.R.id.support_number_layout, 10);
    sViewsWithIds.put(de.callemex.MeinKlub.R.id.number_container, 11);
    sViewsWithIds.put(de.callemex.MeinKlub.R.id.support_number_label, 12);
  }

  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView titleText2;
  @NonNull
  public final MaterialButton updateButton;
  @Nullable
  public final View.OnClickListener updateClickListener;
  @Nullable
  public final View.OnClickListener cancelClickListener;

  /**
   * Pending-work bits are 1 message, 2 unsupported-version flag, 4 footer, 8 title, 16 view model,
   * 32 state and 64 full rebind. The field starts at -1 so every bit is set until invalidateAll
   * narrows it to 64.
   */
  public long dirtyFlags = -1L;

  public ForceUpdateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ForceUpdateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 5 as the local field count, one slot for each observable index 0 through 4 that
    // onFieldChange dispatches on.
    super(bindingComponent, root, 5, (AppCompatImageView) bindings[7], (LinearLayout) bindings[11], (TextView) bindings[5],
        (LinearLayout) bindings[8], (TextView) bindings[9], (FrameLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[12],
        (FrameLayout) bindings[10], (ScrollView) bindings[0]);
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag((Object) null);
    this.titleText2 = (TextView) bindings[2];
    this.titleText2.setTag((Object) null);
    this.updateButton = (MaterialButton) bindings[3];
    this.updateButton.setTag((Object) null);
    this.titleText.setTag((Object) null);
    this.primaryButtonFrame.setTag((Object) null);
    this.descriptionText.setTag((Object) null);
    this.scrollView.setTag((Object) null);
    setRootTag(root);

    // listeners
    this.cancelClickListener = new ClickHandler(this, 2);
    this.updateClickListener = new ClickHandler(this, 1);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 64 alone is enough for a full pass because every mask in executeBindings includes it;
      // assigning instead of OR-ing drops the other bits, which that pass covers anyway.
      this.dirtyFlags = 64L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void _internalCallbackOnClick(int viewID, View view) {
    boolean hasListener = false;
    // Id 1 (update button) calls onDismiss and id 2 (primary button frame) calls
    // clickOnSupportMail. Any other id does nothing, and so does a click while no state listener
    // is set.
    if (viewID != 1) {
      if (viewID == 2) {
        UpdateListener uiListener = this.state;
        hasListener = false;
        if (uiListener != null) {
          hasListener = true;
        }

        if (hasListener) {
          uiListener.clickOnSupportMail();
        }
      }
    } else {
      UpdateListener uiListener = this.state;
      hasListener = false;
      if (uiListener != null) {
        hasListener = true;
      }

      if (hasListener) {
        uiListener.onDismiss();
      }
    }
  }

  @Override
  public boolean onFieldChange(int fieldIndex, Object obj, int fieldValue) {
    // Local indices match the updateRegistration calls in executeBindings: 0 message, 1
    // unsupported-version flag, 2 footer, 3 title, 4 the view model itself.
    switch (fieldIndex) {
      case 0:
        return this.onChangeMessage((ObservableField<String>) obj, fieldValue);
      case 1:
        return this.onChangeFlag((ObservableBoolean) obj, fieldValue);
      case 2:
        return this.onChangeNumber((ObservableField<String>) obj, fieldValue);
      case 3:
        return this.onChangeSecondaryText((ObservableField<String>) obj, fieldValue);
      case 4:
        return this.onChangeViewModel((ForceUpdateViewModel) obj, fieldValue);
      default:
        return false;
    }
  }

  public final boolean onChangeMessage(ObservableField<String> f, int fieldValue) {
    // Only a field id of 0 sets the bit; any other id returns false, so no rebind is scheduled.
    // The onChange methods below follow the same pattern, each with its own bit.
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeFlag(ObservableBoolean f, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeNumber(ObservableField<String> f, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeSecondaryText(ObservableField<String> f, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 8L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeViewModel(ForceUpdateViewModel viewModel, int fieldValue) {
    if (fieldValue == 0) {
      synchronized (this) {
        this.dirtyFlags |= 16L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean valueSet = true;
    // 13 and 149 are the same ids that the two setters pass to notifyPropertyChanged; any other id
    // returns false as not handled.
    if (13 == variableId) {
      this.setState((UpdateListener) variable);
    } else {
      if (149 != variableId) {
        valueSet = false;
        return valueSet;
      }

      this.setViewModel((ForceUpdateViewModel) variable);
    }

    return valueSet;
  }

  @Override
  public void setState(@Nullable UpdateListener uiListener) {
    this.state = uiListener;
    synchronized (this) {
      // Bit 32 matches no mask in executeBindings, because the state listener is read only when a
      // click arrives, so setting it changes no view.
      this.dirtyFlags |= 32L;
    }

    this.notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ForceUpdateViewModel viewModel) {
    // Registering at index 4 replaces any earlier view model's registration, so only the current
    // model reaches onChangeViewModel.
    this.updateRegistration(4, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 16L;
    }
    this.notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    boolean uiStatus;
    ForceUpdateViewModel viewModel;
    ObservableField<String> text;
    String description;
    String secondaryText;
    long dirtyFlags;
    synchronized (this) {
      // The bits are snapshot and cleared under the lock, so changes that arrive during this pass
      // set fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    int executeFlag = 0;
    String title = null;
    description = null;
    secondaryText = null;
    viewModel = this.viewModel;
    // 95 is the union of the four field masks below. Each mask is the field's own bit plus 16
    // (view model) and 64 (full), so swapping the view model reads all four fields again.
    if ((95L & dirtyFlags) != 0L) {
      if ((81L & dirtyFlags) != 0L) {
        text = viewModel != null ? viewModel.getMessage() : null;
        // Registers index 0 on the current message field, or clears it when the model or field is
        // null; in that case description stays null.
        this.updateRegistration(0, text);
        if (text != null) {
          description = text.get();
        }
      }

      long flag = dirtyFlags & 82L;
      if (flag != 0L) {
        ObservableBoolean observableBoolean = viewModel != null ? viewModel.getUnsupportedVersion() : null;
        this.updateRegistration(1, observableBoolean);
        uiStatus = false;
        if (observableBoolean != null) {
          uiStatus = observableBoolean.get();
        }

        if (flag != 0L) {
          dirtyFlags |= uiStatus ? 256L : 128L;
        }

        // 8 and 0 are View.GONE and View.VISIBLE, so the update button shows only when the flag is
        // true and stays hidden when the model or flag is null.
        executeFlag = uiStatus ? 0 : 8;
      }

      if ((84L & dirtyFlags) != 0L) {
        text = viewModel != null ? viewModel.getFooter() : null;
        this.updateRegistration(2, text);
        if (text != null) {
          secondaryText = text.get();
        }
      }

      if ((88L & dirtyFlags) != 0L) {
        text = viewModel != null ? viewModel.getTitle() : null;
        this.updateRegistration(3, text);
        if (text != null) {
          title = text.get();
        }
      }
    }

    if ((84L & dirtyFlags) != 0L) {
      // The footer is written into titleText2, while the title field goes into titleText below.
      TextViewBindingAdapter.setText(this.titleText2, secondaryText);
    }
    if ((64L & dirtyFlags) != 0L) {
      // Both listeners are final, so they are attached only on a full pass.
      this.updateButton.setOnClickListener(this.updateClickListener);
      this.primaryButtonFrame.setOnClickListener(this.cancelClickListener);
    }
    if ((dirtyFlags & 82L) != 0L) {
      this.updateButton.setVisibility(executeFlag);
    }
    if ((88L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
    if ((81L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.descriptionText, description);
    }
  }
}
