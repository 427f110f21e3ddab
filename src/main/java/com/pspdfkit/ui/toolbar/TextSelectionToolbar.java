/*
 * Builds and runs the contextual toolbar shown for a text selection. The constructor calls
 * applyStyleAttributes to read themed icon colors and drawables. setController binds a
 * TextSelectionController and calls populateMenuItems, which builds the items once through
 * createMenuItems. n dispatches item clicks either to the bound controller or to the copy, share
 * and speak helpers. The controller field and the itemsLoaded flag are the shared state, and
 * clearSelection resets both so the next setController rebuilds the items against the new
 * controller's permissions and configuration.
 */
package com.pspdfkit.ui.toolbar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.gd_2;
import com.pspdfkit.internal.kh_2;

import java.util.ArrayList;
import java.util.List;

import textselection.TextSelectionController;

public class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {

    public static final int[] ICONS_STYLEABLE = R.styleable.pspdf__TextSelectionToolbarIcons;
    public static final int ICONS_STYLE_ATTR = R.attr.pspdf__textSelectionToolbarIconsStyle;

    /**
     * Filled from the theme by applyStyleAttributes and read by createMenuItems, so styling must
     * run before any items are built, which the constructor ensures.
     */
    @ColorInt public int iconsColor, iconsColorActivated;
    @DrawableRes public int shareIcon, copyIcon, speakIcon, highlightIcon, searchIcon, linkIcon;

    /**
     * Null until setController and again after clearSelection; while it is null, populateMenuItems
     * does nothing, n ignores clicks and s returns false.
     */
    @Nullable @VisibleForTesting public TextSelectionController controller;

    /**
     * Keeps populateMenuItems from rebuilding the items on every call; only clearSelection sets it
     * back to false.
     */
    public boolean itemsLoaded = false;

    public TextSelectionToolbar(Context context) {
        super(context);
        applyStyleAttributes(context, null, 0);
    }

    public final void populateMenuItems() {
        // Check that we have a controller.
        if (controller == null) {
            // Without a controller the items stay unbuilt and itemsLoaded stays false, so a later
            // call after setController still populates them.
            return;
        }

        // Populate items if they're not loaded yet.
        if (!itemsLoaded) {
            setMenuItems(createMenuItems(controller));
            // Set right after setMenuItems, so repeated calls reuse the current items until
            // clearSelection resets the flag.
            itemsLoaded = true;
            A();
        }
    }

    /**
     * Binds the given controller to this toolbar and populates its menu items.
     *
     * @param controller The controller managing the selection state.
     */
    public void setController(@NonNull TextSelectionController controller) {
        // Make sure that the previous controller is released.
        clearSelection();
        // clearSelection above has reset itemsLoaded, so populateMenuItems rebuilds the items for
        // this controller; without that reset a second controller would keep the first one's
        // enabled states.
        this.controller = controller;
        populateMenuItems();
    }

    /**
     * Builds the items in the order copy, highlight, speak, search, optional share, link, each
     * pinned to Position.END with the themed colors. A null controller is allowed: in that case
     * copy depends only on the TEXT_COPY_PASTE check, highlight and speak are enabled, share is
     * left out and link is disabled, giving five items, while a controller with sharing enabled
     * gives six.
     */
    @NonNull
    public final List<ContextualToolbarMenuItem> createMenuItems(@Nullable TextSelectionController controller) {

        Context context = getContext();

        // A capacity of five covers the case without the share item; a sixth item grows the list.
        List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(5);

        // Copy.
        ContextualToolbarMenuItem copyMenuItem =
                ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__text_selection_toolbar_item_copy,
                        AppCompatResources.getDrawable(context, copyIcon),
                        kh_2.a(context, R.string.pspdf__action_menu_copy, null),
                        iconsColor,
                        iconsColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false);
        // Copy needs text extraction permission, which is assumed when there is no controller, and
        // also a passing cc.a_2.b().a check for TEXT_COPY_PASTE.
        copyMenuItem.setEnabled(
                (controller == null || controller.isTextExtractionEnabledByDocumentPermissions())
                        && cc.a_2.b().a(sc.a_2.a_3.TEXT_COPY_PASTE));
        menuItems.add(copyMenuItem);

