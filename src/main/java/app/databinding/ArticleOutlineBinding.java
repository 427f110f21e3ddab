/*
 * Binds a card with two buttons to an ArticleClickCallback item: the primary button forwards
 * clicks to onVideoClicked and the secondary button to onAdClicked. setItem stores the item, sets
 * bit 1 and requests a rebind. executeBindings then points two reusable listener objects at the
 * current item and attaches them to the buttons. When the item is null, both buttons get a null
 * listener. The item field and both buttons come from CardButtonsBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;

public class ArticleOutlineBinding extends CardButtonsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Only the overlay card is located by id, at index 3 of the four-slot bindings array.
        viewIds.put(R.id.article_outline_overlay_cardview, 3);
    }

    /**
     * These listeners are created lazily in executeBindings and reused across rebinds; each one
     * holds the last item it was given.
     */
    public SecondClickListener secondClickListener;
    public FirstClickListener firstClickListener;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation. -1 keeps every bit set
     * until invalidateAll writes 2.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout rootLayout;

    public ArticleOutlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public ArticleOutlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (Button) bindings[2]
                , (Button) bindings[1]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 13 is the only id this binding accepts; any other id returns false.
        if (13 == variableId) {
            setItem((ArticleClickCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ArticleClickCallback item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleClickCallback item = this.item;
        SecondClickListener secondClickListenerOnClickAndroidViewViewOnClickListener = null;
        FirstClickListener firstClickListenerOnClickAndroidViewViewOnClickListener = null;

        // Mask 3 covers both bits, so a new item and a full invalidation take the same path. For
        // example, after invalidateAll with a null item, 2 & 3 is nonzero, both locals stay null,
        // and both buttons lose their click listener.
        if ((dirtyFlags & 3) != 0) {

            if (item != null) {
                if (secondClickListener == null) {
                    secondClickListener = new SecondClickListener();
                }
                // withItem returns the same listener instance, so the button keeps one object
                // whose item is swapped on each rebind.
                secondClickListenerOnClickAndroidViewViewOnClickListener = secondClickListener.withItem(item);
                if (firstClickListener == null) {
                    firstClickListener = new FirstClickListener();
                }
                firstClickListenerOnClickAndroidViewViewOnClickListener = firstClickListener.withItem(item);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.primaryButton.setOnClickListener(firstClickListenerOnClickAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(secondClickListenerOnClickAndroidViewViewOnClickListener);
        }
    }


    /**
     * Handles the primary button. onClick calls item directly; executeBindings attaches this
     * listener only after withItem has returned it for a non-null item.
     */
    public static class FirstClickListener implements View.OnClickListener {
        public ArticleClickCallback item;

        public FirstClickListener withItem(ArticleClickCallback item) {
            this.item = item;
            // Returning null for a null item lets the caller attach no listener at all instead of
            // one holding null.
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.item.onVideoClicked(view);
        }
    }

    /**
     * Follows the same pattern as FirstClickListener, routed to onAdClicked and attached to the
     * secondary button.
     */
    public static class SecondClickListener implements View.OnClickListener {
        public ArticleClickCallback item;

        public SecondClickListener withItem(ArticleClickCallback item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.item.onAdClicked(view);
        }
    }
}
