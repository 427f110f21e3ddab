/*
 * Binds article_author's name_view to the author's subtitle. setAuthor registers the
 * SettingEntryModel in slot 0 for change notifications. onChangeAuthor turns a whole-object change
 * into bit 1 and property 125 into bit 2, and ignores every other property. executeBindings
 * re-reads the subtitle whenever any of the three bits is set and writes it through
 * TextViewBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.items.SettingEntryModel;
import de.callemex.MeinKlub.R;

/**
 * Shows the subtitle of the author's SettingEntryModel in nameView. Dirty bits: 1 means the model
 * was replaced or all of its properties changed, 2 means property 125 changed, and 4 means a full
 * rebind.
 */
public class ArticleAuthorBindingImpl extends ArticleAuthorBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // name_view takes slot 1 and the root takes slot 0, which is why mapBindings gets two
        // slots.
        sViewsWithIds.put(R.id.name_view, 1);
    }
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ArticleAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ArticleAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the author, watched in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable this layout accepts. Any other id returns false.
        if (5 == variableId) {
            setAuthor((SettingEntryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuthor(@Nullable SettingEntryModel author) {
        // Moves the listener from any previous author to this one. A null author leaves nothing
        // registered.
        updateRegistration(0, author);
        this.mAuthor = author;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAuthor((SettingEntryModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeAuthor(SettingEntryModel author, int fieldId) {
        // fieldId 0 means any property may have changed. Any id other than 0 or 125 returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 125) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SettingEntryModel author = this.mAuthor;
        String authorSubtitle = null;
        // Mask 7 covers all three bits, so every kind of change re-reads the subtitle. A null
        // author leaves it null.
        if ((dirtyFlags & 7L) != 0L) {
            if (author != null) {
                // read author.subtitle
                authorSubtitle = author.getSubtitle();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            // TextViewBindingAdapter skips the call when the text is unchanged.
            TextViewBindingAdapter.setText(this.nameView, authorSubtitle);
        }
    }
}
