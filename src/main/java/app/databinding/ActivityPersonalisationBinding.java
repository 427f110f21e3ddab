/*
 * Declares the view holder for the personalisation screen. It holds four views from the layout: an
 * included app bar binding, a content layout, a progress bar and a list. It also holds four
 * bindable variables. inflate builds the activity_personalisation layout through the data binding
 * library and returns it as this type. The concrete class for that layout implements the abstract
 * setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel;
import app.stage.StageClickCallback;

public abstract class ActivityPersonalisationBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding headerBinding;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * These fields start as null. The getters below return whatever was last assigned to them.
     */
    @Bindable
    public RecyclerView.Adapter mAdapter;
    @Bindable
    public LinearLayoutManager mLayoutManager;
    @Bindable
    public StageClickCallback mConfiguration;
    @Bindable
    public HomeStageConfigurationViewModel mStageViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, where it sizes the slots of observed
     * objects that the concrete class can register.
     */
    public ActivityPersonalisationBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, final AppBarBinding headerBinding, final LinearLayout contentLayout,
                                             final ProgressBar progressBar, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityPersonalisationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPersonalisationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the returned binding's root is not
        // attached to anything yet. The caller must add getRoot() to a container or set it as
        // content itself.
        return ViewDataBinding.<ActivityPersonalisationBinding>inflateInternal(inflater, R.layout.activity_personalisation, null, false, component);
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public abstract void setStageViewModel(@Nullable HomeStageConfigurationViewModel stageViewModel);

    @Nullable
    public HomeStageConfigurationViewModel getStageViewModel() {
        return mStageViewModel;
    }
}
