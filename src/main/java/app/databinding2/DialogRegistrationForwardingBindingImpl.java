/*
 * Concrete binding for the forwarding dialog, with no expressions and no observables. mapBindings
 * locates the four id-tagged views and the root LinearLayout, the constructor passes them up in
 * the field order the base expects, and rebind passes only clear the single invalidation bit.
 * Because no data is ever bound, executeBindings changes no view and its only effect is resetting
 * the pending state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.auth.R;

public class DialogRegistrationForwardingBindingImpl extends DialogRegistrationForwardingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id slots 1 to 4 are the icon, headline, signup button and login button; slot 0 is left
        // for the tagged root LinearLayout.
        sViewsWithIds.put(R.id.ic_bildplus, 1);
        sViewsWithIds.put(R.id.headline, 2);
        sViewsWithIds.put(R.id.btn_dialog_signup, 3);
        sViewsWithIds.put(R.id.btn_dialog_login, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Only bit 0x1, set by invalidateAll, is ever used; the initial -1 is overwritten in the
     * constructor.
     */
    public long dirtyFlags = -1;

    public DialogRegistrationForwardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogRegistrationForwardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Argument order follows the base constructor, so slot 4
        // (login) and slot 3 (signup) go first, then slot 2 (headline) and slot 1 (icon).
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once so hasPendingBindings reports true until the first pass
        // runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No expressions exist in this layout, so the pass only reads and clears the flags.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is reported as not needing a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
