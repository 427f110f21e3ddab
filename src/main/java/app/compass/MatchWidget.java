/*
 * Builds a collapsible list of match rows from the database cache and shows each row with a layout
 * chosen by its "display:type". trackView first looks up a header view id synchronously, then
 * resolves and runs a ".main" section query for the current type, keeping only its last row. From
 * that row it derives zero or more display rows (the type's own variant or a detected one, plus
 * fastlap and bet rows), then appends rows from an optional ".secondary" query before handing the
 * list to the adapter. type and idref must be set before trackView, because buildParams sends them
 * as query parameters. MatchAdapter inflates one layout per item type from layoutPrefix;
 * OddsHolder owns a nested OddsAdapter for the odds buttons.
 */
package app.compass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.AnalyticsTracker;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.match.view.AutoColumnRecyclerView;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class MatchWidget extends RecyclerController {

	/**
	 * Log tag passed to every Logger call in this file.
	 */
	public static final String TAG5 = "c";

	/**
	 * Base layout resource name; item layouts resolve as prefix + "_" + type, so prefix "match"
	 * with type "bet" gives "match_bet", and its odds entries use "match_bet_entry".
	 */
	public final String layoutPrefix;
	/**
	 * Starts expanded; each click on the root view flips it.
	 */
	public boolean expanded = true;
	/**
	 * Query parameters sent by buildParams; a null type makes trackView clear the list instead of
	 * querying.
	 */
	public Long idref;
	public String type;

	public MatchWidget(String layoutPrefix, Context context, LayoutInflater inflater) {
		super(context, inflater, null);
		this.layoutPrefix = layoutPrefix;
		adapter = new MatchAdapter(inflater);
	}

	/**
	 * Visibility must change before the height is recomputed, because computeHeight reads the
	 * recycler's visibility: collapsing gives height 0.
	 */
	public void toggleExpanded() {
		expanded = !expanded;

		View v = recyclerView;
		if (v != null)
			v.setVisibility(expanded ? View.VISIBLE : View.GONE);
		setHeight(computeHeight());
	}

	public final int computeHeight() {

		View v = recyclerView;
		// 22dp per item, truncated to whole pixels before multiplying: at density 2.625, 22dp is
		// 57.75 and becomes 57, so 3 items give 171px rather than 173.
		return v != null && v.getVisibility() == View.VISIBLE ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, context.getResources().getDisplayMetrics()) * adapter.getItemCount() : 0;
	}

	/**
	 * Builds a fresh map on each call, so the main and secondary queries each get their own
	 * parameters.
	 */
	public final NestedDataMap buildParams() {

		NestedDataMap ret = new NestedDataMap();
		ret.put("global:type", type);
		ret.put("global:idref", idref);

		return ret;
	}

	@SuppressLint("unused")
	public boolean hasVariant(String variant) {
		// A variant exists when a layout named prefix + "_" + variant resolves to a nonzero id; a
		// null variant is concatenated as "null", giving a lookup like "match_null".
		return UiUtils.getLayoutId(context, layoutPrefix + "_" + variant) != 0;
	}

	/**
	 * Installs new LinearLayout params of full width, replacing any params from the layout file,
	 * including margins.
	 */
	public final void setHeight(int h) {
		View v = recyclerView;
		if (v != null) {
			v.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, h
			));
		}
	}

	@Override
	public View createView(CompassButtonBar compassButtonBar) {

		View ret = inflateView(UiUtils.getLayoutId(context, layoutPrefix), "grid", compassButtonBar);

		// Clicking anywhere on the inflated root collapses or expands the list.
		ret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleExpanded();
			}
		});

		return ret;
	}

	@Override
	public void trackView() {

		Logger.verbose(TAG5, "refresh called");


		if (type == null) {
			adapter.setItems(null);
			return;
		}

		// Holder so the anonymous callback can write the id; stays -1 when no header row arrives.
		AtomicLong typeId = new AtomicLong(-1);

		{
			NestedDataMap headerParams = new NestedDataMap();
			headerParams.put("view:urn", "header");
			// Synchronous, so typeId is filled before the section lookups below; if several rows
			// arrive, the last non-null one wins.
			DatabaseCache.getInstance(context).querySync("view:urn", headerParams, new Persistence.RowCallback() {
				@Override
				public void onRow(int idx, NestedDataMap row) {
					if (row != null)
						typeId.set(row.getLong("view:id", -1));
				}
			}, null);
		}

		// Section key is the type plus ".main", e.g. type "soccer" gives "soccer.main"; no query
		// text means nothing to show.
		String match = DatabaseCache.getInstance(context).getSectionQuery(typeId.get(), type + ".main");
		if (match == null) {
			adapter.setItems(null);
			return;
		}

		// hold keeps the main query's row for the completion job; items collects rows from both
		// queries and is handed to the adapter only once all queries are done.
		final AtomicReference<NestedDataMap> hold = new AtomicReference<>();
		final List<NestedDataMap> items = new ArrayList<>();

		DatabaseCache.getInstance(context).queryAsync(match, buildParams(), new Persistence.RowCallback() {
			@Override
			public void onRow(int idx, NestedDataMap row) {
				// Each row overwrites the previous, so only the last main row is used.
				hold.set(row);
			}
		}, new Persistence.Job2() {
			@Override
			public void run() {

				NestedDataMap core = hold.get();

				Logger.verbose(TAG5, "main query finished with " + core);
				// When a layout exists for the type itself, a row is always added, built from the
				// model when the main query returned nothing; otherwise the row's own display:type
				// picks the layout.
				if (hasVariant(type)) {
					NestedDataMap ndm;
					if (core == null)
						ndm = model;
					else
						ndm = (NestedDataMap) core.clone();
					ndm.put("display:type", type);
					items.add(ndm);
				} else {
					String detect = core == null ? null : core.getStringValue("display:type");
					// Hyphens become underscores because Android resource names cannot contain
					// hyphens, e.g. "live-ticker" looks up prefix_live_ticker.
					detect = detect == null ? null : detect.replace("-", "_");
					if (core != null && hasVariant(detect)) {
						NestedDataMap ndm = (NestedDataMap) core.clone();
						ndm.put("display:type", detect);
						items.add(ndm);
					}
				}

				// Extra rows share the main row's data and differ only in display:type: "fastlap"
				// when match:fastlap is non-empty, "bet" when the framework is ready and odds:show
				// is true.
				if (core != null) {
					String fastlap = core.getStringValue("match:fastlap");
					if (fastlap != null && !fastlap.isEmpty()) {
						NestedDataMap ndm = (NestedDataMap) core.clone();
						ndm.put("display:type", "fastlap");
						items.add(ndm);
					}

					String showOdds = core.getStringValue("odds:show");
					if (ViewFramework.ready && UiUtils.isTrueValue(showOdds)) {
						NestedDataMap ndm = (NestedDataMap) core.clone();
						ndm.put("display:type", "bet");
						items.add(ndm);
					}
				}

				// Reuses the header id found above; the main-derived rows stay ahead of all
				// secondary rows in the final order.
				String secondaries = DatabaseCache.getInstance(context).getSectionQuery(typeId.get(), type + ".secondary");
				Logger.verbose(TAG5, "shall perform secondary query " + secondaries + ". CT so far: " + items);

				// With no secondary query the list is published at once; otherwise only after the
				// secondary query completes.
				if (secondaries != null)
					DatabaseCache.getInstance(context).queryAsync(secondaries, buildParams(), new Persistence.RowCallback() {
						@Override
						public void onRow(int idx, NestedDataMap row) {

							// Rows without a non-empty display:type are dropped.
							String out = row == null ? null : row.getStringValue("display:type");
							if (out == null || out.isEmpty())
								return;
							// A "list" row is replaced by a resource map; person fields take
							// precedence over team fields, and a row with neither keeps only
							// resource:rank. The replacement carries no display:type.
							if ("list".equals(out)) {
								// wrap the person or team values as a resource entry
								NestedDataMap inner = new NestedDataMap();

								if (row.getLongValue("person:id") != null) {
									inner.put("resource:type", "person");
									inner.put("resource:idref", row.getLongValue("person:id"));
									inner.put("resource:name", row.getStringValue("person:name"));
									inner.put("resource:shortname", row.getStringValue("person:shortname"));
									inner.put("resource:microname", row.getStringValue("person:microname"));
								} else if (row.getLongValue("team:id") != null) {
									inner.put("resource:type", "team");
									inner.put("resource:idref", row.getLongValue("team:id"));
									inner.put("resource:name", row.getStringValue("team:name"));
									inner.put("resource:shortname", row.getStringValue("team:shortname"));
									inner.put("resource:microname", row.getStringValue("team:microname"));
								}
								inner.put("resource:rank", row.getStringValue("display:title"));

								row = inner;
							}
							items.add(row);
						}
					}, new Persistence.Job2() {
						@Override
						public void run() {
							adapter.setItems(items);
						}
					});
				else
					adapter.setItems(items);
			}
		});
	}

	/**
	 * Inner class so it can read the widget's layoutPrefix; the base prefix layout is its default
	 * item layout.
	 */
	public class MatchAdapter extends ItemListAdapter {

		public MatchAdapter(LayoutInflater inflater) {
			super(inflater, UiUtils.getLayoutId(inflater.getContext(), MatchWidget.this.layoutPrefix));
		}

		@Override
		public void onBindItem(View view, int index) {
			// Only logs; reached for holders that are not BindingHolders.
			Logger.info(TAG5, "shall fill with " + getItem(index));
		}

		@Override
		public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder holder, int position) {
			if (holder instanceof MatchAdapter.BindingHolder) {
				((MatchAdapter.BindingHolder) holder).bind(getItem(position));
			} else {
				onBindItem(holder.itemView, position);
			}
		}

		@NonNull
		@Override
		public ItemListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

			// View types within itemTypes get a layout named prefix + "_" + item type; "bet" gets
			// an OddsHolder and every other type a MatchHolder. Other view types fall back to the
			// base adapter.
			if (viewType < itemTypes.size()) {
				String itemType = itemTypes.get(viewType);
				String fullType = layoutPrefix + "_" + itemType;

				Logger.debug(TAG5, "shall create viewholder for urn " + fullType);

				View view = LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, fullType), parent, false);
				if ("bet".equals(itemType)) {
					return new MatchAdapter.OddsHolder(view, fullType);
				} else {
					return new MatchAdapter.MatchHolder(view);
				}
			} else {
				return super.onCreateViewHolder(parent, viewType);
			}
		}

		public class OddsHolder extends BindingHolder {

			public final ImageView logo;
			public final RecyclerView grid;

			/**
			 * urn is the full layout name of the bet row and becomes the odds entry layout prefix.
			 */
			public OddsHolder(@NonNull View itemView, String urn) {
				super(itemView);
				logo = (ImageView) UiUtils.findViewByName(itemView, "logo");
				grid = (RecyclerView) UiUtils.findViewByName(itemView, "grid");

				// The nested adapter is attached once per holder; bind only updates its colours
				// and items.
				if (grid != null)
					grid.setAdapter(new MatchAdapter.OddsAdapter(MatchAdapter.this.inflater, urn));
			}

			@Override
			public void bind(NestedDataMap map) {

				UiUtils.loadImage(MatchAdapter.this.context, map.getStringValue("odds:icon"), logo);

				{
					View click = logo;
					if (click != null) {
						String targetUrl = map.getStringValue("odds:target_url");
						// A null listener when there is no URL clears one left over from a
						// recycled binding.
						click.setOnClickListener(targetUrl == null || targetUrl.isEmpty() ? null : new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								NestedDataMap data = new NestedDataMap();
								data.put("url", targetUrl);
								AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, data);
								// The click is tracked before the launch; a failed launch, such as
								// no activity to open the URI, is logged instead of thrown.
								try {
									Uri uri = Uri.parse(targetUrl);
									MatchAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
								} catch (Exception e) {
									Logger.fatalWithCause(TAG5, "can't open " + targetUrl, e);
								}
							}
						});
					}

				}

				UiUtils.setBackgroundColorByName(itemView, map.getStringValue("odds:colour_background"), null);

				if (grid != null) {

					List<NestedDataMap> entries = new ArrayList<>();
					// Entries are numbered from 1 and scanning stops at the first missing label or
					// quote: label_1, quote_1, label_2, quote_2 and label_3 without quote_3 give
					// two entries, and any later numbers are ignored. The link may be null.
					for (int i = 1; ; i++) {
						String title = map.getStringValue("odds:label_" + i);
						String odds = map.getStringValue("odds:quote_" + i);

						if (title == null || odds == null)
							break;

						NestedDataMap entry = new NestedDataMap();
						entry.put("label", title);
						entry.put("quote", odds);
						entry.put("url", map.getStringValue("odds:link_" + i));

						entries.add(entry);
					}

					// Colours are set before setItems so the rebound entries pick them up;
					// unparsable or missing colours stay null.
					RecyclerView.Adapter<?> ad = grid.getAdapter();
					if (ad instanceof MatchAdapter.OddsAdapter) {
						MatchAdapter.OddsAdapter oa = (MatchAdapter.OddsAdapter) ad;
						oa.buttonColor = UiUtils.parseColor(map.getStringValue("odds:colour_button"), null);
						oa.labelColor = UiUtils.parseColor(map.getStringValue("odds:colour_label"), null);
						oa.oddsColor = UiUtils.parseColor(map.getStringValue("odds:colour_odds"), null);

						oa.setItems(entries);
					}

				}


				{
					// Tracked on every bind, so a recycled or rebound bet row reports its
					// impression again.
					String url = map.getStringValue("odds:tracking_impression_url");
					if (url != null && !url.isEmpty()) {
						NestedDataMap param = new NestedDataMap();
						param.put("url", url);
						AnalyticsTracker.track(AnalyticsTracker.TrackingAction.displayed, param);
					}
				}

				{
					String clickUrl = map.getStringValue("odds:tracking_click_url");
					// The whole bet row opens the tracking click URL; a null listener clears one
					// left over from a recycled binding.
					itemView.setOnClickListener(clickUrl == null || clickUrl.isEmpty() ? null : new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							NestedDataMap param = new NestedDataMap();
							param.put("url", clickUrl);
							AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, param);
							try {
								Uri uri = Uri.parse(clickUrl);
								MatchAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
							} catch (Exception e) {
								Logger.fatalWithCause(TAG5, "can't open " + clickUrl, e);
							}
						}
					});
				}
			}
		}

		/**
		 * Holders that fill themselves from a row map; onBindViewHolder routes to bind for these.
		 */
		public abstract class BindingHolder extends ItemListAdapter.ItemHolder {
			public BindingHolder(@NonNull View itemView) {
				super(itemView);
			}

			public abstract void bind(NestedDataMap map);
		}

		public class MatchHolder extends BindingHolder {

			public final ImageView homeLogo, awayLogo;
			public final TextView homeLabel, awayLabel, status, halftime, result, date, time, dateTime, homeTime, awayTime;

			/**
			 * Views are found by name, so a layout may omit any of them.
			 */
			public MatchHolder(@NonNull View itemView) {
				super(itemView);

				homeLogo = (ImageView) UiUtils.findViewByName(itemView, "logoHome");
				awayLogo = (ImageView) UiUtils.findViewByName(itemView, "logoAway");

				homeLabel = (TextView) UiUtils.findViewByName(itemView, "labelHome");
				awayLabel = (TextView) UiUtils.findViewByName(itemView, "labelAway");

				status = (TextView) UiUtils.findViewByName(itemView, "title");
				halftime = (TextView) UiUtils.findViewByName(itemView, "halftime");
				result = (TextView) UiUtils.findViewByName(itemView, "result");

				date = (TextView) UiUtils.findViewByName(itemView, "date");
				time = (TextView) UiUtils.findViewByName(itemView, "time");
				dateTime = (TextView) UiUtils.findViewByName(itemView, "dateTime");

				homeTime = (TextView) UiUtils.findViewByName(itemView, "timeHome");
				awayTime = (TextView) UiUtils.findViewByName(itemView, "timeAway");
			}

			@Override
			public void bind(NestedDataMap map) {
				Logger.verbose(TAG5, "shall fill with " + map);

				// A row with display:place is an event on one side; without it the row is a match
				// header with both sides.
				String display = map.getStringValue("display:place");
				if (display != null) {

					// An own goal is shown on the opposing side: "home" becomes "away" and the
					// reverse.
					if ("own-goal".equals(map.getStringValue("display:hint"))) {
						if ("home".equals(display))
							display = "away";
						else if ("away".equals(display))
							display = "home";
					}

					// Three name forms, longest first, go to the side named by display; the other
					// side receives null.
					List<String> persons = Arrays.asList(
							map.getStringValue("person:name"),
							map.getStringValue("person:shortname"),
							map.getStringValue("person:microname")
					);

					UiUtils.setTextListWithDict(homeLabel, "home".equals(display) ? persons : null, map);
					UiUtils.setTextListWithDict(awayLabel, "away".equals(display) ? persons : null, map);
					UiUtils.setTextWithDict(homeTime, "home".equals(display) ? map.getStringValue("display:title") : null, map);
					UiUtils.setTextWithDict(awayTime, "away".equals(display) ? map.getStringValue("display:title") : null, map);

					// INVISIBLE keeps the logo's space, so both sides stay aligned.
					if (homeLogo != null)
						homeLogo.setVisibility("home".equals(display) ? View.VISIBLE : View.INVISIBLE);
					if (awayLogo != null)
						awayLogo.setVisibility("away".equals(display) ? View.VISIBLE : View.INVISIBLE);
					UiUtils.setTextWithDict(result, map.getStringValue("display:content"), map);
				} else {

					// Team and person headers differ only in keys; for any other object type the
					// labels and logos are left as they are, but status, result and date fields
					// are still set.
					if ("team".equals(map.getStringValue("display:object"))) {

						// The image key is "team#" plus the id; a missing id concatenates as
						// "team#null".
						UiUtils.loadImage(MatchAdapter.this.context, "team#" + map.getLongValue("team:id:home"), homeLogo);
						UiUtils.loadImage(MatchAdapter.this.context, "team#" + map.getLongValue("team:id:away"), awayLogo);

						List<String> homeTeams = Arrays.asList(
								map.getStringValue("team:name:home"),
								map.getStringValue("team:shortname:home"),
								map.getStringValue("team:microname:home")
						);

						List<String> awayTeams = Arrays.asList(
								map.getStringValue("team:name:away"),
								map.getStringValue("team:shortname:away"),
								map.getStringValue("team:microname:away")
						);

						UiUtils.setTextListWithDict(homeLabel, homeTeams, map);
						UiUtils.setTextListWithDict(awayLabel, awayTeams, map);

					} else if ("person".equals(map.getStringValue("display:object"))) {

						UiUtils.loadImage(MatchAdapter.this.context, "person#" + map.getLongValue("person:id:home"), homeLogo);
						UiUtils.loadImage(MatchAdapter.this.context, "person#" + map.getLongValue("person:id:away"), awayLogo);

						List<String> homePersons = Arrays.asList(
								map.getStringValue("person:name:home"),
								map.getStringValue("person:shortname:home"),
								map.getStringValue("person:microname:home")
						);

						List<String> awayPersons = Arrays.asList(
								map.getStringValue("person:name:away"),
								map.getStringValue("person:shortname:away"),
								map.getStringValue("person:microname:away")
						);

						UiUtils.setTextListWithDict(homeLabel, homePersons, map);
						UiUtils.setTextListWithDict(awayLabel, awayPersons, map);

					}

					UiUtils.setTextWithDict(status, map.getStringValue("match:status"), map);
					UiUtils.setTextWithDict(result, map.getStringValue("match:result"), map);
					UiUtils.setTextWithDict(halftime, map.getStringValue("match:result:halftime"), map);

					UiUtils.setTextWithDict(date, map.getStringValue("match:date"), map);
					UiUtils.setTextWithDict(time, map.getStringValue("match:time"), map);
					UiUtils.setTextWithDict(dateTime, map.getStringValue("match:datetime"), map);
				}
			}
		}

		public class OddsEntryHolder extends ItemListAdapter.ItemHolder {

			public final View background;
			public final TextView label, quote;

			public OddsEntryHolder(@NonNull View itemView) {
				super(itemView);
				background = UiUtils.findViewByName(itemView, "background");
				label = (TextView) UiUtils.findViewByName(itemView, "title");
				quote = (TextView) UiUtils.findViewByName(itemView, "quote");
			}
		}

		/**
		 * Colours are nullable and set by OddsHolder.bind before items; null is passed on to the
		 * colour helpers.
		 */
		public class OddsAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {

			public final String entryPrefix;

			@ColorInt
			public Integer labelColor, oddsColor, buttonColor;

			public OddsAdapter(LayoutInflater inflater, String urn) {
				super(inflater);
				entryPrefix = urn;
			}

			@NonNull
			@Override
			public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
				// Entry layout is the bet layout name plus "_entry".
				View view = LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, entryPrefix + "_entry"), parent, false);
				return new MatchAdapter.OddsEntryHolder(view);
			}

			@Override
			public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder holder, int position) {
				// The cast relies on createItemViewHolder creating only OddsEntryHolders.
				MatchAdapter.OddsEntryHolder entry = (MatchAdapter.OddsEntryHolder) holder;
				NestedDataMap map = getItem(position);

				UiUtils.setText(entry.label, map.getStringValue("label"));
				UiUtils.setText(entry.quote, map.getStringValue("quote"));

				UiUtils.setTextColor(entry.label, labelColor);
				UiUtils.setTextColor(entry.quote, oddsColor);

				UiUtils.setBackgroundColor(entry.background, buttonColor);

				// A single entry aligns its quote to the end; two or more centre it.
				if (entry.quote != null)
					entry.quote.setTextAlignment(getItemCount() == 1 ? View.TEXT_ALIGNMENT_TEXT_END : View.TEXT_ALIGNMENT_CENTER);

				{
					String url = map.getStringValue("url");
					// Each entry opens its own link and clears the listener when the link is
					// missing or empty.
					holder.itemView.setOnClickListener(url == null || url.isEmpty() ? null : new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							NestedDataMap data = new NestedDataMap();
							data.put("url", url);
							AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, data);
							try {
								Uri uri = Uri.parse(url);
								context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
							} catch (Exception e) {
								Logger.fatalWithCause(TAG5, "can't open " + url, e);
							}
						}
					});
				}
			}
		}
	}
}
