/*
 * Shows an inspector row with a label, a value text and a checkbox; the value text shows onValue
 * or offValue to match the checked state. Tapping the row and tapping the checkbox both lead into
 * setChecked with notification on. setChecked calls the listener only when the new state differs
 * from the checked field, then updates the field, the checkbox and the value text. valueText and
 * toggle are assigned only in setup, which the constructor calls last, so they stay null until
 * then.
 */
package app.creation.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.cm_2;
import com.pspdfkit.internal.kh_2;

import inspector.BaseBindingFragment2;
import inspector.InflatingTileAdapter;
import inspector.InspectorLifecycle;

@SuppressLint("ViewConstructor")
public class ToggleInspectorView extends FrameLayout implements InflatingTileAdapter {

    public interface ToggleListener {
        /**
         * Called when the user changes the toggle state in the view.
         */
        void onToggled(@NonNull ToggleInspectorView view, boolean isChecked);
    }

    /**
     * Last state applied by setChecked. It is compared against the incoming state to decide
     * whether to notify the listener.
     */
    public boolean checked = false;
    @NonNull public final String onValue;
    @NonNull public final String offValue;
    @Nullable public final ToggleListener listener;
    @NonNull public TextView valueText;
    @NonNull public CheckBox toggle;

    public ToggleInspectorView(@NonNull Context context, @NonNull String title, @NonNull String onValue, @NonNull String offValue, boolean isChecked, @Nullable ToggleListener listener) {
        super(context);
        kh_2.a((Object) title, "label");
        kh_2.a((Object) onValue, "onValue");
        kh_2.a((Object) offValue, "offValue");
        this.onValue = onValue;
        this.offValue = offValue;
        this.listener = listener;
        setup(title, isChecked);
    }

    /**
     * Flips the checkbox's current state, for example unchecked becomes true, and notifies through
     * setChecked.
     */
    private void onRowClicked(View view) {
        setChecked(!toggle.isChecked(), true);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setChecked(isChecked, true);
    }

    @Override
    public void bindController(@NonNull BaseBindingFragment2 controller) {
        // no-op
    }

    @Override
    public void unbindController() {
        // no-op
    }

    public final void setup(@NonNull String title, boolean isChecked) {
        final cm_2 style = cm_2.a(getContext());
        // Because this view is passed as the root, the layout is attached to it and the returned
        // view is this row itself. The minimum height and the click listener therefore cover the
        // whole row.
        final View labelContainer = inflate(getContext(), R.layout.pspdf__view_inspector_toggle_picker, this);
        labelContainer.setMinimumHeight(style.c());
        labelContainer.setOnClickListener(v -> onRowClicked(v));

        final TextView label = findViewById(R.id.pspdf__label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.f());
        label.setTextColor(style.e());

        label.setText(title);

        valueText = findViewById(R.id.pspdf__value);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.f());
        valueText.setTextColor(style.e());

        toggle = findViewById(R.id.pspdf__toggle);
        // Registered before the initial setChecked call below, so that call can fire this
        // callback. It only re-enters setChecked without notifying, because checked is already
        // set.
        toggle.setOnCheckedChangeListener((buttonView, isChecked1) -> onCheckedChanged(buttonView, isChecked1));

        // Setting the field first makes checked equal isChecked, so the re-entry from the checkbox
        // callback finds no change and sends no notification during setup.
        checked = isChecked;
        setChecked(isChecked, false);
    }

    /**
     * Trace of a row tap while unchecked: checked is false and isChecked is true, so the listener
     * is called once. checked is then set to true before toggle.setChecked fires onCheckedChanged,
     * whose nested setChecked(true, true) sees no change and stays silent.
     */
    public final void setChecked(boolean isChecked, boolean shouldNotifyListener) {
        // notify the listener only when the state actually changes
        if (shouldNotifyListener && checked != isChecked) {
            final ToggleListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onToggled(this, isChecked);
            }
        }

        // update the widget to match the check property
        checked = isChecked;
        // Fires onCheckedChanged when the checkbox state actually changes. The field assignment
        // above is what keeps that callback from notifying a second time.
        toggle.setChecked(isChecked);
        if (isChecked) {
            valueText.setText(onValue);
        } else {
            valueText.setText(offValue);
        }
    }

    /**
     * All three height hooks return the measured height, so min, max and suggested are equal. They
     * are 0 before the first measure.
     */
    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorLifecycle.isStateRestorationEnabled(this);
    }

    @Override
    public void onHidden() {
        InspectorLifecycle.notifyHidden(this);
    }

    @Override
    public void onShown() {
        InspectorLifecycle.notifyShown(this);
    }
}
