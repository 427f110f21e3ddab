/*
 * Binding for a subscription block whose three inner views are found by id and whose root
 * FrameLayout is found by its tag. It accepts a SubscriptionList variable, and its dirty flags
 * record invalidations and whole-model notifications, but no view property is set from them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import subscription.SubscriptionList;

import de.callemex.MeinKlub.R;

public class SubscriptionBinding extends ArticleSubscriptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
      // The ids fill slots 1 to 3 of the four-slot array; slot 0 is the root.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.article_subscription, 1);
      sViewsWithIds.put(R.id.subscription_note, 2);
      sViewsWithIds.put(R.id.subscription_icon, 3);
    }

    /**
     * 0x1 marks a whole-model notification for local field 0 and 0x2 a full invalidate; the
     * constructor's invalidateAll replaces the all-ones start value.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 116 is accepted; any other id returns false.
        if (116 == variableId) {
            setSubscriptionInfo((SubscriptionList) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSubscriptionInfo(@Nullable SubscriptionList SubscriptionInfo) {
        // Only the field is stored: no observer is registered, no bit is set and no rebind is
        // requested.
        this.mSubscriptionInfo = SubscriptionInfo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubscriptionModelChanged((SubscriptionList) object, fieldId);
        }
        return false;
    }
    public final boolean onSubscriptionModelChanged(SubscriptionList SubscriptionModel, int fieldId) {
        // Only fieldId 0, the all-properties notification, is tracked; notifications for specific
        // properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll or a model
            // notification sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
