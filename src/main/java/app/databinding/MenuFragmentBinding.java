/*
 * Abstract binding for the fragment_menu layout. It holds a title, a container, a MenuListView and
 * a progress bar, with three bindable variables that are written through abstract setters and read
 * back through plain getters. inflate is the entry point: it forwards the parent and the attach
 * flag to ViewDataBinding.inflateInternal, so a fragment can inflate against its container without
 * attaching to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.menu.ExpandableMenuViewModel;
import de.callemex.android.app.menu.MenuListView;
import app.menu.hilt.MenuExpandableListAdapter;
import menu.ArticleSummaryItem;

public abstract class MenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout menuContainer;
    @NonNull
    public final MenuListView menuListView;
    @NonNull
    public final ProgressBar progressBar;
    @Bindable
    public MenuExpandableListAdapter mHeaderItem;
    @Bindable
    public ExpandableMenuViewModel mMenuViewModel;
    @Bindable
    public ArticleSummaryItem mMenuSection;

    public MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , FrameLayout menuContainer
        , MenuListView menuListView
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.menuContainer = menuContainer;
        this.menuListView = menuListView;
        this.progressBar = progressBar;
    }
    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default binding component. When a fragment returns the root from
        // onCreateView, attachToRoot should be false because the fragment manager attaches the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the root is added to the given parent before the binding is
        // returned; the parent still supplies layout parameters when it is false.
        return (MenuFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, bindingComponent);
    }
    /**
     * Each getter returns whatever the subclass last stored, or null before any setter has run.
     */
    @Nullable
    public MenuExpandableListAdapter getHeaderItem() {
        return mHeaderItem;
    }
    @Nullable
    public ExpandableMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }
    @Nullable
    public ArticleSummaryItem getMenuSection() {
        return mMenuSection;
    }
    public abstract void setHeaderItem(@Nullable MenuExpandableListAdapter HeaderItem);
    public abstract void setMenuViewModel(@Nullable ExpandableMenuViewModel MenuViewModel);
    public abstract void setMenuSection(@Nullable ArticleSummaryItem MenuSection);
}
