/*
 * Builds a sectioned screen of tiles. The abstract controller keeps an ordered list of sections
 * and queries each section's entities by key when the view is tracked or changes width. It hands
 * each result to a subclass through bindSectionData, and after the last reply it shows or hides
 * each numbered container and sets its title on the UI thread. TileRowAdapter feeds a list of data
 * maps into a recycler grid whose layout comes from a style name, and its TileHolder fills
 * optional child views from one map, recursing into nested grids. PagedTileHolder reuses that
 * binding to show one entry at a time, switching entries on horizontal swipes.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.framework.ResultsNotifier;
import app.gesture.GestureListener;
import app.match.view.AutoColumnRecyclerView;
import app.match.view.MatchViewHolder;
import app.controller.ItemListAdapter.ItemHolder;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses fill sections before the view is tracked and receive each section's query result
 * through bindSectionData; this base class only coordinates the queries and the final visibility
 * pass.
 */
public abstract class SectionTileAdapter extends PlainConfigurableVC implements ResultsNotifier.ResultsCallback {
    public static final String TAG = "h";
    /**
     * Resolved to a layout resource in createView, so it must name an existing layout.
     */
    public final String stylePrefix;
    /**
     * Order matters: position i in this list maps to the views named "container_i" and "title_i"
     * in the inflated layout.
     */
    public List<Section> sections;

    public SectionTileAdapter(String stylePrefix, Context context, LayoutInflater inflater) {
        super(context, inflater);
        this.stylePrefix = stylePrefix;
    }

    /**
     * Returns a new list, so callers can keep it without seeing later changes to sections. A
     * section counts as filled only when items is non-null and has at least one element; a null
     * sections list yields an empty result rather than null.
     */
    public final List<Section> buildFilledSections() {
        List<Section> filledSections = new ArrayList<>();
        if (sections != null) {
            for (Section section : sections) {
                if (section.items != null && section.items.size() > 0) {
                    filledSections.add(section);
                }
            }

        }
        return filledSections;
    }

    /**
     * Replaces the items of an existing section in place; an index at or beyond the list size is
     * ignored, and nothing happens while sections is null. The set call puts back the same object,
     * so the section keeps its position and identity.
     */
    public void setSectionData(int index, List<NestedDataMap> items) {
        if (sections != null && index < sections.size()) {
            Section section = sections.get(index);
            section.items = items;
            sections.set(index, section);
        }
    }

    /**
     * Results that arrive through this callback are only logged; section data flows in through the
     * queryEntities callbacks in trackView instead.
     */
    @Override
    public void onResults(List<NestedDataMap> results) {
        Logger.warn(TAG, "dataInjected called with " + results);
    }

