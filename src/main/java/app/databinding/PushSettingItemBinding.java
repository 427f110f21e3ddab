/*
 * Declares the abstract binding for one push-setting row. It holds title and subtitle texts, a
 * switch with its container, and a footer container, plus bindable inputs for the element view
 * model, the click callback and the label. The static inflate methods take an existing view and
 * bind it to the push_setting_item layout instead of inflating new views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.push.PushClickCallback;
import push.viewmodels.ElementViewModel;

public abstract class PushSettingItemBinding extends androidx.databinding.ViewDataBinding {

    public PushSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView subtitleView
            , android.widget.LinearLayout switchContainer
            , androidx.appcompat.widget.SwitchCompat toggleSwitch
            , android.widget.LinearLayout footerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.switchContainer = switchContainer;
        this.toggleSwitch = toggleSwitch;
        this.footerContainer = footerContainer;
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final android.widget.LinearLayout switchContainer;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    @NonNull
    public final android.widget.LinearLayout footerContainer;
    /**
     * Public and bindable, so the concrete subclass assigns them in its setters and its binding
     * expressions read them.
     */
    @Bindable
    public ElementViewModel settingItem;
    @Bindable
    public PushClickCallback settingState;
    @Bindable
    public String settingLabel;

    public static PushSettingItemBinding inflate(@NonNull View inflater) {
        return inflate(inflater
                , androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushSettingItemBinding inflate(
            @NonNull View inflater, @Nullable Object component) {
        // Uses the runtime's bind for an existing view; the view must come from push_setting_item
        // for the cast to hold.
        return (PushSettingItemBinding) bind(component, (View) inflater, de.callemex.MeinKlub.R.layout.push_setting_item);
    }

    public abstract void setSettingState(@Nullable PushClickCallback SettingState);

    public abstract void setSettingItem(@Nullable ElementViewModel SettingItem);

    public abstract void setSettingLabel(@Nullable String SettingLabel);
}
