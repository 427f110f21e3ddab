/*
 * Shows matches as fixed-size tiles in a RecyclerView that scrolls horizontally or vertically.
 * createView inflates the grid, installs a MatchAdapter and a linear layout manager, then calls
 * trackView for the first load. trackView runs the view's section query asynchronously and drops
 * non-favorite rows when favoritesOnly is set. When sortByDate is set, it also orders rows by
 * start time and finds the one nearest to now. It then passes the rows to populateEntries for
 * refresh timers and hands them to the adapter on the UI thread. Update broadcasts reach
 * onMatchEvent, which reruns trackView only when a displayed match is affected.
 */
package app.tiles;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.image.RefreshHandler;
import app.ui.FavorableConfig;
import app.ui.UiUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MatchListScreen extends AutoColumnController {
	public static final String TAG = "r";
	/**
	 * Passes each received action and its "entries" extra on to onMatchEvent; release registers it
	 * for the match update actions.
	 */
	public final BroadcastReceiver refreshReceiver;

	public RecyclerView recyclerView;

	/**
	 * Tile sizes start at 0 and are copied into the adapter when it is created and again by
	 * setTileSize.
	 */
	public int tileWidth = 0;
	public int tileHeight = 0;

	/**
	 * Read by trackView's row callback; when true, only rows whose match:id is a favorite are
	 * kept.
	 */
	public boolean favoritesOnly = false;
	/**
	 * When true, trackView sorts rows by match:start and scrolls to the match whose start is
	 * nearest to now.
	 */
	public boolean sortByDate = false;
	public final boolean horizontal;
	/**
	 * Ensures refreshReceiver is registered at most once per instance, however often release runs.
	 */
	public boolean listenerRegistered = false;

	public MatchListScreen(Context context, LayoutInflater inflater, String viewName, boolean horizontal) {
		super(context, inflater);
		setViewName(viewName);
		this.horizontal = horizontal;
		this.refreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				dispatchBroadcast(MatchListScreen.this, intent.getAction(), intent.getSerializableExtra("entries"));
			}
		};
		Logger.verbose(TAG, "class initiated");

		setContentAvailable(true);
	}

	/**
	 * Static entry point used by the anonymous receiver to reach onMatchEvent.
	 */
	public static void dispatchBroadcast(MatchListScreen matchListScreen, String action, Serializable entries) {
		matchListScreen.onMatchEvent(action, entries);
	}

	/**
	 * Clears all refresh timers, then adds one "match.refresh" timer per live match and per
	 * prematch match starting within 15 minutes; nothing happens when there is no tracker.
	 */
	public final void populateEntries(List<NestedDataMap> entries) {
		RefreshHandler tracker = getTracker();
		if (tracker != null) {
			tracker.deactivateTimers();
			if (entries != null && entries.size() > 0) {
				for (NestedDataMap entry : entries) {
					boolean addTimers;
					if ("live".equals(entry.get("match:status"))) {
						addTimers = true;
					} else if ("prematch".equals(entry.get("match:status"))) {
						// only when the match starts in less than 15 minutes.
						addTimers = false;
						Date startDate = UiUtils.parseDate(entry.getStringValue("match:start"));
						if (startDate != null) {
							long millisUntilStart = startDate.getTime() - new Date().getTime();
							// 1000*60*15 = 900000 ms. A match starting in 10 minutes gives 600000
							// < 900000, so timers are added. A start time already in the past
							// gives a negative difference, which also adds timers.
							addTimers = millisUntilStart < 1000*60*15;
							Logger.verbose(TAG, "preMatch has date " + startDate.getTime()
								+ ". Current is " + new Date().getTime() + ". Diff=" + millisUntilStart + ", adding=" + addTimers);
						}
					} else {
						addTimers = false;
					}
					if (addTimers) {
						tracker.addTimers(new String[] {"match.refresh"}, entry, false);
					}
				}
			}
		}

	}

	/**
	 * These static accessors let the anonymous inner classes read fields of the enclosing screen;
	 * the four Context getters all return the same context.
	 */
	public static boolean isFavoritesOnly(MatchListScreen matchListScreen) {
		return matchListScreen.favoritesOnly;
	}

	public static Context getFavoriteContext(MatchListScreen matchListScreen) {
		return matchListScreen.context;
	}

	public static Context getNavigationContext(MatchListScreen matchListScreen) {
		return matchListScreen.context;
	}

	public static LayoutInflater getInflater(MatchListScreen matchListScreen) {
		return matchListScreen.inflater;
	}

	public static void setEntries(MatchListScreen matchListScreen, List<NestedDataMap> entries) {
		matchListScreen.populateEntries(entries);
	}

	public static RecyclerView getRecyclerViewOf(MatchListScreen matchListScreen) {
		return matchListScreen.recyclerView;
	}

	public static Context getTileContext(MatchListScreen matchListScreen) {
		return matchListScreen.context;
	}

	public static Context getResourcesContext(MatchListScreen matchListScreen) {
		return matchListScreen.context;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	/**
	 * Collects the match:id of every item the adapter currently shows. It then reloads the whole
	 * list once, on the first broadcast entry whose id is among them. With shown ids [7, 9] and an
	 * entry id 9, trackView runs once and the loop stops.
	 */
	public final void onMatchEvent(String action, Serializable entriesSer) {
		// The extra must be a List of NestedDataMap; any other non-null type fails with a
		// ClassCastException.
		List<NestedDataMap> entries = (List<NestedDataMap>) entriesSer;
		List<Long> matchIds = new ArrayList<>();
		List<NestedDataMap> items = adapter == null ? null : adapter.getItems();
		if (items != null) {
			for (NestedDataMap item : items) {
				Long matchId = item.getLongValue("match:id");
				if (matchId != null) {
					matchIds.add(matchId);
				}
			}
		}
		// No displayed matches or no entries means nothing is refreshed.
		if (entries != null && matchIds.size() > 0) {
			for (NestedDataMap entry : entries) {
				// Entries for actions ending in "match_result" carry the match id under
				// "match_id"; all other actions carry it under "id".
				Long matchId = entry.getLongValue(action.endsWith("match_result") ? "match_id" : "id");
				if (matchId != null && matchIds.contains(matchId)) {
					Logger.debug(TAG, "refreshing display because match " + matchId + " has event " + action);
					trackView();
					break;
				}
			}
		}
	}

	/**
	 * Needs recyclerView from createView. Removing all views forces every tile to be rebound, and
	 * onBindViewHolder applies the new width and height to each item's layout params.
	 */
	public void setTileSize(int width, int height) {
		this.tileWidth = width;
		this.tileHeight = height;
		MatchAdapter adapter = (MatchAdapter) recyclerView.getAdapter();
		if (adapter != null) {
			adapter.setTileWidth(width);
			adapter.setTileHeight(height);
			if (recyclerView.getLayoutManager() != null) {
				recyclerView.getLayoutManager().removeAllViews();
			}
			// The data-set change is posted to the UI thread so it can be called from any thread.
			UiUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		}
		recyclerView.requestLayout();
	}

	@Override
	public void release() {
		super.release();
		if (! listenerRegistered) {
			// Listens for match updates and for both updated and added match_result records; these
			// are the actions onMatchEvent distinguishes.
			registerObserver(refreshReceiver, new String[] {BackgroundWorker.updatedAction("match"), BackgroundWorker.updatedAction("match_result"), BackgroundWorker.addedAction("match_result")});
			listenerRegistered = true;
		}
	}

	@Override
	public View createView(CompassButtonBar compassButtonBar) {
		final int viewId = UiUtils.getLayoutId(context, "plain_grid");
		View view = super.inflateView(viewId, compassButtonBar);

		recyclerView = (RecyclerView) UiUtils.findViewByName(view, "grid");
		if (recyclerView != null) {
			// Not fixed-size, because tile dimensions can change later through setTileSize.
			recyclerView.setHasFixedSize(false);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(new MatchAdapter(inflater, recyclerView, tileWidth, tileHeight));
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
		}

		// Loads the initial data as soon as the view exists.
		trackView();
		return view;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void trackView() {
		super.trackView();
		// Before createView there is no list to fill, so the query is skipped.
		if (recyclerView == null) {
			Logger.verbose(TAG, "not refreshing because view is not initialized");
		} else {
			// The query is looked up by view:id and view name. A null query loads nothing and
			// leaves the adapter's previous items in place.
			String query = DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), getViewName());
			Logger.verbose(TAG, "refreshing will execute query " + query);

			if (query != null) {
				// Filled row by row by the callback and read afterwards by the completion job; the
				// adapter later holds this same list.
				final List<NestedDataMap> entries = new ArrayList<>();
				DatabaseCache.getInstance(context).queryAsync(query, model, new Persistence.RowCallback() {

					@Override
					public void onRow(int count, NestedDataMap row) {
						if (row != null && (! isFavoritesOnly(MatchListScreen.this) || FavoritesDatabase.getInstance(getInflater(MatchListScreen.this).getContext()).isFavorite("match", row.getLongValue("match:id")))) {
							entries.add(row);
						}
					}
				}, new Persistence.Job2() {
					@Override
					public void run() {
						// closestIndex stays -1 unless sorting found a parseable start time, and
						// -1 means no scroll.
						int closestIndex = -1;
						Long closestInterval = null;
						if (sortByDate) {
							// Compares by parsed match:start. When a comparison cannot be made,
							// whether from a missing start or a parse error, it is logged and the
							// two rows are treated as equal.
							Collections.sort(entries, new Comparator<NestedDataMap>() {
								@Override
								public int compare(NestedDataMap o1, NestedDataMap o2) {
									try {
										Date ts1 = o1.getStringValue("match:start") == null ? null : UiUtils.newDateTimeFormat().parse(o1.getStringValue("match:start"));
										if (ts1 != null) {
											Date ts2 = o2.getStringValue("match:start") == null ? null : UiUtils.newDateTimeFormat().parse(o2.getStringValue("match:start"));
											return ts1.compareTo(ts2);
										}
									} catch (Exception err) {
										Logger.warn(TAG, "can't compare " + o1 + " with " + o2);
									}
									return 0;
								}
							});

							// Uses the absolute distance from now, so a match that began 5 minutes
							// ago (300000 ms) wins over one starting in 20 minutes (1200000 ms).
							// Ties keep the earlier index because only a strictly smaller interval
							// replaces it.
							for (int i = 0; i < entries.size(); i++) {
								try {
									Date ts = entries.get(i).getStringValue("match:start") == null ? null : UiUtils.newDateTimeFormat().parse(entries.get(i).getStringValue("match:start"));
									if (ts != null) {
										Date current = new Date();
										long interval = Math.abs(ts.getTime() - current.getTime());
										if (closestInterval == null || closestInterval > interval) {
											closestInterval = interval;
											closestIndex = i;
										}
									}
								} catch (Exception err) {
									Logger.fatalWithCause(TAG, "got exception", err);
								}
							}
						}


						// Timers are set up from the same filtered rows before the adapter
						// receives them.
						setEntries(MatchListScreen.this, entries);
						MatchAdapter adapter = getRecyclerViewOf(MatchListScreen.this) == null ? null : (MatchAdapter) getRecyclerViewOf(MatchListScreen.this).getAdapter();
						Logger.verbose(TAG, "will update adapter " + adapter + " with " + entries.size() + " entries. Closest match is #" + closestIndex + " with interval " + closestInterval);
						if (adapter != null) {
							final MatchAdapter a = adapter;
							final int index = closestIndex;
							// Adapter changes must happen on the UI thread, while this job may run
							// elsewhere.
							UiUtils.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									a.setItems(entries);
									if (index >= 0 && getRecyclerViewOf(MatchListScreen.this) != null) {
										// The scroll is posted 100 ms after setItems so the new
										// rows have been laid out before scrolling to the closest
										// match.
										UiUtils.runOnUiThreadDelayed(new Runnable() {
											@Override
											public void run() {
												getRecyclerViewOf(MatchListScreen.this).scrollToPosition(index);
											}
										}, 100L);
									}
								}
							});
						}
					}
				});
			}
		}
	}


	/**
	 * Binds each match row to a tile. It shows the logos, names, date or live minute, the result
	 * and a favorite toggle, and sizes each tile to the screen's current tile dimensions.
	 */
	public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

		public List<NestedDataMap> items;
		public int tileWidth;
		public int tileHeight;
		/**
		 * Used as the inflation root in onCreateViewHolder in place of the parent argument
		 * supplied by RecyclerView.
		 */
		public ViewGroup parent;
		public LayoutInflater inflater;

		public MatchAdapter(LayoutInflater inflater, ViewGroup parent, int tileWidth, int tileHeight) {
			this.inflater = inflater;
			this.parent = parent;
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
		}

		public void setTileHeight(int tileHeight) {
			this.tileHeight = tileHeight;
		}

		public void setTileWidth(int tileWidth) {
			this.tileWidth = tileWidth;
		}

		@SuppressLint("SetTextI18n")
		@Override public void onBindViewHolder(@NonNull final MatchViewHolder holder, int position) {
			// The live adapter position is used, and a position outside the list is
			// skipped rather than read.
			final int adapterPosition = holder.getAdapterPosition();
			if (items == null || adapterPosition < 0 || adapterPosition >= items.size()) {
				return;
			}

			final NestedDataMap item = items.get(adapterPosition);

			// A row without a competition background clears the image rather than keeping one from
			// a recycled tile.
			String competitionBackground = item.getStringValue("competition:background_image");
			if (competitionBackground == null) {
				holder.background.setBackground(null);
			} else {
				UiUtils.loadImage(inflater.getContext(), competitionBackground, holder.background);
			}

			// Load the heim- und Auswärts Logos
			Context context = inflater.getContext();
			loadTeamLogo(context, item.getLongValue("team:id:home"), holder.homeLogo);
			loadTeamLogo(context, item.getLongValue("team:id:away"), holder.awayLogo);

			String shortnameHome = item.getStringValue("team:shortname:home");
			// Falls back to the full team name when no short name exists.
			shortnameHome = shortnameHome == null ? item.getStringValue("team:name:home") : shortnameHome;
			UiUtils.setText(holder.homeName, shortnameHome);

			String shortnameAway = item.getStringValue("team:shortname:away");
			shortnameAway = shortnameAway == null ? item.getStringValue("team:name:away") : shortnameAway;
			UiUtils.setText(holder.awayName, shortnameAway);

			final Long matchId = item.getLongValue("match:id");
			// Favorite state is read from the database on every bind, so a rebind reflects a
			// toggle.
			boolean isFav = FavoritesDatabase.getInstance(inflater.getContext()).isFavorite("match", matchId);

			int id = isFav ? UiUtils.getMipmapId(getFavoriteContext(MatchListScreen.this), "fav_on") : UiUtils.getMipmapId(getFavoriteContext(MatchListScreen.this), "fav_off");
			holder.favButton.setImageBitmap(BitmapFactory.decodeResource(getResourcesContext(MatchListScreen.this).getResources(), id));
			// The button is shown when the match is already a favorite or may become one.
			// INVISIBLE keeps its space in the layout.
			holder.favButton.setVisibility(isFav || FavorableConfig.isFavorable("match", item) ? View.VISIBLE : View.INVISIBLE);

			Date matchTime = UiUtils.parseDate(item.getStringValue("match:start"));
			String date = null, time = null;
			boolean today = false;
			if (matchTime != null) {
				today = DateUtils.isToday(matchTime.getTime());
				DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);
				time = dfTime.format(matchTime);
				final Long timeKnown = item.getLongValue("match:time_known");
				// A match:time_known of 0 means only the day is known, so the time is shown as a
				// placeholder.
				if (timeKnown != null && timeKnown == 0) {
					time = "- : -";
				}
				DateFormat dfDate = DateFormat.getDateInstance(DateFormat.SHORT);
				date = dfDate.format(matchTime);
			}

			// prematch: time
			// live match: ticker
			// finished match: Endresultat
			if ("prematch".equals(item.get("match:status"))) {
				// Prematch tiles show the date on top and the kick-off time in the result slot.
				UiUtils.setText(holder.dateText, date);
				UiUtils.setText(holder.resultText, time);
			} else if ("live".equals(item.get("match:status"))) {
				// A live minute of 37 or "37" is shown as "37."; any other value type, including
				// null, shows "LIVE".
				Object minute = item.get("match:current_minute");
				if (minute instanceof String) {
					UiUtils.setText(holder.dateText, minute + ".");
				} else if (minute instanceof Integer || minute instanceof Long) {
					UiUtils.setText(holder.dateText, minute + ".");
				} else {
					UiUtils.setText(holder.dateText, "LIVE");
				}
				String matchResult = item.getStringValue("match:result");
				UiUtils.setText(holder.resultText, matchResult);
			} else {
				// Any other status shows the time for today's matches and the date otherwise, plus
				// the result.
				UiUtils.setText(holder.dateText, today ? time : date);
				String matchResult = item.getStringValue("match:result");
				UiUtils.setText(holder.resultText, matchResult);
			}

			if (matchId != null) {
				if (isFav || FavorableConfig.isFavorable("match", item)) {
					final String description = item.describeMatch();
					// Toggles the favorite and then rebinds the position captured at bind time so
					// the icon updates. The description is stored only when a favorite is created.
					holder.favButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FavoritesDatabase fav = FavoritesDatabase.getInstance(inflater.getContext());
							if (fav.isFavorite("match", matchId)) {
								fav.removeFavorite("match", matchId);
							} else {
								fav.createFavorite("match", matchId, description, 0, null);
							}
							MatchAdapter.this.notifyItemChanged(adapterPosition);
						}
					});
				} else {
					holder.favButton.setOnClickListener(null);
				}
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Logger.verbose(TAG, "shall display match with id " + matchId);
					// Asks the framework to open the match screen for this id.
					ViewFramework.sendShowEvent(getNavigationContext(MatchListScreen.this), "match", matchId);
				}
			});

			// Applying the size on every bind is what lets setTileSize resize already created
			// tiles.
			holder.itemView.getLayoutParams().width = tileWidth;
			holder.itemView.getLayoutParams().height = tileHeight;
		}

		@NonNull
		@Override
		public MatchAdapter.MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// The tile layout is looked up by name and inflated without attaching, as RecyclerView
			// requires.
			int tile = UiUtils.getLayoutId(getTileContext(MatchListScreen.this), "match_tile");
			View view = LayoutInflater.from(inflater.getContext()).inflate(tile, this.parent, false);
			return new MatchViewHolder(view);
		}


		/**
		 * Stores the given list reference as is and redraws every row.
		 */
		public void setItems(List<NestedDataMap> items) {
			this.items = items;
			notifyDataSetChanged();
		}


		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		/**
		 * A null team id clears the logo; otherwise the large logo is loaded and set once the
		 * callback delivers the bitmap.
		 */
		public final void loadTeamLogo(Context context, Long teamId, final ImageView logoView) {
			if (logoView != null) {
				if (teamId == null) {
					logoView.setImageBitmap(null);
				} else {
					ImageLoader.getInstance(context).loadLogoByName(logoView, "team", teamId, ImageLoader.ImageSize.LARGE, new ImageLoader.BitmapCallback() {
						@Override
						public void onBitmap(long tagId, ImageLoader.ImageSize tagSize, final String imageId, Bitmap bitmap) {
							logoView.setImageBitmap(bitmap);
						}
					});
				}
			}
		}


		/**
		 * Looks up each tile's child views by name once, so binding does not repeat the lookups.
		 */
		public class MatchViewHolder extends RecyclerView.ViewHolder {
			public ImageView awayLogo, homeLogo, background;
			public ImageButton favButton;
			public TextView awayName, homeName, dateText, resultText;

			public MatchViewHolder(View view) {
				super(view);
				background = (ImageView) UiUtils.findViewByName(view, "background");
				favButton = (ImageButton) UiUtils.findViewByName(view, "favButton");
				homeLogo = (ImageView) UiUtils.findViewByName(view, "logoHome");
				awayLogo = (ImageView) UiUtils.findViewByName(view, "logoAway");
				homeName = (TextView) UiUtils.findViewByName(view, "nameHome");
				awayName = (TextView) UiUtils.findViewByName(view, "nameAway");
				dateText = (TextView) UiUtils.findViewByName(view, "date");
				resultText = (TextView) UiUtils.findViewByName(view, "result");
			}

		}
	}




}
