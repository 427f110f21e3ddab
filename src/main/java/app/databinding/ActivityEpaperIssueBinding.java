/*
 * Holds the five views of the e-paper issue screen as public final references and inflates that
 * screen's layout into a new binding. No variables are declared, so callers drive these views
 * directly after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pspdfkit.ui.PdfThumbnailBar;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.epaper.IssueThumbnailFrameLayout;

public abstract class ActivityEpaperIssueBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final PdfThumbnailBar thumbnailBar;
    @NonNull
    public final IssueThumbnailFrameLayout thumbnailFrame;

    /**
     * The view arguments are only stored. The Object and int are passed through to ViewDataBinding
     * unchanged.
     */
    public ActivityEpaperIssueBinding(Object obj, View view, int i, CardView cardview, FrameLayout framelayout, TextView textview, PdfThumbnailBar pdfthumbnailbar, IssueThumbnailFrameLayout issuethumbnailframelayout) {
        super(obj, view, i);
        cardView = cardview;
        frame = framelayout;
        titleView = textview;
        thumbnailBar = pdfthumbnailbar;
        thumbnailFrame = issuethumbnailframelayout;
    }

    @NonNull
    public static ActivityEpaperIssueBinding inflate(@NonNull LayoutInflater layoutinflater) {
        return inflateWithComponent(layoutinflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpaperIssueBinding inflateWithComponent(@NonNull LayoutInflater layoutinflater, @Nullable Object obj) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view itself. The cast relies on this layout producing a subclass of this type.
        return (ActivityEpaperIssueBinding) inflateInternal(layoutinflater, R.layout.activity_epaper_issue, null, false, obj);
    }
}
