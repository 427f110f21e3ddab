/*
 * Binds a live-message row made of two included layouts: a DateTextBinding2 header that takes a
 * date and a text, and a TextLabelBinding body that takes spanned text and the click callback.
 * Beyond the root LinearLayout the parent has no views of its own. Its setters only record values
 * and dirty bits (0x1 date, 0x2 text, 0x4 itemData, 0x8 spannedText, 0x10 full rebind), and
 * executeBindings forwards the changed values to the children and then runs their pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to both
 * children.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleClickCallback;

import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageHeaderTextBinding extends TextInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the root, and the includes inside it put the header layout in
        // slot 1 and the text layout in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"live_message_header", "live_message_text"},
            new int[] {1, 2},
            new int[] {R.layout.live_message_header,
                R.layout.live_message_text});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final TextLabelBinding mboundView2;

    public LiveMessageHeaderTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LiveMessageHeaderTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DateTextBinding2) bindings[1]
            );
        // Registering the child as contained ties it to this binding, so it is rebound together
        // with the parent.
        setContainedBinding(this.contentBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextLabelBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask in executeBindings, so the first pass pushes all four
                // values; the children are invalidated as well so that their own views refresh.
                mDirtyFlags = 0x10L;
        }
        contentBinding.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending if either child still has work, even when the parent's own
        // flags are clear.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The children get the same owner as the parent, so all three follow one lifecycle.
        contentBinding.setLifecycleOwner(owner);
        mboundView2.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to its typed setter; any other id returns false and leaves the flags
        // untouched.
        if (19 == variableId) {
            setDate((Date) variable);
        }
        else if (43 == variableId) {
            setText((String) variable);
        }
        else if (13 == variableId) {
            setItemData((ArticleClickCallback) variable);
        }
        else if (125 == variableId) {
            setSpannedText((SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable Date Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable ArticleClickCallback ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSpannedText(@Nullable SpannableStringBuilder SpannedText) {
        this.mSpannedText = SpannedText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Date date = mDate;
        String text = mText;
        ArticleClickCallback itemData = mItemData;
        SpannableStringBuilder spannedText = mSpannedText;

        // A value reaches a child only when its own bit or the full-rebind bit 0x10 is set.
        // Example: after setText alone the flags are 0x2, so only the 0x12 check passes and only
        // the header's text is pushed.
        if ((dirtyFlags & 0x11L) != 0) {

                this.contentBinding.setDate(date);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                this.contentBinding.setText(text);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                this.mboundView2.setTrackingData(itemData);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.mboundView2.setText(spannedText);
        }
        // The children run last, so they bind the values that were just set above in the same
        // pass.
        executeBindingsOn(contentBinding);
        executeBindingsOn(mboundView2);
    }
    // dirty flag: bit mask of bindings that need to be re-evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
