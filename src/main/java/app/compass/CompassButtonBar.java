/*
 * Drives a row of buttons, one per data entry, inside a container of the host view, keeping at
 * most one selected. setEntries drops null entries, then calls reset and populateButtons, which
 * rebuilds the buttons and selects a clamped index. select, reached from clicks, selectNext or
 * selectPrevious, moves the selected state between child views, scrolls so the new choice's
 * neighbours show and tells changeHandler. Child positions match entries positions because buttons
 * are added in list order. Visibility checks and scrolling read the host as a
 * HorizontalScrollView.
 */
package app.compass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;

import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.Collections;
import java.util.List;

//A horizontally scrolling bar of selectable compass buttons
public class CompassButtonBar {
	public static final String TAG = "a";

	public final LayoutInflater inflater;
	
	/**
	 * Called by select only when the index changes; button is null when no child exists at that
	 * index, and data is null when the index is outside entries.
	 */
	public interface SelectionListener {
		void onSelected(int compassindex, View button, NestedDataMap data);
	}
	
	public CompassButtonBar(LayoutInflater inflater, @NonNull View parent,
							ViewGroup scrollviewcontainer, @LayoutRes int buttonassetname) {

		this.inflater = inflater;
		this.hostView = parent;
		this.buttonContainer = scrollviewcontainer;
		this.buttonLayout = buttonassetname;

		Logger.verbose(TAG, "instantiated " + this + " with container " + buttonContainer + " in parent " + hostView);
		// Clears any child views already in the container and starts with no selection.
		this.reset();
	}
	
	/**
	 * Finds the container by the view name subcompassentries and the button layout by
	 * subcompass_button, both resolved in the parent's context.
	 */
	public static CompassButtonBar create(@NonNull View parent) {
		return new CompassButtonBar(LayoutInflater.from(parent.getContext()),
				parent,
                (ViewGroup)UiUtils.findViewByName(parent, "subcompassentries"),
                UiUtils.getLayoutId(parent.getContext(), "subcompass_button"));
	}

	/**
	 * When above zero, each button gets wrap-width, match-height LinearLayout params with this
	 * weight; otherwise the inflated layout's own params are kept.
	 */
	public float weight;
	public final ViewGroup buttonContainer;
	@NonNull
	public List<NestedDataMap> entries = Collections.emptyList();
	/**
	 * -1 means no selection; indices follow both entries and the container's child order.
	 */
	public int selectedIndex = -1;
	public SelectionListener changeHandler = null;
	public final @LayoutRes int buttonLayout;
	@NonNull
	public final View hostView;
	
	public void reset() {
		if (null != buttonContainer) {
            buttonContainer.removeAllViews();
		}
		selectedIndex = -1;
	}

	public final boolean isIndexVisible(int compassindex) {
		if (compassindex < 0 ||
				null == buttonContainer) {
			return false;
		} else if (compassindex < buttonContainer.getChildCount()) {
			View child = buttonContainer.getChildAt(compassindex);
			if (null != child) {
				return isViewVisible(child);
			}
		}
		return false;
	}

	/**
	 * True only when the child lies wholly inside the visible window: left edge at or past scrollX
	 * and right edge strictly before scrollX plus width.
	 */
	public final boolean isViewVisible(@NonNull View child) {
		HorizontalScrollView scrollview = (HorizontalScrollView)hostView;
		return (scrollview.getScrollX() <= child.getX() &&
            scrollview.getScrollX() + scrollview.getWidth() > child.getX() + child.getWidth());
	}

	public void selectNext() {
		if (this.selectedIndex < this.entries.size() - 1) {
			select(this.selectedIndex + 1);
		}
    }

	public void selectPrevious() {
		if (this.selectedIndex > 0) {
			select(this.selectedIndex - 1);
		}
	}
	
	public final void populateButtons() {
		hostView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);

