/*
 * Builds the action menu shown while one annotation is being edited, and sends taps on those
 * actions back to the editing mode, the undo manager and the fragment's paste manager.
 * attachEditingMode registers the toolbar as an annotation listener and as an editing-mode
 * listener. It stores the fragment's undo manager when undo is enabled, then calls
 * refreshMenuItems, which rebuilds the items from the selected annotation's type and the share,
 * copy, cut and delete checks. Later annotation updates re-run updateItemStates and undo history
 * changes re-run updateUndoRedoState, so enabled flags, visibility and icons follow the document
 * without rebuilding the list. detachEditingMode mirrors attach: it unregisters both listeners,
 * drops the undo manager and disposes any open share popup.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.InternalServices;
import com.pspdfkit.internal.TintedIconFactory;
import com.pspdfkit.internal.SportLiveBindingBase;
import com.pspdfkit.internal.ResourceUtils;
import com.pspdfkit.internal.UndoRedoDrawable;
import com.pspdfkit.internal.AnnotationUtils;
import com.pspdfkit.internal.PasteManager;
import com.pspdfkit.ui.toolbar.DocumentFragment;
import com.pspdfkit.ui.toolbar.ToolbarMenuItem.MenuItemPosition;
import undo.UndoHistoryChangeListener;
import undo.UndoManager;
import manager.AnnotationManager;
import app.annotation.config.AnnotationProperty;
import annotations.Annotation;
import annotations.AnnotationProvider;
import annotations.AnnotationType;
import annotations.FileAnnotation;
import annotations.NoteAnnotation;
import annotations.SoundAnnotation;
import annotations.StampAnnotation;
import menu.MenuItemGroupingRule;
import modes.AnnotationEditingMode;
import permissions.Permission;
import sharing.ShareFeature;
import audio.SoundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines a toolbar useful for displaying options for annotation editing.
 */
