/*
 * Builds and handles an action toolbar for selected PDF text on top of p4_2. populateItems must
 * run first: it stores the TextSelectionController that f and positionToolbar read, and it builds
 * the item list, adding or enabling each item from controller configuration, document permissions
 * and CmpConsentManager consent before passing the list to g. f routes a clicked ToolbarItem by id
 * to clipboard, share, paste or controller actions, after super.f gets the first chance.
 * positionToolbar anchors the toolbar at the selection's centre x and its larger y, but only when
 * the selection overlaps the visible area.
 */
package pdf.textselection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R$id;
import com.pspdfkit.R$string;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.gd_2;
import com.pspdfkit.internal.lh_2;
import com.pspdfkit.internal.y1_2;
import com.pspdfkit.ui.p4_2;
import com.pspdfkit.ui.z2_2;
import com.pspdfkit.utils.PdfUtils;

import consent.CmpConsentManager;

import java.util.ArrayList;

import share.ShareUtils;

import permissions.DocumentPermission;

import controller.TextSelectionController;

/**
 * An action mode toolbar for performing actions on selected text.
 */
public class TextSelectionToolbar extends p4_2 {

	/*
	 * Current active instance of the text selection controller or null.
	 */
	@Nullable
	public TextSelectionController selectionController;

	/**
	 * Create a new text selection toolbar for the given PdfView.
	 *
	 * @param pdfView PdfView to add the toolbar to.
	 */
	public TextSelectionToolbar(@NonNull z2_2 pdfView) {
		super(pdfView);
	}

	@Override
	public void c() {
		super.c();
		gd_2.a();
	}

	@Override
	public int d() {
		return R$id.pspdf__text_selection_toolbar;
	}

