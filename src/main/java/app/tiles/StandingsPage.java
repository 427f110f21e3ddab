/*
 * Shows a standings table in a recycler list whose rows come from query results, regrouped into
 * sections before display. trackView starts the picker and legend queries and the main refresh.
 * Results arrive in onResults and pass through filterEntries, which feeds the column helper,
 * groups the rows and schedules a cell-width calculation, before landing in the adapter. The
 * adapter puts an optional header with round and season pickers first, data and section rows next
 * and legend lines last, and picks each row's view type from its "display:type" value. The column
 * helper is shared: it gates binding, measures rows through getRow and decides on width changes
 * whether columns must be recomputed.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.ui.ColumnManager;
import app.ui.ColumnManager.CellViews;
import app.ui.ColumnManager.RowHolder;
import app.ui.CollectionUtils;
import app.ui.CollectionUtils.BiCallback;
import app.ui.UiUtils;

/**
 * Displays the standings table, grouped by round and group, with optional
 * round and season pickers in a header row and an optional colour legend.
 */
public class StandingsPage extends RecyclerController implements ColumnManager.RowProvider, ResultsNotifier.ResultsCallback {
	public static final String TAG = "j";

	/**
	 * Prefix for every layout name: the page layout itself, and each row layout as prefix,
	 * underscore and view type.
	 */
	public final String layoutPrefix;
	/**
	 * Column helper shared by binding, row measurement and the width listener; no row binds until
	 * it reports valid.
	 */
	public final ColumnManager helper;
	/**
	 * Recomputed in trackView from the "Standings.Legend" string; decides whether data rows paint
	 * their ranking colour.
	 */
	public boolean hasLegend = true;
	/**
	 * Picker state is filled by the query callbacks in trackView and read when the header row
	 * binds.
	 */
	public boolean seasonFastSwitch = false;
	/**
	 * Display text of the active season entry, as chosen by SelectorControl.findActiveDisplay.
	 */
	public String seasonLegend = "";
	public List<NestedDataMap> seasonItems = Collections.emptyList();
	public boolean roundFastSwitch = false;
	public String roundLegend = "";
	public List<NestedDataMap> roundItems = Collections.emptyList();
	/**
	 * View named "layoutwatcher" in the page layout, if any; its width drives column recalculation
	 * and cell measurement.
	 */
	public View layoutWatcher;

	/**
	 * Adapter positions run header (when hasHeader), then the base adapter's data rows, then one
	 * row per legend line, so getItemCount adds both extras to the base count.
	 */
	public class StandingsAdapter extends ItemListAdapter {
		public List<String> legendItems = null;
		public boolean hasHeader = false;
		public final String layoutKey;

		/**
		 * Fills the type table at once, so the header and legend types exist before any items are
		 * set.
		 */
		public StandingsAdapter(String layoutPrefix, LayoutInflater inflater) {
			super(inflater, 0);
			layoutKey = layoutPrefix;
			rebuildViewTypes(null);
		}