public class AnnotationEditingToolbar extends AbstractToolbar<AnnotationEditingMode>
        implements AnnotationProvider.AnnotationListener, AnnotationManager.EditingModeListener, UndoHistoryChangeListener {
    /**
     * Styleable array and default style attribute that loadIconStyles passes to
     * obtainStyledAttributes. Every index read there must belong to this same styleable.
     */
    public static final int[] annotationEditingToolbarIcons = R.styleable.pspdf__AnnotationEditingToolbarIcons;
    public static final int annotationEditingToolbarIconsStyle = R.attr.pspdf__annotationEditingToolbarIconsStyle;

    /**
     * This is set by {@link #attachEditingMode(AnnotationEditingMode)} and reset by {@link #detachEditingMode()}.
     */
    @Nullable
    @VisibleForTesting
    public AnnotationEditingMode editingMode;
    /**
     * Set only by attachUndoManager, and only when the fragment's configuration enables undo.
     * Cleared by detachUndoManager. While it is null, updateUndoRedoState returns at once and taps
     * on undo or redo do nothing.
     */
    @Nullable
    public UndoManager undoManager;
    /**
     * Normal tint for every item created here. It is read from the theme in loadIconStyles,
     * falling back to getDefaultIconsColor, and must be loaded before init tints the overflow and
     * drag buttons.
     */
    @ColorInt
    public int iconsColor;
    /**
     * Activated-state tint passed alongside iconsColor to every ToolbarMenuItem, with
     * getDefaultIconsColorActivated as the theme fallback.
     */
    @ColorInt
    public int iconsColorActivated;
    /**
     * Drawable resource ids for each action, filled by loadIconStyles from theme overrides or the
     * bundled defaults. createMenuItems resolves them through AppCompatResources every time the
     * list is rebuilt.
     */
    @DrawableRes
    public int editIconRes;
    @DrawableRes
    public int deleteIconRes;
    @DrawableRes
    public int shareIconRes;
    @DrawableRes
    public int noteIconRes;
    @DrawableRes
    public int copyIconRes;
    @DrawableRes
    public int cutIconRes;
    @DrawableRes
    public int undoIconRes;
    @DrawableRes
    public int redoIconRes;
    /**
     * Play and record icons are used only for the items created when a SOUND annotation is
     * selected.
     */
    @DrawableRes
    public int playIconRes;
    @DrawableRes
    public int recordIconRes;

    /**
     * Combined undo/redo drawable shown by the group's sub-item. It is replaced each time
     * addUndoRedoItems runs and kept here so updateUndoRedoState can switch its undo and redo
     * halves without rebuilding the menu.
     */
    @Nullable
    public UndoRedoDrawable undoRedoIcon;
    /**
     * Holds at most one popup at a time. shareAnnotation disposes the previous one before creating
     * another, and detachEditingMode disposes it and clears the field.
     */
    @Nullable
    public SportLiveBindingBase sharePopup;

    /**
     * Passes no attribute set and a zero default style, so every icon color and drawable comes
     * from the theme through loadIconStyles.
     */
    public AnnotationEditingToolbar(Context context) {
        super(context);
        init(context, null, 0);
    }


    /**
     * Handed as a method reference to the copy path in onMenuItemClicked. The null check matters
     * because detachEditingMode may have cleared editingMode by the time it is invoked.
     */
    private void exitEditingModeSilently() {
        if (editingMode != null) {
            editingMode.exitActiveMode();
        }
    }

    /**
     * Creates the menu items for undo and redo, along with a group item holding an undo item
     * that shows the combined undo/redo icon.
     *
     * @param context       The context used for retrieving the necessary resources.
     * @param configuration The configuration of the document that is currently shown.
     * @param menuItems     The list of menu items that we are adding the undo/redo items from this method into.
     */
    public final void addUndoRedoItems(@NonNull Context context, @Nullable PdfConfiguration configuration, @NonNull List<ToolbarMenuItem> menuItems) {
        // A null configuration counts as both undo and redo enabled. Example: undo on and redo off
        // appends the plain undo item and the group, two items, but no redo item. Undo off appends
        // nothing at all.
        if (configuration == null || configuration.isUndoEnabled()) {
            ToolbarMenuItem undoMenuItem = ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_undo,
                    AppCompatResources.getDrawable(context, undoIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__undo, null), iconsColor,
                    iconsColorActivated, MenuItemPosition.END, false);

            // This standalone undo item and the group's sub-item below share one id. A tap on
            // either one therefore lands in the same undo branch of onMenuItemClicked.
            menuItems.add(undoMenuItem);

            // Only add redo when it is enabled by the configuration.
            if (configuration == null || configuration.isRedoEnabled()) {
                // Redo is only added as a standalone item; the group below has no redo sub-item,
                // so redo relies on the combined icon's state and this item.
                menuItems.add(ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_redo,
                        AppCompatResources.getDrawable(context, redoIconRes),
                        ResourceUtils.getString(context, R.string.pspdf__redo, null), iconsColor,
                        iconsColorActivated, MenuItemPosition.END, false));
            }

            // Combined icon reflecting the current undo and redo states.
            undoRedoIcon = new UndoRedoDrawable(context,
                    (configuration == null || configuration.isUndoEnabled()), (configuration == null || configuration.isRedoEnabled()), undoIconRes, redoIconRes);

            final ToolbarMenuItem undoSubItem = ToolbarMenuItem.create(context,
                    R.id.pspdf__annotation_editing_toolbar_item_undo, undoRedoIcon,
                    ResourceUtils.getString(context, R.string.pspdf__undo, null), iconsColor,
                    iconsColorActivated, MenuItemPosition.END, false);

            // Add the group menu item.
            ToolbarMenuItem undoRedoGroup = ToolbarMenuItem.createGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, MenuItemPosition.END, false, new ArrayList<>(), undoSubItem);
            // The group behaves like a plain button: tapping it does not open its submenu, and
            // clicking inside does not close it. In onMenuItemClicked the group is swapped for its
            // default selected child when it reports one; otherwise the group id itself is handled
            // as undo.
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);

            // The group is appended last. The following updateUndoRedoState call gives the new
            // items their starting visibility from the current history. It returns early when no
            // undo manager is attached yet.
            menuItems.add(undoRedoGroup);

            // Set initial undo/redo states.
            updateUndoRedoState();
        }
    }

    /**
     * Rebuilds the menu items for the current editing mode.
     */
    public final void refreshMenuItems() {
        // Without an editing mode the current items are left untouched.
        if (editingMode == null) {
            return;
        }

        // Order matters here. The items must be set before updateItemStates and
        // updateUndoRedoState look them up by id. The layout is recomputed last, once visibility
        // is final.
        setMenuItems(createMenuItems(editingMode));
        updateItemStates();
        updateUndoRedoState();
        updateMenuLayout();
    }

    /**
     * Prepares the toolbar with proper menu items based on {@link AnnotationEditingMode#getCurrentlySelectedAnnotation()}.
     *
     * @param editingMode the annotation editing mode this toolbar is attached to.
     */
    public void attachEditingMode(@NonNull final AnnotationEditingMode editingMode) {
        // attachUndoManager must run before refreshMenuItems. Otherwise updateUndoRedoState finds
        // no manager and the first build gets no undo/redo state.
        this.editingMode = editingMode;
        this.editingMode.getAnnotationManager().addOnAnnotationUpdatedListener(this);
        this.editingMode.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this);
        attachUndoManager();
        refreshMenuItems();
    }

    /**
     * Attaches the toolbar to the undo manager supplied by the {@link DocumentFragment} if undo is enabled.
     * Also adds listeners for change so that the undo button state is kept in sync.
     */
    public final void attachUndoManager() {
        // No-op until an editing mode is attached.
        if (editingMode == null) {
            return;
        }

        final DocumentFragment fragment = editingMode.getFragment();
        // The manager is stored and listened to only when undo is enabled in the fragment's
        // configuration. Otherwise the field keeps its current value, which is null after a
        // detach.
        if (fragment.getConfiguration().isUndoEnabled()) {
            undoManager = fragment.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);

        }
    }

    /**
     * Opens editor for current selected annotation.
     *
     * @param directlyToEditor If true, user immediately goes to the editor, otherwise the inspector is toggled.
     */
    public final void showEditor(boolean directlyToEditor) {
        // Can't open editor - return.
        if (editingMode == null) {
            return;
        }

        // Without a selection there is nothing to edit, so the call ends here.
        Annotation annotation = editingMode.getCurrentlySelectedAnnotation();
        if (annotation == null) {
            return;
        }

        // Notes always open the editor, whatever directlyToEditor says. Other types open the
        // editor only when asked; otherwise the inspector is toggled. Example: the picker tap
        // calls showEditor(false), so a selected FREETEXT annotation toggles the inspector while a
        // selected note opens its editor.
        if (annotation.getType() == AnnotationType.NOTE) {
            editingMode.showAnnotationEditor((NoteAnnotation) annotation);
        } else if (directlyToEditor) {
            editingMode.showAnnotationEditor(annotation);
        } else {
            editingMode.toggleAnnotationInspector();
        }
    }

    /**
     * Main logic helper which builds the current set of menu items for the annotation editing toolbar.
     *
     * @param editingMode The annotation editing mode we are creating menu items for.
     * @return Freshly created menu items which correspond to the current annotation editing state.
     */
    @NonNull
    public final List<ToolbarMenuItem> createMenuItems(@NonNull AnnotationEditingMode editingMode) {
        Context context = getContext();
        Annotation currentAnnotation = editingMode.getCurrentlySelectedAnnotation();
        DocumentFragment fragment = editingMode.getFragment();

        // Four is only the starting capacity; the list grows as items are appended.
        ArrayList<ToolbarMenuItem> menuItems = new ArrayList<>(4);

        // If currently there is no annotation selected
        if (currentAnnotation == null) {
            // With no selection the caller receives an empty list.
            return menuItems;
        }

        PdfConfiguration configuration = editingMode.getConfiguration();

        // Undo/redo items are offered for every selected type except FILE, because
        // hasEditableSelection excludes file annotations.
        if (hasEditableSelection()) {
            addUndoRedoItems(context, configuration, menuItems);
        }

        // Note item: shown for annotations AnnotationUtils treats as notes, or for FREETEXT when
        // the note feature is enabled. In both cases the annotation configuration must support the
        // note property for that type.
        if (canEditNote(fragment, currentAnnotation)) {
            ToolbarMenuItem menuItem = ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                    AppCompatResources.getDrawable(context, noteIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__edit_menu_note, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false);
            // Asks the toolbar to keep this item on the bar rather than folding it into a submenu
            // when space allows.
            menuItem.setDisplayOutsideOfSubmenuIfPossible(true);
            menuItems.add(menuItem);
        }

        // Add color picker option (not for notes and sounds).
        if (currentAnnotation.getType() != AnnotationType.NOTE && currentAnnotation.getType() != AnnotationType.SOUND) {
            // Color picker, skipped for NOTE and SOUND. This starting icon is later replaced in
            // updateItemStates by one built from the annotation's own color.
            ToolbarMenuItem item = ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_picker,
                    TintedIconFactory.create(context, iconsColor, iconsColorActivated),
                    ResourceUtils.getString(context, R.string.pspdf__edit_menu_color, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false);
            // The picker icon keeps its own colors.
            item.setTintingEnabled(false);
            menuItems.add(item);
        }

        // Notes get an explicit edit item instead. onMenuItemClicked sends it to
        // showEditor(false), which for notes still opens the editor.
        if (currentAnnotation.getType() == AnnotationType.NOTE) {
            menuItems.add(ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_edit,
                    AppCompatResources.getDrawable(context, editIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__edit, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false));
        }

        // Add the play and record icons for sound annotations.
        if (currentAnnotation.getType() == AnnotationType.SOUND) {
            // Sound annotations get both play and record. updateItemStates then shows or hides
            // each according to the editing mode's shouldDisplayPlayAudioButton and
            // shouldDisplayRecordAudioButton.
            ToolbarMenuItem playItem = ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_play,
                    AppCompatResources.getDrawable(context, playIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__audio_play, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false);
            playItem.setDisplayOutsideOfSubmenuIfPossible(true);
            menuItems.add(playItem);

            ToolbarMenuItem recordItem = ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_record,
                    AppCompatResources.getDrawable(context, recordIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__audio_record, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false);
            recordItem.setDisplayOutsideOfSubmenuIfPossible(true);
            menuItems.add(recordItem);
        }

        // The share item is created when a share feature is enabled for the selected type, even if
        // sharing cannot happen yet. updateItemStates then enables it from canShare, which also
        // needs EXTRACT permission and shareable content.
        if (canShareAnnotation()) {
            ToolbarMenuItem shareItem = ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_share,
                    AppCompatResources.getDrawable(context, shareIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__share, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false);
            shareItem.setDisplayOutsideOfSubmenuIfPossible(true);
            menuItems.add(shareItem);
        }

        // Delete is left out for FILE annotations. For other types, updateItemStates disables it
        // when the annotation is an attachment.
        if (canDelete()) {
            menuItems.add(ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_delete,
                    AppCompatResources.getDrawable(context, deleteIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__delete, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.END, false));
        }

        // Copy and cut sit at the START position, unlike every other item. Cut is only considered
        // when copy is allowed, so turning off copy-paste in the configuration removes both.
        if (canCopy()) {
            menuItems.add(ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_copy,
                    AppCompatResources.getDrawable(context, copyIconRes),
                    ResourceUtils.getString(context, R.string.pspdf__copy, null),
                    iconsColor, iconsColorActivated, MenuItemPosition.START, false));

            if (canCut()) {
                // Cut is placed right after copy at the start of the toolbar.
                menuItems.add(ToolbarMenuItem.create(context, R.id.pspdf__annotation_editing_toolbar_item_cut,
                        AppCompatResources.getDrawable(context, cutIconRes),
                        ResourceUtils.getString(context, R.string.pspdf__cut, null),
                        iconsColor, iconsColorActivated, MenuItemPosition.START, false));
            }
        }

        return menuItems;
    }

    /**
     * True only when a document is loaded and grants EXTRACT. All four canShare* checks combined
     * in canShare require it; the availability checks used by canShareAnnotation do not.
     */
    public final boolean canExtractDocument() {
        return editingMode != null && editingMode.getFragment().getDocument() != null &&
                editingMode.getFragment().getDocument().getPermissions().contains(Permission.EXTRACT);
    }

    /**
     * Checks the fragment configuration's enabled share features, and returns false when detached.
     */
    public final boolean isSharingEnabled(@NonNull ShareFeature feature) {
        return editingMode != null && editingMode.getFragment().getConfiguration().getEnabledFeatures().contains(feature);
    }

    /**
     * Init attributes.
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle default style
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // Order matters: loadIconStyles has to fill iconsColor before the overflow and drag
        // buttons are tinted with it.
        setId(R.id.pspdf__annotation_editing_toolbar);

        // Populate declared styleables.
        loadIconStyles(context);

        // Set the colors and setup the other icons.
        overflowButton.setIconColor(iconsColor);
        setDragButtonColor(iconsColor);

        // We add the menu item grouping rule.
        setMenuItemGroupingRule(new MenuItemGroupingRule(getContext()));
    }

    /**
     * Each history change recomputes undo/redo visibility and the combined icon.
     */
    @Override
    public void onUndoHistoryChanged(@NonNull UndoManager undoManager) {
        updateUndoRedoState();
    }

    public final void loadIconStyles(Context context) {
        // Resolves against the theme with no attribute set, using
        // annotationEditingToolbarIconsStyle as the default style. Any attribute that style leaves
        // out falls back to the default color or bundled drawable named in each call.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, annotationEditingToolbarIcons, annotationEditingToolbarIconsStyle, 0);
        iconsColor = a.getColor(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated = a.getColor(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__iconsColorActivated, getDefaultIconsColorActivated());
        editIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__editIcon, R.drawable.pspdf__ic_edit);
        deleteIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete);
        shareIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);
        noteIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__annotationNoteIcon, R.drawable.pspdf__ic_replies);
        copyIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__copyIcon, R.drawable.pspdf__ic_content_copy);
        cutIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__cutIcon, R.drawable.pspdf__ic_content_cut);
        undoIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        redoIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        playIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__playIcon, R.drawable.pspdf__ic_play);
        recordIconRes = a.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__recordIcon, R.drawable.pspdf__ic_record);
        // The TypedArray is recycled only after every value has been copied into the fields.
        a.recycle();
    }

    /**
     * Copy needs copy-paste enabled in the configuration, a selection, and InternalServices
     * judging that annotation copyable.
     */
    public final boolean canCopy() {
        return editingMode != null && editingMode.getFragment().getConfiguration().isCopyPasteEnabled() &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                InternalServices.get().isCopyable(editingMode.getCurrentlySelectedAnnotation());
    }

    /**
     * Cut needs a selection that is neither an attachment nor has content. It does not check
     * copy-paste itself, so createMenuItems only asks after canCopy passes.
     */
    public final boolean canCut() {
        return editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                !editingMode.getCurrentlySelectedAnnotation().isAttachment() &&
                !editingMode.getCurrentlySelectedAnnotation().hasContent();
    }

    /**
     * Only FILE annotations are refused here. Attachments of other types get a delete item that
     * updateItemStates disables.
     */
    public final boolean canDelete() {
        return editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() != AnnotationType.FILE;
    }

    /**
     * File sharing needs the feature enabled, EXTRACT permission and a FILE annotation whose file
     * is non-null. The cast runs only after the type check passes, because && stops at the first
     * false operand.
     */
    public final boolean canShareFile() {
        return isFileSharingAvailable() &&
                canExtractDocument() &&
                editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.FILE &&
                ((FileAnnotation) editingMode.getCurrentlySelectedAnnotation()).getFile() != null;
    }

    /**
     * Availability only: it decides whether a share item belongs in the menu, without the
     * permission or file checks of canShareFile.
     */
    public final boolean isFileSharingAvailable() {
        return isSharingEnabled(ShareFeature.EMBEDDED_FILE_SHARING) &&
                editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.FILE;
    }

    /**
     * Image sharing combines availability with the document's EXTRACT permission.
     */
    public final boolean canShareImage() {
        return isImageSharingAvailable() && canExtractDocument();
    }

    /**
     * Only image stamps qualify. The cast is reached only after the STAMP type check has passed.
     */
    public final boolean isImageSharingAvailable() {
        return isSharingEnabled(ShareFeature.IMAGE_SHARING) &&
                editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.STAMP &&
                ((StampAnnotation) editingMode.getCurrentlySelectedAnnotation()).isImageStamp();
    }

    /**
     * Example: a FREETEXT annotation with the note property supported also needs the note feature
     * enabled in the fragment configuration. An annotation AnnotationUtils treats as a note needs
     * only the property.
     */
    public final boolean canEditNote(@NonNull DocumentFragment fragment, @NonNull Annotation annotation) {
        final boolean hasNoteAnnotationProperty = fragment.getAnnotationConfiguration().isAnnotationPropertySupported(annotation.getType(), AnnotationProperty.ANNOTATION_NOTE);
        return (AnnotationUtils.isNote(annotation) && hasNoteAnnotationProperty) || (annotation.getType() == AnnotationType.FREETEXT && hasNoteAnnotationProperty && InternalServices.getNoteFeatures().isEnabled(fragment.getConfiguration()));
    }

    /**
     * Decides whether sharing can actually happen now. It drives the share item's enabled state
     * and gates shareAnnotation.
     */
    public final boolean canShare() {
        return canShareText() || canShareFile() || canShareImage() || canShareSound();
    }

    /**
     * Decides only whether the share item is created. Permission and content checks are left to
     * canShare.
     */
    public final boolean canShareAnnotation() {
        return isTextSharingAvailable() || isFileSharingAvailable() || isImageSharingAvailable() || isSoundSharingAvailable();
    }

    /**
     * Sound sharing also requires SoundUtils to report the recording playable. The cast follows
     * the SOUND type check.
     */
    public final boolean canShareSound() {
        return isSoundSharingAvailable() && canExtractDocument() &&
                editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.SOUND &&
                SoundUtils.isPlayable((SoundAnnotation) editingMode.getCurrentlySelectedAnnotation());
    }

    /**
     * Availability for sound annotations, gated by the SOUND_SHARING feature.
     */
    public final boolean isSoundSharingAvailable() {
        return isSharingEnabled(ShareFeature.SOUND_SHARING) &&
                editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.SOUND;
    }

    /**
     * Handles every toolbar tap, mapping item ids to editing-mode actions, undo/redo, or copy and
     * cut through the paste manager.
     */
    @Override
    public void onMenuItemClicked(@NonNull ToolbarMenuItem item) {
        // Always use the default selected child instead of the group.
        if (item.getDefaultSelectedMenuItem() != null) {
            // A group tap is replaced by its default selected child, so the undo/redo group
            // normally arrives as the undo sub-item.
            item = item.getDefaultSelectedMenuItem();
        }

        // Toolbar is probably detached.
        if (item == null || editingMode == null) {
            return;
        }

        // We don't want to handle any clicks for disabled items.
        if (!item.isEnabled()) {
            return;
        }

        final int id = item.getId();
        // The overflow button ends the active mode instead of opening anything.
        if (id == overflowButton.getId()) {
            editingMode.exitActiveMode();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_edit || id == R.id.pspdf__annotation_editing_toolbar_item_picker) {
            // Picker and edit both toggle the inspector, except for notes, which open their
            // editor.
            showEditor(false);
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            showEditor(true);
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
            shareAnnotation();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            editingMode.deleteCurrentlySelectedAnnotation();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo || id == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
            // Undo and redo only run when the manager reports them possible. With no manager
            // attached the tap does nothing.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
            editingMode.enterAudioPlaybackMode();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
            editingMode.enterAudioRecordingMode();
        } else {
            // Handle only copy / cut at this point.
            Annotation annotation = editingMode.getCurrentlySelectedAnnotation();
            // Copy and cut need both a selection and a paste manager from the fragment internals.
            // If either is missing the tap is ignored.
            PasteManager pasteManager = editingMode.getFragment().getInternal().getPasteManager();
            if (annotation == null || pasteManager == null) {
                return;
            }

            if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                pasteManager.copy(annotation).D(this::exitEditingModeSilently);
            } else if (item.getId() == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                pasteManager.cut(annotation).C();
            }
        }
    }

    /**
     * Text sharing also needs the annotation's contents to be non-empty; a null value counts as
     * empty.
     */
    public final boolean canShareText() {
        return isTextSharingAvailable() &&
                canExtractDocument() &&
                editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                !TextUtils.isEmpty(editingMode.getCurrentlySelectedAnnotation().getContents());
    }

    /**
     * Only FREETEXT and NOTE annotations can offer text sharing, each behind its own share
     * feature. Every other type, or a missing selection, gives false.
     */
    public final boolean isTextSharingAvailable() {
        Annotation annotation = editingMode != null ? editingMode.getCurrentlySelectedAnnotation() : null;
        if (annotation != null) {
            if (annotation.getType() == AnnotationType.FREETEXT) {
                return isSharingEnabled(ShareFeature.FREE_TEXT_ANNOTATION_SHARING);
            }
            if (annotation.getType() == AnnotationType.NOTE) {
                return isSharingEnabled(ShareFeature.NOTE_ANNOTATION_SHARING);
            }
        }
        return false;
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        // No-op
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        // No-op
    }

    /**
     * An annotation edit only refreshes enabled flags, visibility and the picker color; the item
     * list is not rebuilt.
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        updateItemStates();
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        // No-op
    }

    /**
     * The editing mode can be replaced while the toolbar is attached. The reference is swapped and
     * the whole menu rebuilt for the new selection.
     */
    @Override
    public void onChangeAnnotationEditingMode(@NonNull AnnotationEditingMode annotationEditingMode) {
        this.editingMode = annotationEditingMode;
        refreshMenuItems();
    }

    @Override
    public void onEnterAnnotationEditingMode(@NonNull AnnotationEditingMode annotationEditingMode) {
        // No-op
    }

    @Override
    public void onExitAnnotationEditingMode(@NonNull AnnotationEditingMode annotationEditingMode) {
        // No-op
    }

    /**
     * Any selection other than a FILE annotation counts as editable.
     */
    public final boolean hasEditableSelection() {
        return editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                editingMode.getCurrentlySelectedAnnotation().getType() != AnnotationType.FILE;
    }

    public final void shareAnnotation() {
        if (editingMode == null) {
            return;
        }

        final Annotation currentAnnotation = editingMode.getCurrentlySelectedAnnotation();
        if (currentAnnotation == null) {
            return;
        }

        // A popup is created only when canShare passes. Any previous popup is disposed first, so
        // at most one stays referenced.
        if (canShare()) {
            if (sharePopup != null) {
                sharePopup.dispose();
            }
            sharePopup = SportLiveBindingBase.create(editingMode.getFragment(), currentAnnotation);
            sharePopup.show();
        }
    }

    @Override
    public boolean hasEditingMode() {
        return editingMode != null;
    }

    /**
     * Detaches the toolbar from its editing mode and releases the share popup.
     */
    public void detachEditingMode() {
        // The popup below is disposed even when no mode was attached. detachUndoManager does not
        // read editingMode, so clearing it first has no effect on that call.
        if (editingMode != null) {
            editingMode.getAnnotationManager().removeOnAnnotationUpdatedListener(this);
            editingMode.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this);
            editingMode = null;
            detachUndoManager();
        }
        if (sharePopup != null) {
            sharePopup.dispose();
            sharePopup = null;
        }
    }

    /**
     * Un-references the undo manager and removes all of the attached listeners.
     */
    public final void detachUndoManager() {
        // Does nothing when no manager is held, so repeated detaches are harmless.
        if (undoManager != null) {
            undoManager.removeOnUndoHistoryChangeListener(this);
            undoManager = null;
        }
    }

    public final void updateItemStates() {
        // Each lookup below may return null, because items exist only for some annotation types.
        if (editingMode == null || editingMode.getCurrentlySelectedAnnotation() == null) {
            return;
        }

        final ToolbarMenuItem pickerItem = findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_picker);
        if (pickerItem != null) {
            if (editingMode.shouldDisplayPicker()) {
                // The picker is enabled only when the annotation has no content. Its icon is
                // rebuilt with the annotation's current color, so a color change appears after
                // onAnnotationUpdated.
                boolean enabled = !editingMode.getCurrentlySelectedAnnotation().hasContent();
                final int annotationColor = AnnotationUtils.getAnnotationColor(editingMode.getCurrentlySelectedAnnotation());
                pickerItem.setIcon(TintedIconFactory.create(getContext(), iconsColor, annotationColor));
                pickerItem.setEnabled(enabled);
                pickerItem.setVisibility(View.VISIBLE);
            } else {
                pickerItem.setVisibility(View.GONE);
            }
        }

        final ToolbarMenuItem deleteItem = findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete);
        if (deleteItem != null) {
            // Attachments keep a visible but disabled delete item.
            deleteItem.setEnabled(!editingMode.getCurrentlySelectedAnnotation().isAttachment());
        }

        final ToolbarMenuItem shareItem = findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_share);
        if (shareItem != null) {
            // Enabled only when sharing is possible right now, not merely available.
            shareItem.setEnabled(canShare());
        }

        // Play and record visibility follow the editing mode's decisions. These lookups return
        // null for non-sound selections.
        final View playButton = findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_play);
        if (playButton != null) {
            if (editingMode.shouldDisplayPlayAudioButton()) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
        }

        final View recordButton = findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_record);
        if (recordButton != null) {
            if (editingMode.shouldDisplayRecordAudioButton()) {
                recordButton.setVisibility(View.VISIBLE);
            } else {
                recordButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates the state of the undo and redo menu items.
     */
    public final void updateUndoRedoState() {
        // Without an attached undo manager there is nothing to update.
        if (undoManager == null) {
            return;
        }

        // Without a configuration, undo and redo count as enabled.
        final PdfConfiguration configuration = editingMode != null ? editingMode.getConfiguration() : null;
        // Example: undo on and redo off in the configuration, and the manager can only redo. The
        // group is hidden, since (true && false) || (false && true) is false. The single redo item
        // is still passed canRedo.
        final boolean undoEnabledInConfig = configuration == null || configuration.isUndoEnabled();
        final boolean redoEnabledInConfig = configuration == null || configuration.isRedoEnabled();

        // Get the actual undo and redo statuses.
        final boolean canUndo = undoManager.canUndo();
        final boolean canRedo = undoManager.canRedo();

        // Update the group menu item (if either action is enabled by configuration and can be performed).
        setMenuItemVisibility(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, (undoEnabledInConfig && canUndo) || (redoEnabledInConfig && canRedo));

        // And the single undo and redo items.
        setMenuItemVisibility(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo);
        setMenuItemVisibility(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo);

        // Update the combined group icon, if needed.
        if (undoRedoIcon != null) {
            // The combined icon shows the manager's raw state and ignores the configuration flags.
            undoRedoIcon.setUndoEnabled(canUndo);
            undoRedoIcon.setRedoEnabled(canRedo);
        }
    }
}