        // Highlight.
        ContextualToolbarMenuItem highlightMenuItem =
                ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__text_selection_toolbar_item_highlight,
                        AppCompatResources.getDrawable(context, highlightIcon),
                        kh_2.a(context, R.string.pspdf__edit_menu_highlight, null),
                        iconsColor,
                        iconsColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false);
        highlightMenuItem.setEnabled(
                controller == null || controller.isTextHighlightingEnabledByConfiguration());
        menuItems.add(highlightMenuItem);

        // Speak.
        ContextualToolbarMenuItem speakMenuItem =
                ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__text_selection_toolbar_item_speak,
                        AppCompatResources.getDrawable(context, speakIcon),
                        kh_2.a(context, R.string.pspdf__action_menu_speak, null),
                        iconsColor,
                        iconsColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false);
        // Speak is enabled if either extraction or the separate speak permission is granted, so a
        // document that blocks extraction but allows speech still gets the item.
        speakMenuItem.setEnabled(
                controller == null
                        || controller.isTextExtractionEnabledByDocumentPermissions()
                        || controller.isTextSpeakEnabledByDocumentPermissions());
        menuItems.add(speakMenuItem);

        // Search.
        ContextualToolbarMenuItem searchMenuItem =
                ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__text_selection_toolbar_item_search,
                        AppCompatResources.getDrawable(context, searchIcon),
                        kh_2.a(context, R.string.pspdf__activity_menu_search, null),
                        iconsColor,
                        iconsColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false);
        // No enabled state is set for search here.
        menuItems.add(searchMenuItem);

        // Share.
        if (controller != null && controller.isTextSharingEnabledByConfiguration()) {
            ContextualToolbarMenuItem shareMenuItem =
                    ContextualToolbarMenuItem.createSingleItem(
                            context,
                            R.id.pspdf__text_selection_toolbar_item_share,
                            AppCompatResources.getDrawable(context, shareIcon),
                            kh_2.a(context, R.string.pspdf__share, null),
                            iconsColor,
                            iconsColorActivated,
                            ContextualToolbarMenuItem.Position.END,
                            false);
            shareMenuItem.setEnabled(
                    controller.isTextExtractionEnabledByDocumentPermissions()
                            && cc.a_2.b().a(sc.a_2.a_3.TEXT_COPY_PASTE));
            menuItems.add(shareMenuItem);
        }

        // Link.
        ContextualToolbarMenuItem linkMenuItem =
                ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__text_selection_toolbar_item_link,
                        AppCompatResources.getDrawable(context, linkIcon),
                        kh_2.a(context, R.string.pspdf__create_link, null),
                        iconsColor,
                        iconsColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false);
        // Unlike the other items, link treats a missing controller as disabled.
        linkMenuItem.setEnabled(
                controller != null && controller.isLinkCreationEnabledByConfiguration());
        menuItems.add(linkMenuItem);

        return menuItems;
    }

    public final void applyStyleAttributes(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Set ID.
        setId(R.id.pspdf__text_selection_toolbar);

        // Values come from the theme style referenced by ICONS_STYLE_ATTR, and each read below
        // falls back to the default color or the bundled drawable when that style does not set it.
        TypedArray a =
                context.getTheme().obtainStyledAttributes(null, ICONS_STYLEABLE, ICONS_STYLE_ATTR, 0);

        // Icons color parameters.
        iconsColor =
                a.getColor(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated =
                a.getColor(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__iconsColorActivated,
                        getDefaultIconsColorActivated());

        // Icons.
        shareIcon =
                a.getResourceId(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);
        copyIcon =
                a.getResourceId(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__copyIcon, R.drawable.pspdf__ic_content_copy);
        speakIcon =
                a.getResourceId(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__speakIcon,  R.drawable.pspdf__ic_hearing);
        highlightIcon =
                a.getResourceId(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__highlightIcon, R.drawable.pspdf__ic_highlight);
        searchIcon =
                a.getResourceId(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__searchIcon, R.drawable.pspdf__ic_search);
        linkIcon =
                a.getResourceId(
                        R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__linkIcon,  R.drawable.pspdf__ic_link);

        // Recycling must follow the last read, since the TypedArray cannot be used afterwards.
        a.recycle();

        // The i item and the drag button take the same base icon color as the menu items.
        i.setIconColor(iconsColor);
        setDragButtonColor(iconsColor);
    }

    /**
     * Releases the bound controller and marks the menu items for reloading.
     */
    public void clearSelection() {
        if (controller != null) {
            controller = null;
            // gd_2.a() runs only when a controller was actually bound, so repeated clears call it
            // once.
            gd_2.a();
        }
        // Reset even when no controller was bound, so the next populateMenuItems call rebuilds the
        // items.
        itemsLoaded = false;
    }

    /**
     * Handles item clicks; nothing happens unless a controller is bound and it reports a non-null
     * selection.
     */
    @Override
    public void n(@NonNull ContextualToolbarMenuItem item) {

        TextSelection selection = controller != null ? controller.getTextSelection() : null;

        if (controller == null || selection == null) {
            return;
        }
        final int id = item.getId();

        // Compared by identity with i before any id check, so i always exits the active mode
        // whatever its id.
        if (item == i) {
            controller.exitActiveMode();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_share) {
            // TextUtils.isEmpty also covers null, so share is skipped for a null or empty
            // selection.i and no event is logged then.
            if (!TextUtils.isEmpty(selection.i)) {
                ld.g_2.l(getContext(), selection.i);
                e0.c()
                        .a("perform_text_selection_action")
                        .a("action", "share")
                        .a("page_index", selection.j)
                        .a();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_copy) {
            // Puts selection.i on the primary clip as plain text, shows a short toast, leaves the
            // active mode and logs a clipboard event; unlike share and speak, copy ends the mode.
            final ClipboardManager clipboard =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", selection.i));
            Toast.makeText(
                    getContext(),
                    R.string.pspdf__text_copied_to_clipboard,
                    Toast.LENGTH_SHORT)
                    .show();
            controller.exitActiveMode();
            e0.c()
                    .a("perform_text_selection_action")
                    .a("action", "clipboard")
                    .a("page_index", selection.j)
                    .a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_highlight) {
            controller.highlightSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_speak) {
            // Hands selection.i to gd_2.a with the context and logs a tts event, leaving the mode
            // active.
            gd_2.a(getContext(), selection.i);
            e0.c()
                    .a("perform_text_selection_action")
                    .a("action", "tts")
                    .a("page_index", selection.j)
                    .a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_search) {
            if (controller != null) {
                controller.searchSelectedText();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_link) {
            if (controller != null) {
                controller.createLinkAboveSelectedText();
            }
        }
    }

    /**
     * Returns true only while a controller is bound.
     */
    @Override
    public boolean s() {
        return controller != null;
    }
}
