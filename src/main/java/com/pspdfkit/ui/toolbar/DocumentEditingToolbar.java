/*
 * A draggable contextual toolbar that runs page-editing actions on a bound DocumentEditor.
 * setupToolbar reads icon colors and drawables from the theme into fields, picks a starting
 * position, and builds the menu with createMenuItems, which reads those fields, so the theme must
 * be read first. bindDocument stores the editor and registers this toolbar for page selection
 * changes, and unbindDocument reverses both steps. Menu clicks and selection changes both end in
 * refreshItemStates, which syncs the enabled state and visibility of the items with the bound
 * editor.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.internal.ResourceUtils;
import com.pspdfkit.internal.ScreenUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import editing.DocumentEditingManager;
import editor.DocumentEditor;
import menu.toolbar.DocumentEditingMenuProvider;
import placement.ToolbarPlacementManager;

/**
 * Page selection callbacks arrive only while an editor is bound, because registration happens in
 * bindDocument and removal in unbindDocument.
 */
public class DocumentEditingToolbar extends AbstractToolbar<DocumentEditor> implements DocumentEditingManager.PageSelectionListener {

    /**
     * The styleable array passed to obtainStyledAttributes, and the R.styleable indexes read in
     * setupToolbar refer to entries in it.
     */
    public static final int[] STYLEABLE_ICONS = R.styleable.pspdf__DocumentEditingToolbarIcons;
    /**
     * Theme attribute used as the default style when resolving STYLEABLE_ICONS, since no
     * AttributeSet is supplied.
     */
    public static final int ICONS_STYLE_ATTR = R.attr.pspdf__documentEditingToolbarIconsStyle;

    /** The document currently bound. */
    @Nullable
    @VisibleForTesting
    public DocumentEditor document;

    // Theme attributes
    @ColorInt
    public int iconsColor;
    @ColorInt
    public int iconsColorActivated;
    @DrawableRes
    public int undoIconRes;
    @DrawableRes
    public int redoIconRes;
    @DrawableRes
    public int rotatePagesIconRes;
    @DrawableRes
    public int removePagesIconRes;
    @DrawableRes
    public int exportPagesIconRes;
    @DrawableRes
    public int importDocumentIconRes;
    @DrawableRes
    public int duplicatePagesIconRes;
    @DrawableRes
    public int moreIconRes;
    @DrawableRes
    public int doneIconRes;

    /**
     * The only constructor passes null attributes and a zero style, so icon styling comes only
     * from the theme's ICONS_STYLE_ATTR.
     */
    public DocumentEditingToolbar(Context context) {
        super(context);
        setupToolbar(context, null, 0);
    }

    /**
     * Must run before any menu is built, because createMenuItems reads the icon fields assigned
     * here.
     */
    public final void setupToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        setId(R.id.pspdf__document_editing_toolbar);

        // Loads all colors once from the theme.
        TypedArray a = context.getTheme().obtainStyledAttributes(null,
                STYLEABLE_ICONS, ICONS_STYLE_ATTR, 0);

