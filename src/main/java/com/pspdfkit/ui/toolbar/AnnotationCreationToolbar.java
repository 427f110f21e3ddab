/*
 * Provides the contextual toolbar for creating annotations: it turns the tools that the
 * configuration and feature checker allow into menu items, records which tool and variant each
 * item id selects, and turns clicks into controller calls. The constructor reads icon colors and
 * undo/redo icon resources from the theme. bindController then registers this toolbar as a
 * listener for mode changes, mode-settings changes and undo history, builds the items and
 * refreshes them. Item visibility, selection, enabled state and colors are later brought up to
 * date from the controller and undo manager. The controller, undoManager, toolByItemId and
 * colorizableItemIds fields are shared by the builders, the refresh methods and the click handler.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.InternalServices;
import com.pspdfkit.internal.TintedIconFactory;
import com.pspdfkit.internal.ResourceUtils;
import com.pspdfkit.internal.ScreenUtils;
import com.pspdfkit.internal.FeatureChecker;
import com.pspdfkit.internal.UndoRedoDrawable;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.DocumentFragment;
import creation.AnnotationCreationController;
import creation.AnnotationTool;
import undo.UndoHistoryChangeListener;
import undo.UndoManager;
import manager.AnnotationManager;
import preferences.AnnotationPreferences;
import positioning.PositionResolver;
import items.AnnotationToolItem;
import grouping.AnnotationMenuGroupingRule;
import annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a default implementation of the contextual annotation creation toolbar.
 */
