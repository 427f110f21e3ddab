/*
 * Declares the abstract binding for the live_messages_header layout. It holds a ConstraintLayout
 * root with left, right and bottom containers, an action button, a title and two spacers, plus
 * bindable presenter and header values. A concrete subclass implements the two setters and writes
 * these values into the views. bind and bindWithComponent attach the binding to a view already
 * inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.article.ArticleClickCallback;
import app.content4.ArticleElementPayload;
import de.callemex.MeinKlub.R;

abstract public class LandeRixHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final Space spacer;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout rightContainer;
    @NonNull
    public final Space spacerEnd;
    @NonNull
    public final FrameLayout bottomContainer;

    /**
     * Change these values through the abstract setters, because a plain field assignment runs no
     * code that could notify or rebind.
     */
    @Bindable
    public ArticleClickCallback presenter;
    @Bindable
    public ArticleElementPayload header;

    /**
     * Stores each view as it is passed in. Several parameters share a type (three FrameLayouts and
     * two Spaces), so the caller's argument order must match exactly or views end up in the wrong
     * fields.
     */
    public LandeRixHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, FrameLayout leftContainer, Space spacer, MaterialButton actionButton, TextView titleView, FrameLayout rightContainer, Space spacerEnd, FrameLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.leftContainer = leftContainer;
        this.spacer = spacer;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.rightContainer = rightContainer;
        this.spacerEnd = spacerEnd;
        this.bottomContainer = bottomContainer;
    }

    public static LandeRixHeaderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LandeRixHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which concrete subclass to create for the view.
        return (LandeRixHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.live_messages_header);
    }

    public abstract void setPresenter(@Nullable ArticleClickCallback presenter);

    public abstract void setHeader(@Nullable ArticleElementPayload header);
}
