/*
 * Abstract binding base that stores a plain text view and a custom background text view, plus two
 * bindable variables, themeModel and contentItem. The constructor only passes the binding
 * component, root and observed-field count up to ViewDataBinding and keeps the two views. A
 * concrete subclass must implement setTheme and setContent and does the actual view updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageViewCallbacks;
import app.video.player.VideoTeaserViewModel;
import de.callemex.android.app.view.CustomBackgroundTextView;

public abstract class BackgroundTextBinding2 extends ViewDataBinding {

    @Bindable
        public VideoTeaserViewModel themeModel;
        @Bindable
        public ImageViewCallbacks contentItem;
    @NonNull
        public final androidx.appcompat.widget.AppCompatTextView textView;
        @NonNull
        public final CustomBackgroundTextView backgroundText;
    public BackgroundTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
          , androidx.appcompat.widget.AppCompatTextView textView
          , CustomBackgroundTextView backgroundText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.textView = textView;
                this.backgroundText = backgroundText;
    }
    public abstract void setTheme(@Nullable VideoTeaserViewModel theme);
    public abstract void setContent(@Nullable ImageViewCallbacks content);
}
