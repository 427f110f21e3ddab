/*
 * Binds a live ticker message: a container whose two included layouts, an upper and a lower info
 * row, get values read from an observable ticker element view state and from a click callback.
 * Setters and property-change callbacks each OR one bit into dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock, calls only the getters whose
 * bits are set, pushes the results into the two child bindings, then runs the children's own
 * bindings. Bit 0x80 from invalidateAll is part of every mask, so it refreshes everything.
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
import app.content4.ElementViewModel;
import app.content4.ModelElementViewModel;
import app.model.TickerItem;
import app.model.TickerItemHolder;

import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageBinding6 extends LiveMessageTeleTextBinding {

    /**
     * Slot 0, the root container, includes two layouts whose bindings land at indices 1 and 2 of
     * the mapped bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    @Nullable
    public final SpannableTextBinding lowerInfoBinding;
    @Nullable
    public final TextInfoBinding upperInfoBinding;

    /**
     * Bit map: 0x1 whole view state, 0x2 callback, 0x4 to 0x40 single view-state properties (see
     * onChangeMessage), 0x80 full invalidation; the constructor's invalidateAll replaces the
     * starting value with 0x80.
     */
    public long dirtyFlags = -1;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"live_message_upper_info", "live_message_lower_info"}, new int[]{1, 2}, new int[]{R.layout.live_message_upper_info, R.layout.live_message_lower_info});

        viewsWithIds = null;
    }

    public LiveMessageBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree for the three bindings declared by includes, and the
        // array constructor below casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public void setModel(@Nullable ArticleClickCallback model) {

        // The callback is not observed, so unlike the view state it gets no registration; bit 0x2
        // only reaches the group that hands it to both children.
        this.model = model;

        synchronized (this) {

            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable ModelElementViewModel<TickerItem, TickerItemHolder> viewState) {
        // Slot 0 subscribes this binding to the view state's property changes, which come back
        // through onFieldChange; setting a new object moves the subscription to it.
        updateRegistration(0, viewState);

        this.viewState = viewState;

        synchronized (this) {
            // 0x1 is part of every view-state mask, so replacing the object re-reads all five
            // getters.
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {

            // Taking and clearing the flags inside the lock means a change landing while binding
            // runs sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String javaLangStringSummary = null;
        String javaLangStringText = null;
        // 0xfd is every bit except 0x2, so a callback-only change skips all view-state reads.
        long int_dirtyFlags_0xfd = dirtyFlags & 0x00fdL;

        ElementViewModel viewState = this.viewState;
        ArticleClickCallback model = this.model;
        Date date = null;
        SpannableStringBuilder summary = null;
        SpannableStringBuilder text = null;

        if (int_dirtyFlags_0xfd != 0) {
            // Each mask is 0x80 | 0x1 | one property bit; here 0x89 adds 0x8, the bit property id
            // 43 sets. A null view state leaves the value null, and null is still pushed to the
            // child below.
            if ((dirtyFlags & 0x0089L) != 0)
            {
                if (viewState != null) {
                    javaLangStringSummary = viewState.getSummary();
                }
            }
            if ((dirtyFlags & 0x00a1L) != 0)
            {
                if (viewState != null) {
                    javaLangStringText = viewState.getText();
                }
            }
            if ((dirtyFlags & 0x0091L) != 0)
            {
                if (viewState != null) {
                    summary = viewState.getSpannedSummary();
                }
            }

            if ((dirtyFlags & 0x00c1L) != 0)
            {
                if (viewState != null) {
                    text = viewState.getSpannedText();
                }
            }

            if ((dirtyFlags & 0x0085L) != 0)
            {
                if (viewState != null) {
                    date = viewState.getDate();
                }
            }
        }

        // 0x82 fires on a new callback or on invalidateAll; the same callback goes to both
        // children.
        if ((dirtyFlags & 0x0082L) != 0) {

            this.upperInfoBinding.setItemData(model);
            this.lowerInfoBinding.setPresenter(model);
        }
        // Each push uses the same mask as its read above, so a value is only sent when it was
        // freshly fetched.
        if ((dirtyFlags & 0x0085L) != 0) {

            this.upperInfoBinding.setDate(date);
        }
        if ((dirtyFlags & 0x0089L) != 0) {

            this.upperInfoBinding.setText(javaLangStringSummary);
        }
        if ((dirtyFlags & 0x0091L) != 0) {

            this.upperInfoBinding.setSpannedText(summary);
        }
        if ((dirtyFlags & 0x00a1L) != 0) {

            this.lowerInfoBinding.setLabel(javaLangStringText);
        }

        if ((dirtyFlags & 0x00c1L) != 0)
        {
            this.lowerInfoBinding.setText(text);
        }
        // The children run right away so the included rows show the new values in this same pass.
        executeBindingsOn(upperInfoBinding);
        executeBindingsOn(lowerInfoBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either included row counts as pending for the whole message.
        if (upperInfoBinding.hasPendingBindings()) {

            return true;
        }

        if (lowerInfoBinding.hasPendingBindings()) {

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x80 alone is enough because every mask contains it.
            dirtyFlags = 0x80L;
        }

        upperInfoBinding.invalidateAll();
        lowerInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upperInfoBinding.setLifecycleOwner(lifecycleOwner);
        lowerInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // 81 and 13 are the generated variable ids for the view state and the callback; any other
        // id returns false and changes nothing.
        if (81 == variableId) {

            setViewState((ModelElementViewModel<TickerItem, TickerItemHolder>) variable);
        }
        else if (13 == variableId) {

            setModel((ArticleClickCallback) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public LiveMessageBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        this.upperInfoBinding = (TextInfoBinding) bindings[1];
        setContainedBinding(this.upperInfoBinding);

        this.lowerInfoBinding = (SpannableTextBinding) bindings[2];
        setContainedBinding(this.lowerInfoBinding);
        setRootTag(root);

        // Called last, after both children are assigned, because executeBindings dereferences
        // them.
        invalidateAll();
    }

    /**
     * Maps the view state's property ids to bits: 0 (whole object) to 0x1, 19 to 0x4, 43 to 0x8,
     * 125 to 0x10, 23 to 0x20, 36 to 0x40. Returning true asks for a rebind; unknown ids return
     * false and cause none.
     */
    public final boolean onChangeMessage(ModelElementViewModel<TickerItem, TickerItemHolder> viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other slots fall through to false.
        switch (localFieldId) {
            case 0: {
                return onChangeMessage((ModelElementViewModel<TickerItem, TickerItemHolder>) object, fieldId);
            }
        }
        return false;
    }

}
