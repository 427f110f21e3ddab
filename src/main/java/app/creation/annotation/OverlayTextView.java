/*
 * A FrameLayout that shows the controller's overlay text in a padded, multi-line TextView, styled
 * from the controller's color, alpha, text size, fill color and font. bindController passes the
 * shared matrix to bm_2.a, then runs updateText, which reads that matrix for the text size, and
 * then registers the view as a settings listener. Each later settings change calls updateText
 * again until unbindController removes the listener.
 */
package app.creation.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.bm_2;
import com.pspdfkit.internal.cm_2;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.ei_2;
import com.pspdfkit.internal.kh_2;

import controller.AnnotationCreationController;
import fonts.Font;
import inspector.BaseBindingFragment2;
import inspector.PropertyInspectorView;
import inspector.PropertyInspectorViewDefaults;
import manager.AnnotationManager.OnAnnotationCreationModeSettingsChangeListener;

/**
 * The class, responsible for rendering overlay text.
 */
@SuppressLint("ViewConstructor")
public class OverlayTextView extends FrameLayout implements PropertyInspectorView, OnAnnotationCreationModeSettingsChangeListener {

    /**
     * Handed to bm_2.a in bindController and read in every updateText call, so text sizing depends
     * on bindController having run first.
     */
    @NonNull
    public final Matrix matrix = new Matrix();

    @NonNull
    public final AnnotationCreationController controller;

    @NonNull
    public final TextView textView;

    /**
     * Creates a new instance of the overlay text view.
     *
     * @param context A reference to {@link Context}.
     * @param annotationCreationController The controller providing the overlay text settings.
     */
    public OverlayTextView(@NonNull final Context context, @NonNull AnnotationCreationController annotationCreationController) {
        super(context);

        kh_2.a(annotationCreationController, "annotationCreationController");
        this.controller = annotationCreationController;

        // Apply padding to the top and bottom and to the sides of the view.
        cm_2 uiMetrics = cm_2.a(context);
        int horizontalPadding = uiMetrics.b();
        int verticalPadding = uiMetrics.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Add the overlay text label.
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        // This starting typeface is replaced by the controller's font on every updateText call.
        textView.setTypeface(((Font) e0.q().b().c()).getTypeface());
        textView.setHeight(uiMetrics.d());
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        kh_2.a(this, this::updateText);
    }

    /**
     * Rebuilds the label from the controller's current settings: either the plain text or many
     * repeated copies of it, then color, alpha, size, background and font.
     */
    public final void updateText() {
        // Repeat overlay text if needed.
        if (!controller.getRepeatOverlayText() || TextUtils.isEmpty(controller.getOverlayText())) {
            textView.setText(controller.getOverlayText());
        } else {
            // Estimate the amount of text that fits into the visible area and use five times
            // as much, so that the repeated text fills the view.
            StringBuilder textBuilder = new StringBuilder();
            // Width and height are each divided by the text size in float math; for example, width
            // 400, height 100 and size 20 give 20 × 5 × 5 = 500 characters.
            int textCount = (int) ((textView.getWidth() / textView.getTextSize()) * (textView.getHeight() / textView.getTextSize()) * 5f);
            // An empty text would never grow the builder, which is why the branch above excludes
            // it; with a width of 0, textCount is 0 and the text is still appended once.
            while (textBuilder.length() <= textCount) {
                textBuilder.append(controller.getOverlayText());
            }
            textView.setText(textBuilder.toString());
        }
        textView.setTextColor(controller.getColor());
        textView.setAlpha(controller.getAlpha());
        // The size comes from the controller value combined with the matrix, in pixels, so it is
        // set with COMPLEX_UNIT_PX.
        float textSize = ei_2.a(controller.getTextSize(), matrix);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackgroundColor(controller.getFillColor());
        textView.setTypeface(controller.getFont().getTypeface());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return PropertyInspectorViewDefaults.isViewStateRestorationEnabled(this);
    }

    @Override
    public void onShown() {
        PropertyInspectorViewDefaults.onShown(this);
    }

    @Override
    public void onHidden() {
        PropertyInspectorViewDefaults.onHidden(this);
    }

    @Override
    public void bindController(@NonNull BaseBindingFragment2 bindingFragment) {
        // The matrix must be passed on before updateText reads it for the text size.
        bm_2.a(controller.getFragment(), matrix);
        updateText();
        // Registered only after the first render; unbindController removes it, so bind and unbind
        // calls must pair up.
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    /**
     * Both the minimum and maximum inspector heights are reported as 0.
     */
    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public int getSuggestedHeight() {
        // This is 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // The passed controller is ignored; updateText reads the field set in the constructor.
        updateText();
    }
}
