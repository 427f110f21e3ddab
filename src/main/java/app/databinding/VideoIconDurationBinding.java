/*
 * Declares the duration text and play icon views and the title variable, while a subclass
 * implements setTitle. getTitle reads back the field that setTitle writes. inflate hands the
 * inflater, parent and attach flag unchanged to DataBindingUtil with the video_icon_duration
 * layout and returns the resulting binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

/**
 * Binding for the video_icon_duration layout: the play icon and the duration text, with the title
 * shown as the duration.
 */
public abstract class VideoIconDurationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView durationView;
    @NonNull
    public final AppCompatImageView playIcon;

    /**
     * The trailing underscore is part of the name; the subclass's setTitle writes this field and
     * getTitle reads it.
     */
    @Bindable
    protected String title_;

    protected VideoIconDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView durationView, AppCompatImageView playIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationView = durationView;
        this.playIcon = playIcon;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title_;
    }

    @NonNull
    public static VideoIconDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is added to the given parent, which is then
        // required to be non-null.
        return DataBindingUtil.inflate(inflater, R.layout.video_icon_duration, root, attachToRoot);
    }
}
