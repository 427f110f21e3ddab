/*
 * Abstract binding for a list screen with a RecyclerView and an included rubric header binding. It
 * holds bindable slots for a click listener, an adapter, a layout manager, teaser list content and
 * an items flag, and leaves every setter to a concrete class. Only the layout manager has a getter
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stage2.StageClickCallback;
import app.teaser2.TeaserListViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @Bindable
    public StageClickCallback mListener;
    @Bindable
    public RecyclerView.Adapter mAdapter;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public LinearLayoutManager mLayoutManager;
    @NonNull
    public final RubricHeaderBinding headerBinding;
    @Bindable
    public TeaserListViewModel mContent;
    /**
     * A boxed Boolean, so besides true and false it can hold null while nothing has been set.
     */
    @Bindable
    public Boolean mHasItems;

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, app.databinding.RubricHeaderBinding headerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
    public abstract void setListener(@Nullable StageClickCallback Listener);
    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
    public abstract void setLayoutManager(@Nullable LinearLayoutManager LayoutManager);
  @Nullable
  public LinearLayoutManager getLayoutManager() {
    // Returns the field as it was last stored; it stays null until something assigns it.
    return mLayoutManager;
  }
    public abstract void setContent(@Nullable TeaserListViewModel Content);
    public abstract void setHasItems(@Nullable Boolean HasItems);

}
