/*
 * Shows a sample text whose color, alpha, text size, fill color and typeface follow the current
 * settings of the annotation creation controller. The constructor builds one multi-line TextView
 * with padding and height from the style object and a starting font from e0, before any controller
 * settings are applied. bindController fills the shared matrix from the controller's fragment,
 * applies the current settings, then registers this view as a settings-change listener so each
 * change re-runs updatePreview. unbindController removes that listener, so each bind should be
 * paired with an unbind.
 */
package app.creation.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.internal.bm_2;
import com.pspdfkit.internal.cm_2;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.ei_2;
import com.pspdfkit.internal.kh_2;

import creation.AnnotationCreationController;
import fonts.AnnotationFont;
import inspector.BaseBindingFragment2;
import inspector.InflatingTileAdapter;
import inspector.InspectorLifecycle;
import manager.AnnotationManager.OnAnnotationCreationModeSettingsChangeListener;

/**
 * Preview of the annotation text.
 */
@SuppressLint("ViewConstructor")
public class AnnotationTextPreview extends FrameLayout implements OnAnnotationCreationModeSettingsChangeListener, InflatingTileAdapter {

    /**
     * Shared by bindController, which fills it through bm_2.a, and updatePreview, which passes it
     * to ei_2.a to get the text size. It stays an identity matrix until the first bind.
     */
    @NonNull public final Matrix matrix;
    @NonNull public final AnnotationCreationController annotationController;
    @NonNull public final TextView previewText;

    public AnnotationTextPreview(@NonNull Context context, @NonNull AnnotationCreationController annotationController) {
        super(context);
        this.matrix = new Matrix();
        kh_2.a(annotationController, "annotationCreationController");
        this.annotationController = annotationController;

        final cm_2 style = cm_2.a(context);
        final int padding = style.b();
        final int verticalPadding = style.g();
        setPadding(padding, verticalPadding, padding, verticalPadding);

        previewText = new TextView(context);
        previewText.setIncludeFontPadding(false);
        previewText.setSingleLine(false);
        previewText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

        // The cast throws ClassCastException if the returned object is not an AnnotationFont. This
        // typeface only lasts until updatePreview sets the controller's font.
        final AnnotationFont defaultFont = (AnnotationFont) e0.q().b().c();
        previewText.setTypeface(defaultFont.getTypeface());
        previewText.setHeight(style.d());

        previewText.setText(R.string.pspdf__sample);

        // The width fills the parent, and the height is fixed by the earlier setHeight call.
        addView(previewText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads every value fresh from the controller on each call, so repeated calls are harmless.
     * The text size depends on the matrix, so it is correct only after bindController has filled
     * it.
     */
    public final void updatePreview() {
        previewText.setTextColor(annotationController.getColor());
        previewText.setAlpha(annotationController.getAlpha());
        final float textSize = ei_2.a(annotationController.getTextSize(), matrix);
        // Pixel units are used because the size from ei_2.a is applied as raw pixels, not scaled
        // again as sp.
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        previewText.setBackgroundColor(annotationController.getFillColor());
        previewText.setTypeface(annotationController.getFont().getTypeface());
    }

    @Override
    public void bindController(@NonNull BaseBindingFragment2 controller) {
        // Must run before updatePreview so the text size is computed with the filled matrix.
        bm_2.a(annotationController.getFragment(), matrix);
        updatePreview();
        // Registered after the first update, so later setting changes arrive through
        // onAnnotationCreationModeSettingsChange.
        annotationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        annotationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        // Returns 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // Both the minimum and maximum inspector heights are reported as 0.
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        updatePreview();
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