    @Override
    public View createView(CompassButtonBar context) {
        // The layout id is looked up by the style prefix on every call, so each created view
        // reflects the current prefix.
        final int layoutId = UiUtils.getLayoutId(this.context, stylePrefix);
        final View view = inflateView(layoutId, context);
        // A height-only change does not requery. For example, old bounds 0..720 and new bounds
        // 0..1080 differ in width and trigger trackView, while 0..720 to 0..720 with a new bottom
        // does not.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // reload the sections when the width changes
                if (oldRight - oldLeft != right - left) {
                    Logger.info(TAG, "layout change!");
                    trackView();
                }
            }
        });
        return view;
    }

    @Override
    public void trackView() {
        // The lock covers starting all queries together; callbacks that run after this method has
        // returned execute outside it.
        synchronized (this) {
            super.trackView();
            // The counter starts at the number of sections and is shared by every callback. With
            // three sections it goes 3, then 2, then 1, then 0, and only the callback that brings
            // it to zero starts the UI pass, whichever order the replies arrive in.
            final AtomicInteger markDone = new AtomicInteger(sections == null ? 0 : sections.size());
            final int done = markDone.get();
            // With a null or empty section list no query is issued, so setContentAvailable is not
            // called and the previous state stays.
            if (done > 0) {
                for (int i = 0; i < sections.size(); i++) {
                    // Copied into a final local because the anonymous callback must capture the
                    // index of this iteration, not the loop variable.
                    final int sectionIndex = i;
                    Logger.verbose(TAG, "shall get data of section#" + i);
                    queryEntities(sections.get(i).key, new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
                        @Override
                        public void accept(String[] strings, List<NestedDataMap> results) {
                            int pending = markDone.decrementAndGet();
                            Logger.verbose(TAG, "did get data of section#" + sectionIndex + ". Still pending " + pending);
                            // The subclass gets each section's data as soon as it arrives, before
                            // the other sections have answered; the section key is read again from
                            // the list at callback time.
                            bindSectionData(sectionIndex, sections.get(sectionIndex).key, results);
                            if (pending <= 0) {
                                // Hopping to the UI thread is needed because the callback may run
                                // on any thread while the following code touches views.
                                UiUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Content counts as available when at least one section
                                        // ended up with non-empty items, as judged by
                                        // buildFilledSections.
                                        setContentAvailable(buildFilledSections().size() > 0);
                                        for (int i = 0; i < sections.size(); i++) {
                                            // Views are found by composed names, so a layout with
                                            // fewer containers than sections simply leaves the
                                            // extra sections without a container to toggle.
                                            View container = UiUtils.findViewByName(getView(), "container_" + i);
                                            int size = sections.get(i) == null ? 0 : sections.get(i).items.size();
                                            if (container != null) {
                                                // GONE rather than INVISIBLE, so empty sections take
                                                // no space in the layout.
                                                container.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
                                            }
                                            UiUtils.setText(UiUtils.findViewByName(getView(), "title_" + i), sections.get(i).title);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Called once per section per trackView run, possibly off the UI thread, with the index and
     * key of the section the results belong to.
     */
    public abstract void bindSectionData(int sectionIndex, String key, List<NestedDataMap> data);

    /**
     * Title is shown in the matching "title_i" view, key is passed to queryEntities, and items
     * holds the section's data, which stays null until it is set.
     */
    public static class Section {
        public String title;
        public String key;
        public List<NestedDataMap> items;

        public Section(String title, String key) {
            this.title = title;
            this.key = key;
        }
    }

    /**
     * Grid adapter whose tiles all use one layout chosen by style name; the data list is handed to
     * the inherited setItems.
     */
    public static class TileRowAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {

        public final String styleName;
        /**
         * Zero or less means no cap; a positive value limits the visible count in getItemCount.
         */
        public int maxItems = 0;
        /**
         * A value of -1 from the short constructor means no height override, because TileHolder
         * only resizes its container when this is greater than zero.
         */
        public final int itemHeight;

        public TileRowAdapter(LayoutInflater inflater, String stylePrefix, List<NestedDataMap> data) {
            this(inflater, stylePrefix, data, -1);
        }

        public TileRowAdapter(LayoutInflater inflater, String styleName, List<NestedDataMap> data, int itemHeight) {
            super(inflater);
            // Dashes become underscores, so "match-tile" looks up the layout "match_tile".
            this.styleName = styleName.replace("-", "_");
            this.itemHeight = itemHeight;
            setItems(data);
        }

        @NonNull
        @Override
        public ItemHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int position) {
            String childStyleName = this.styleName;
            // Styles ending in "standing" use a separate child layout: "league_standing" inflates
            // "league_standing_default". The holder still receives the unsuffixed name, which
            // bindGrid uses as the prefix for nested grids.
            if (styleName.endsWith("standing")) {
                childStyleName += "_default";
            }
            Logger.verbose(TAG, "will create tile " + childStyleName);
            // Inflated with the parent but not attached, as RecyclerView requires, so the parent's
            // layout params apply without adding the view twice.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    UiUtils.getLayoutId(context, childStyleName),
                    viewGroup, false);
            return new TileHolder(inflater, view, this.styleName, this.itemHeight);
        }

        @Override
        public int getItemCount() {
            int itemCount = super.getItemCount();
            if (this.maxItems > 0) {
                // The cap is the inherited columnSpacing value times maxItems. With columnSpacing
                // 3, maxItems 2 and 10 items the grid shows 6; with 4 items it shows 4.
                return Math.min(itemCount, columnSpacing * maxItems);
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder viewHolder, int position) {
            // Only TileHolder instances are filled from the map; any other holder type falls back
            // to the base adapter's binding.
            if (viewHolder instanceof TileHolder) {
                TileHolder holder = ((TileHolder) viewHolder);
                NestedDataMap sldModels = getItem(position);
                holder.bind(sldModels);
            } else {
                super.onBindViewHolder(viewHolder, position);
            }
        }

        /**
         * Every child view is optional: the constructor looks each one up by name, leaves a field
         * null when the layout lacks that view, and bind skips or tolerates the missing ones.
         */
        public static class TileHolder extends ItemHolder {

            public final Context context;
            public final LayoutInflater inflater;
            public final TextView captionView;
            public final TextView titleView;
            public final TextView label0View;
            public final TextView label1View;
            public final TextView label2View;
            public final TextView label3View;
            public final View value0View;
            public final View value1View;
            public final View value2View;
            public final View value3View;
            public final ImageView logoView;
            public final View gridView;
            public final ImageView teamLogoView;
            public final ImageView imageView;
            public final String stylePrefix;
            public final View lostIndicator;
            public final View drawIndicator;
            public final View wonIndicator;
            public final View containerView;
            public final MatchViewHolder matchView;
            /**
             * Not final, because bindAt overwrites it; bind uses it for the container height and
             * bindGrid passes it to nested adapters.
             */
            public int itemHeight;
            public final ImageView awayLogoView;
            public final ImageView homeLogoView;

            /**
             * Runs the lookup constructor first, so all view fields exist before the height is
             * stored.
             */
            public TileHolder(LayoutInflater inflater, View itemView, String stylePrefix, int itemHeight) {
                this(inflater, itemView, stylePrefix);
                this.itemHeight = itemHeight;
            }

            /**
             * Writes the position into itemHeight, then rebinds only the nested grid, which
             * receives that value as its item height; the other views keep their previous content.
             */
            public void bindAt(int position, NestedDataMap model) {
                this.itemHeight = position;
                if (gridView instanceof RecyclerView) {
                    bindGrid(model);
                }
            }

            public void bind(final NestedDataMap model) {
                Logger.verbose(TAG, "shall display " + model);
                UiUtils.setText(captionView, model.getStringValue("caption"));
                final Long detailId;
                final String detailType;
                // The click target is picked by priority: person, then match, then team, then
                // competition. A map with both "person:id" and "team:id" opens the person.
                if (model.getLongValue("person:id") != null) {
                    detailId = model.getLongValue("person:id");
                    detailType = "person";
                    if (model.getStringValue("person:name") != null) {
                        UiUtils.setTextListWithDict(captionView,
                                Arrays.asList(model.getStringValue("person:name"),
                                        model.getStringValue("person:shortname"),
                                        model.getStringValue("person:microname")),
                                model);
                    }
                } else if (model.getLongValue("match:id") != null) {
                    detailId = model.getLongValue("match:id");
                    detailType = "match";
                } else if (model.getLongValue("team:id") != null) {
                    detailId = model.getLongValue("team:id");
                    detailType = "team";
                } else if (model.getLongValue("competition:id") != null) {
                    detailId = model.getLongValue("competition:id");
                    detailType = "competition";
                } else {
                    detailId = null;
                    detailType = null;
                }
                // Passing null clears any listener left from an earlier binding of this recycled
                // holder, so a tile without an id is not clickable.
                itemView.setOnClickListener(detailType == null || detailId == null ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewFramework.sendShowEvent(context, detailType, detailId);
                    }
                });
                if (imageView != null) {
                    // Image source priority is an explicit "display:image" path, then person,
                    // team, competition and venue ids, and finally the "no_logo" fallback.
                    final String imagePath = model.getStringValue("display:image");
                    if (imagePath != null) {
                        UiUtils.loadImage(this.context, imagePath, imageView);
                    } else if (model.getLongValue("person:id") != null) {
                        UiUtils.loadImage(this.context, "person#" + model.getLongValue("person:id"), imageView);
                    } else if (model.getLongValue("team:id") != null) {
                        UiUtils.loadImage(this.context, "team#" + model.getLongValue("team:id"), imageView);
                    } else if (model.getLongValue("competition:id") != null) {
                        UiUtils.loadImage(this.context, "competition#" + model.getLongValue("competition:id"), imageView);
                    } else if (model.getLongValue("venue:id") != null) {
                        UiUtils.loadImage(this.context, "venue#" + model.getLongValue("venue:id"), imageView);
                    } else {
                        UiUtils.loadImage(this.context, "no_logo", imageView);
                    }
                }
                UiUtils.loadImage(this.context, "team#" + model.getLongValue("team:id"), teamLogoView);
                // Title priority is display:title, match:result, person:name, team:name,
                // venue:name and then competition:name; the value is formatted with
                // setTextWithDict, which receives the whole map.
                if (model.getStringValue("display:title") != null) {
                    UiUtils.setTextWithDict(titleView, model.getStringValue("display:title"), model);
                } else if (model.getStringValue("match:result") != null) {
                    UiUtils.setTextWithDict(titleView, model.getStringValue("match:result"), model);
                } else if (model.getStringValue("person:name") != null) {
                    UiUtils.setTextWithDict(titleView, model.getStringValue("person:name"), model);
                } else if (model.getStringValue("team:name") != null) {
                    UiUtils.setTextWithDict(titleView, model.getStringValue("team:name"), model);
                } else if (model.getStringValue("venue:name") != null) {
                    UiUtils.setTextWithDict(titleView, model.getStringValue("venue:name"), model);
                } else {
                    UiUtils.setTextWithDict(titleView, model.getStringValue("competition:name"), model);
                }
                if (logoView != null) {
                    // Cleared first because a recycled holder could otherwise keep a listener
                    // bound to an earlier model's competition or sport.
                    logoView.setOnClickListener(null);
                    if (model.getLongValue("competition:id") != null) {
                        final Long competitionId = model.getLongValue("competition:id");
                        UiUtils.loadImage(this.context, "competition#" + competitionId, logoView);
                        logoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewFramework.sendShowEvent(context, "competition", competitionId);
                            }
                        });
                    } else if (model.getLongValue("sport:id") != null) {
                        final Long sportId = model.getLongValue("sport:id");
                        UiUtils.loadImage(this.context, "sport#" + sportId, logoView);
                        logoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewFramework.sendShowEvent(context, "sport", sportId);
                            }
                        });
                    } else if (model.getLongValue("country:id") != null) {
                        UiUtils.loadImage(this.context, "country#" + model.getLongValue("country:id"), logoView);
                    } else if (model.getLongValue("venue:country:id") != null) {
                        UiUtils.loadImage(this.context, "country#" + model.getLongValue("venue:country:id"), logoView);
                    } else {
                        UiUtils.loadImage(this.context, "no_logo", logoView);
                    }
                }
                if (homeLogoView != null) {
                    UiUtils.loadImage(this.context, model.getStringValue("display:image:home"), homeLogoView);
                }
                if (awayLogoView != null) {
                    UiUtils.loadImage(this.context, model.getStringValue("display:image:away"), awayLogoView);
                }

                // Each label and value string is handed to setTextWithDict together with the whole
                // model; a layout without some of these views still calls the helper with a null
                // view.
                UiUtils.setTextWithDict(label0View, model.getStringValue("label0"), model);
                UiUtils.setTextWithDict(label1View, model.getStringValue("label1"), model);
                UiUtils.setTextWithDict(label2View, model.getStringValue("label2"), model);
                UiUtils.setTextWithDict(label3View, model.getStringValue("label3"), model);
                UiUtils.setTextWithDict(value0View, model.getStringValue("value0"), model);
                UiUtils.setTextWithDict(value1View, model.getStringValue("value1"), model);
                UiUtils.setTextWithDict(value2View, model.getStringValue("value2"), model);
                UiUtils.setTextWithDict(value3View, model.getStringValue("value3"), model);

                // The three indicators read the same key, so at most one is visible: "lost",
                // "draw" or "win" shows its view, and any other value or a missing key hides all
                // three.
                if (lostIndicator != null) {
                    lostIndicator.setVisibility("lost".equals(model.getStringValue("match:win:indicator")) ? View.VISIBLE : View.GONE);
                }
                if (drawIndicator != null) {
                    drawIndicator.setVisibility("draw".equals(model.getStringValue("match:win:indicator")) ? View.VISIBLE : View.GONE);
                }
                if (wonIndicator != null) {
                    wonIndicator.setVisibility("win".equals(model.getStringValue("match:win:indicator")) ? View.VISIBLE : View.GONE);
                }
                if (matchView != null) {
                    matchView.bind(this.stylePrefix, inflater, model);
                }
                // Runs on every bind so the nested grid always matches this model's entries,
                // including being cleared when it has none.
                bindGrid(model);
                // Only a positive itemHeight resizes the container, so the -1 default keeps the
                // layout's own height; inside this branch the ternary therefore always yields
                // itemHeight, while the width is kept from the existing params.
                if (containerView != null && this.itemHeight > 0) {
                    android.view.ViewGroup.LayoutParams lp = containerView.getLayoutParams();
                    containerView.setLayoutParams(new android.view.ViewGroup.LayoutParams(lp.width, this.itemHeight < 0 ? lp.height : this.itemHeight));
                }
            }

            public final void bindGrid(NestedDataMap model) {
                if (gridView instanceof RecyclerView) {
                    // Assumes "entries" holds a list of data maps; the cast is unchecked and a
                    // value of another type would fail when elements are read.
                    final List<NestedDataMap> entries = (List<NestedDataMap>) model.get("entries");
                    final String displayType = model.getStringValue("display:type");
                    // The nested style is this holder's prefix plus the display type. With prefix
                    // "tile", a type "score" gives "tile_score" and a missing type gives
                    // "tile_default".
                    final String styleName = this.stylePrefix + "_" + (displayType == null ? "default" : displayType);
                    // A null or empty entries list sets a null adapter, which empties a grid
                    // reused from a previous binding.
                    TileRowAdapter adapter = entries == null || entries.size() <= 0 ? null : new TileRowAdapter(inflater, styleName, entries, this.itemHeight);
                    ((RecyclerView) gridView).setAdapter(adapter);
                }

            }

            public TileHolder(LayoutInflater inflater, View itemView, String stylePrefix) {
                super(itemView);
                this.stylePrefix = stylePrefix;
                this.context = itemView.getContext();
                this.inflater = inflater;
                this.imageView = (ImageView) UiUtils.findViewByName(itemView, "image");
                this.teamLogoView = (ImageView) UiUtils.findViewByName(itemView, "teamLogo");
                this.homeLogoView = (ImageView) UiUtils.findViewByName(itemView, "logoHome");
                this.awayLogoView = (ImageView) UiUtils.findViewByName(itemView, "logoAway");
                // Same lookup as the other fields; itemView here is the field set by the super
                // constructor, equal to the parameter.
                this.logoView = (ImageView) UiUtils.findViewByName(this.itemView, "logo");
                this.captionView = (TextView) UiUtils.findViewByName(itemView, "caption");
                this.titleView = (TextView) UiUtils.findViewByName(itemView, "title");
                this.label0View = (TextView) UiUtils.findViewByName(itemView, "label_0");
                this.label1View = (TextView) UiUtils.findViewByName(itemView, "label_1");
                this.label2View = (TextView) UiUtils.findViewByName(itemView, "label_2");
                this.label3View = (TextView) UiUtils.findViewByName(itemView, "label_3");
                this.value0View = UiUtils.findViewByName(itemView, "value_0");
                this.value1View = UiUtils.findViewByName(itemView, "value_1");
                this.value2View = UiUtils.findViewByName(itemView, "value_2");
                this.value3View = UiUtils.findViewByName(itemView, "value_3");
                this.lostIndicator = UiUtils.findViewByName(itemView, "indicator_lost");
                this.drawIndicator = UiUtils.findViewByName(itemView, "indicator_draw");
                this.wonIndicator = UiUtils.findViewByName(itemView, "indicator_won");
                this.containerView = UiUtils.findViewByName(itemView, "container");
                this.gridView = UiUtils.findViewByName(itemView, "grid");
                final View match = UiUtils.findViewByName(itemView, "match");
                // The match area gets its own holder only when the layout has a view named
                // "match", and bind checks for null before using it.
                this.matchView = match == null ? null : new MatchViewHolder(match);
            }


        }

        /**
         * Shows one entry of the model's "entries" list at a time and pages through them by
         * swiping; pageIndex survives rebinding of a recycled holder and resets only when it no
         * longer fits.
         */
        public static class PagedTileHolder extends TileHolder {

            public final Context context2;
            public TextView pagerIndicatorView;
            public TextView nameView;
            public TextView yellowRedCardsView;
            public TextView redCardsView;
            public NestedDataMap currentItem;
            /**
             * Always within 0 to pageCount - 1 after bind, as long as the list has at least one
             * entry.
             */
            public int pageIndex = 0;
            public int pageCount = 1;

            public PagedTileHolder(LayoutInflater inflater, View itemView, String stylePrefix) {
                super(inflater, itemView, stylePrefix);
                this.context2 = itemView.getContext();
                this.nameView = (TextView) UiUtils.findViewByName(itemView, "name");
                this.yellowRedCardsView = (TextView) UiUtils.findViewByName(itemView, "yellowRedCards");
                this.redCardsView = (TextView) UiUtils.findViewByName(itemView, "redCards");
                this.pagerIndicatorView = (TextView) UiUtils.findViewByName(itemView, "pagerIndicator");
            }

            @Override
            public void bind(NestedDataMap model) {
                // additional properties to support paged tile
                currentItem = model;
                final List<NestedDataMap> entries = (List<NestedDataMap>) model.get("entries");
                // pageCount is 0 when there are no entries; showPage then displays the model
                // itself instead of an entry.
                pageCount = entries == null ? 0 : entries.size();
                // Keeps an index from an earlier, longer list valid. With pageIndex 3 and a new
                // list of 2 entries, the index becomes 0.
                if (pageIndex >= pageCount) {
                    pageIndex = 0;
                }
                // Swiping is only enabled with two or more pages; otherwise null removes any
                // gesture listener left on the recycled view.
                itemView.setOnTouchListener(pageCount < 2 ? null : new GestureListener(context2) {
                    @Override
                    public void onSwipeLeft() {
                        // Moves forward with wraparound: with 3 pages, index 2 becomes 0.
                        pageIndex = (pageIndex + 1) % pageCount;
                        showPage();
                    }

                    @Override
                    public void onSwipeRight() {
                        // Moves back with wraparound: with 3 pages, index 0 becomes 2 and index 2
                        // becomes 1.
                        pageIndex = ((pageIndex == 0 ? pageCount : pageIndex) - 1);
                        showPage();
                    }
                });
                showPage();
            }

            /**
             * Requires bind to have run first, because it reads currentItem; the swipe listener
             * calls it again after changing pageIndex.
             */
            public final void showPage() {
                final List<NestedDataMap> entries = (List<NestedDataMap>) currentItem.get("entries");
                final NestedDataMap pageModel = entries == null || entries.isEmpty() ? currentItem : entries.get(pageIndex);
                Logger.verbose(TAG, "shall display " + pageModel + " with index " + pageIndex);
                // Calls TileHolder's bind explicitly, so the page entry fills the shared views
                // without reentering this class's override and resetting the paging state.
                super.bind(pageModel);
                UiUtils.setText(this.nameView, pageModel.getStringValue("team:name"));
                UiUtils.setTextWithDict(yellowRedCardsView, pageModel.getStringValue("person:stats:yellowred-cards"), pageModel);
                UiUtils.setTextWithDict(redCardsView, pageModel.getStringValue("person:stats:red-cards"), pageModel);
                if (pagerIndicatorView != null) {
                    StringBuilder pageIndicatorBuilder = new StringBuilder();
                    // The dots are built only for two or more entries; otherwise the indicator
                    // gets an empty string. With 3 entries and pageIndex 1 it reads hollow,
                    // filled, hollow.
                    if (entries != null && entries.size() > 1) {
                        for (int i = 0; i < entries.size(); i++) {
                            pageIndicatorBuilder.append(i == pageIndex ? "\u25CF" : "\u25CB");
                        }
                    }
                    pagerIndicatorView.setText(pageIndicatorBuilder.toString());
                }

            }
        }

    }

}
