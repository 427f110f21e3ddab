/*
 * Abstract binding for the activity_home_screen_widget_settings layout: it holds the header's
 * nested binding and four views, and declares five bindable variables whose setters a concrete
 * subclass implements. The static inflate methods inflate that layout with no parent and
 * unattached, returning the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapter.RadioGroupAdapter;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel;
import selector.ChannelItemListener;
import selector.IntervalListViewModel;

public abstract class HomeScreenWidgetSettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppBarBinding headerBinding;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;

    /**
     * The caller passes views already found in the inflated hierarchy; they are stored once in
     * final fields, and localFieldCount goes to the base class unchanged.
     */
    public HomeScreenWidgetSettingsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarBinding headerBinding,
        LinearLayout container, MaterialButton button,
        ProgressBar progressBar, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.container = container;
        this.button = button;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable AppWidgetRecyclerViewModel viewModel);

    @Bindable
    public AppWidgetRecyclerViewModel mViewModel;

    public abstract void setSettings(@Nullable IntervalListViewModel settings);

    @Bindable
    public IntervalListViewModel mSettings;

    public abstract void setFirstSection(@Nullable RadioGroupAdapter firstSection);

    @Bindable
    public RadioGroupAdapter mFirstSection;

    public abstract void setSecondSection(@Nullable RadioGroupAdapter secondSection);

    @Bindable
    public RadioGroupAdapter mSecondSection;

    public abstract void setFooter(@Nullable ChannelItemListener footer);

    @Bindable
    public ChannelItemListener mFooter;

    @NonNull
    public static HomeScreenWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeScreenWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToParent false, the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<HomeScreenWidgetSettingsBinding>inflateInternal(inflater, R.layout.activity_home_screen_widget_settings, null, false, component);
    }
}