public class AnnotationCreationToolbar extends AbstractToolbar<AnnotationCreationController>
        implements AnnotationManager.AnnotationCreationModeChangeListener, AnnotationManager.AnnotationCreationModeSettingsChangeListener, UndoHistoryChangeListener {

    /** The set of styleable resource ids that are relevant to the annotation creation toolbar. */
    public static final int[] iconStyleables = R.styleable.pspdf__AnnotationCreationToolbarIcons;

    /** Default style for the annotation creation toolbar. */
    public static final int iconsStyleAttr = R.attr.pspdf__annotationCreationToolbarIconsStyle;

    /** The annotation controller. */
    @Nullable
    @VisibleForTesting
    public AnnotationCreationController controller;

    /** The default color for the annotation creation toolbar icons. */
    @ColorInt public int iconColor;

    /** The default color for the activated icons in the annotation creation toolbar. */
    @ColorInt public int iconColorActivated;

    /** The icon resource for the undo button. */
    @DrawableRes public int undoIconRes;

    /** The icon resource for the redo button. */
    @DrawableRes public int redoIconRes;

    /** Currently listened undo manager or null if there is none. */
    @Nullable
    public UndoManager undoManager;

    /** Special drawable used to control undo/redo button state. */
    public UndoRedoDrawable undoRedoDrawable;

    /** Maps menu item ids to their annotation tool and variant. */
    @NonNull
    public SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolByItemId = new SparseArray<>();

    /** Ids of items whose color follows the color and thickness of their tool. */
    @NonNull
    public Set<Integer> colorizableItemIds = new HashSet<>();

    /**
     * initView must run here, before any binding, because buildMenuItems and addUndoRedoItems read
     * iconColor, iconColorActivated, undoIconRes and redoIconRes, which initView sets.
     */
    public AnnotationCreationToolbar(@NonNull final Context context) {
        super(context);
        initView(context);
    }

    /**
     * Updates the colors of the grouped menu items.
     */
    private void updateMenuItems() {
        // updateItemColors does nothing while no controller is bound, so a posted call that runs
        // before binding leaves the colors unchanged.
        updateItemColors(getGroupedMenuItems());
    }

    @Override
    public @NonNull List<ToolbarMenuItem> processMenuItems(@NonNull final List<ToolbarMenuItem> menuItemList) {
        // The order of this list sets which item a group selects by default:
        // selectDefaultSubmenuItem picks the sub item whose tool pair has the lowest index here.
        final List<Pair<AnnotationTool, AnnotationToolVariant>> supportedPairs =
                PositionResolver.getInstance(getContext()).getToolVariants();

        // groupedItems is the same list object as menuItemList. Only the default selections of its
        // entries change; the list's membership does not.
        final List<ToolbarMenuItem> groupedItems = menuItemList;

        for (final ToolbarMenuItem groupedItem : groupedItems) {
            // Only items that map to a tool, directly or through any level of sub items, get a
            // default sub item chosen.
            final int id = groupedItem.getId();

            // Skip items without an annotation tool in their tree.
            if (!hasToolInItemTree(id, menuItemList)) {
                continue;
            }

            // This has an effect only when the item has a non-empty submenu.
            selectDefaultSubmenuItem(supportedPairs, groupedItem);
        }

        // Update item colors.
        postOnAnimation(this::updateMenuItems);

        // The color update was posted to a later animation frame, so it runs after this list has
        // been returned, against whatever getGroupedMenuItems yields at that time.
        return menuItemList;
    }

    /**
     * The picker starts INVISIBLE and appears only when updatePickerState finds that the
     * controller wants it. Tinting is turned off so the toolbar does not recolor the icon, whose
     * colors come from TintedIconFactory.
     */
    public final void addColorPickerItem(@NonNull final Context context, @NonNull final List<ToolbarMenuItem> items) {
        final ToolbarMenuItem picker =
                ToolbarMenuItem
                        .create(context, R.id.pspdf__annotation_creation_toolbar_item_picker,
                                TintedIconFactory.create(context, iconColor, iconColorActivated),
                                ResourceUtils.getString(context, R.string.pspdf__edit_menu_color, null), iconColor,
                                iconColorActivated, ToolbarMenuItem.MenuItemPosition.END, false);
        picker.setTintingEnabled(false);
        picker.setVisibility(View.INVISIBLE);
        items.add(picker);
    }

    /**
     * Checks if the element with the given id can be used for color update.
     *
     * @param itemId id of the element to check.
     * @return true if element can be colored, false otherwise.
     */
    public final boolean isColorizable(@IdRes final int itemId) {
        // Ids enter this set only in buildMenuItems, for tool items flagged colorizable. Undo,
        // redo, picker and group ids are therefore never colorizable.
        return colorizableItemIds.contains(itemId);
    }

    /**
     * Returns the annotation tool and variant mapped to the given item id.
     *
     * @param itemId id of the item.
     * @return mapped tool and variant or null if there is none.
     */
    @Nullable
    public final Pair<AnnotationTool, AnnotationToolVariant> getToolForItem(@IdRes int itemId) {
        // Returns null for ids that buildMenuItems did not map, such as the undo, redo, picker and
        // undo/redo group ids.
        return toolByItemId.get(itemId);
    }

    @Nullable
    public final Integer getItemIdForTool(@NonNull Pair<AnnotationTool, AnnotationToolVariant> toolVariantPair) {
        // This is a linear scan over all mappings with no early exit. SparseArray keys are visited
        // in ascending order, so if several ids map to an equal pair, the highest id wins.
        // Pair.equals compares both the tool and the variant. The result is null when nothing
        // matches.
        Integer result = null;

        for (int i = 0; i < toolByItemId.size(); i++) {
            final int key = toolByItemId.keyAt(i);

            if (toolByItemId.get(key).equals(toolVariantPair)) {
                result = key;
            }
        }

        return result;
    }

    /**
     * Undo counts as enabled when there is no configuration or the configuration enables it. Redo
     * is checked only inside that branch, so a configuration with undo disabled gets neither item,
     * even if redo is enabled.
     */
    public final void addUndoRedoItems(@NonNull Context context, @Nullable final PdfConfiguration configuration,
                                  @NonNull final List<ToolbarMenuItem> menuList) {
        if (configuration == null || configuration.isUndoEnabled()) {

            ToolbarMenuItem undo = ToolbarMenuItem.create(context, R.id.pspdf__annotation_creation_toolbar_item_undo,
                    AppCompatResources.getDrawable(context, undoIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__undo, null), iconColor, iconColorActivated,
                    ToolbarMenuItem.MenuItemPosition.END, false);
            // This is a plain undo item using the undo icon resource. A second item with the same
            // id, using the combined drawable, is created below for the group.
            menuList.add(undo);

            if (configuration == null || configuration.isRedoEnabled()) {
                ToolbarMenuItem redo = ToolbarMenuItem.create(context, R.id.pspdf__annotation_creation_toolbar_item_redo,
                        AppCompatResources.getDrawable(context, redoIconRes),
                        ResourceUtils.getString(context, R.string.pspdf__redo, null), iconColor, iconColorActivated,
                        ToolbarMenuItem.MenuItemPosition.END, false);
                menuList.add(redo);
            }

            // Inside this branch the first flag is always true. The second flag decides whether
            // the drawable includes redo.
            undoRedoDrawable = new UndoRedoDrawable(context,
                    configuration == null || configuration.isUndoEnabled(),
                    configuration == null || configuration.isRedoEnabled(),
                    undoIconRes, redoIconRes);

            undo = ToolbarMenuItem.create(context, R.id.pspdf__annotation_creation_toolbar_item_undo,
                    undoRedoDrawable, ResourceUtils.getString(context, R.string.pspdf__undo, null),
                    iconColor, iconColorActivated, ToolbarMenuItem.MenuItemPosition.END, false);
            // The group's single entry is the undo item drawn with undoRedoDrawable.
            // onMenuItemClick treats the group's id the same as the undo id.
            ToolbarMenuItem undoRedoGroup = ToolbarMenuItem
                    .createGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, ToolbarMenuItem.MenuItemPosition.END,
                            false, new ArrayList<>(), undo);
            // The group does not open its submenu on click and does not close it after an item
            // click.
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);

            menuList.add(undoRedoGroup);
            // This is a no-op until an undo manager is known. bindController calls
            // listenToUndoManager before building items so that this call already sees the
            // manager.
            updateUndoRedoState();
        }
    }

    /**
     * The steps are undo/redo enabled state, picker visibility and icon, active tool selection,
     * optionally item visibility, then colors taken from the stored preferences. Visibility is
     * updated only when bindController asks for it; mode changes pass false.
     */
    public final void refreshMenu(final boolean updateVisibility) {
        if (controller == null) {
            return;
        }

        updateUndoRedoState();
        updatePickerState();
        updateActiveTool();

        if (updateVisibility) {
            updateMenuItemVisibility();
        }

        // Update colors.
        updateItemColors(getGroupedMenuItems());
    }

    public void bindController(@NonNull final AnnotationCreationController controller) {
        // Unbinding first removes the listeners from any previous controller and its undo manager,
        // so rebinding does not leave stale registrations behind.
        unbindController();
        this.controller = controller;
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);

        // This comes before building the menu so that addUndoRedoItems and refreshMenu can read
        // undo state right away.
        listenToUndoManager(this.controller);

        final List<ToolbarMenuItem> menuList = buildMenuItems();
        setMenuItems(menuList);

        // true also applies item visibility, which later refreshes from mode changes skip.
        refreshMenu(true);
    }

    public final void listenToUndoManager(@NonNull AnnotationCreationController controller) {
        // The undo manager is taken only when the fragment's configuration enables undo. Otherwise
        // undoManager keeps its current value, which is null after unbindController.
        final DocumentFragment fragment = controller.getFragment();

        if (fragment.getConfiguration().isUndoEnabled()) {
            undoManager = fragment.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    /**
     * Builds tool items in the declaration order of AnnotationToolItem, placed at START. The
     * undo/redo items and the picker follow, placed at END. Each added tool item also records its
     * tool/variant mapping and, if flagged, its colorizable id.
     */
    @NonNull
    @SuppressWarnings("TypeMayBeWeakened")
    public final List<ToolbarMenuItem> buildMenuItems() {

        final Context context = getContext();
        this.closeButton.setIconColor(iconColor);

        final FeatureChecker featureChecker = InternalServices.getFeatureChecker();
        // With no controller the configuration is null. isToolAvailable then accepts every tool,
        // and undo and redo are both added.
        final PdfConfiguration configuration = controller != null ? controller.getConfiguration() : null;

        final List<ToolbarMenuItem> menuList = new ArrayList<>(20);

        // Get the default icons which are specified via a theme (or a custom style resource). We want to make sure that all icons
        // will have the same color.
        final TypedArray iconStyle = context.getTheme().obtainStyledAttributes(null, iconStyleables, iconsStyleAttr, 0);

        final AnnotationToolItem[] annotationItems = AnnotationToolItem.values();

        for (AnnotationToolItem annotationItem : annotationItems) {
            if (isToolAvailable(configuration, featureChecker, annotationItem)) {
                // A theme or style override for this icon wins; otherwise the item's default icon
                // resource is used.
                final int iconId = iconStyle.getResourceId(annotationItem.iconStyleableIndex, annotationItem.defaultIconRes);
                final Drawable icon = AppCompatResources.getDrawable(context, iconId);

                // An item whose drawable cannot be loaded is skipped and not mapped, so its tool
                // cannot be chosen from this toolbar.
                if (icon != null) {
                    final ToolbarMenuItem menuItem = ToolbarMenuItem
                            .create(context, annotationItem.id, icon, getItemTitle(context, annotationItem), iconColor,
                                    iconColorActivated, ToolbarMenuItem.MenuItemPosition.START, true);
                    menuList.add(menuItem);
                    toolByItemId.put(annotationItem.id, new Pair<>(annotationItem.tool, annotationItem.variant));

                    if (annotationItem.colorizable) {
                        colorizableItemIds.add(annotationItem.id);
                    }
                }
            }
        }

        // The TypedArray is released only after every item's icon id has been read from it.
        iconStyle.recycle();
        addUndoRedoItems(context, configuration, menuList);
        addColorPickerItem(context, menuList);

        return menuList;
    }

    /**
     * Checks if the item with the given id, or an item of its sub menu, is mapped to an annotation tool.
     *
     * @param item id of menu item id / header.
     * @param menuItemList list to look the item up in.
     * @return true if a mapped tool was found, false otherwise.
     */
    public final boolean hasToolInItemTree(@IdRes int item, List<ToolbarMenuItem> menuItemList) {
        // Returns true as soon as the item itself is mapped. Otherwise it recurses into its sub
        // items, looking each one up in its parent's submenu list. Example: an unmapped group
        // header whose second sub item maps to a tool gives true.
        if (getToolForItem(item) != null) {
            return true;
        }

        boolean hasToolOrSubToolInList = false;

        ToolbarMenuItem groupedItem = findItemInList(item, menuItemList);
        if (groupedItem != null && groupedItem.hasSubMenu() && groupedItem.getSubMenuItems() != null) {
            for (ToolbarMenuItem menuItem : groupedItem.getSubMenuItems()) {
                // The OR collects the result over every sub item and does not stop early.
                hasToolOrSubToolInList |= hasToolInItemTree(menuItem.getId(), groupedItem.getSubMenuItems());
            }
        }

        return hasToolOrSubToolInList;
    }

    @NonNull
    public final String getItemTitle(@NonNull Context context, @NonNull AnnotationToolItem annotationItem) {
        return ResourceUtils.getString(context, annotationItem.titleRes, null);
    }

    /**
     * Entering creation mode needs no toolbar update in this handler.
     */
    @Override
    public void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController controller) {

    }

    @Override
    public void onExitAnnotationCreationMode(@NonNull AnnotationCreationController controller) {

    }

    @Override
    public void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
        // A mode change refreshes state and colors but leaves item visibility as it is.
        refreshMenu(false);
    }

    @Override
    public void onUndoHistoryChanged(@NonNull UndoManager undoManager) {
        // Only the enabled flags of undo, redo, their group and the combined drawable depend on
        // the undo history.
        updateUndoRedoState();
    }

    /**
     * Children are colored before their parent. A group takes the color and thickness stored in
     * AnnotationPreferences for its default selected sub item; a plain item uses its own mapping.
     * Any item that is not colorizable has its color reset. Unlike updateColorForActiveTool, this
     * uses stored preferences, not the controller's current values.
     */
    public final void updateItemColors(List<ToolbarMenuItem> menuItemList) {
        if (controller == null) {
            return;
        }

        for (ToolbarMenuItem groupedItem : menuItemList) {
            if (groupedItem.hasSubMenu()) {
                updateItemColors(groupedItem.getSubMenuItems());
            }

            Pair<AnnotationTool, AnnotationToolVariant> toolVariantPair = null;

            if (groupedItem.hasSubMenu()) {
                final View selectedMenuItem = groupedItem.getDefaultSelectedMenuItem();
                if (selectedMenuItem != null && isColorizable(selectedMenuItem.getId())) {
                    toolVariantPair = getToolForItem(selectedMenuItem.getId());
                }
            } else if (isColorizable(groupedItem.getId())) {
                toolVariantPair = getToolForItem(groupedItem.getId());
            }

            if (toolVariantPair != null) {
                final AnnotationPreferences preferences = controller.getAnnotationPreferences();
                final int color =
                        preferences
                                .getColor(toolVariantPair.first, toolVariantPair.second);
                final float thickness =
                        preferences
                                .getThickness(toolVariantPair.first, toolVariantPair.second);
                groupedItem.applyColor(color, thickness);
            } else {
                groupedItem.resetColor();
            }
        }
    }

    /**
     * Selects the first initialized sub element (which is supported) if list of sub items exists.
     *
     * @param supportedPairs list of helper tuples which are used to verify if menu item can be selected.
     * @param groupedItem    group item which contains sub items which will be modified.
     */
    public final void selectDefaultSubmenuItem(@NonNull final List<Pair<AnnotationTool, AnnotationToolVariant>> supportedPairs,
                                          final ToolbarMenuItem groupedItem) {
        // Example: sub items A, B and C whose pairs sit at indices 3, 1 and -1 in supportedPairs
        // give B. The strict comparison keeps the first item on equal indices. If no sub item is
        // supported, an existing default is kept; only when there is none does the first sub item
        // become the default.
        final List<ToolbarMenuItem> subMenuItems = groupedItem.getSubMenuItems();

        if (subMenuItems != null && !subMenuItems.isEmpty()) {
            int minValue = Integer.MAX_VALUE;
            ToolbarMenuItem defaultMenuItem = null;

            for (ToolbarMenuItem menuItem : subMenuItems) {
                // An unmapped sub item looks up null, which indexOf reports as -1 unless the
                // supported list holds null.
                int index = supportedPairs.indexOf(getToolForItem(menuItem.getId()));

                if (index != -1 && index < minValue) {
                    defaultMenuItem = menuItem;
                    minValue = index;
                }
            }

            if (defaultMenuItem != null) {
                groupedItem.setDefaultSelectedMenuItem(defaultMenuItem);
            } else if (groupedItem.getDefaultSelectedMenuItem() == null) {
                groupedItem.setDefaultSelectedMenuItem(subMenuItems.get(0));
            }
        }
    }

    /**
     * A null configuration makes every item available. The eraser item needs both the INK
     * annotation type and the ERASER tool; every other item needs only its own tool.
     */
    public final boolean isToolAvailable(@Nullable PdfConfiguration configuration, FeatureChecker featureChecker,
                                    AnnotationToolItem annotationItem) {
        boolean available;
        if (annotationItem == AnnotationToolItem.ERASER_ITEM) {
            available = configuration == null || (featureChecker.isAvailable(configuration, AnnotationType.INK) &&
                    featureChecker.isAvailable(configuration, AnnotationTool.ERASER)
            );
        } else {
            available = configuration == null || featureChecker.isAvailable(configuration, annotationItem.tool);
        }
        return available;
    }

    /**
     * Should be called when controller should be disconnected from toolbar.
     */
    public void unbindController() {
        // Both manager listeners are removed before the reference is cleared. The undo listener is
        // removed only on this path, when a controller was bound.
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            controller = null;
            removeUndoListener();
        }
    }

    /**
     * Clearing undoManager makes updateUndoRedoState a no-op until listenToUndoManager sets it
     * again.
     */
    public final void removeUndoListener() {
        if (undoManager != null) {
            undoManager.removeOnUndoHistoryChangeListener(this);
            undoManager = null;
        }
    }

    /**
     * NONE clears the selection. Any other tool selects the item mapped to the active pair; if no
     * item is mapped, the current selection is left unchanged.
     */
    public final void updateActiveTool() {
        if (controller == null) {
            return;
        }

        final AnnotationTool tool = controller.getActiveAnnotationTool();
        final AnnotationToolVariant variant = controller.getActiveAnnotationToolVariant();

        if (tool == null || variant == null) {
            return;
        }

        if (tool == AnnotationTool.NONE) {
            clearSelection();
        } else {
            final Integer itemId = getItemIdForTool(new Pair<>(tool, variant));
            if (itemId != null) {
                final ToolbarMenuItem menuItem = findItemById(itemId);
                if (menuItem != null) {
                    selectMenuItem(menuItem);
                }
            }
        }
    }

    /**
     * The picker icon is rebuilt with the controller's current color only while the picker is to
     * be shown. Visibility is set in both cases.
     */
    public final void updatePickerState() {
        if (controller == null) {
            return;
        }

        final boolean shouldDisplayPicker = controller.shouldDisplayPicker();
        final ToolbarMenuItem picker = findItemById(R.id.pspdf__annotation_creation_toolbar_item_picker);

        if (picker != null && shouldDisplayPicker) {
            // Update the picker button color to new one.
            picker.setIcon(TintedIconFactory.create(getContext(), iconColor, controller.getColor()));
        }

        setMenuItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, shouldDisplayPicker ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Updates the color of the active tool or the one selected in the variants menu.
     */
    public final void updateColorForActiveTool() {
        // Applies the controller's current color and thickness, which may not yet be stored in
        // preferences, to the item of the active tool/variant and to the group whose default
        // selection is that item.
        if (controller == null) {
            return;
        }

        final AnnotationTool tool = controller.getActiveAnnotationTool();
        final AnnotationToolVariant variant = controller.getActiveAnnotationToolVariant();

        if (tool == null || variant == null) {
            return;
        }

        final Integer variantItemId = getItemIdForTool(new Pair<>(tool, variant));

        if (variantItemId == null) {
            return;
        }

        Integer groupItemId = null;
        final List<ToolbarMenuItem> groupedItems = getGroupedMenuItems();

        ToolbarMenuItem groupMenuItem = null;
        ToolbarMenuItem menuItem = null;

        // The loop does not break, so the last group whose default selected item matches wins.
        for (ToolbarMenuItem groupMenu : groupedItems) {
            if (groupMenu.getDefaultSelectedMenuItem() != null &&
                    groupMenu.getDefaultSelectedMenuItem().getId() == variantItemId) {
                groupItemId = groupMenu.getId();
            }
        }

        menuItem = findItemById(variantItemId);

        if (groupItemId != null) {
            groupMenuItem = findItemById(groupItemId);
        }

        // Item and group get the same treatment: both colored, or both reset.
        if (isColorizable(variantItemId)) {
            int color = controller.getColor();
            float thickness = controller.getThickness();

            if (menuItem != null) {
                menuItem.applyColor(color, thickness);
            }

            if (groupMenuItem != null) {
                groupMenuItem.applyColor(color, thickness);
            }
        } else {
            if (menuItem != null) {
                menuItem.resetColor();
            }

            if (groupMenuItem != null) {
                groupMenuItem.resetColor();
            }
        }
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull final AnnotationCreationController controller) {
        // A settings change updates only the picker and the active tool's colors, not the full
        // menu.
        updatePickerState();
        updateColorForActiveTool();
    }

    /**
     * The group is enabled when undo is supported and possible, or redo is supported and possible.
     * The single items and the drawable follow canUndo and canRedo directly. Example: redo
     * disabled in the configuration, canUndo false and canRedo true disables the group.
     */
    public final void updateUndoRedoState() {
        if (undoManager == null) {
            return;
        }

        final PdfConfiguration configuration = controller != null ? controller.getConfiguration() : null;
        final boolean isUndoSupported = configuration == null || configuration.isUndoEnabled();
        final boolean isRedoSupported = configuration == null || configuration.isRedoEnabled();

        final boolean canUndo = undoManager.canUndo();
        final boolean canRedo = undoManager.canRedo();

        final boolean undoRedoAvailable = (isUndoSupported && canUndo) || (isRedoSupported && canRedo);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, undoRedoAvailable);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);

        undoRedoDrawable.setUndoEnabled(canUndo);
        undoRedoDrawable.setRedoEnabled(canRedo);
    }

    @Override
    public void onMenuItemClick(@NonNull final ToolbarMenuItem itemPressed) {
        // Clicks require a bound controller; this check fails otherwise.
        ResourceUtils.checkState(controller != null, "Controller must be bind to the" + " AnnotationCreationToolbar before menu clicks can be handled.");

        // This is read from the pressed item before a group is replaced by its default sub item.
        // It is true when the pressed item is not yet selected.
        final boolean itemExecution = !itemPressed.isItemSelected();
        ToolbarMenuItem item = itemPressed;

        // Clicking a group acts on its default selected sub item.
        if (itemPressed.getDefaultSelectedMenuItem() != null) {
            item = itemPressed.getDefaultSelectedMenuItem();
        }

        // Disabled items, such as undo with an empty history, ignore clicks.
        if (!item.isEnabled()) {
            return;
        }

        if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            controller.toggleAnnotationInspector();
        } else if (item == this.closeButton) {
            controller.exitActiveMode();
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo
                || item.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            // A click is ignored when no undo manager is present or nothing can be undone.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else {
            final Pair<AnnotationTool, AnnotationToolVariant> pair = getToolForItem(item.getId());
            // No tool is mapped to this item.
            if (pair == null) {
                return;
            }

            AnnotationTool tool = pair.first;
            AnnotationToolVariant variant = pair.second;

            // This is false only when no tool is active and the clicked item also maps to NONE; in
            // that case nothing is changed.
            boolean isModeActive = controller.getActiveAnnotationTool() != AnnotationTool.NONE
                    || tool != AnnotationTool.NONE;

            if (isModeActive) {
                // Pressing the active tool and variant again while its item is selected switches
                // the tool off. Example: the active pair is ink with variant v and the pressed ink
                // item is selected, so itemExecution is false and the call becomes NONE with the
                // default variant.
                if (tool == controller.getActiveAnnotationTool() && variant.equals(controller.getActiveAnnotationToolVariant())) {
                    if (!itemExecution) {
                        tool = AnnotationTool.NONE;
                    }
                }

                // Deselection always pairs NONE with the default variant rather than the clicked
                // item's variant.
                if (tool == AnnotationTool.NONE) {
                    variant = AnnotationToolVariant.defaultVariant();
                }

                // Activate the selected annotation creation mode.
                controller.changeAnnotationCreationMode(tool, variant);
            }
        }
    }

    public final void initView(final Context context) {
        // Theme colors and icon resources are read before anything uses them. Each has a fallback:
        // the superclass default colors and the built-in undo and redo drawables.
        setId(R.id.pspdf__annotation_creation_toolbar);

        // Get the default icons which are specified via a theme (or a custom style resource). We want to make sure that all icons
        // will have the same color.
        final TypedArray iconStyle = context.getTheme().obtainStyledAttributes(null, iconStyleables, iconsStyleAttr, 0);
        iconColor = iconStyle.getColor(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconColorActivated =
                iconStyle.getColor(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__iconsColorActivated,
                        getDefaultIconsColorActivated());

        undoIconRes = iconStyle.getResourceId(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__undoIcon,
                R.drawable.pspdf__ic_undo);
        redoIconRes = iconStyle.getResourceId(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__redoIcon,
                R.drawable.pspdf__ic_redo);

        iconStyle.recycle();
        // The close and drag buttons use the same color as the menu icons.
        closeButton.setIconColor(iconColor);

        // Set draggable color.
        setDragButtonColor(iconColor);

        setDraggable(true);

        // Check on which position we should start.
        final ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition defaultPosition;

        // Set the default position according to display configuration.
        if (ScreenUtils.isCompact(getContext(), 540)) {
            // When ScreenUtils.isCompact reports compact for the argument 540, the default
            // position is LEFT; otherwise it is TOP.
            defaultPosition = ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.LEFT;
        } else {
            defaultPosition = ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.TOP;
        }

        // Resolve the position to start from.
        final ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition position =
                PositionResolver.getInstance(getContext()).resolvePosition(this, defaultPosition);

        // The resolved position is the starting position, and every ContextualToolbarPosition
        // value is allowed.
        final ToolbarCoordinatorLayout.LayoutParams layoutParams =
                new ToolbarCoordinatorLayout.LayoutParams(position,
                        EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.class));
        setLayoutParams(layoutParams);
        // The grouping rule decides how tool items are combined into groups. Those groups are the
        // grouped items that processMenuItems and the color updates walk.
        setMenuItemGroupingRule(new AnnotationMenuGroupingRule(getContext()));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    @Override
    public boolean hasController() {
        // Reports whether bindController has been called with no unbindController since.
        return this.controller != null;
    }

    /**
     * The given mapper is currently ignored.
     *
     * @param customItemToToolMapper mapper to set.
     */
    public void setItemToAnnotationToolMapper(@Nullable ItemToToolMapper customItemToToolMapper) {
    }

    /**
     * Mapper between menu items and annotation tools.
     */
    public interface ItemToToolMapper {
    }
}
