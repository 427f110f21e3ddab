/*
 * Declares the view references of a card with two buttons and a bindable click callback, and
 * leaves setItem for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;

public abstract class CardButtonsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @Bindable
  public ArticleClickCallback item;

  /**
   * Keeps the view references passed in by the binding machinery; the local field count tells the
   * base class how many observables this binding can track.
   */
  public CardButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, Button primaryButton, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setItem(@Nullable ArticleClickCallback item);
}
