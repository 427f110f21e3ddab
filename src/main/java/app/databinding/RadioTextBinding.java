/*
 * Concrete binding for a team radio row. It maps the root, the title text and the radio button,
 * and shows the observed TeamItemViewModel's team name in the title. setModel and the model's own
 * change notifications both set bits in dirtyFlags2 and request a rebind. executeBindings clears
 * those bits and rewrites the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.solmelor.TeamItemViewModel;
import de.callemex.MeinKlub.R;

public class RadioTextBinding extends TeamSelectionBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts2 = null;

  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();
  static {
    // Only the radio button is found by id, in slot 2. Slots 0 and 1 are the tagged root and title
    // text.
    idIndexMap.put(R.id.radioButton, 2);
  }

  /**
   * Bits: 0x1 model replaced or fully changed, 0x2 model field 85 changed, 0x4 full invalidation.
   * It starts with all bits set, so the binding is pending before invalidateAll runs.
   */
  public long dirtyFlags2 = -1;


  @NonNull
  public final AppCompatTextView titleText;

  public RadioTextBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts2, idIndexMap));
  }

  public RadioTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RadioButton) bindings[2]
        );
    this.rootLayout2.setTag(null);

    this.titleText = (AppCompatTextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags2 = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags2 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (149 == variableId) {
      setModel((TeamItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable TeamItemViewModel Model) {
    // Registers the model in local slot 0 so its notifications reach onFieldChange, and drops
    // observation of the previous model.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      dirtyFlags2 |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markChanged((TeamItemViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean markChanged(TeamItemViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags2 |= 0x1L;
      }
      return true;
    }
    // Example: the model notifies field 85, this sets 0x2 and returns true, and the base class
    // schedules a rebind. executeBindings then sees 0x2 inside 0x7 and rereads the team name.
    if (fieldId == 85) {
      synchronized(this) {
          dirtyFlags2 |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    String modelTeamName = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags2;
      this.dirtyFlags2 = 0;
    }
    TeamItemViewModel model = this.model;
    if ((dirtyFlags & 0x7L) != 0) {

        // A null model leaves modelTeamName null, which empties the title text.
        if (model != null) {
          // read model.teamName
          modelTeamName = model.getTeamName();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.titleText.setText(modelTeamName);
    }
  }
}