		if (null != buttonContainer) {
			buttonContainer.removeAllViews();
		    // A fresh list after reset starts on the first button, so it is drawn selected below.
		    if (entries.size() > 0 &&
                selectedIndex == -1) {
                    selectedIndex = 0;
            }

			for (int i=0; i<entries.size(); i++) {
				final int compassIndex = i;
				NestedDataMap map = this.entries.get(i);
				final Button view = (Button)inflater.inflate(buttonLayout, null);
				if (weight>0) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
					params.weight = weight;
					view.setLayoutParams(params);
				}
				view.setSelected(i == selectedIndex);
				UiUtils.setText(view, map.getStringValueOr("navigation:name", map.getStringValue("select:display")));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						select(compassIndex);
					}
				});
				buttonContainer.addView(view);
				Logger.verbose(TAG, "adding button " + view +
						" to " + buttonContainer);
			}
		}
        // Clamps into range: with 5 entries and selectedIndex 7 this selects 4; with no entries
        // min gives -1 and max lifts it to 0.
        select(Math.max(0, Math.min(selectedIndex, entries.size() - 1)));
	}

	public void scrollToIndex(int compassindex) {
		if (compassindex < 0 ||
				null == buttonContainer) {
			return;
		} else if (compassindex >= buttonContainer.getChildCount()) {
            return;
        }
		View button = buttonContainer.getChildAt(compassindex);
		if (null == button) {
			return;
		}
		if (hostView instanceof HorizontalScrollView) {
			HorizontalScrollView scrollview = (HorizontalScrollView)hostView;
			// Scrolls the least distance: left-aligns a button cut off on the left, or
			// right-aligns one cut off on the right; e.g. scrollX 0, width 300, button at x 250
			// with width 100 scrolls to 50.
			if (scrollview.getScrollX() > button.getX()) {
				scrollview.smoothScrollTo((int)button.getX(), 0);
			} else if (scrollview.getScrollX() + scrollview.getWidth() < button.getX() + button.getWidth()) {
				scrollview.smoothScrollTo((int)button.getX() + button.getWidth() - scrollview.getWidth(), 0);
			}
		}
	}

	public final View setChildSelected(int compassindex, boolean bSelected) {
		if (compassindex < 0 ||
				null == buttonContainer) {
			return null;
        } else if (compassindex < buttonContainer.getChildCount()) {
            View child = buttonContainer.getChildAt(compassindex);
            if (null != child) {
                child.setSelected(bSelected);
                child.refreshDrawableState();
                return child;
            }
        }
        return null;
	}

	public void setEntries(List<NestedDataMap> entries) {
		Logger.verbose(TAG, this + " setting compass entries " + entries +
                " to container " + buttonContainer +
                " in " + hostView);
		// Null elements are dropped and a null list becomes empty, so entries stays non-null and
		// every index maps to a real entry.
		this.entries = (null != entries) ? CollectionUtils.filterList(entries, new Function<NestedDataMap, Boolean>() {
            @Override
            public Boolean apply(NestedDataMap input) {
                return (null != input);
            }
        }) : Collections.<NestedDataMap>emptyList();
		reset();
		populateButtons();
	}
	
	public void select(int index) {
		Logger.verbose(TAG, "shall select index " + index +
                " was " + this.selectedIndex +
                " (using changeHandler " + this.changeHandler + ")");
		if (index != this.selectedIndex) {
			// With selectedIndex -1 this finds no child and does nothing.
			setChildSelected(this.selectedIndex, false);
			this.selectedIndex = index;
			View child = setChildSelected(this.selectedIndex, true);
            // Keeps a neighbour in view: selecting 3 first checks button 2 and scrolls to it if
            // not fully shown, else checks button 4, capped at the last child.
            if (!isIndexVisible(Math.max(0, this.selectedIndex - 1))) {
                scrollToIndex(Math.max(0, this.selectedIndex - 1));
            } else if (!isIndexVisible(Math.min(buttonContainer.getChildCount() - 1, this.selectedIndex + 1))) {
                scrollToIndex(Math.min(buttonContainer.getChildCount() - 1, this.selectedIndex + 1));
            }
			if (null != this.changeHandler) {
                this.changeHandler.onSelected(index, child, (index >= 0 && index < this.entries.size()) ? this.entries.get(index) : null);
			}
		}
	}
}
