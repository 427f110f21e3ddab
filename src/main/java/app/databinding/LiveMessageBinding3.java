/*
 * Forwards a presenter, a label and a spannable text into two included layouts, a footer and an
 * editor, under a root LinearLayout. Each setter ORs its bit into dirtyFlags and requests a
 * rebind. executeBindings passes only the changed values down and then lets both included bindings
 * flush. Nothing is observed, so onFieldChange always reports no change.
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

public class LiveMessageBinding3 extends SpannableTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @Nullable
    public final LiveMessageFooterBinding footerBinding;

    @Nullable
    public final LiveMessageEditorBinding editorBinding;

    static {
        // Three slots: the root at 0, live_message_footer at 1 and live_message_editor at 2,
        // matching the casts in the three-argument constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        String[] includesLayoutNames = {"live_message_footer", "live_message_editor"};
        int[] includesIndexes = {1, 2};
        includedLayouts.setIncludes(0, includesLayoutNames, includesIndexes, new int[]{R.layout.live_message_footer, R.layout.live_message_editor});
    }

    /**
     * Bits are 0x1 presenter, 0x2 label, 0x4 text and 0x8 full invalidation. The initial -1 is
     * replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public LiveMessageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    @Override
    public void setPresenter(@Nullable ArticleClickCallback value) {
        this.presenter = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String value) {
        this.label = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable SpannableStringBuilder value) {
        this.text = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so setter calls made during the
        // pass mark bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleClickCallback presenterPresenterDirect = this.presenter;
        String labelLabelDirect = this.label;
        SpannableStringBuilder textTextDirect = this.text;

        // Each mask pairs one variable bit with 0x8: 0x9 is the presenter, 0xc the text and 0xa
        // the label. A new label (0x2), for example, updates only the editor title.
        if ((dirtyFlags & 0x9l) != 0) {

            this.footerBinding.setContentData(presenterPresenterDirect);
        }
        if ((dirtyFlags & 0xcl) != 0) {

            this.footerBinding.setText(textTextDirect);
        }
        if ((dirtyFlags & 0xal) != 0) {

            this.editorBinding.setTitleText(labelLabelDirect);
        }
        // These run on every pass, even when no mask matched, so changes queued inside the
        // included bindings are flushed along with this one.
        executeBindingsOn(footerBinding);
        executeBindingsOn(editorBinding);
    }


    @Override
    public boolean hasPendingBindings() {
        // The result is true if this binding or either included binding holds unflushed work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (editorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks, so the next pass pushes every variable. Both included
            // bindings are invalidated as well.
            dirtyFlags = 0x8;
        }
        footerBinding.invalidateAll();
        editorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero observable slots, so no field change is ever registered
        // here.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        footerBinding.setLifecycleOwner(owner);
        editorBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 13, 24 and 36 route to the typed setters; any other id returns false.
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((ArticleClickCallback) variable);
        } else if (24 == variableId) {
            setLabel((String) variable);
        } else if (36 == variableId) {
            setText((SpannableStringBuilder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public LiveMessageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        this.root.setTag(null);
        this.footerBinding = (LiveMessageFooterBinding) bindings[1];
        // Marking each include as contained ties its rebind requests to this binding.
        setContainedBinding(footerBinding);
        this.editorBinding = (LiveMessageEditorBinding) bindings[2];
        setContainedBinding(editorBinding);
        setRootTag(root);
        invalidateAll();
    }
}
