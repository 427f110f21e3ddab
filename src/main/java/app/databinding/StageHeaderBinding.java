/*
 * Abstract binding base for a stage header that holds five views (rubric name, image, icon,
 * spacer, label) and a bindable title. The constructor only forwards the binding component, root
 * and observed-field count to ViewDataBinding and stores the views. A concrete subclass implements
 * setTitle and performs the actual binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class StageHeaderBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public String mTitle;
    @NonNull
        public final de.callemex.android.app.stage.view.RubricNameTextView rubricName;
        @NonNull
        public final com.facebook.drawee.view.SimpleDraweeView image;
        @NonNull
        public final androidx.appcompat.widget.AppCompatImageView icon;
        @NonNull
        public final android.widget.Space spacer;
        @NonNull
        public final androidx.appcompat.widget.AppCompatTextView label;
    public StageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
          , de.callemex.android.app.stage.view.RubricNameTextView rubricName
          , com.facebook.drawee.view.SimpleDraweeView image
          , androidx.appcompat.widget.AppCompatImageView icon
          , android.widget.Space spacer
          , androidx.appcompat.widget.AppCompatTextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.rubricName = rubricName;
                this.image = image;
                this.icon = icon;
                this.spacer = spacer;
                this.label = label;
    }
    /**
     * Declared without a body, so this class has no binding logic of its own.
     */
    public abstract void setTitle(@Nullable String title);
}
