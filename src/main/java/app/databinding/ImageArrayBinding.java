/*
 * Binds an article block that shows up to three images with captions, taken from the first, second
 * and third items of a list view model and passed into six included child bindings. Setters and
 * property callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, reads from the model only the values whose masks
 * match, pushes them into the children and finally flushes each child. The model and its three
 * items are observed through registration slots 2, 3, 0 and 1, so a change on any of them comes
 * back through onFieldChange.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import listing.ListViewModel;

public class ImageArrayBinding extends ArticleContentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray idMap;
  static {
    // Ten binding slots: the three image includes sit inside the view at index 2 and fill slots 4
    // to 6, and the three caption includes sit inside index 3 and fill slots 7 to 9.
    includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    includedLayouts.setIncludes(2, 
            new String[] {"image_array_image", "image_array_image", "image_array_image"},
            new int[] {4, 5, 6},
            new int[] {R.layout.image_array_image, R.layout.image_array_image, R.layout.image_array_image});
        includedLayouts.setIncludes(3, 
            new String[] {"image_array_caption", "image_array_caption", "image_array_caption"},
            new int[] {7, 8, 9},
            new int[] {R.layout.image_array_caption, R.layout.image_array_caption, R.layout.image_array_caption});
    idMap = null;
  }
  /**
   * Children 4 to 6 show the images of the first, second and third item, and 7 to 9 show the
   * captions for those same items, in the same order.
   */
  @Nullable
  public final ImageBinding mboundView4;
  @Nullable
  public final ImageBinding mboundView5;
  @Nullable
  public final ImageBinding mboundView6;
  @Nullable
  public final SimpleTextBinding mboundView7;
  @Nullable
  public final SimpleTextBinding mboundView8;
  @Nullable
  public final SimpleTextBinding mboundView9;

  public ImageArrayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, idMap));
  }
  public ImageArrayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of registration slots, 0 to 3, used by updateRegistration in setItem and
    // executeBindings.
    super(bindingComponent, root, 4
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (FrameLayout) bindings[1]
        );
    this.headerLayout.setTag(null);
    this.footerLayout.setTag(null);
    this.footerLayout.setTag(null);
    this.overlayFrame.setTag(null);
    this.mboundView4 = (ImageBinding) bindings[4];
    // Each child is registered as contained, and executeBindings flushes it explicitly at the end.
    setContainedBinding(this.mboundView4);
    this.mboundView5 = (ImageBinding) bindings[5];
    setContainedBinding(this.mboundView5);
    this.mboundView6 = (ImageBinding) bindings[6];
    setContainedBinding(this.mboundView6);
    this.mboundView7 = (SimpleTextBinding) bindings[7];
    setContainedBinding(this.mboundView7);
    this.mboundView8 = (SimpleTextBinding) bindings[8];
    setContainedBinding(this.mboundView8);
    this.mboundView9 = (SimpleTextBinding) bindings[9];
    setContainedBinding(this.mboundView9);
    setRootTag(root);
    // The field initializer for mDirtyFlags runs after super() and before this body, so
    // invalidateAll here replaces the all-ones start value with 0x100.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are assigned rather than ORed, so earlier bits are dropped; nothing is lost
        // because 0x100 is in every mask in executeBindings.
        mDirtyFlags = 0x100L;
    }
    mboundView4.invalidateAll();
    mboundView5.invalidateAll();
    mboundView6.invalidateAll();
    mboundView7.invalidateAll();
    mboundView8.invalidateAll();
    mboundView9.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView4.hasPendingBindings()) {
      return true;
    }
    if (mboundView5.hasPendingBindings()) {
      return true;
    }
    if (mboundView6.hasPendingBindings()) {
      return true;
    }
    if (mboundView7.hasPendingBindings()) {
      return true;
    }
    if (mboundView8.hasPendingBindings()) {
      return true;
    }
    if (mboundView9.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids that are not recognized return false, which tells the caller the variable does not
    // belong to this layout.
    if (13 == variableId) {
      setConfig((ArticleClickCallback) variable);
    }
    else if (51 == variableId) {
      setItem((ListViewModel) variable);
    }
    else if (10 == variableId) {
      setGallery((ImageViewCallbacks) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setConfig(@Nullable ArticleClickCallback Config) {
    this.config = Config;
    synchronized(this) {
      // 0x10 matches only the 0x110 mask, so a new config reaches the children's setAspect and
      // setPresenter, and nothing derived from the item is recomputed.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable ListViewModel Item) {
    // Registering the model in slot 2 before storing it means later property changes arrive as
    // onFieldChange(2, ...) and are handled by onLeadChanged.
    updateRegistration(2, Item);
    this.item = Item;
    synchronized(this) {
      // 0x4 is in every mask that depends on the item, so replacing the model refetches the
      // headline, the element id and all three items.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setGallery(@Nullable ImageViewCallbacks Gallery) {
    this.gallery = Gallery;
    synchronized(this) {
      // 0x20 matches only 0x120, which hands the callbacks to the children's setViewModel and
      // setSection.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each child gets the same owner, so its own observers follow this binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView4.setLifecycleOwner(lifecycleOwner);
    mboundView5.setLifecycleOwner(lifecycleOwner);
    mboundView6.setLifecycleOwner(lifecycleOwner);
    mboundView7.setLifecycleOwner(lifecycleOwner);
    mboundView8.setLifecycleOwner(lifecycleOwner);
    mboundView9.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slots are filled by updateRegistration in executeBindings and setItem: 0 holds the
    // second item, 1 the third, 2 the list model and 3 the first item.
    switch (localFieldId) {
      case 0 :
        return onFirstChildChanged((ContentItemViewModel) object, fieldId);
      case 1 :
        return onSecondChildChanged((ContentItemViewModel) object, fieldId);
      case 2 :
        return onLeadChanged((ListViewModel) object, fieldId);
      case 3 :
        return onThirdChildChanged((ContentItemViewModel) object, fieldId);
    }
    return false;
  }
  // Registered second item of the list
  public final boolean onFirstChildChanged(ContentItemViewModel object, int fieldId) {
    // Only field id 0, the catch-all id, sets 0x1; that bit is part of mask 0x105, which re-reads
    // the second item for mboundView5 and mboundView8.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  // Registered third item of the list
  public final boolean onSecondChildChanged(ContentItemViewModel object, int fieldId) {
    // 0x2 is part of mask 0x106, so mboundView6 and mboundView9 get the third item again.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLeadChanged(ListViewModel object, int fieldId) {
    // The property id selects which derived value to redo: 0 sets 0x4 and redoes everything, 33
    // sets 0x8 for the first item, 97 sets 0x1 for the second, 127 sets 0x2 for the third, 49 sets
    // 0x40 for the element id and 11 sets 0x80 for the headline.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 97) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 127) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  // Registered first item of the list
  public final boolean onThirdChildChanged(ContentItemViewModel object, int fieldId) {
    // 0x8 is part of mask 0x10c, so mboundView4 and mboundView7 are refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means bits set by setters during this pass are
    // kept for the next rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ArticleClickCallback config = this.config;
    ListViewModel item = this.item;
    ImageViewCallbacks gallery = this.gallery;
    // 0 is View.VISIBLE, so a null model, or a headline that was not re-read, leaves the header
    // shown whenever its block runs.
    int headerLayoutVisibility = 0;
    int itemCount;
    ContentItemViewModel thirdItem;
    ContentItemViewModel secondItem;
    ContentItemViewModel firstItem;
    java.lang.String headline;
    // 0x1cf combines every bit that depends on the model. When none is set, the else branch leaves
    // the locals empty, and those values are never written, because each write below tests the
    // same mask that guards its computation.
    if ((dirtyFlags & 0x1cfL) != 0) {
        if ((dirtyFlags & 0x105L) != 0) {
            if (item != null) {
                secondItem = item.getSecondItem();
            } else {
                secondItem = null;
            }
            // Registering again in slot 0 moves the listener to the item just read, so changes on
            // an earlier second item stop arriving.
            updateRegistration(0, secondItem);
        } else {
            secondItem = null;
        }
        // Example: after only setItem the flags are 0x4, and 0x4 & 0x144 is non-zero, so the count
        // comes from getElementId; with a null model it falls back to 0.
        if ((dirtyFlags & 0x144L) != 0 && item != null) {
            itemCount = item.getElementId();
        } else {
            itemCount = 0;
        }
        long headlineFlags = dirtyFlags & 0x184L;
        if (headlineFlags != 0) {
            if (item != null) {
                headline = item.getHeadline();
            } else {
                headline = null;
            }
            boolean headlineEmpty = TextUtils.isEmpty(headline);
            if (headlineFlags != 0) {
                dirtyFlags |= headlineEmpty ? 0x400L : 0x200L;
            }
            // The header is only shown while there is no headline
            if (!headlineEmpty) {
                headerLayoutVisibility = View.GONE;
            }
        } else {
            headline = null;
        }
        if ((dirtyFlags & 0x106L) != 0) {
            if (item != null) {
                thirdItem = item.getThirdItem();
            } else {
                thirdItem = null;
            }
            updateRegistration(1, thirdItem);
        } else {
            thirdItem = null;
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            if (item != null) {
                firstItem = item.getFirstItem();
            } else {
                firstItem = null;
            }
            updateRegistration(3, firstItem);
        } else {
            firstItem = null;
        }
    } else {
        headline = null;
        firstItem = null;
        secondItem = null;
        thirdItem = null;
        itemCount = 0;
    }
    // The same headline string goes to all six children, as the image URL and as the title.
    if ((dirtyFlags & 0x184L) != 0) {
        this.headerLayout.setVisibility(headerLayoutVisibility);
        this.mboundView4.setImageUrl(headline);
        this.mboundView5.setImageUrl(headline);
        this.mboundView6.setImageUrl(headline);
        this.mboundView7.setTitle(headline);
        this.mboundView8.setTitle(headline);
        this.mboundView9.setTitle(headline);
    }
    if ((dirtyFlags & 0x144L) != 0) {
        // The element id is stored as a tag on two views rather than displayed.
        this.footerLayout.setTag(Integer.valueOf(itemCount));
        this.overlayFrame.setTag(Integer.valueOf(itemCount));
    }
    if ((dirtyFlags & 0x120L) != 0) {
        this.mboundView4.setViewModel(gallery);
        this.mboundView5.setViewModel(gallery);
        this.mboundView6.setViewModel(gallery);
        this.mboundView7.setSection(gallery);
        this.mboundView8.setSection(gallery);
        this.mboundView9.setSection(gallery);
    }
    if ((dirtyFlags & 0x110L) != 0) {
        this.mboundView4.setAspect(config);
        this.mboundView5.setAspect(config);
        this.mboundView6.setAspect(config);
        this.mboundView7.setPresenter(config);
        this.mboundView8.setPresenter(config);
        this.mboundView9.setPresenter(config);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        this.mboundView4.setPlaceholder(1);
        this.mboundView5.setPlaceholder(2);
        this.mboundView6.setPlaceholder(3);
        this.mboundView7.setMaxLines(1);
        this.mboundView8.setMaxLines(2);
        this.mboundView9.setMaxLines(3);
    }
    if ((dirtyFlags & 0x10cL) != 0) {
        this.mboundView4.setItem(firstItem);
        this.mboundView7.setArticle(firstItem);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        this.mboundView5.setItem(secondItem);
        this.mboundView8.setArticle(secondItem);
    }
    if ((dirtyFlags & 0x106L) != 0) {
        this.mboundView6.setItem(thirdItem);
        this.mboundView9.setArticle(thirdItem);
    }
    // The children are flushed last, after all their setters have run, so each applies its new
    // values in a single pass.
    executeBindingsOn(this.mboundView4);
    executeBindingsOn(this.mboundView5);
    executeBindingsOn(this.mboundView6);
    executeBindingsOn(this.mboundView7);
    executeBindingsOn(this.mboundView8);
    executeBindingsOn(this.mboundView9);
  }
  /**
   * Bit layout: 0x1 second item, 0x2 third item, 0x4 model, 0x8 first item, 0x10 config, 0x20
   * gallery, 0x40 element id, 0x80 headline, 0x100 full invalidation.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
