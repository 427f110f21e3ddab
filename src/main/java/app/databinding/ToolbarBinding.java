/*
 * Holds references to an app bar, its toolbar and a logo image view for a layout with no bound
 * variables. The constructor only stores them in the given order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatImageView logoView;

    /**
     * Passes the Object and int to ViewDataBinding unchanged.
     */
    public ToolbarBinding(Object obj, View view, int i, AppBarLayout appbarlayout, Toolbar toolbar1, AppCompatImageView appcompatimageview) {
        super(obj, view, i);
        appBar = appbarlayout;
        toolbar = toolbar1;
        logoView = appcompatimageview;
    }
}
