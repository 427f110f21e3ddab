/*
 * Abstract binding for a stage screen laid out in a ConstraintLayout. It keeps final references to
 * the header and footer views, three guidelines, a container frame, title and subtitle text, a
 * loading progress bar, the item RecyclerView and two Material buttons. It also holds one bindable
 * ListViewModel. A concrete class supplies the views and implements setViewModel to move model
 * values into them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import viewmodel.ListViewModel;

public abstract class StageBinding extends ViewDataBinding {
    @Bindable
    public ListViewModel mViewModel;
    @NonNull
    public final View headerView;
    /**
     * Guidelines only position other views inside the ConstraintLayout; they are kept here so code
     * can reach them like any other view.
     */
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final View footerView;

    /**
     * The views arrive already looked up, and the constructor only stores them. The argument order
     * must therefore match the field each one lands in, and no view is checked for null here.
     */
    public StageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View headerView, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.widget.Guideline centerGuideline, android.widget.FrameLayout containerLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView titleText, android.widget.ProgressBar loadingProgress, androidx.recyclerview.widget.RecyclerView itemList, com.google.android.material.button.MaterialButton negativeButton, com.google.android.material.button.MaterialButton positiveButton, androidx.appcompat.widget.AppCompatTextView subtitleText, android.view.View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.loadingProgress = loadingProgress;
        this.itemList = itemList;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
    }
    /**
     * This is the only data input; how the model's values reach the views above is decided by the
     * implementing class.
     */
    public abstract void setViewModel(@Nullable ListViewModel ViewModel);

}
