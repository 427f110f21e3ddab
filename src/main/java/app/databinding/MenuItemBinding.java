/*
 * Binds one menu entry, made of a title, a small image and a menu button, from an observed
 * MenuSectionViewModel, a click callback and a layout flag. The item is registered in slot 0, and
 * changes it reports under field ids 0, 48, 85 and 41 set separate dirty bits. executeBindings
 * then re-reads only the image URL, the title or the expandable state as needed. The callback and
 * the layout flag never change the views; they are read when the title or the menu button is
 * clicked and passed on with the item's id and link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import click.ClickHandler;
import menu.MenuSectionViewModel;
import app.menu.hilt.MenuClickCallbackImpl;
import app.ui.image.ImageBindings;
import app.util2.TextUtils2;
import de.callemex.MeinKlub.R;

public class MenuItemBinding extends MediaItemBinding implements ClickHandler.ClickListener {

  @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable public static final SparseIntArray viewIdsMap;

  static {
    includedLayouts = null;
    // The separator is located by its id rather than by a binding tag and goes into slot 4 of the
    // five binding slots.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.menu_text_separator, 4);
  }

  /**
   * Dirty bits: 0x1 item, 0x2 layout flag, 0x4 callback, 0x8, 0x10 and 0x20 for item field ids 48,
   * 85 and 41, and 0x40 full rebind.
   */
  public long mDirtyFlags = -1L;
  /**
   * mCallback1 (source id 1) serves the title and mCallback2 (source id 2) the menu button;
   * _internalCallbackOnClick switches on that id.
   */
  @Nullable public final View.OnClickListener mCallback1;
  @Nullable public final View.OnClickListener mCallback2;

  public MenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
  }

  public MenuItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 means only the item is observed. The separator in slot 4 gets no
    // setTag(null) call below because it was found by id.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (SimpleDraweeView) bindings[1]
        , (AppCompatImageButton) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[4]
        );
    this.titleView.setTag(null);
    this.imageView.setTag(null);
    this.menuButton.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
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
      // The value for id 93 must be a non-null Integer, since it is unboxed into setLayoutFlag's
      // int parameter.
      if (93 == variableId) {
        setLayoutFlag((Integer) variable);
      } else if (13 == variableId) {
        setRotationData((MenuClickCallbackImpl) variable);
      } else if (149 == variableId) {
        setItem((MenuSectionViewModel) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setRotationData(@Nullable MenuClickCallbackImpl Handler) {
    this.mState = Handler;
    synchronized(this) {
      // Neither 0x4 nor the layout flag's 0x2 appears in any executeBindings mask, so both values
      // are only read at click time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setLayoutFlag(int layoutFlag) {
    this.mLayoutFlag = layoutFlag;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable MenuSectionViewModel item) {
    // Moves the slot-0 observer to the new item, or clears it on null, so its property changes
    // reach onItemChanged.
    updateRegistration(0, item);
    this.mViewModel = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  public final boolean onItemChanged(MenuSectionViewModel Item, int fieldId) {
      // Field id 0 marks the whole item dirty (0x1), a bit every view mask includes. Each of the
      // other three ids sets a bit read by just one mask.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
        }
      }
      if (fieldId == 48) {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
        }
      }
      if (fieldId == 85) {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
          return true;
        }
      }
      if (fieldId == 41) {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
          return true;
        }
      }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((MenuSectionViewModel) object, fieldId);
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
    String itemGetImageUrl = null;
    int itemImageUrlImageVisibility = 0;
    boolean itemIsExpandable = false;
    int itemIsExpandableMenuButtonVisibility = 0;
    MenuSectionViewModel item = this.mViewModel;
    String itemTitle = null;

    // Masks: 0x49 covers the image (item, field 48, full), 0x51 the title (item, field 85, full)
    // and 0x61 the button (item, field 41, full); 0x79 is their union. Example: a field-85 change
    // sets 0x10, so 0x10 & 0x51 reruns only the title, while 0x10 & 0x49 and 0x10 & 0x61 are both
    // 0.
    if ((dirtyFlags & 0x79L) != 0) {

        if ((dirtyFlags & 0x49L) != 0) {

                if (item != null) {
                    // read item.imageUrl
                    itemGetImageUrl = item.getImageUrl();
                }

                // When this check is false the image becomes INVISIBLE and still takes its space,
                // whereas a non-expandable item's menu button below becomes GONE.
                boolean itemHasImageUrl = TextUtils2.isNotNullOrEmpty(itemGetImageUrl);
            if((dirtyFlags & 0x49L) != 0) {
                if(itemHasImageUrl) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read TextUtils2.isNotNullOrEmpty(item.imageUrl) ? View.VISIBLE : View.INVISIBLE
                itemImageUrlImageVisibility = ((itemHasImageUrl) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x61L) != 0) {

                if (item != null) {
                    // read item.isExpandable
                    itemIsExpandable = item.isExpandable();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(itemIsExpandable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read item.isExpandable ? View.VISIBLE : View.GONE
                itemIsExpandableMenuButtonVisibility = ((itemIsExpandable) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
    }
    if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full rebind. Because they read the current callback
            // and item when clicked, later setter calls need no reattach.
            this.titleView.setOnClickListener(mCallback1);
            this.menuButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x51L) != 0) {

            this.titleView.setText(itemTitle);
    }
    if ((dirtyFlags & 0x49L) != 0) {

            this.imageView.setVisibility(itemImageUrlImageVisibility);
            // The URL is passed on even when the check above failed, after the visibility has been
            // set.
            ImageBindings.setSmallImageUrl(this.imageView, itemGetImageUrl);
    }
    if ((dirtyFlags & 0x61L) != 0) {

            this.menuButton.setVisibility(itemIsExpandableMenuButtonVisibility);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        MenuClickCallbackImpl Handler = this.mState;
        MenuSectionViewModel item = this.mViewModel;
        // Handler != null
        boolean HandlerJavaLangObjectNull = (Handler) != (null);
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);

        // A click is dropped while either the callback or the item is null; the same check guards
        // the menu button case below.
        if (HandlerJavaLangObjectNull && itemJavaLangObjectNull) {

            Handler.onLinkClick(callbackArg_0, item.getId(), item.getLink());
        }
        break;
      }
      case 2: {
        int layoutFlag = this.mLayoutFlag;
        MenuClickCallbackImpl Handler = this.mState;
        MenuSectionViewModel item = this.mViewModel;
        // Handler != null
        boolean HandlerJavaLangObjectNull = (Handler) != (null);
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);

        if (HandlerJavaLangObjectNull && itemJavaLangObjectNull) {

            Handler.toggleGroup(callbackArg_0, item.getId(), layoutFlag);
        }
        break;
      }
    }
  }
}
