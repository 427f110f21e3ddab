/*
 * Binds a footer with a single action button that asks the current item callback to retry when
 * clicked. The click listener is attached once, on a full bind. The item is read only when a click
 * arrives, so item changes set a dirty bit but update no view. Two timeline frames are located by
 * id and passed to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.callemex.MeinKlub.R;

@SuppressWarnings("unchecked")
public class TimelineButtonBinding extends LandeRixFooterBinding implements click.ClickHandler.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These frames are found by id into slots 2 and 3; slot 1 holds the button and slot 0 the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.horizontalTimeline, 2);
        sViewsWithIds.put(R.id.verticalTimeline, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public TimelineButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TimelineButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field can be observed, and onFieldChange sends slot 0 to
        // onClickHandlerChanged.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.footerAction.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the only clickable view, so the callback ignores it.
        clickListener = new click.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with bit 0x4, the only bit executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean onClickHandlerChanged(app.content4.ArticleElementHolder Footer, int fieldId) {
        // Field id 0 is the all-properties notification and sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the item callback and 149 the footer; other ids return false.
        if (13 == variableId) {
            setItem((app.article.ArticleClickCallback) variable);
        }
        else if (149 == variableId) {
            setFooter((app.content4.ArticleElementHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.article.ArticleClickCallback Item) {
        this.mItem = Item;
        synchronized(this) {
                // Bit 0x2 is never tested in executeBindings; it only makes hasPendingBindings
                // report work until the next pass clears it.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFooter(@Nullable app.content4.ArticleElementHolder Footer) {
        // The footer is only stored here: no dirty bit, notification or observer registration
        // happens.
        this.mFooter = Footer;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onClickHandlerChanged((app.content4.ArticleElementHolder) object, fieldId);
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
        // The listener object never changes, so it is set only on a full bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.footerAction.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        app.article.ArticleClickCallback item = mItem;



        // The item is read at click time. With no item the click does nothing; otherwise onRetry
        // runs without receiving the view or the footer.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onRetry();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footer
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
