/*
 * Shows an inspector row with a label and four buttons that each turn a tap into a ZOrderAction
 * sent to the listener. The view registers itself as the click listener of all four buttons, and
 * onClick picks the action by matching the clicked view against the stored buttons.
 * disableBackwardButtons, disableForwardButtons and enableAllButtons change only each button's
 * enabled flag and alpha. The caller decides when to use them, and nothing here calls them.
 */
package app.creation.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.cm_2;

import annotations.ZOrderAction;
import inspector.BaseBindingFragment2;
import inspector.InflatingTileAdapter;
import inspector.InspectorLifecycle;

@SuppressLint("ViewConstructor")
public class ZIndexInspectorView extends FrameLayout implements InflatingTileAdapter, View.OnClickListener {

    public interface ZIndexListener {
        void onZIndexChanged(@NonNull ZIndexInspectorView view, @NonNull ZOrderAction zIndexAction);
    }

    @NonNull public final ImageButton moveToFrontButton;
    @NonNull public final ImageButton moveForwardButton;
    @NonNull public final ImageButton moveBackwardButton;
    @NonNull public final ImageButton moveToBackButton;
    /**
     * When null, onClick returns at once and taps do nothing.
     */
    @Nullable public final ZIndexListener listener;

    public ZIndexInspectorView(@NonNull Context context, @NonNull String text, @Nullable ZIndexListener listener) {
        super(context);
        this.listener = listener;

        // Setup our inner views
        final cm_2 style = cm_2.a(getContext());
        // With this view as the root, the layout is attached here and the returned view is this
        // row. The minimum height therefore applies to the whole row.
        final View labelContainer = inflate(getContext(), R.layout.pspdf__view_inspector_z_index_picker, this);
        labelContainer.setMinimumHeight(style.c());

        final TextView label = findViewById(R.id.pspdf__label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.f());
        label.setTextColor(style.e());

        label.setText(text);

        // findViewById returns null if the layout lacks this id, and the next call would then
        // throw NullPointerException. The same holds for the other three buttons.
        moveToFrontButton = findViewById(R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);

        moveForwardButton = findViewById(R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);

        moveBackwardButton = findViewById(R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);

        moveToBackButton = findViewById(R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    @Override
    public void bindController(@NonNull BaseBindingFragment2 controller) {
        // no-op
    }

    @Override
    public void unbindController() {
        // no-op
    }

    @Override
    public void onClick(View view) {
        // Read once into a local, so all of the checks below use the same listener.
        final ZIndexListener currentListener = listener;
        if (currentListener == null) {
            return;
        }

        // Each button maps to exactly one action. A view that matches none of the four sends
        // nothing.
        if (moveToFrontButton.equals(view)) {
            currentListener.onZIndexChanged(this, ZOrderAction.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(view)) {
            currentListener.onZIndexChanged(this, ZOrderAction.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(view)) {
            currentListener.onZIndexChanged(this, ZOrderAction.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(view)) {
            currentListener.onZIndexChanged(this, ZOrderAction.MOVE_TO_BACK);
        }
    }

    /**
     * Disables move-to-back and move-backward and dims them to half alpha. The forward buttons
     * keep whatever state they had, so re-enabling needs enableAllButtons.
     */
    public void disableBackwardButtons() {
        moveToBackButton.setEnabled(false);
        moveToBackButton.setAlpha(0.5f);

        moveBackwardButton.setEnabled(false);
        moveBackwardButton.setAlpha(0.5f);
    }

    /**
     * Mirrors disableBackwardButtons for move-to-front and move-forward. The backward buttons are
     * left untouched.
     */
    public void disableForwardButtons() {
        moveToFrontButton.setEnabled(false);
        moveToFrontButton.setAlpha(0.5f);

        moveForwardButton.setEnabled(false);
        moveForwardButton.setAlpha(0.5f);
    }

    /**
     * Restores all four buttons to enabled and full alpha. It undoes either disable call, or both.
     */
    public void enableAllButtons() {
        moveToFrontButton.setEnabled(true);
        moveToFrontButton.setAlpha(1.0f);

        moveForwardButton.setEnabled(true);
        moveForwardButton.setAlpha(1.0f);

        moveToBackButton.setEnabled(true);
        moveToBackButton.setAlpha(1.0f);

        moveBackwardButton.setEnabled(true);
        moveBackwardButton.setAlpha(1.0f);
    }

    /**
     * Min, max and suggested heights all equal the measured height, so the inspector treats the
     * row as fixed size. Before the first measure each is 0.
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
