/*
 * Abstract binding for the e_paper_view layout. It holds five view references and two bindable
 * variables, the paper model and the list model, whose abstract setters a concrete subclass
 * implements to push values into the views. Callers get an instance by calling bind on a view that
 * was inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epaper.EPaperViewModel2;
import epaper.EpaperActions;

import de.callemex.MeinKlub.R;

public abstract class EPaperBinding extends ViewDataBinding {
  @Bindable
  public EPaperViewModel2 mPaperModel;

  @Bindable
  public EpaperActions mListModel;
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageView;

  /**
   * The view arguments are stored as given. The superclass receives the root and the count of
   * observable local fields that the subclass will track.
   */
  public EPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout rootLayout, FrameLayout container,
      RecyclerView recyclerView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.container = container;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
  }

  public static EPaperBinding bind(@NonNull View view) {
    // Passes on the default component set through DataBindingUtil, which is null unless one was
    // registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the cast holds only for a view inflated from R.layout.e_paper_view.
    return (EPaperBinding) ViewDataBinding.bind(component, view, R.layout.e_paper_view);
  }

  @Nullable
  public EPaperViewModel2 getPaperModel() {
    return mPaperModel;
  }

  public abstract void setListModel(@Nullable EpaperActions listModel);

  public abstract void setPaperModel(@Nullable EPaperViewModel2 paperModel);
}