		/**
		 * Inflates the layout named after the prefix and the type string, e.g. prefix "standings"
		 * with type "section" gives "standings_section", and picks the holder class from the type;
		 * any other type gets a plain row holder.
		 */
		@Override
		@NonNull
		public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			String viewTypeString = itemTypes.get(viewType);
			String viewName = layoutKey+"_"+viewTypeString;
			Logger.verbose(TAG, "shall display cell with viewType#"+viewType+"("+viewName+")");
			View view = LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context,viewName), parent, false);
			// Return a new holder instance
			if (viewTypeString.equals("section")) {
				return new SectionViewHolder(view);
			} else if (viewTypeString.equals("legend")) {
				return new LegendViewHolder(view);
			} else if (viewTypeString.equals("header")) {
				return new HeaderViewHolder(view);
			} else {
				return new RowHolder(view);
			}
		}

		/**
		 * Builds the view-type table whose indexes are the integers getItemViewType returns:
		 * header is always 0, legend always 1, and each further type is appended once, in order of
		 * first appearance. The first item defaults to "title" and later ones to "default" when
		 * they carry no "display:type".
		 */
		public final void rebuildViewTypes(List<NestedDataMap> items) {
			itemTypes.clear();
			itemTypes.add("header");
			itemTypes.add("legend");
			// With no items the table holds only header and legend.
			if (items != null && items.size() > 0) {
				// determine list of section types
				for (int i = 0, count = items.size(); i < count; i++) {
					NestedDataMap section = items.get(i);
					String sectionType = section.getStringValueOr("display:type", i==0 ? "title" : "default");
					if (!itemTypes.contains(sectionType)) {
						itemTypes.add(sectionType);
					}
				}
			}
		}

		@Override
		public int getItemCount() {
			int count = hasHeader ? 1 : 0;
			if (legendItems != null) {
				count += legendItems.size();
			}
			return count + super.getItemCount();
		}

		/**
		 * Resolves a type string and returns its index in the table built by rebuildViewTypes.
		 * Positions without an item resolve to header at position 0 when a header is shown, and to
		 * legend otherwise. The first data row (position 1 with a header, 0 without) defaults to
		 * "title", matching the default used when the table was built.
		 */
		@Override
		public int getItemViewType(int position) {
			NestedDataMap map = getItem(position);
			String typeString = (position == 0 && hasHeader) ? "header" : "legend";
			if (map != null) {
				typeString = map.getStringValueOr("display:type", (position == (hasHeader?1:0)) ? "title" : "default");
			}
			return itemTypes.indexOf(typeString);
		}

		/**
		 * Shifts positions past the header by one so the base adapter sees indexes of its own
		 * items; the header position yields null.
		 */
		@Override
		public NestedDataMap getItem(int position) {
			if (hasHeader) {
				if (position == 0) {
					return null;
				}
				position = position - 1;
			}
			return super.getItem(position);
		}

		@Override
		public void onBindViewHolder(@NonNull ItemHolder viewHolder, int position) {
			// Binding is skipped entirely until the column helper has valid measurements.
			if (!helper.valid) {
				return;
			}
			// update data from the data model
			if (viewHolder instanceof HeaderViewHolder) {
				HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
				// Each picker is hidden when its list is empty and only configured when it has
				// entries.
				holder.roundPicker.setVisible(roundItems.size() > 0);
				if (roundItems.size() > 0) {
					holder.roundPicker.setItems(roundItems);
					UiUtils.setNavigationVisibility(roundFastSwitch, holder.roundPicker.getPrevButton(), holder.roundPicker.getNextButton(), roundItems, roundLegend);
					holder.roundPicker.setParameters("Title.Round", "Message.Round");
					holder.roundPicker.setDisplay(roundLegend, roundFastSwitch);
				}
				holder.seasonPicker.setVisible(seasonItems.size() > 0);
				if (seasonItems.size() > 0) {
					holder.seasonPicker.setItems(seasonItems);
					UiUtils.setNavigationVisibility(seasonFastSwitch, holder.seasonPicker.getPrevButton(), holder.seasonPicker.getNextButton(), seasonItems, seasonLegend);
					holder.seasonPicker.setParameters("Title.Season", "Message.Season");
					holder.seasonPicker.setDisplay(seasonLegend, seasonFastSwitch);
				}
				return;
			}
			if (viewHolder instanceof SectionViewHolder) {
				SectionViewHolder holder = (SectionViewHolder)viewHolder;
				// LegendViewHolder extends SectionViewHolder, so it must be tested inside this
				// branch before falling back to the section case.
				if (viewHolder instanceof LegendViewHolder) {
					// legend rows follow the data rows, "color=comment"
					String line = legendItems.get(legendItems.size() - (getItemCount() - position));
					int ix = line.indexOf("=");
					// A line with no "=", or one starting with it, leaves the row unchanged.
					if (ix > 0) {
						UiUtils.setText(holder.titleView, line.substring(ix + 1));
						if (holder.rankColorIndicator != null) {
							holder.rankColorIndicator.setBackgroundColor(Color.parseColor(line.substring(0, ix)));
						}
					}
				} else {
					NestedDataMap section = getItem(position);
					UiUtils.setText(holder.titleView, section.getStringValue("display:title"));
				}
				return;
			}
			NestedDataMap item = getItem(position);
			RowHolder holder = (RowHolder)viewHolder;
			holder.bindRow(context, helper, item, item.size() < 2);
			if (hasLegend && holder.rankColorIndicator != null) {
				String color = item.getStringValue("ranking:color");
				// A missing or empty ranking colour resets the indicator to 0, which is fully
				// transparent.
				holder.rankColorIndicator.setBackgroundColor((color == null || color.isEmpty()) ? 0 : Color.parseColor(color));
			}
		}

		@Override
		public void setItems(List<NestedDataMap> items) {
			// View types are rebuilt after the base list changes, so new "display:type" values get
			// an index before binding.
			super.setItems(items);
			rebuildViewTypes(items);
		}

		public class LegendViewHolder extends SectionViewHolder {
			public LegendViewHolder(View itemView) {
				super(itemView);
			}
		}

		public class SectionViewHolder extends RowHolder {
			public TextView titleView;
			public SectionViewHolder(View itemView) {
				super(itemView);
				titleView = itemView.findViewById(UiUtils.getViewId(itemView,"title"));
			}
		}

		public class HeaderViewHolder extends RowHolder {
			public SelectorControl roundPicker;
			public SelectorControl seasonPicker;
			public HeaderViewHolder(View itemView) {
				super(itemView);
				roundPicker = new SelectorControl(itemView.findViewById(UiUtils.getViewId(itemView,"round_picker")));
				seasonPicker = new SelectorControl(itemView.findViewById(UiUtils.getViewId(itemView,"season_picker")));
			}
		}
	}

	/**
	 * constructor
	 */
	public StandingsPage(String layoutPrefix, Context context, LayoutInflater inflater) {
		super(context, inflater, null);
		this.layoutPrefix = layoutPrefix;
		this.helper = new ColumnManager(context);
		adapter = new StandingsAdapter(layoutPrefix, inflater);
	}

	/**
	 * Builds and binds a detached holder for one adapter position so the column helper can measure
	 * its cells; this page passes itself to calcCellWidths for that purpose. Returns null for the
	 * header position, which has no item, and for section and legend holders, so only data and
	 * title rows are measured.
	 */
	@Override
	public CellViews getRow(int rowIndex) {
		ColumnManager h = helper;
		StandingsAdapter a = (StandingsAdapter)adapter;
		NestedDataMap item = a.getItem(rowIndex);
		RowHolder holder = (item == null) ? null : a.onCreateViewHolder(recyclerView, a.getItemViewType(rowIndex));
		if (holder != null) {
			holder.bindRow(context, h, item, item.size() < 2);
		}
		return (holder instanceof StandingsAdapter.SectionViewHolder) ? null : holder;
	}

	/**
	 * The picker header is shown when either picker list has entries.
	 */
	public final void updateEmptyState() {
		boolean visible = (seasonItems.size() > 0 || roundItems.size() > 0);
		setPickersVisible(visible);
	}

	/**
	 * Stores the legend lines on the adapter. A refresh is posted only when the number of lines
	 * changes, since that is what alters getItemCount.
	 */
	public void setLegendItems(List<String> items) {
		int countFrom = (((StandingsAdapter)adapter).legendItems == null) ? 0 : ((StandingsAdapter)adapter).legendItems.size();
		int countTo = (items == null) ? 0 : items.size();
		((StandingsAdapter)adapter).legendItems = items;
		if (countFrom != countTo) {
			UiUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * The active entry's display text is derived at once, and the header visibility follows the
	 * new list.
	 */
	public void setRoundItems(List<NestedDataMap> items) {
		this.roundItems = items;
		this.roundLegend = SelectorControl.findActiveDisplay(items);
		updateEmptyState();
	}

	/**
	 * @see RecyclerController#createView(CompassButtonBar)
	 */
	@Override
	public View createView(CompassButtonBar compass) {
		// Inflates the page layout together with its "grid" list.
		View result = super.inflateView(UiUtils.getLayoutId(context,layoutPrefix), "grid", compass);
		layoutWatcher = UiUtils.findViewByName(result,"layoutwatcher");
		if (layoutWatcher != null) {
			layoutWatcher.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View view, int left, int top, int right, int bottom, int left2, int top2, int right2, int bottom2) {
					int oldWidth = (right2 - left2);
					int newWidth = (right - left);
					if (oldWidth != newWidth && helper.calcVisibleColumns(newWidth)) {
						Logger.debug(TAG, "changing width from " + oldWidth + " to " + newWidth + " results in new layout.");
						UiUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adapter.notifyDataSetChanged();
							}
						});
					}
				}
			});
		}
		return result;
	}

	public void setRoundFastSwitch(boolean value) {
		roundFastSwitch = value;
	}

	public void setSeasonItems(List<NestedDataMap> items) {
		this.seasonItems = items;
		this.seasonLegend = SelectorControl.findActiveDisplay(items);
		updateEmptyState();
	}

	public void setSeasonFastSwitch(boolean value) {
		seasonFastSwitch = value;
	}

	/**
	 * The header occupies position 0, so flipping it shifts every other position and needs a full
	 * refresh.
	 */
	public void setPickersVisible(boolean visible) {
		if (((StandingsAdapter)adapter).hasHeader != visible) {
			((StandingsAdapter)adapter).hasHeader = visible;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Orders the rows by parent group and group, inserting section and title rows.
	 */
	public final List<NestedDataMap> groupRows(@Nullable List<NestedDataMap> source) {
		List<NestedDataMap> result = new ArrayList<>();
		if (source != null && source.size() > 0) {
			List<Long> groups = new ArrayList<>();
			List<Long> parentGroups = new ArrayList<>();
			for (NestedDataMap item : source) {
				Long group = item.getLongValue("group:id");
				if (group == null) {
					group = item.getLong("round:id", 0L);
				}
				if (!groups.contains(group)) {
					groups.add(group);
				}
				Long parentGroup = item.getLongValue("parent_group:id");
				if (parentGroup == null) {
					parentGroup = item.getLong("round:id", 0L);
				}
				if (!parentGroups.contains(parentGroup)) {
					parentGroups.add(parentGroup);
				}
			}
			for (long parentGroup : parentGroups) {
				for (long group : groups) {
					// Group id 0 means the item had neither a group nor a round id. Then a blank
					// row is put in front of the whole source, unless the first source item is
					// already empty, and the source is copied without grouping.
					if (group == 0) {
						if (source.size() == 0 || !source.get(0).keySet().isEmpty()) {
							result.add(new NestedDataMap());
						}
						result.addAll(source);
						continue;
					}
					String title = null;
					for (NestedDataMap item : source) {
						Long parentGroupId = item.getLongValue("parent_group:id");
						if (parentGroupId == null) {
							parentGroupId = item.getLong("round:id", 0L);
						}
						if (parentGroupId.longValue() == parentGroup) {
							// Defaults of -1 keep an absent id from matching any real group.
							long roundId = item.getLong("round:id", -1L);
							long groupId = item.getLong("group:id", -1L);
							if (roundId != group && groupId != group) {
								continue;
							}
							if (title == null) {
								// The title is the round name when the item has no group id,
								// otherwise its parent group's name, or "" when that is absent.
								title = item.getStringValueOr((groupId == -1L) ? "round:name" : "parent_group:name", "");
								if (groups.size() > 1) {
									NestedDataMap section = new NestedDataMap();
									section.put("display:type", "section");
									section.put("display:title", title);
									result.add(section);
								}
								NestedDataMap section2 = new NestedDataMap();
								section2.put("display:type", "title");
								result.add(section2);
							}
							result.add(item);
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public List<NestedDataMap> filterEntries(List<NestedDataMap> source) {
		// The column helper only receives non-empty sources, so an empty result keeps its previous
		// entries.
		if (source != null && source.size() > 0) {
			helper.setEntries(source);
		}
		List<NestedDataMap> items = groupRows(source);
		if (items.size() > 0) {
			UiUtils.runOnUiThreadDelayed(new Runnable() {
				@Override
				public void run() {
					// Width is measured after a short delay, once the list has been laid out. It
					// is the watcher view's width when present, otherwise the list width minus its
					// horizontal padding, and -1 when neither view exists.
					int containerWidth;
					if (layoutWatcher != null) {
						containerWidth = layoutWatcher.getWidth();
					} else if (recyclerView != null) {
						containerWidth = recyclerView.getWidth()
								- recyclerView.getPaddingLeft()
								- recyclerView.getPaddingRight();
					} else {
						containerWidth = -1;
					}
					helper.calcCellWidths(containerWidth, adapter, StandingsPage.this);
				}
			}, 10);
		}
		return items;
	}

	@Override
	public void onResults(List<NestedDataMap> items) {
		// Null results are ignored; grouping and the adapter update both run on the UI thread.
		Logger.debug(TAG, "dataInjected called with " + items);
		if (items != null) {
			UiUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.setItems(filterEntries(items));
				}
			});
		}
	}

	@Override
	public void trackView() {
		queryEntities("seasonpicker", new BiCallback<String[], List<NestedDataMap>>() {
			@Override
			public void accept(String[] header, List<NestedDataMap> items) {
				setSeasonFastSwitch(CollectionUtils.containsElement(header, "fastswitch"));
				setSeasonItems(items);
			}
		});
		queryEntities("roundpicker", new BiCallback<String[], List<NestedDataMap>>() {
			@Override
			public void accept(String[] header, List<NestedDataMap> items) {
				setRoundFastSwitch(CollectionUtils.containsElement(header, "fastswitch"));
				setRoundItems(items);
			}
		});
		String original = UiUtils.getString(context, "Standings.Legend");
		hasLegend = !UiUtils.isFalseValue(original);
		// Legend rows with both a comment and a colour become "color=comment" lines, which the
		// legend binding splits at the first "="; the finished list is handed over in the query's
		// completion job.
		if (hasLegend) {
			String sequel = DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), "legend");
			if (sequel != null) {
				final List<String> legend = new ArrayList<>();
				DatabaseCache.getInstance(context).queryAsync(sequel, model, new Persistence.RowCallback() {
					@Override
					public void onRow(int rowNumber, NestedDataMap item) {
						if (item != null) {
							String comment = item.getStringValue("round_marker:comment");
							String color = item.getStringValue("round_marker:color");
							if (comment != null && color != null) {
								legend.add(color + "=" + comment);
							}
						}
					}
				}, new Persistence.Job2() {
					@Override
					public void run() {
						setLegendItems(legend);
					}
				});
			}
		}
		// The helper's urn is set before the refresh starts; this page is passed as the results
		// callback, and onResults applies what arrives.
		helper.urn = (model == null) ? null : model.getStringValue("view:urn");
		super.refreshWithCallback(this);
	}
}
