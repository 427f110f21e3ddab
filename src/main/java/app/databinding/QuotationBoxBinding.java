/*
 * Wraps an included quotation_box layout inside a FrameLayout root and forwards a single
 * TickerTextViewModel to the included binding as its teaser. setQuotation stores and observes the
 * model, sets a dirty bit and requests a rebind. executeBindings then passes the model down and
 * runs the included binding. Invalidation, pending-work checks and the lifecycle owner are all
 * forwarded to the included binding so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import de.callemex.MeinKlub.R;

public class QuotationBoxBinding extends ArticleQuotationBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots: the root FrameLayout at 0 and the quotation_box layout at 1,
        // declared as included inside slot 0.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"quotation_box"},
            new int[] {1},
            new int[] {R.layout.quotation_box});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final ImageTeaserBaseBinding quotationBox;
    @NonNull
    public final FrameLayout rootLayout;

    public QuotationBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2 /*numBindings*/, sIncludes, sViewsWithIds));
    }
    public QuotationBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single observable slot that setQuotation registers the
        // model in.
        super(bindingComponent, root, 1
        );
        this.quotationBox = (ImageTeaserBaseBinding) bindings[1];
        setContainedBinding(this.quotationBox);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and is part of the 0x3 mask in executeBindings, so
                // a full invalidation re-sends the quotation to the included binding.
                mDirtyFlags = 0x2L;
        }
        quotationBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (quotationBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        quotationBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 149 is the only variable this binding accepts. Any other id returns false, and a
            // value of another type throws ClassCastException on the cast.
            if (149 == variableId) {
                setQuotation((app.tickerview.TickerTextViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setQuotation(@Nullable app.tickerview.TickerTextViewModel quotation) {
        // Switches observation in slot 0 to the new model, so later change notifications arrive at
        // onFieldChange. A null value only drops the old registration.
        updateRegistration(0, quotation);
        this.mQuotation = quotation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onQuoteChange((app.tickerview.TickerTextViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the quotation dirty. Notifications for other fields return false and
     * cause no rebind.
     */
    public final boolean onQuoteChange(app.tickerview.TickerTextViewModel quote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tickerview.TickerTextViewModel quotation = this.mQuotation;

        if ((dirtyFlags & 0x3L) != 0) {
            this.quotationBox.setTeaser(quotation);
        }
        // Runs the included binding's pending work on every pass, even when this pass changed
        // nothing, so its own dirty bits are flushed here too.
        executeBindingsOn(quotationBox);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
