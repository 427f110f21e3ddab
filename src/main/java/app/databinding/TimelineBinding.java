/*
 * Binds a header layout whose action button asks the presenter to refresh. The constructor creates
 * one click listener, and the first pass, triggered by invalidateAll, attaches it to actionButton;
 * later passes attach it again only on full invalidation. setPresenter marks a bit and requests a
 * rebind, but the click callback reads the presenter at click time, so a new presenter takes
 * effect without a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.article.ArticleClickCallback;
import click.ClickHandler;
import app.content4.ArticleElementPayload;

import de.callemex.MeinKlub.R;

public class TimelineBinding extends LandeRixHeaderBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views identified by id map to slots 2 to 8, matching the casts in the three-argument
     * constructor. Slot 0 is the root and slot 1 the action button.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener clickListener;

    static {
        viewIds.put(R.id.underLine, 2);
        viewIds.put(com.appboy.R.id.title, 3);
        viewIds.put(R.id.buttonContainer, 4);
        viewIds.put(R.id.upperSpace, 5);
        viewIds.put(R.id.horizontalTimeline, 6);
        viewIds.put(R.id.lowerSpace, 7);
        viewIds.put(R.id.verticalTimeline, 8);
    }

    /**
     * Bits are 0x1 header model, 0x2 presenter and 0x4 full invalidation. The initial -1 is
     * replaced by 0x4 in the constructor.
     */
    public long dirtyFlags = -1;

    public TimelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ArticleClickCallback presenter = this.presenter;
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    @Override
    public void setPresenter(@Nullable ArticleClickCallback value) {
        this.presenter = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setHeader(@Nullable ArticleElementPayload value) {
        // This only stores the value, with no dirty bit and no rebind request.
        this.header = value;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only full invalidation (0x4) writes anything; the presenter bit alone leaves the views
        // as they are.
        if ((dirtyFlags & 0x4l) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
    }

    public final boolean onViewModelChange(ArticleElementPayload model, int fieldId) {
        // Field id 0 means the whole header model changed and sets 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((ArticleElementPayload) object, fieldId);
        }
        return false;
    }

    /**
     * Ids 13 and 149 route to the presenter and header setters; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((ArticleClickCallback) variable);
        } else if (149 == variableId) {
            setHeader((ArticleElementPayload) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public TimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which onFieldChange routes to onViewModelChange.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (Space) bindings[7]
                , (MaterialButton) bindings[1]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[2]
                , (Space) bindings[5]
                , (FrameLayout) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // The listener is built with this binding and source id 1 before invalidateAll, so it is
        // already set when the first pass assigns it to actionButton.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
