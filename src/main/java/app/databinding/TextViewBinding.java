/*
 * Concrete binding for one text view that shows spannable article content. The setters store a
 * content model and a click callback. executeBindings passes the model's content text and the
 * callback to ImageBinder.bindText. The content model is observed at local id 0, so a whole-model
 * change or a change of field 125 sets a bit and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextViewBinding extends app.databinding.CharacterDataBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // dirty flags: 0x1 character, 0x2 style, 0x4 character.contentText, 0x8 full rebind
  public long mDirtyFlags = -1L;
  public TextViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding
            .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public TextViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
        );

    this.titleView.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }
  @Override
  public void setCharacter(@Nullable app.article.spans.SpannableContentViewModel Character) {
    // Moves the observer to the new model before storing it, so the previous model's notifications
    // no longer reach onFieldChange.
    updateRegistration(0, Character);
    this.mCharacter = Character;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setStyle(@Nullable app.article.ArticleClickCallback Style) {
    // The callback is not observed; it reaches the text view again only when this setter is
    // called.
    this.mStyle = Style;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false and leave the binding unchanged.
    if (10 == variableId) {
      setStyle((app.article.ArticleClickCallback) variable);
    }
    else if (9 == variableId) {
      setCharacter((app.article.spans.SpannableContentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onTextModelChanged((app.article.spans.SpannableContentViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onTextModelChanged(app.article.spans.SpannableContentViewModel TextModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // Field 125 sets 0x4, which executeBindings treats like any other bit. Any field id other
      // than 0 and 125 is ignored and returns false.
      case 125: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.text.SpannableStringBuilder characterContentText = null;
    app.article.ArticleClickCallback style = mStyle;
    app.article.spans.SpannableContentViewModel character = mCharacter;

    // Mask 0xf contains every bit, so any dirty state re-reads the content text and rebinds;
    // nothing is bound selectively. With a null model the text passed on is null, but the callback
    // is still passed.
    if ((dirtyFlags & 0xfL) != 0) {
        if (character != null) {
          // read character.contentText
          characterContentText = character.getContentText();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        app.feed.adapter.ImageBinder.bindText(this.titleView, characterContentText, style);
    }
  }
}
