package pdf.textselection;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * A ToolbarItem instance represents an action that can be performed from the toolbar.
 */
public class ToolbarItem {

	/**
	 * Matched against the R$id constants when a click is handled.
	 */
	@IdRes
	public final int itemId;
	@StringRes
	public final int titleResId;
	/**
	 * Defaults to true, so items that never call setEnabled stay enabled.
	 */
	public boolean enabled = true;

	/**
	 * Creates a new ToolbarItem instance with the given Id and a String resource ID.
	 */
	public ToolbarItem(@IdRes int itemId, @StringRes int titleResId) {
		this.itemId = itemId;
		this.titleResId = titleResId;
	}

	/**
	 * @return the Id of the item.
	 */
	public int getItemId() {
		return itemId;
	}

	/**
	 * The String resource ID for this ToolbarItem.
	 */
	@StringRes
	public int getTitleResId() {
		return titleResId;
	}

	/**
	 * @return true if the item is enabled and false otherwise.
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * Set whether this item is enabled.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
