/*
 * Abstract data-binding base for the main activity layout. It exposes the layout's views as final
 * fields, fixed once in the constructor, and two bindable variables: a view model and a navigation
 * item. A concrete subclass must supply the setters for both variables. Callers get an instance
 * through inflate, which inflates R.layout.activity_main with no parent and uses the default
 * binding component unless one is passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.MainViewModel;
import de.callemex.android.app.view.MainBottomNavigationView;
import app.link2.ScreenCallbacks;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final MainBottomNavigationView bottomNav;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout container;

  /**
   * The included toolbar layout is held as its own binding rather than as a plain view.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nothing in this class writes this field, so getViewModel returns null until a subclass setter
   * or a direct assignment fills it.
   */
  @Bindable
  public MainViewModel mViewModel;

  @Bindable
  public ScreenCallbacks mNavItem;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, ToolbarBinding appBar, LinearLayout container,
      MainBottomNavigationView bottomNav, FrameLayout contentFrame,
      FragmentContainerView navHost) {
    // The superclass records the binding component, the root view and the number of observed local
    // fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHost = navHost;
    this.bottomNav = bottomNav;
    this.coordinator = coordinator;
    this.container = container;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setNavItem(@Nullable ScreenCallbacks navItem);

  @Nullable
  public ScreenCallbacks getNavItem() {
    return mNavItem;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToParent is false, the returned root is not added to
    // any view group, so the caller must attach it or set it as content.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
