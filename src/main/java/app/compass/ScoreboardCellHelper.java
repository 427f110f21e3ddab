/*
 * Builds and fills scoreboard cells for a RecyclerView from NestedDataMap records. resolveTileType
 * turns a record into an integer view type (1 match, 2 results header, 4 boxing, 5 tennis live, 6
 * tennis prematch), and createViewHolder inflates the matching layout and holder for that type.
 * Each holder's bind first runs BaseViewHolder.bind, which measures the cell width to set narrow,
 * fills the minute and result views and formats prematch start times; subclasses then overwrite
 * labels, titles and logos. The tennis and results holders also listen for width changes so that
 * width-dependent text and set columns are recomputed without a new bind.
 */
package app.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SportMetaCache;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.UiUtils;
import app.data2.NestedDataMap;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class ScoreboardCellHelper {
	private final static String TAG = "ScoreboardCellHelper";

	/**
	 * cellResources is indexed by the view type itself, so overriding type 5 needs an array of
	 * length at least 6; a null or shorter array falls back to looking up the built-in layout by
	 * name. Any other type, such as a tile id from the sport cache that has no case here, is
	 * logged and gets a match cell with the built-in layout, and cellResources is ignored.
	 */
	public static BaseViewHolder createViewHolder(final int viewType, LayoutInflater inflater, ViewGroup parent, int[] cellResources) {
		BaseViewHolder h = null;

		switch (viewType) {
			case 1:  // match
				h = new MatchViewHolder(inflater.inflate((cellResources != null && cellResources.length > viewType) ? cellResources[viewType] : UiUtils.getLayoutId(inflater.getContext(),
						"content_scoreboard_match"), parent, false));
				break;
			case 5:   // tennis live
				h = new TennisViewHolder(inflater, inflater.inflate((cellResources != null && cellResources.length > viewType) ? cellResources[viewType] : UiUtils.getLayoutId(inflater.getContext(),
						"content_scoreboard_tennis"), parent, false));
				break;
			// The prematch tennis holder is given a null inflater, so its inflater field and both
			// of its set adapters hold null.
			case 6: // tennis pre
				h = new TennisViewHolder(null, inflater.inflate((cellResources != null && cellResources.length > viewType) ? cellResources[viewType] : UiUtils.getLayoutId(inflater.getContext(),
						"content_scoreboard_tennis_pre"), parent, false));
				break;
			case 2:   // results
				h = new HeaderResultsViewHolder(inflater.inflate((cellResources != null && cellResources.length > viewType) ? cellResources[viewType] : UiUtils.getLayoutId(inflater.getContext(),
						"content_header_results"), parent, false));
				break;
			case 4:     // boxing
				h = new BoxingViewHolder(inflater.inflate((cellResources != null && cellResources.length > viewType) ? cellResources[viewType] : UiUtils.getLayoutId(inflater.getContext(),
						"content_scoreboard_boxing"), parent, false));
				break;
			default:
				Logger.info(TAG, "can not create ViewHolder for unknown type " + viewType);
				h = new MatchViewHolder(inflater.inflate(UiUtils.getLayoutId(inflater.getContext(),
						"content_scoreboard_match"), parent, false));
				break;
		}

		return h;
	}

	/**
	 * Precedence runs from the explicit tile type, to a list query, to the sport's tile type from
	 * SportMetaCache, and finally to 1. For example, tile_type "tennis" with status "prematch"
	 * gives 6 and any other status gives 5, while tile_type "football" falls through to the next
	 * checks.
	 */
	public static int resolveTileType(NestedDataMap data) {
		// prefer the explicit tile type
		String tileType = data.getStringValue("sport:tile_type");
		if (tileType != null) {
			if (tileType.equals("tennis")) {
				String status = data.getStringValue("match:status");
				if (status != null && status.equals("prematch"))
					return 6;
				else
					return 5;
			} else if (tileType.equals("boxing")) {
				return 4;
			}
		}

		String queryName = data.getStringValue("queries:name");
		// A query name such as "results:list" yields the results header even when the sport cache
		// would map the sport to another tile, because this check runs first.
		if (queryName  != null && queryName .endsWith(":list")) {
			return 2;
		}

		// fallback
		Long sportId = data.getLongValue("sport:id");
		if (sportId == null) {
			Logger.warn(TAG, "can't determine sport from " + data);
		} else {
			Long tileTypeId;
			// The cached id is returned unchanged, so it may be a type that createViewHolder only
			// handles through its default case.
			tileTypeId = SportMetaCache.instance.getTileTypeId(sportId.intValue());
			if (tileTypeId != null) {
				return tileTypeId.intValue();
			} else {
				Logger.warn(TAG, "can't determine tile type from sport " + sportId);
			}
		}
		// Reached when the sport id is missing or the cache has no tile type for it, and also for
		// non-list queries whose sport is unknown.
		return 1;
	}

	/**
	 * Team-versus-team cell that shows team names, team logos and a title built from sport,
	 * competition, season and round.
	 */
	public static class MatchViewHolder extends BaseViewHolder {
		public final TextView labelHome;
		public final TextView labelAway;
		public final ImageView homeLogo;
		public final ImageView awayLogo;

		public MatchViewHolder(View v) {
			super(v);
			labelHome = (TextView)UiUtils.findViewByName(v, "labelHome");
			labelAway = (TextView)UiUtils.findViewByName(v, "labelAway");
			homeLogo = (ImageView)UiUtils.findViewByName(v, "logoHome");
			awayLogo = (ImageView)UiUtils.findViewByName(v, "logoAway");
		}

		@Override
		public void bind(Context context, NestedDataMap data) {
			super.bind(context, data);

			// adjust colors
			UiUtils.applyMatchStatusColors(context, itemView, data, new String[]{"labelHome", "labelAway", "result"}, new String[]{"title", "minute"});

			// On narrow cells the much shorter microname is used for both teams.
			UiUtils.setText(labelHome, data.getStringValue(narrow ? "team:microname:home" : "team:name:home"));
			UiUtils.setText(labelAway, data.getStringValue(narrow ? "team:microname:away" : "team:name:away"));

			// The title is built only when the layout has a title view. The female sign is
			// appended to the sport name when competition gender is 2.
			if (title != null) {
				String sport = data.getStringValue("sport:name");
				Long gender = data.getLongValue("competition:gender");
				// gender 2 is female

				if (gender != null && gender == 2) {
					sport += " \u2640";	// female sign
				}
				String titleText = (sport + " | " + data.get(narrow ? "competition:shortname" : "competition:name"));
				if (!narrow) {
					// manually format some extra information due to free space
					titleText += (" | " + data.get("season:name"));

					// A positive matchday is put before the round name, so matchday 3 and round
					// "Group A" give "3. Group A"; the extra season and round parts appear only on
					// wide cells.
					String round = data.getStringValue("round:name");
					Long matchday = data.getLongValue("match:matchday");
					if (matchday != null && matchday > 0) {
						round = matchday + ". " + round;
					}
					if (round != null) {
						titleText +=  (" | " + round);
					}
				}
				UiUtils.setText(title, titleText);
			}

			UiUtils.setText(subtitle, UiUtils.formatSortedPairs(data.getStringValue("match:result2")));

			// Each logo shows the no_logo_small placeholder until the loader delivers the team
			// logo.
			loadLogo(context, homeLogo, "team", data.getLongValue("team:id:home"), UiUtils.getMipmapId(context, "no_logo_small"));
			loadLogo(context, awayLogo, "team", data.getLongValue("team:id:away"), UiUtils.getMipmapId(context, "no_logo_small"));
		}
	}

	/**
	 * Common holder for every scoreboard cell. Its view fields are looked up by name and stay null
	 * when a layout lacks that view.
	 */
	public static class BaseViewHolder extends RecyclerView.ViewHolder {
		public final TextView title;
		public final TextView subtitle;
		public final TextView result;
		public final TextView minute;
		public final TextView time;
		/**
		 * Recomputed at the start of every bind and read by subclasses and by
		 * TennisViewHolder.layoutSets, so it reflects the width at the last bind.
		 */
		public boolean narrow;

		public BaseViewHolder(View v) {
			super(v);
			title = (TextView) UiUtils.findViewByName(v, "title");
			subtitle = (TextView) UiUtils.findViewByName(v, "subtitle");
			result = (TextView) UiUtils.findViewByName(v, "result");
			minute = (TextView) UiUtils.findViewByName(v, "minute");
			time = (TextView) UiUtils.findViewByName(v, "time");
		}

		public void bind(Context context, NestedDataMap data) {
			// The variable holds a dp value despite its name. Before the first layout pass
			// getWidth returns 0, so a cell bound before it is measured counts as narrow.
			int px = UiUtils.pxToDp(context, itemView.getWidth());
			narrow = px < 320;
			UiUtils.setText(minute, data.getStringValue("match:current_period"));
			UiUtils.setText(result, data.getStringValue("match:result"));

			// adjust colors
			String status = UiUtils.applyMatchStatusColors(context, itemView, data, new String[]{"title"}, new String[]{});

			// Prematch cells replace the result with the start time and put the start date into
			// both the time and minute views.
			if ("prematch".equals(status)) {
				String timeStr = data.getStringValue("match:start");
				if (result != null) {
					try {
						// The time is formatted in the device's short time style. When parsing
						// fails the error is logged and the result keeps the text set just above.
						UiUtils.setText(result, timeStr == null ? null : DateFormat.getTimeInstance(DateFormat.SHORT).format(UiUtils.newDateTimeFormat().parse(timeStr)));
					} catch (Exception e) {
						Logger.fatalWithCause(TAG, "invalid date: " + timeStr, e);
					}
				}
				// the date keeps the raw value when it can't be parsed
				try {
					timeStr = DateFormat.getDateInstance(DateFormat.SHORT).format(UiUtils.newDateTimeFormat().parse(timeStr));
				} catch (Exception e) {
					Logger.fatalWithCause(TAG, "invalid date: " + timeStr, e);
				}
				UiUtils.setText(time, timeStr);
				UiUtils.setText(minute, timeStr);
			} else if ("postmatch".equals(status)) {
				// Postmatch cells replace the current period with the localized "Match.Ended"
				// string.
				UiUtils.setText(minute, UiUtils.getString(context, "Match.Ended"));
			}
		}

		/**
		 * The placeholder is decoded and shown first, then the MEDIUM image is requested by
		 * namespace and id. A defaultLogoRes of 0 clears the image. A null id leaves the
		 * placeholder in place, and a null bitmap from the loader never replaces it.
		 */
		public void loadLogo(Context context, final ImageView imageView, String namespace, Long id, int defaultLogoRes) {
			if (imageView == null)
				return;
			imageView.setImageBitmap(defaultLogoRes == 0 ? null : BitmapFactory.decodeResource(context.getResources(), defaultLogoRes));
			if (id != null) {
				ImageLoader.getInstance(context).loadLogoByName(imageView, namespace, id, ImageLoader.ImageSize.MEDIUM, new ImageLoader.BitmapCallback() {
					@Override
					public void onBitmap(long itemId, ImageLoader.ImageSize size, String name, Bitmap bitmap) {
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}
	}

	/**
	 * Cell for two competitors shown by person photo and country flag, used by the tennis and
	 * boxing holders.
	 */
	public static class DetailedMatchViewHolder extends BaseViewHolder {
		// some stuff similar to MATCH tile
		public final TextView labelHome;
		public final TextView labelAway;
		public final ImageView homeLogo, awayLogo;
		public final ImageView homeFlag, awayFlag;
		/**
		 * Reset on every bind and kept so that layoutSets can relabel a winner in bold after a
		 * width change.
		 */
		public boolean homeWinner, awayWinner;

		public DetailedMatchViewHolder(View v) {
			super(v);
			labelHome = (TextView)UiUtils.findViewByName(v, "labelHome");
			labelAway = (TextView)UiUtils.findViewByName(v, "labelAway");
			homeLogo = (ImageView)UiUtils.findViewByName(v, "logoHome");
			awayLogo = (ImageView)UiUtils.findViewByName(v, "logoAway");
			homeFlag = (ImageView)UiUtils.findViewByName(v, "flagHome");
			awayFlag = (ImageView)UiUtils.findViewByName(v, "flagAway");
		}

		@Override
		public void bind(Context context, NestedDataMap data) {
			super.bind(context, data);

			// adjust colors
			String status = UiUtils.applyMatchStatusColors(context, itemView, data, new String[]{"title", "result"}, new String[]{});

			homeWinner = false;
			awayWinner = false;
			if ("postmatch".equals(status)) {
				// Finished matches show the secondary result string in the minute view.
				UiUtils.setText(minute, data.getStringValue("match:result2"));

				// determine winner
				Long winner = data.getLongValue("team:id:winner");
				if (winner != null) {
					// Long.equals only matches when the stored team id is a Long of the same
					// value.
					homeWinner = winner.equals(data.get("team:id:home"));
					awayWinner = winner.equals(data.get("team:id:away"));
				}
			}

			// Narrow cells prefer the short name and wide ones the full name; a missing or empty
			// choice falls back to the microname.
			String teamHome = data.getStringValue(narrow ? "team:shortname:home" : "team:name:home");
			if (teamHome == null || teamHome.length() == 0)
				teamHome = data.getStringValue("team:microname:home");
			setLabel(labelHome, teamHome, homeWinner);
			String teamAway = data.getStringValue(narrow ? "team:shortname:away" : "team:name:away");
			if (teamAway == null || teamAway.length() == 0)
				teamAway = data.getStringValue("team:microname:away");
			setLabel(labelAway, teamAway, awayWinner);

			// part of MATCH tile code
			String sport = data.getStringValue("sport:name");
			Long gender = data.getLongValue("competition:gender");
			// gender 2 is female

			if (gender != null && gender == 2) {
				sport += " \u2640";	// female sign
			}
			// Same title rules as the match cell, except that here the title view is always
			// written.
			String titleText = (sport + " | " + data.get(narrow ? "competition:shortname" : "competition:name"));
			if (!narrow) {
				// manually format some extra information due to free space
				titleText += (" | " + data.getStringValue("season:name"));

				String round = data.getStringValue("round:name");
				Long matchday = data.getLongValue("match:matchday");
				if (matchday != null && matchday > 0) {
					round = matchday + ". " + round;
				}
				if (round != null) {
					titleText +=  (" | " + round);
				}
			}
			UiUtils.setText(title, titleText);

			// Person photos use the dummy_s placeholder, and flags use 0, so a flag is blank until
			// loaded.
			loadLogo(context, homeLogo, "person", data.getLongValue("person:id:home"), UiUtils.getMipmapId(context, "dummy_s"));
			loadLogo(context, awayLogo, "person", data.getLongValue("person:id:away"), UiUtils.getMipmapId(context, "dummy_s"));

			loadLogo(context, homeFlag, "country", data.getLongValue("person:country_id:home"), 0);
			loadLogo(context, awayFlag, "country", data.getLongValue("person:country_id:away"), 0);
		}

		public void setLabel(TextView label, String text, boolean winner) {
			// The winner's name is wrapped in b tags before it is handed to UiUtils.setText.
			text = winner ? "<b>" + text + "</b>" : text;
			UiUtils.setText(label, text);
		}
	}

	/**
	 * Adds two rows of set scores, home above away, each a RecyclerView with its own SetAdapter
	 * laid out as a grid with one column per item. The match field keeps the last bound record so
	 * labels can be reworked when the width changes.
	 */
	public static class TennisViewHolder extends DetailedMatchViewHolder {
		public final LayoutInflater inflater;
		public final View leftImageContainer, rightImageContainer;
		public final RecyclerView homeSetContainer;
		public final RecyclerView awaySetContainer;
		public NestedDataMap match;

		/**
		 * Shows one side's scores; fromHome picks which half of each "home:away" pair is
		 * displayed.
		 */
		public static class SetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

			public final LayoutInflater inflater;
			public final boolean fromHome;
			public String[] sets;
			public boolean showMatchResult = false;
			public String matchResult;

			/**
			 * A secondary result "6:4,3:6,7:5" becomes three sets. A null record or missing
			 * result2 leaves an empty array, which differs from the null that sets holds before
			 * the first update.
			 */
			public void updateFrom(NestedDataMap data) {
				matchResult = data == null ? null : data.getStringValue("match:result");
				sets = new String[]{};
				if (data != null) {
					String setResult = data.getStringValue("match:result2");
					if (setResult != null) {
						sets = setResult.split(",");
					}
				}
			}

			public SetAdapter(LayoutInflater inflater, boolean fromHome) {
				this.inflater = inflater;
				this.fromHome = fromHome;
			}

			@NonNull
			@Override
			public SetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				return new SetViewHolder(inflater.inflate(UiUtils.getLayoutId(parent.getContext(),
						"content_scoreboard_tennis_set"), parent, false));
			}

			@Override
			public int getItemCount() {
				// One cell when there are no sets or when only the match result is shown,
				// otherwise one per set; three sets give 3, and no sets still give 1 cell whose
				// text is null.
				return (sets == null || sets.length == 0 || showMatchResult) ? 1 : sets.length;
			}

			public static class SetViewHolder extends RecyclerView.ViewHolder {
				public TextView scoreText;

				public SetViewHolder(View itemView) {
					super(itemView);
					scoreText = (TextView) UiUtils.findViewByName(itemView, "text");
				}
			}

			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
				if (holder instanceof SetViewHolder) {
					String text = (showMatchResult) ? matchResult : ((sets != null && position < sets.length) ? sets[position] : null);
					if (text != null) {
						// split away and home points
						String[] values = text.split(":");
						// The last two colon-separated parts are taken as home and away, so "6:4"
						// shows 6 for home and 4 for away. Text with no colon shows "?".
						text = (values.length > 1) ? values[values.length - (fromHome ? 2 : 1)] : "?";
					}
					UiUtils.setText(((SetViewHolder) holder).scoreText, text);
				}
			}
		}

		public TennisViewHolder(LayoutInflater inflater, View v) {
			super(v);
			this.inflater = inflater;
			leftImageContainer = UiUtils.findViewByName(v, "leftImageContainer");
			rightImageContainer = UiUtils.findViewByName(v, "rightImageContainer");
			homeSetContainer = (RecyclerView) UiUtils.findViewByName(v, "homeSetContainer");
			awaySetContainer= (RecyclerView) UiUtils.findViewByName(v, "awaySetContainer");
			if (homeSetContainer != null)
				homeSetContainer.setAdapter(new SetAdapter(inflater, true));
			if (awaySetContainer != null)
				awaySetContainer.setAdapter(new SetAdapter(inflater, false));
			// Before the first bind sets is null, so this first layoutSets call returns early.
			if (homeSetContainer != null || awaySetContainer != null) {
				layoutSets(v.getContext(), UiUtils.pxToDp(v.getContext(), itemView.getWidth()));
				// lay out the sets again when the width changes
				itemView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
						// The width in pixels is compared with the old one so that changes in
						// height alone trigger nothing. The relayout runs through
						// UiUtils.runOnUiThread with the new width in dp.
						final int px = right - left;
						if (px != oldRight - oldLeft) {
							UiUtils.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									refreshSets(TennisViewHolder.this, v.getContext(), UiUtils.pxToDp(v.getContext(), px));
								}
							});
						}
					}
				});
			}
		}

		public static void refreshSets(TennisViewHolder vh, Context context, int px) {
			vh.layoutSets(context, px);
		}

		@Override
		public void bind(Context context, NestedDataMap data) {
			super.bind(context, data);
			this.match = data;

			// hide the image containers when there is no person
			if (leftImageContainer != null) {
				UiUtils.applyMatchStatusColors(context, itemView, data, new String[]{"title", "result", "labelHome", "labelAway"}, null);
				leftImageContainer.setVisibility(data.get("person:id:home") == null ? View.GONE : View.VISIBLE);
			}
			if (rightImageContainer != null) {
				rightImageContainer.setVisibility(data.get("person:id:away") == null ? View.GONE : View.VISIBLE);
			}

			// Both adapters read the same record and differ only in which side they show.
			if (homeSetContainer != null) {
				SetAdapter homeAdapter = (SetAdapter)homeSetContainer.getAdapter();
				if (homeAdapter != null) {
					homeAdapter.updateFrom(data);
					homeAdapter.notifyDataSetChanged();
				}
			}
			if (awaySetContainer != null) {
				SetAdapter awayAdapter = (SetAdapter)awaySetContainer.getAdapter();
				if (awayAdapter != null) {
					awayAdapter.updateFrom(data);
					awayAdapter.notifyDataSetChanged();
				}
			}
			if (homeSetContainer != null || awaySetContainer != null) {
				// Runs last because layoutSets depends on the new set count and on the narrow flag
				// from this bind.
				layoutSets(context, UiUtils.pxToDp(context, itemView.getWidth()));
			}
		}

		/**
		 * Requires both set containers, inside LinearLayout parents. It decides between per-set
		 * cells and a single result cell, sizes both grids, and on narrow cells picks team names
		 * to fit the room left.
		 */
		public final void layoutSets(Context context, int px) {
			SetAdapter homeAdapter = (SetAdapter)homeSetContainer.getAdapter();
			SetAdapter awayAdapter = (SetAdapter)awaySetContainer.getAdapter();
			if (homeAdapter == null || awayAdapter == null || homeAdapter.sets == null)
				return;

			// on small tiles with many sets only the match result is shown
			boolean useMatchResult = px < 200 && homeAdapter.sets.length > 3;
			homeAdapter.showMatchResult = useMatchResult;
			awayAdapter.showMatchResult = useMatchResult;

			homeSetContainer.setLayoutManager(new GridLayoutManager(inflater.getContext(), homeAdapter.getItemCount()));
			awaySetContainer.setLayoutManager(new GridLayoutManager(inflater.getContext(), awayAdapter.getItemCount()));

			if (match != null && narrow) {
				// Each cell is assumed to take 25 dp: at 300 dp with five cells, 175 dp remain and
				// short names are used, while 150 dp with three cells leaves 75 dp, below 100, so
				// micronames are used. An empty or missing name leaves the current label.
				int pxLeft = px - 25 * homeAdapter.getItemCount();       // approximately
				String newTeamHome = match.getStringValue(pxLeft < 100 ? "team:microname:home" : "team:shortname:home");
				if (newTeamHome != null && newTeamHome.length() > 0) {
					setLabel(labelHome, newTeamHome, homeWinner);
				}
				String newTeamAway = match.getStringValue(pxLeft < 100 ? "team:microname:away" : "team:shortname:away");
				if (newTeamAway != null && newTeamAway.length() > 0) {
					setLabel(labelAway, newTeamAway, awayWinner);
				}
			}

			float pxSet = 25.0F;    // width of one set in dp
			// 25 dp converted with the display density; three cells at density 2.0 give a 150 px
			// wide container.
			float extent = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxSet, context.getResources().getDisplayMetrics());
			int containerWidth = (int) (homeAdapter.getItemCount() * extent);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)homeSetContainer.getLayoutParams();
			// The same LayoutParams object is given to both containers so both rows share one
			// width, and it is applied only when the width actually changes.
			if (lp.width != containerWidth) {
				lp.width = containerWidth;
				homeSetContainer.setLayoutParams(lp);
				awaySetContainer.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Boxing cell that reuses the two-competitor layout and changes what the minute and result
	 * views show.
	 */
	public static class BoxingViewHolder extends DetailedMatchViewHolder {
		public BoxingViewHolder(View v) {
			super(v);
		}

		@Override
		public void bind(Context context, NestedDataMap data) {
			super.bind(context, data);

			String status = data.getStringValue("match:status");
			// Live bouts show the "vs_" string instead of a score and clear the period.
			if ("live".equals(status)) {
				UiUtils.setText(minute, null);
				UiUtils.setText(result, UiUtils.getString(context, "vs_"));
			} else if ("postmatch".equals(status)) {
				UiUtils.setText(minute, null);
				Long winnerId = data.getLongValue("team:id:winner");
				// Finished bouts show the winning person's microname in the minute view; when the
				// winner matches neither team id, or none is given, the view stays empty.
				if (winnerId != null) {
					if (winnerId.equals(data.get("team:id:home"))) {
						UiUtils.setText(minute, data.getStringValue("person:microname:home"));
					} else if (winnerId.equals(data.get("team:id:away"))) {
						UiUtils.setText(minute, data.getStringValue("person:microname:away"));
					}
				}
			}
		}
	}

	/**
	 * Results header listing three entries, each from one of the left, middle and right tables,
	 * with index, name, result line and optional photo and flag.
	 */
	public static class HeaderResultsViewHolder extends BaseViewHolder {
		public final View[] ids;
		public final View[] titles;
		public final View[] resultLines;
		public final View[] images;
		public final View[] flags;
		public final View[] imageContainers;
		public final View tileContainer, textContainer;
		public NestedDataMap data;
		private View.OnLayoutChangeListener layoutListener;

		public HeaderResultsViewHolder(View v) {
			super(v);

			ViewGroup[] tables = {
					(ViewGroup)UiUtils.findViewByName(v, "left"),
					(ViewGroup)UiUtils.findViewByName(v, "middle"),
					(ViewGroup)UiUtils.findViewByName(v, "right"),
			};
			// Each array keeps only the views its tables actually contain, so a table missing a
			// child makes that array shorter and moves later entries down an index; updatePersons
			// reads indexes 0 to 2 and needs all three.
			ids = findViews(tables, "id");
			titles = findViews(tables, "title");
			resultLines = findViews(tables, "resultLine");
			images = findViews(tables, "image");
			flags = findViews(tables, "flag");
			imageContainers = findViews(tables, "imagecontainer");
			tileContainer = UiUtils.findViewByName(v, "tilecontainer");
			textContainer = UiUtils.findViewByName(v, "textcontainer");
		}

		@Override
		public void bind(final Context context, NestedDataMap data) {
			super.bind(context, data);
			// Stored before updateTitle, which reads the record from this field.
			this.data = data;

			updateTitle(context);	// in any case we want that

			// adjust colors
			String status = UiUtils.applyMatchStatusColors(context, itemView, data, null, null);

			// Prematch records show only the text container; the tile grid is hidden.
			if ("prematch".equals(status)) {
				tileContainer.setVisibility(View.GONE);
				textContainer.setVisibility(View.VISIBLE);
			} else {
				tileContainer.setVisibility(View.VISIBLE);
				textContainer.setVisibility(View.GONE);

				updatePersons(context);

				// when the width changes: update the persons for the new width
				itemView.removeOnLayoutChangeListener(layoutListener);
				layoutListener = new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
						int w = (right - left);
						int oldW = (oldRight - oldLeft);
						if (w != oldW) {
							// The listener keeps the context from this bind and rebuilds only the
							// entries, not the title.
							relayout(HeaderResultsViewHolder.this, context);
						}
					}
				};
				itemView.addOnLayoutChangeListener(layoutListener);
			}
		}

		/**
		 * Entry 1 becomes "1.".
		 */
		public final String formatIndex(int idx) {
			return idx + ".";
		}

		public final View[] findViews(ViewGroup[] tables, String viewId) {
			List<View> t = new ArrayList<>();
			for (ViewGroup g : tables) {
				View v = UiUtils.findViewByName(g, viewId);
				if (v != null)
					t.add(v);
			}
			return t.toArray(new View[0]);
		}

		/**
		 * Adds parts by width in dp: up to 160 dp only sport and competition, more than 160 dp
		 * adds the season, and more than 320 dp adds the round, with a positive matchday put in
		 * front of it. Here the female sign follows the competition name.
		 */
		public final void updateTitle(Context context) {
			int px = UiUtils.pxToDp(context, itemView.getWidth());
			String titleText = (data.get("sport:name") + " | " + data.get("competition:name"));
			Long gender = data.getLongValue("competition:gender");
			if (gender != null && gender == 2)
				titleText += " \u2640";
			if (px > 160) {
				titleText += " | " + data.get("season:name");
			}
			if (px > 320) {
				Long matchday = data.getLongValue("match:matchday");
				if (matchday != null && matchday > 0)
					titleText += " | " + matchday + ". " + data.get("round:name");
				else
					titleText += " | " + data.get("round:name");
			}
			UiUtils.setText(title, titleText);
		}

		public final void updatePersons(Context context) {
			int px = UiUtils.pxToDp(context, itemView.getWidth());
			boolean showImages = px >= 320;
			// Entry i reads keys ending in ":i", such as "person:shortname:2", and writes to array
			// index i-1.
			for (int i = 1; i <= 3; i++) {
				// a person entry takes precedence over a team entry
				Long entityId = data.getLongValue("person:id:" + i);
				String namespace;
				// A missing or zero person id switches the entry to the team namespace and team
				// id.
				if (entityId == null || entityId == 0) {
					namespace = "team";
					entityId = data.getLongValue("team:id:" + i);
				} else {
					namespace = "person";
				}

				Long countryId = data.getLongValue(namespace + ":country_id:" + i);

				UiUtils.setText(ids[i-1], formatIndex(i));

				final int T1 = 320, T2 = 600;
				// Below 320 dp the microname is used, below 600 dp the short name, otherwise the
				// full name; 450 dp gives "shortname".
				String prefix = px < T1 ? "microname" : (px < T2 ? "shortname" : "name");
				String entityName = data.getStringValue(namespace + ":" + prefix + ":" + i);
				UiUtils.setText(titles[i - 1], entityName);

				UiUtils.setText(resultLines[i-1], data.getStringValue("match:result:" + i));

				// Images load only from 320 dp up; below that their containers are hidden and
				// nothing is requested.
				if (showImages) {
					loadLogo(context, (ImageView)images[i-1], namespace, entityId, UiUtils.getMipmapId(context, "person".equals(namespace) ? "dummy_m" : "no_logo_small"));
					loadLogo(context, (ImageView)flags[i-1], "country", countryId, 0);
				}

				imageContainers[i-1].setVisibility(showImages ? View.VISIBLE : View.GONE);
			}
		}

		public static void relayout(HeaderResultsViewHolder vh, Context context) {
			vh.updatePersons(context);
		}
	}
}
