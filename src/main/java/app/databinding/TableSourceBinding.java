/*
 * Concrete binding that shows a PageTable in a LinearLayout as a title line, a TableView and a
 * source line. setArticleTable registers the table as observable slot 0. A new table or a
 * whole-object notification from it sets 0x1, invalidateAll sets 0x2, and either bit makes
 * executeBindings refresh all four outputs together. The page id fills the title text, and the
 * page title is formatted into the table_source string. Each line is hidden with View.GONE when
 * its value is empty or null.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.table.TableView;
import epaper.page.PageTable;

public class TableSourceBinding extends ArticleTableBinding {

    // data binding
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TableView tableView;
    @NonNull
    public final AppCompatTextView sourceText;
    /**
     * 0x1 marks the table and 0x2 a full rebind. Starts at -1 until the constructor's
     * invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public TableSourceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped and unpacked by index in the next constructor: container, title
        // text, table and source text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TableSourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the PageTable.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.tableView = (TableView) bindings[2];
        this.tableView.setTag(null);
        this.sourceText = (AppCompatTextView) bindings[3];
        this.sourceText.setTag(null);
        setRootTag(root);
        // invalidate target and rebind if needed
        invalidateAll();
    }

    @Override
    public void setArticleTable(@Nullable PageTable articleTable) {
        // Moves the listener off any earlier table, so its notifications stop reaching this
        // binding.
        updateRegistration(0, articleTable);
        this.mArticleTable = articleTable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 149 is the same id that setVariable routes to setArticleTable.
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (149 == variableId) {
            setArticleTable((PageTable) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((PageTable) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (fieldId 0) is handled. Notifications for single properties
     * return false, so they redraw nothing.
     */
    public final boolean onViewModelChanged(PageTable articleTable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so updates that arrive while binding
            // set bits for a later pass.
            mDirtyFlags = 0;
        }
        // PageTable articleTable
        final PageTable articleTable = mArticleTable;
        // empty articleTable.pageTitle
        boolean isPageTitle = false;
        // empty articleTable.pageId
        boolean articleTableIsPageId = false;
        String articleTablePageTitle = null;
        String stringValueOfFormatSourceText = null;
        String articleTablePageId = null;
        int articleTableIsPageId1View8 = 0;
        int articleTableIsPageTitleViewVISIBLEViewGONE = 0;

        if ((3 & dirtyFlags) != 0) {

            // With a null table, pageId and pageTitle stay null, so both lines become GONE and the
            // TableView receives null.
            if (articleTable != null) {
                // read articleTable.pageId
                articleTablePageId = articleTable.getPageId();
                // read articleTable.pageTitle
                articleTablePageTitle = articleTable.getPageTitle();
            }
        }
        // empty articleTable.pageId
        articleTableIsPageId = TextUtils.isEmpty(articleTablePageId);
        // empty articleTable.pageTitle
        isPageTitle = TextUtils.isEmpty(articleTablePageTitle);
        // The source string is built even when the page title is empty or null. The visibility
        // computed below hides that line in that case.
        if ((3 & dirtyFlags) != 0) {

            // source text formatted with the page title
            stringValueOfFormatSourceText = String.format(this.sourceText.getResources().getString(R.string.table_source), articleTablePageTitle);
            if ((3 & dirtyFlags) != 0) {
                if (articleTableIsPageId) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (isPageTitle) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read empty articleTable.pageId ? View.GONE : View.VISIBLE
            articleTableIsPageId1View8 = ((articleTableIsPageId) ? (8) : (0));
            // read empty articleTable.pageTitle ? View.GONE : View.VISIBLE
            articleTableIsPageTitleViewVISIBLEViewGONE = ((isPageTitle) ? (8) : (0));
        }
        // Example: pageId empty and pageTitle "X". The title gets visibility 8 (GONE), while the
        // source line shows the formatted text with visibility 0.
        if ((3 & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.titleText, articleTablePageId);
            this.titleText.setVisibility(articleTableIsPageId1View8);
            // The TableView receives the same PageTable object, possibly null, on every refresh.
            this.tableView.setViewModel(articleTable);
            TextViewBindingAdapter.setText(this.sourceText, stringValueOfFormatSourceText);
            this.sourceText.setVisibility(articleTableIsPageTitleViewVISIBLEViewGONE);
        }
    }

}