        // Colors missing from the theme fall back to the inherited default getters.
        iconsColor = a.getColor(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated = a.getColor(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__iconsColorActivated, getDefaultIconsColorActivated());
        // Each icon resource missing from the theme falls back to a bundled drawable, so none of
        // these fields is left at zero.
        undoIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        redoIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        rotatePagesIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__rotatePagesIcon, R.drawable.pspdf__ic_rotate_page);
        removePagesIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__removePagesIcon, R.drawable.pspdf__ic_delete);
        exportPagesIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__exportPagesIcon, R.drawable.pspdf__ic_export_pages);
        importDocumentIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__importDocumentIcon, R.drawable.pspdf__ic_import_document);
        duplicatePagesIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__duplicatePagesIcon, R.drawable.pspdf__ic_duplicate_page);
        moreIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__moreIcon, R.drawable.pspdf__ic_more_horizontal);
        doneIconRes = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__doneIcon, R.drawable.pspdf__ic_done);

        // Recycling releases the TypedArray, so every read from it has to come before this line.
        a.recycle();

        // The inherited drag button shows a back arrow in the icon color, and a click on it exits
        // the editor's active mode in onMenuItemClick.
        this.dragButton.setIconColor(iconsColor);
        this.dragButton.setIcon(AppCompatResources.getDrawable(context, R.drawable.pspdf__ic_arrow_back));

        // Match the drag button color to the icons color.
        setDragButtonColor(iconsColor);

        setDraggable(true);

        final ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition position;
        // When meetsScreenSize returns true for 540, the preferred start is LEFT; otherwise it is
        // TOP.
        final boolean isSmartphoneSize = ScreenUtils.meetsScreenSize(getContext(), 540);
        if (isSmartphoneSize) {
            position = ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.LEFT;
        } else {
            position = ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.TOP;
        }
        // The placement manager may replace the preferred position, and its result is the one
        // stored in the layout params.
        final ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition cleanedPosition = ToolbarPlacementManager.getInstance(getContext()).resolvePosition(this, position);
        // Every position is enabled, so the toolbar can be dragged to any edge.
        final EnumSet<ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition> enabledPositions = EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.class);
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(cleanedPosition, enabledPositions));

        // Closing is left to the drag button, which is wired to exitActiveMode in onMenuItemClick.
        setUseBackButtonForCloseWhenHorizontal(false);

        // Set up menu item grouping and menu items.
        setMenuItemGroupingRule(new DocumentEditingMenuProvider(context));
        // The grouping rule is set before the items, so the new items are arranged by the
        // provider.
        setMenuItems(createMenuItems());
    }

    /**
     * Builds nine entries in order: rotate, duplicate, remove, done, undo, redo, the more group,
     * export and import; only done is placed at END. The icons come from the fields filled in
     * setupToolbar.
     */
    public final List<MenuItem2> createMenuItems() {
        final Context context = getContext();

        List<MenuItem2> menuItems = new ArrayList<>();

        // Rotate pages.
        menuItems.add(MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                AppCompatResources.getDrawable(context, rotatePagesIconRes),
                ResourceUtils.getString(context, R.string.pspdf__rotate_pages, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false));

        // Duplicate pages.
        menuItems.add(MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_duplicate_pages,
                AppCompatResources.getDrawable(context, duplicatePagesIconRes),
                ResourceUtils.getString(context, R.string.pspdf__duplicate_pages, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false));

        // Remove pages
        menuItems.add(MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_remove_pages,
                AppCompatResources.getDrawable(context, removePagesIconRes),
                ResourceUtils.getString(context, R.string.pspdf__delete_pages, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false));

        // Done button.
        menuItems.add(MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_done,
                AppCompatResources.getDrawable(context, doneIconRes),
                ResourceUtils.getString(context, R.string.pspdf__save, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.END,
                false));

        // Undo button.
        final MenuItem2 undoItem = MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_undo,
                AppCompatResources.getDrawable(context, undoIconRes),
                ResourceUtils.getString(context, R.string.pspdf__undo, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false);
        // During setupToolbar no editor is bound yet, so undo starts disabled; the same applies to
        // redo below. refreshItemStates updates both once an editor is bound.
        undoItem.setEnabled(document != null && document.isUndoEnabled());
        menuItems.add(undoItem);

        // Redo button.
        final MenuItem2 redoItem = MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_redo,
                AppCompatResources.getDrawable(context, redoIconRes),
                ResourceUtils.getString(context, R.string.pspdf__redo, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false);
        redoItem.setEnabled(document != null && document.isRedoEnabled());
        menuItems.add(redoItem);

        // More menu.
        final MenuItem2 moreItem = MenuItem2.createSingleItem(context, R.id.pspdf__document_editing_toolbar_group_more,
                AppCompatResources.getDrawable(context, moreIconRes),
                ResourceUtils.getString(context, R.string.pspdf__more_options, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false);

        // The group reuses the more item's id and gets an empty child list here; the more item is
        // passed to it as its last argument.
        final MenuItem2 menuGroup = MenuItem2.createGroupItem(R.id.pspdf__document_editing_toolbar_group_more,
                MenuItem2.MenuItemPosition.START,
                false,
                new ArrayList<>(),
                moreItem);

        menuItems.add(menuGroup);

        // Add in export pages.
        menuItems.add(MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                AppCompatResources.getDrawable(context, exportPagesIconRes),
                ResourceUtils.getString(context, R.string.pspdf__export_pages, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false));

        // Add in import document.
        menuItems.add(MenuItem2.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_import_document,
                AppCompatResources.getDrawable(context, importDocumentIconRes),
                ResourceUtils.getString(context, R.string.pspdf__import_document, null),
                iconsColor,
                iconsColorActivated,
                MenuItem2.MenuItemPosition.START,
                false));

        // Callers such as setupToolbar pass this list straight to setMenuItems.
        return menuItems;
    }

    /**
     * Binds the {@link DocumentEditor} to the {@link DocumentEditingToolbar}, allowing the toolbar
     * to update as the page selection changes.
     * <p>
     * This will reset any preexisting binding.
     *
     * @param document The document editor to bind to this toolbar.
     */
    public void bindDocument(@NonNull DocumentEditor document) {
        // Unbinding first removes the listener from any previous editor, so rebinding, even to the
        // same editor, never leaves two registrations.
        unbindDocument();

        this.document = document;

        // The field is assigned before registration, so a callback that fires right away already
        // sees the new editor.
        document.getDocumentEditingManager().addOnDocumentEditingPageSelectionChangeListener(this);

        // Applies the new editor's selection and undo state to the menu at once.
        refreshItemStates();
    }

    /**
     * Updates the enabled state and visibility of the menu items from the bound document.
     */
    public final void refreshItemStates() {

        // With no bound editor the items keep whatever state they had.
        if (document == null) {
            return;
        }

        // Page actions are only enabled while pages are selected.
        boolean pageSelectionExists = !document.getSelectedPages().isEmpty();
        // For example, with zero selected pages, duplicate, rotate, export and remove are all
        // disabled, while import and the more group are not touched.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, pageSelectionExists);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, pageSelectionExists);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, pageSelectionExists);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, pageSelectionExists);
        // Export is removed from the layout with GONE, not just disabled, when the editor reports
        // export as unavailable.
        setMenuItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages, document.isExportEnabled() ? View.VISIBLE : View.GONE);

        // Either undo or redo may have been done, update the controls according to the document.
        final int undoItemId = R.id.pspdf__document_editing_toolbar_item_undo;
        int redoItemId = R.id.pspdf__document_editing_toolbar_item_redo;

        // Set the state on the menu items.
        setMenuItemEnabled(undoItemId, document.isUndoEnabled());
        // Undo and redo mirror the editor's history after every action or selection change.
        setMenuItemEnabled(redoItemId, document.isRedoEnabled());
        // Done is enabled when an action can be undone (has been done) and some pages are available.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, document.isUndoEnabled() && !document.isDocumentEmpty());

        // The enabled and visibility changes above are applied to the menu here.
        refreshMenuItems();
    }

    /**
     * Unbinds the {@link DocumentEditor} currently bound to this class, if any.
     * Also removes listeners from the previously bound object so it can be safely garbage collected.
     */
    public void unbindDocument() {
        // The null check makes a second unbind, or an unbind before any bind, do nothing.
        if (this.document != null) {
            this.document.getDocumentEditingManager().removeOnDocumentEditingPageSelectionChangeListener(this);
            this.document = null;
        }
    }

    /**
     * True only between bindDocument and unbindDocument.
     */
    @Override
    public boolean hasDocument() {
        return document != null;
    }

    @Override
    public void onMenuItemClick(@NonNull MenuItem2 item) {
        // Clicks, including on the drag button, are ignored while no editor is bound.
        if (document == null) return;

        final int itemId = item.getId();

        // The drag button is matched by identity before any id is compared, so its id never
        // triggers a page action.
        if (item == dragButton) {
            document.exitActiveMode();
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
            document.removeSelectedPages();
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_undo) {
            document.undo();
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_redo) {
            document.redo();
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_export_pages) {
            document.exportSelectedPages(getContext());
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_import_document) {
            document.importDocument(getContext());
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_done) {

            // Done performs the save operation.
            document.performSaving(getContext(), item);

        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
            document.rotateSelectedPages();
        } else if (itemId == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
            document.duplicateSelectedPages();
        }

        // Any action can change the selection, the history or the page count, so the item states
        // are read again after each click.
        refreshItemStates();
    }

    @Override
    public void onDocumentEditingPageSelectionChanged(@NonNull DocumentEditor document) {
        // The argument is not used; the state is read from the bound document field.
        refreshItemStates();
    }
}
