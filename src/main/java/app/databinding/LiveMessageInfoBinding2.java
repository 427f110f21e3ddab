/*
 * Binds a live-message element to a LinearLayout that includes two child layouts. The first
 * included layout (slot 1) becomes the inherited subView, a TextInfoBinding, and the second (slot
 * 2) becomes upperInfo, a SpannableTextBinding. setLiveMessage and setItemViewModel store their
 * variables and set dirty bits, and the observed element reports property changes through
 * onChangeMessage, which sets one bit per property. executeBindings takes a snapshot of the bits
 * and clears them. It then reads only the element properties whose bits are set, pushes those
 * values and the click callback into the two children, and finally runs both children's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;
import app.content4.ElementViewModel;
import de.callemex.MeinKlub.R;

public class LiveMessageInfoBinding2 extends LiveMessageStartingTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final SpannableTextBinding upperInfo;

    static {
        // Three slots: slot 0 is the LinearLayout root, which includes the first listed layout
        // into slot 1 and the second into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"live_message_upper_info", "live_message_lower_info"},
                new int[]{1, 2},
                new int[]{R.layout.live_message_upper_info,
                        R.layout.live_message_lower_info});
        // No views here are mapped by id alone.
        sViewsWithIds = null;
    }

    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x100.
     */
    public long mDirtyFlags = -1L;

    public LiveMessageInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LiveMessageInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields. Field 0 is the element registered in setLiveMessage, and
        // field 1 is handled by onChangeSender.
        super(bindingComponent, root, 2
                , (app.databinding.TextInfoBinding) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upperInfo = (app.databinding.SpannableTextBinding) bindings[2];
        // Both included bindings become children, so each pending check, invalidation, lifecycle
        // owner and execution below reaches them.
        setContainedBinding(this.upperInfo);
        setContainedBinding(this.subView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subView.hasPendingBindings()) {
            return true;
        }
        if (upperInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so a full invalidate rereads every
            // element property and reapplies the callback.
            mDirtyFlags = 0x100L;
        }
        subView.invalidateAll();
        upperInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These are the same numeric property ids passed to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable was not applied.
        if (81 == variableId) {
            setLiveMessage((ElementViewModel) variable);
        } else if (13 == variableId) {
            setItemViewModel((ArticleClickCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveMessage(@Nullable ElementViewModel LiveMessage) {
        // Registering the element under local field 0 routes its change reports to onFieldChange
        // case 0. Passing a new element moves the registration to it.
        updateRegistration(0, LiveMessage);
        this.mLiveMessage = LiveMessage;
        synchronized (this) {
            // 0x1 means the element itself was replaced. This bit is in all five element masks, so
            // every element property is reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable ArticleClickCallback ItemViewModel) {
        // The callback is not registered for observation. Only calling this setter again triggers
        // rebinding with it.
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        subView.setLifecycleOwner(lifecycleOwner);
        upperInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessage((ElementViewModel) object, fieldId);
            case 1:
                return onChangeSender((TextInfoBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeMessage(ElementViewModel Message, int fieldId) {
        // fieldId 0 means the whole element changed and is treated like a replacement. The other
        // ids each get their own bit: 19 sets 0x8 (date), 43 sets 0x10 (summary), 125 sets 0x20
        // (spanned summary), 23 sets 0x40 (text) and 36 sets 0x80 (spanned text). Any id not
        // listed returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 125) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSender(TextInfoBinding Sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A change arriving during the rest of
            // this method then sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals. With a null element, every derived value stays
        // null and null is what gets pushed to the children.
        app.content4.ElementViewModel Message = mLiveMessage;
        java.lang.String MessageDataSummary = null;
        java.lang.String MessageDataTitle = null;
        java.util.Date MessageDataDate = null;
        app.article.ArticleClickCallback ItemViewModel = mItemViewModel;
        android.text.SpannableStringBuilder MessageDataSpannedSummary = null;
        android.text.SpannableStringBuilder MessageDataSpannedText = null;

        // 0x1f9 is the union of all element-related bits. When only the callback changed (0x4), no
        // element getter is called.
        if ((dirtyFlags & 0x1f9L) != 0) {
            // Example: the element reports id 43, so onChangeMessage sets 0x10. The bits become
            // 0x10, and only this block and subView.setText below run.
            if (((dirtyFlags & 0x111L) != 0)) {
                if (Message != null) {
                    MessageDataSummary = Message.getSummary();
                }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                if (Message != null) {
                    MessageDataTitle = Message.getText();
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                if (Message != null) {
                    MessageDataDate = Message.getDate();
                }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                if (Message != null) {
                    MessageDataSpannedSummary = Message.getSpannedSummary();
                }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                if (Message != null) {
                    MessageDataSpannedText = Message.getSpannedText();
                }
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // The same callback object goes to both children, as presenter for one and item data
            // for the other.
            this.upperInfo.setPresenter(ItemViewModel);
            this.subView.setItemData(ItemViewModel);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.upperInfo.setLabel(MessageDataTitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.upperInfo.setText(MessageDataSpannedText);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.subView.setDate(MessageDataDate);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.subView.setText(MessageDataSummary);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.subView.setSpannedText(MessageDataSpannedSummary);
        }
        // The children run after their variables are set, so they apply the new values in this
        // same pass.
        executeBindingsOn(subView);
        executeBindingsOn(upperInfo);
    }
}