	@Override
	public boolean f(@NonNull ToolbarItem item) {
		// If super.f handled the item, none of the branches below run.
		if (super.f(item)) {
			return true;
		}

		TextSelection textSelection = selectionController != null ? selectionController.getTextSelection() : null;
		// With no controller or no selection, the click is still reported as handled (true), so
		// nothing else acts on it.
		if (selectionController == null || textSelection == null) {
			return true;
		}

		final int itemId = item.getItemId();
		Context context = a.getContext();
		// Only a missing context or a missing clipboard service makes f return false.
		if (context == null) {
			return false;
		}

		// Share the selected text.
		if (itemId == R$id.pspdf__text_selection_toolbar_item_share) {
			// TextUtils.isEmpty also treats null as empty, so an empty or null i skips both the
			// share and its event.
			if (!TextUtils.isEmpty(textSelection.i)) {
				ShareUtils.shareText(context, textSelection.i);

				e0.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.j).a();

			}
		}
		// Copy the selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_copy) {
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboardManager == null) {
				return false;
			}

			clipboardManager.setPrimaryClip(ClipData.newPlainText("", textSelection.i));
			Toast.makeText(context, R$string.pspdf__text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
			// Copy also leaves the active mode; share does not, so after sharing the selection
			// stays active.
			selectionController.exitActiveMode();

			e0.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.j).a();

		}
		// Highlight the selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_highlight) {
			// Highlight, redact, strikeout and underline only delegate to the controller and
			// record no event here.
			selectionController.highlightSelectedText();
		}
		// Redact selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_redact) {
			selectionController.redactSelectedText();
		}
		// Strikeout the selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_strikeout) {
			selectionController.strikeoutSelectedText();
		}
		// Underline the selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_underline) {
			selectionController.underlineSelectedText();
		}
		// Speak the selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_speak) {
			gd_2.a(context, textSelection.i);
			// Records the same event as share and copy, with the action tts.
			e0.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.j).a();
		}
		// Search the selected text.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_search) {
			if (selectionController != null) {
				selectionController.searchSelectedText();
			}
		}
		// Create a link above a text selection.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_link) {
			if (selectionController != null) {
				selectionController.createLinkAboveSelectedText();
			}
		}
		// Paste an annotation from the clipboard.
		else if (itemId == R$id.pspdf__text_selection_toolbar_item_paste_annotation) {
			if (selectionController != null) {
				y1_2 pm = a.getInternal().getPasteManager();
				// pm.a() is checked again at click time, because the check in populateItems ran
				// only when the list was built.
				if (pm != null && pm.a()) {
					final RectF rect = PdfUtils.createPdfRectUnion(textSelection.k);
					// Takes the horizontal centre at the top edge; for example, left 100, right
					// 300 and top 500 give the point (200, 500).
					final PointF position = new PointF((rect.right + rect.left) / 2f, rect.top);
					pm.a(textSelection.j, position).A();
					c(); // Hide the toolbar after we initiated a paste action.
				}
			}
		}
		// Any id not matched above, including unknown ones, still returns true.
		return true;
	}

	public void positionToolbar() {
		// Nothing to position without an active selection.
		if (selectionController == null || selectionController.getTextSelection() == null) {
			// Returns before populateItems has set a controller, and whenever no selection is
			// active.
			return;
		}
		// Get the current selection from the text selection controller.
		TextSelection textSelection = selectionController.getTextSelection();
		if (textSelection != null && !textSelection.k.isEmpty()) {
			final RectF selectionRect = PdfUtils.createPdfRectUnion(textSelection.k);
			// Ignore anything that's outside of view.
			RectF visibleRect = new RectF();
			a.getVisiblePdfRect(visibleRect, textSelection.j);
			// RectF.intersect only reports overlap when top is less than bottom, so both rects are
			// rebuilt with top and bottom swapped for rects whose top holds the larger y;
			// newVisibleRect then holds the overlap, which is not read afterwards.
			RectF newVisibleRect = new RectF(visibleRect.left, visibleRect.bottom, visibleRect.right, visibleRect.top);
			if (newVisibleRect.intersect(new RectF(selectionRect.left, selectionRect.bottom, selectionRect.right, selectionRect.top))) {
				final float selectionCenterX = (selectionRect.left + selectionRect.right) / 2f;
				// Takes whichever of bottom and top is larger, so bottom 400 and top 520 give 520,
				// whatever field order the rect uses.
				final float selectionCenterY = Math.max(selectionRect.bottom, selectionRect.top);
				i(textSelection.j, selectionCenterX, selectionCenterY);
			}
		}
	}

	/**
	 * Populates the list of text selection options.
	 *
	 * @param controller the current instance of TextSelectionController
	 */
	public void populateItems(@NonNull TextSelectionController controller) {
		// f and positionToolbar read this field, so both do nothing useful until this method has
		// run.
		selectionController = controller;

		ArrayList<ToolbarItem> items = new ArrayList<>();

		ToolbarItem copyItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_copy, R$string.pspdf__action_menu_copy);
		// Copy needs both the document permission and consent; if either fails, the item is shown
		// but disabled.
		copyItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() &&
				CmpConsentManager.getInstance().isAllowed(DocumentPermission.PermissionKind.TEXT_COPY_PASTE));
		items.add(copyItem);

		ToolbarItem highlightItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_highlight,
				R$string.pspdf__edit_menu_highlight);
		highlightItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
		items.add(highlightItem);

		// Strikeout and underline are added only when lh_2.a returns true for the context and 540;
		// both share highlight's enable rule.
		if (lh_2.a(a.requireContext(), 540)) {
			ToolbarItem strikeoutItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_strikeout, R$string.pspdf__edit_menu_strikeout);
			strikeoutItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
			items.add(strikeoutItem);
			ToolbarItem underlineItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_underline, R$string.pspdf__edit_menu_underline);
			underlineItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
			items.add(underlineItem);
		}

		if (controller.isRedactionEnabledByConfiguration()) {
			// No setEnabled call here, so the item keeps ToolbarItem's default of enabled.
			items.add(new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_redact, R$string.pspdf__redaction_redact));
		}

		y1_2 pm = a.getInternal().getPasteManager();
		// Paste is added only when configuration K() is true and a paste manager exists whose a()
		// returns true.
		if (a.getConfiguration().K() && pm != null && pm.a()) {
			items.add(new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_paste_annotation, R$string.pspdf__paste));
		}

		ToolbarItem speakItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_speak, R$string.pspdf__action_menu_speak);
		// Speak uses OR, so either text extraction or text speak permission enables it, which is
		// looser than copy.
		speakItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() || controller.isTextSpeakEnabledByDocumentPermissions());
		items.add(speakItem);

		// Search is always added and stays enabled.
		items.add(new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_search, R$string.pspdf__activity_menu_search));

		if (controller.isTextSharingEnabledByConfiguration()) {
			ToolbarItem shareItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_share, R$string.pspdf__share);
			// Share is added only when sharing is configured, and it is then enabled under the
			// same rule as copy.
			shareItem.setEnabled(
					controller.isTextExtractionEnabledByDocumentPermissions() && CmpConsentManager.getInstance().isAllowed(DocumentPermission.PermissionKind.TEXT_COPY_PASTE));
			items.add(shareItem);
		}

		ToolbarItem createLinkItem = new ToolbarItem(R$id.pspdf__text_selection_toolbar_item_link, R$string.pspdf__create_link);
		// The link item is always added; configuration only decides whether it is enabled.
		createLinkItem.setEnabled(controller.isLinkCreationEnabledByConfiguration());
		items.add(createLinkItem);

		// The list order passed to g follows the add calls above.
		g(items);
	}
}
