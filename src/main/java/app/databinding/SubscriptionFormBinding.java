/*
 * Maps the form layout's text fields, send and push buttons and target-type spinner into
 * FormBinding. The binding has no variables or observables, so the dirty mask only reports pending
 * work: invalidateAll sets it to 1 and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public class SubscriptionFormBinding extends FormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // All seven form views are found by id rather than by binding tag; only the root scroll
        // view at index 0 is tagged.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coreMediaId, 1);
        sViewsWithIds.put(R.id.pushTitle, 2);
        sViewsWithIds.put(R.id.pushKicker, 3);
        sViewsWithIds.put(R.id.send, 4);
        sViewsWithIds.put(R.id.targetTypeSpinner, 5);
        sViewsWithIds.put(R.id.subscriptionId, 6);
        sViewsWithIds.put(R.id.targetTypePush, 7);
    }

    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final ScrollView mboundView0;

    public SubscriptionFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 is the root and 1 to 7 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SubscriptionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the index order, for example index 3 (pushKicker) comes
        // before index 2 (pushTitle), so these indexes must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (Button) bindings[4]
            , (EditText) bindings[6]
            , (Button) bindings[7]
            , (Spinner) bindings[5]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and the value are not examined; the call returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the mask, so hasPendingBindings turns false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
