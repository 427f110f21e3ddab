/*
 * Binds a settings row, made of a label include, a subtitle text, an image and a switch include,
 * to a TorbeTixItemViewModel and a StageClickCallback. The model is observed as local field 4, and
 * its label, subtitle and selected LiveData are registered during binding as fields 0, 2 and 3, so
 * their changes set dirty bits and request a rebind. executeBindings applies only the views those
 * bits affect, forwards settings and model into the switch include, then runs both includes'
 * bindings. Bits: 0x1 label, 0x2 header, 0x4 subtitle, 0x8 selected, 0x10 model, 0x20 settings,
 * 0x40 all.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.stage.StageClickCallback;
import torbetix.TorbeTixItemViewModel;

import de.callemex.MeinKlub.R;

public class PersonalisationBinding2 extends SettingsItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Root view 0 includes the label layout at binding index 3 and the switch button layout at
        // index 4; mapBindings fills those slots with their child bindings.
        sIncludes.setIncludes(0, new String[]{"personalisation_label", "personalisation_switch_button"}, new int[]{3, 4}, new int[]{R.layout.personalisation_label, R.layout.personalisation_switch_button});
        sViewsWithIds = null;
    }

    @Nullable
    public final SwitchItemBinding switchInclude;
    @NonNull
    public final AppCompatImageView mboundView1;
    // bit mask of the properties that still have to be bound
    public long dirtyFlags = -1;

    public PersonalisationBinding2(@Nullable DataBindingComponent bindingComponent , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PersonalisationBinding2(DataBindingComponent bindingComponent, View root , Object[] bindings) {
        // Index 3 becomes headerBinding, 1 titleView and 0 rootLayout; index 2, the image, is kept
        // here as mboundView1.
        super(bindingComponent, root , 5
                , (TextViewBinding3) bindings[3]
                ,(AppCompatTextView) bindings[1]
                ,(ConstraintLayout) bindings[0]
        );
        setContainedBinding(headerBinding);
        this.titleView.setTag(null);
        this.switchInclude = (SwitchItemBinding) bindings[4];
        setContainedBinding(this.switchInclude);
        this.mboundView1 = (AppCompatImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask executeBindings tests; the includes are invalidated too so the
            // first pass binds them as well.
            dirtyFlags = 0x40L;
        }
        headerBinding.invalidateAll();
        switchInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (switchInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 149 match the ids announced by setSettings and setViewModel.
        if (13 == variableId) {
            setSettings((StageClickCallback) variable);
        }
        else if (149 == variableId) {
            setViewModel((TorbeTixItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable StageClickCallback Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TorbeTixItemViewModel ViewModel) {
        // Registers the model as local field 4; replacing it makes the next pass re-read and
        // re-register its LiveData, since 0x10 lies in masks 0x51, 0x54 and 0x58.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes get the same owner; LiveData-backed bindings only observe while an owner is
        // set.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        switchInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to registrations: 0 label LiveData, 2 subtitle LiveData, 3 selected
        // LiveData, 4 the view model, with 1 typed as the header binding. Each handler acts only
        // on fieldId 0, the whole-object change, and returns true to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onLabelChanged((TextViewBinding3) object, fieldId);
            case 2 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onSwitchModelChanged((TorbeTixItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLabelChanged(TextViewBinding3 HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSwitchModelChanged(TorbeTixItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; the local copy is then extended with derived bits
            // without touching the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StageClickCallback settings = this.mSettings;
        TorbeTixItemViewModel viewModel = this.mViewModel;
        LiveData<String> viewModelLabel = null;
        String viewModelLabel1 = null;
        LiveData<String> viewModelSubtitle = null;
        String viewModelSubtitle1 = null;
        boolean subtitleEmpty = false;
        int subtitleViewSubtitleVISIBLEGONE = 0;
        LiveData<Boolean> viewModelSelect = null;
        Boolean viewModelSelectViewModelSelect = null;
        boolean viewSelectViewModelSelect = false;
        int viewSelectVISIBLEGONE = 0;
        int mboundView1ViewSelectGONEVISIBLE = 0;

        if ((dirtyFlags & 0x5dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    // read viewModel != null ? viewModel.getLabel() : null
                    viewModelLabel = ((viewModel != null) ? viewModel.getLabel() : null);

                    // Re-registering on each pass follows the current model's LiveData; with a
                    // null model null is passed and the label stays null.
                    updateLiveDataRegistration(0, viewModelLabel);


                    if (viewModelLabel != null) {
                        viewModelLabel1 = viewModelLabel.getValue();
                    }
            }
            // Example: the subtitle LiveData emits "", so onSubtitleChanged sets 0x4; only this
            // block runs, since 0x4 is in 0x54 but not in 0x51, 0x58, 0x60 or 0x50, and titleView
            // becomes GONE.
            if ((dirtyFlags & 0x54L) != 0) {

                    // read viewModel != null ? viewModel.getSubtitle() : null
                    viewModelSubtitle = ((viewModel != null) ? viewModel.getSubtitle() : null);

                    updateLiveDataRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitle1 = viewModelSubtitle.getValue();
                    }


                    // TextUtils.isEmpty treats null and "" alike, so a missing subtitle or an
                    // empty one hides titleView.
                    subtitleEmpty = TextUtils.isEmpty(viewModelSubtitle1);
                if ((dirtyFlags & 0x54L) != 0) {
                    if (subtitleEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    subtitleViewSubtitleVISIBLEGONE = ((subtitleEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    // read viewModel != null ? viewModel.getSelected() : null
                    viewModelSelect = ((viewModel != null) ? viewModel.getSelected() : null);

                    updateLiveDataRegistration(3, viewModelSelect);


                    if (viewModelSelect != null) {
                        viewModelSelectViewModelSelect = viewModelSelect.getValue();
                    }


                    // safeUnbox turns a null selected value into false. Example: true hides the
                    // switch and shows the image; false or null shows the switch and hides the
                    // image.
                    viewSelectViewModelSelect = ViewDataBinding.safeUnbox(viewModelSelectViewModelSelect);
                if ((dirtyFlags & 0x58L) != 0) {
                    if (viewSelectViewModelSelect) {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x200L;
                    }
                }


                    // read viewSelectViewModelSelect ? View.VISIBLE : View.GONE
                    mboundView1ViewSelectGONEVISIBLE = ((viewSelectViewModelSelect) ? (View.VISIBLE) : (View.GONE));
                    // read viewSelectViewModelSelect ? View.GONE : View.VISIBLE
                    viewSelectVISIBLEGONE = ((viewSelectViewModelSelect) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The label value goes into the header include, not into titleView, which shows the
            // subtitle.
            this.headerBinding.setText(viewModelLabel1);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelSubtitle1);
            this.titleView.setVisibility(subtitleViewSubtitleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.switchInclude.getRoot().setVisibility(viewSelectVISIBLEGONE);
            this.mboundView1.setVisibility(mboundView1ViewSelectGONEVISIBLE);
        }
        // Settings and model reach the switch include only when they or the all bit changed: 0x60
        // covers settings, 0x50 covers the model.
        if ((dirtyFlags & 0x60L) != 0) {

            this.switchInclude.setSettings(settings);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.switchInclude.setSwitchModel(viewModel);
        }
        // Runs the includes' pending bindings now so they update in the same pass as this row.
        executeBindingsOn(headerBinding);
        executeBindingsOn(switchInclude);
    }
}
