/*
 * Binds one push-setting row: a title line, a subtitle line, a tinted icon, a toggle switch and a
 * clickable footer, fed by an ElementViewModel, a label string and a click callback. The item
 * (slot 4) and four of its observables (slots 0 to 3: id, title, description, selected flag) are
 * observed; each change handler sets a dirty bit that executeBindings reads to refresh only the
 * dependent views. Clicks on the footer go through clickListener to _internalCallbackOnClick,
 * which picks a group or setting callback from the item's selection state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.push.PushClickCallback;
import app.util2.TextUtils2;
import click.ClickHandler;
import de.callemex.MeinKlub.R;
import push.viewmodels.ElementViewModel;

public class PushItemInfoBinding extends PushSettingItemBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener clickListener;
    // Bit set of bindings that still have to be executed
    public long dirtyFlags = -1L;
    @NonNull
    public final AppCompatImageView tintedIcon;

    static {
        sIncludes = null;
        // The view with id push_item_info goes to slot 5 of the bindings array, the slot passed as
        // the third view to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push_item_info, 5);
    }

    public PushItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped, matching the indices 0 to 5 the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PushItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, the slots 0 to 4 used by updateRegistration.
        super(bindingComponent, root, 5, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[5], (SwitchCompat) bindings[3], (LinearLayout) bindings[0]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.tintedIcon = (AppCompatImageView) bindings[4];
        this.tintedIcon.setTag(null);
        this.toggleSwitch.setTag(null);
        this.footerContainer.setTag(null);
        setRootTag(root);
        // Built with this binding as its listener and id 1; it is attached to the footer only in a
        // full pass.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Fields are copied to locals first so the checks and the call below see the same values.
        PushClickCallback pushClickCallback = this.settingState;
        ElementViewModel elementViewModel = this.settingItem;
        String str = this.settingLabel;
        boolean z = false;
        boolean z2 = pushClickCallback != null;
        if (elementViewModel != null) {
            z = true;
        }
        // With no item nothing happens. A selected item calls onGroupClick with the label and
        // element, otherwise onSettingClick with just the element; either call is skipped when no
        // callback is set.
        if (z) {
            if (elementViewModel.isSelected()) {
                if (z2) {
                    pushClickCallback.onGroupClick(view, str, elementViewModel.getElement());
                }
            } else if (z2) {
                pushClickCallback.onSettingClick(view, elementViewModel.getElement());
            }
        }
    }

    @Override
    public void setSettingState(@Nullable PushClickCallback pushClickCallback) {
        this.settingState = pushClickCallback;
        synchronized (this) {
            // Bit 64 is in no mask of executeBindings; the callback is only read when a click
            // arrives.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSettingLabel(@Nullable String str) {
        this.settingLabel = str;
        synchronized (this) {
            // Bit 32 likewise triggers no view update; the label is only passed on to
            // onGroupClick.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ElementViewModel elementViewModel = this.settingItem;
        ObservableBoolean state = null;
        int switchVisibility = 0;
        int visible = 0;
        String id = null;
        int showIcon = 0;
        String title = null;
        boolean showDivider = false;
        String subTitle = null;
        int tintColor = 0;
        // Runs only for an item change or a full pass (144 = 128 + 16). A selected item shows the
        // icon and makes the switch INVISIBLE (4), so it keeps its space; an unselected one shows
        // the switch and makes the icon GONE (8).
        if ((159 & flags) != 0 && (144 & flags) != 0) {
            boolean selected = false;
            if (elementViewModel != null) {
                selected = elementViewModel.isSelected();
            }
            if ((144 & flags) != 0) {
                flags = selected ? flags | 512 : flags | 256;
                flags |= selected ? 32768 : 16384;
            }
            switchVisibility = selected ? 4 : 0;
            visible = selected ? 0 : 8;
        }
        // 145 = 128 + 16 + 1: a new item or a change in its id observable. Re-registering slot 0
        // here moves observation to the id field of the current item.
        if ((145 & flags) != 0) {
            ObservableField<String> id2 = elementViewModel != null ? elementViewModel.getId() : null;
            updateRegistration(0, id2);
            if (id2 != null) {
                id = id2.get();
            }
        }
        // 146 = 128 + 16 + 2; the title observable's text goes to subtitleView.
        if ((146 & flags) != 0) {
            ObservableField<String> title2 = elementViewModel != null ? elementViewModel.getTitle() : null;
            updateRegistration(1, title2);
            if (title2 != null) {
                subTitle = title2.get();
            }
        }
        // 148 = 128 + 16 + 4; the description goes to titleView, which is visible (0) when
        // TextUtils2.isNotNullOrEmpty accepts the text and GONE (8) otherwise.
        if ((148 & flags) != 0) {
            ObservableField<String> desc = elementViewModel != null ? elementViewModel.getDescription() : null;
            updateRegistration(2, desc);
            if (desc != null) {
                title = desc.get();
            }
            showDivider = TextUtils2.isNotNullOrEmpty(title);
            if ((flags & 148) != 0) {
                flags |= showDivider ? 2048 : 1024;
            }
            showIcon = showDivider ? 0 : 8;
        }
        // showDivider is reused here for the selected observable's value; the description result
        // is already captured in showIcon, and the switch below reads this new value. A missing
        // item or observable counts as unchecked.
        if ((flags & 152) != 0) {
            ObservableBoolean s = elementViewModel != null ? elementViewModel.getSelected() : state;
            updateRegistration(3, s);
            if (s != null) {
                showDivider = s.get();
            } else {
                showDivider = false;
            }
            if ((flags & 152) != 0) {
                flags |= showDivider ? 8192 : 4096;
            }
            // Checked rows tint the icon with the settings_group_title color, unchecked ones with
            // black.
            tintColor = showDivider ? ViewDataBinding.getColorFromResource(this.tintedIcon, R.color.settings_group_title) : ViewDataBinding.getColorFromResource(this.tintedIcon, R.color.black);
        }
        if ((flags & 148) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(showIcon);
        }
        if ((flags & 146) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
        }
        if ((flags & 152) != 0) {
            // Image tint lists are only applied from API 21 on; older devices keep the default
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.tintedIcon.setImageTintList(Converters.convertColorToColorStateList(tintColor));
            }
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, showDivider);
        }
        if ((flags & 144) != 0) {
            this.tintedIcon.setVisibility(visible);
            this.toggleSwitch.setVisibility(switchVisibility);
        }
        // Bit 128 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation.
        if ((flags & 128) != 0) {
            this.footerContainer.setOnClickListener(this.clickListener);
        }
        if ((flags & 145) != 0) {
            // The footer's tag carries the item's id, or null without an item.
            this.footerContainer.setTag(id);
        }
    }

    @Override
    public void setSettingItem(@Nullable ElementViewModel elementViewModel) {
        // Slot 4 observes the item itself; a change with property id 0 sets bit 16 and re-runs
        // every item-derived block.
        updateRegistration(4, elementViewModel);
        this.settingItem = elementViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    public final boolean onChangeItem(ElementViewModel elementViewModel, int i) {
        // Only the catch-all id 0 is handled; any other property id returns false and sets no bit.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the description observable registered in executeBindings; bit 4 refreshes
     * titleView.
     */
    public final boolean onChangeLabel(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Handles slot 0, the id observable; bit 1 refreshes the footer tag.
     */
    public final boolean onChangeTitle(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the selected observable; bit 8 refreshes the switch and the icon tint.
     */
    public final boolean onChangeChecked(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the title observable; bit 2 refreshes subtitleView.
     */
    public final boolean onChangeSubtitle(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot index to handler: 0 id, 1 title, 2 description, 3 selected flag, 4 item.
        if (i == 0) {
            return onChangeTitle((ObservableField<String>) obj, i2);
        }
        if (i == 1) {
            return onChangeSubtitle((ObservableField<String>) obj, i2);
        }
        if (i == 2) {
            return onChangeLabel((ObservableField<String>) obj, i2);
        }
        if (i == 3) {
            return onChangeChecked((ObservableBoolean) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onChangeItem((ElementViewModel) obj, i2);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (90 == i) {
            setSettingLabel((String) obj);
        } else if (13 == i) {
            setSettingState((PushClickCallback) obj);
        } else if (149 != i) {
            return false;
        } else {
            setSettingItem((ElementViewModel) obj);
        }
        return true;
    }
}
