/*
 * Binds a content-item view model to a single TextView. The element id becomes the view's tag, and
 * the credit becomes its text, hidden when empty. setArticle and the model's field notifications
 * set dirty bits, and executeBindings re-reads only the properties whose bits are set. The other
 * four setters just store their values.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.article.ArticleClickCallback;
import app.gallery.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;

public class TextItemBinding2 extends SimpleTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Bits: 0x1 article replaced or the whole model changed, 0x20 model field 49, 0x40 model field
     * 11, 0x80 full invalidation.
     */
    public long dirtyFlags = -1;

    public TextItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    /**
     * This only stores the value: unlike setArticle, it sets no dirty bit and requests no rebind,
     * and the same holds for setPresenter, setTitle and setMaxLines.
     */
    @Override
    public void setSection(@Nullable ImageViewCallbacks value) {
        this.section = value;
    }

    @Override
    public void setPresenter(@Nullable ArticleClickCallback value) {
        this.presenter = value;
    }

    @Override
    public void setTitle(@Nullable String value) {
        this.title = value;
    }

    @Override
    public void setMaxLines(int value) {
        this.maxLines = value;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ContentItemViewModel contentItemViewModel = this.article;

        int contentItemViewModelIndex = 0;
        String contentItemViewModelCredit = null;
        int contentItemViewModelCreditEmptyZeroEight = 0;
        // The masks are written in decimal. 225 is 0x80|0x40|0x20|0x1, 161 is 0x80|0x20|0x1 for
        // the index, and 193 is 0x80|0x40|0x1 for the credit. So field 49 refreshes only the tag
        // and field 11 only the credit.
        if ((dirtyFlags & 225l) != 0) {


            if (((dirtyFlags & 161l) != 0)) {

                // A null model leaves the index at 0.
                if (contentItemViewModel != null) {
                    // read article.index
                    contentItemViewModelIndex = contentItemViewModel.getElementId();
                }
            }
            if (((dirtyFlags & 193l) != 0)) {

                if (contentItemViewModel != null) {
                    // read article.credit
                    contentItemViewModelCredit = contentItemViewModel.getCredit();
                }


                // read TextUtils.isEmpty(article.credit)
                boolean contentItemViewModelCreditEmpty = TextUtils.isEmpty(contentItemViewModelCredit);
                if ((dirtyFlags & 193l) != 0) {
                    if (contentItemViewModelCreditEmpty) {
                        dirtyFlags |= 512l;
                    } else {
                        dirtyFlags |= 256l;
                    }
                }


                // read TextUtils.isEmpty(article.credit) ? 8 : 0
                contentItemViewModelCreditEmptyZeroEight = ((contentItemViewModelCreditEmpty) ? (8) : (0));
            }
        }

        if ((dirtyFlags & 161l) != 0) {

            // The int is autoboxed into an Integer tag, replacing the null tag set in the
            // constructor.
            this.titleView.setTag(contentItemViewModelIndex);
        }
        if ((dirtyFlags & 193l) != 0) {

            TextViewBindingAdapter.setText(this.titleView, contentItemViewModelCredit);
            this.titleView.setVisibility(contentItemViewModelCreditEmptyZeroEight);
        }
    }

    @Override
    public void setArticle(@Nullable ContentItemViewModel value) {
        // Slot 0 watches the new model so its notifications reach onModelChange. Bit 0x1 is in
        // every mask, so a new article refreshes the tag and credit together.
        updateRegistration(0, value);
        this.article = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    public final boolean onModelChange(ContentItemViewModel model, int fieldId) {
        // Field id 0 means the whole model changed and maps to 0x1. Ids 49 and 11 map to the
        // narrower bits 0x20 and 0x40, and any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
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
            // 0x80 is part of every mask, so the next pass re-reads and rewrites everything.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChange((ContentItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 64 requires a non-null Integer, because the cast to int unboxes it and null would
        // throw NullPointerException.
        if (64 == variableId) {
            setMaxLines((int) variable);
        } else if (52 == variableId) {
            setTitle((String) variable);
        } else if (13 == variableId) {
            setPresenter((ArticleClickCallback) variable);
        } else if (10 == variableId) {
            setSection((ImageViewCallbacks) variable);
        } else if (149 == variableId) {
            setArticle((ContentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (0) serves setArticle. bindings[0] is the TextView root that the
        // parent stores as titleView.
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
