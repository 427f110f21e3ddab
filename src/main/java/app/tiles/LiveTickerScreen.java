package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.UiUtils;

/**
 * This class overrides the base controller class to customize the initialization process of the adapter for the live ticker view
 */
public class LiveTickerScreen extends RecyclerController {
    private final String layoutName;
    /**
     * When true, refreshes fetch only "match:liveticker" instead of the base controller's keys.
     */
    public boolean liveOnly = false;

    /**
     * Constructor that initializes the controller type name and the related adapter class.
     *
     * @param layoutName the controller adapter type name
     * @param context    the base application {@link Context}
     * @param inflater   the Layout inflater
     */
    public LiveTickerScreen(String layoutName, Context context, LayoutInflater inflater) {
        super(context, inflater, null);
        this.layoutName = layoutName;
        // The layout id is 0 because onCreateViewHolder inflates by layout prefix plus display
        // type instead.
        adapter = new LiveTickerAdapter(inflater, 0, layoutName);
    }

    /**
     * Block a separate view for this controller which can be the same base view in case of the screen is a phone
     * or its a bigger view in case of a tablet
     *
     * @param buttonBar the most top application bar view that will be a plugable part of every view which created via this method
     * @return the full screen controller view
     */
    @Override
    public View createView(CompassButtonBar buttonBar) {
        return super.inflateView(UiUtils.getLayoutId(context, layoutName), "grid", buttonBar);
    }

    /**
     * Method that specifies the list of the data keys that will be fetched and registered via the registry for the refresh operation
     *
     * @param context the {@link Context}
     * @return array of the data key names that will be fetched and registered in the registry
     */
    @Override
    public String[] collectRefreshKeys(Context context) {
        if (!liveOnly) {
            return super.collectRefreshKeys(context);
        } else {
            return expandObjectTypes(new String[]{"match:liveticker"});
        }
    }

    /**
     * Adapter that displays the events of the live ticker
     */
    static public class LiveTickerAdapter extends ItemListAdapter {
        private final String layoutPrefix;
        protected Long competitionId;

        /**
         * Constructor that initializes the layout name prefix for the adapter.
         *
         * @param layoutId     the layout id
         * @param inflater     the {@link LayoutInflater}
         * @param layoutPrefix the layout name prefix that have to be applied to identify the layout type suffix
         */
        public LiveTickerAdapter(LayoutInflater inflater, int layoutId, String layoutPrefix) {
            super(inflater, layoutId);
            this.layoutPrefix = layoutPrefix;
        }

        /**
         * Method that returns the icon resource name for the given live ticker event.
         *
         * @param entry the live ticker event item
         * @return the icon name of the given event, or null if the event has no icon
         */
        private String getEventIcon(NestedDataMap entry) {
            String kind = entry == null ? null : entry.getStringValue("match_event:kind");
            if ("substitute-in".equals(kind)) {
                return "substitute_in";
            } else if ("substitute-out".equals(kind)) {
                return "substitute_out";
            } else if ("missed-penalty".equals(kind)) {
                return withCompetitionSuffix("missed_penalty");
            }
            String action = entry == null ? null : entry.getStringValue("match_event:action");
            if ("card".equals(action) && ("yellow".equals(kind) || "red".equals(kind) || "yellow-red".equals(kind))) {
                action = "yellow-red".equals(kind) ? "yellowred" : kind;
            } else if ("goal".equals(action)) {
                action = withCompetitionSuffix("own-goal".equals(kind) ? "own_goal" : action);
            } else if ("pso".equals(action)) {
                action = withCompetitionSuffix("goal".equals(kind) ? kind : "missed_penalty");
            } else if ("match".equals(action)) {
                action = "game";
            } else {
                action = null;
            }
            return action;
        }

        // event type used as suffix of the live ticker color names
        private String getEventType(NestedDataMap entry) {
            String kind = entry == null ? null : entry.getStringValue("match_event:kind");
            if ("substitute-in".equals(kind)) {
                return "substitute_in";
            } else if ("substitute-out".equals(kind)) {
                return "substitute_out";
            }
            String action = entry == null ? null : entry.getStringValue("match_event:action");
            if ("card".equals(action)) {
                if ("yellow".equals(kind) || "red".equals(kind) || "yellow-red".equals(kind)) {
                    action = "yellow-red".equals(kind) ? "yellow_red" : kind;
                }
            }
            return action;
        }

        // competitions 1, 4, 6 and 24 have their own icon variants
        private String withCompetitionSuffix(String action) {
            // For example, "own_goal" with competition 6 becomes "own_goal_sp6". A null
            // competition leaves the name as it is.
            if ((competitionId != null) && ((competitionId == 1) || (competitionId == 4) || (competitionId == 6) || (competitionId == 24))) {
                action = action + "_sp" + competitionId;
            }
            return action;
        }

        /**
         * @param position the position of the given data item
         * @return the index of the display type of the item
         */
        @Override
        public int getItemViewType(int position) {
            // Display types are normalised the same way as in updateDisplayTypes, hyphens to
            // underscores with "tile" as default, so every current item's type is found. A type
            // not in itemTypes gives -1.
            NestedDataMap entry = getItem(position);
            String displayType = entry == null ? "tile" : entry.getStringValueOr("display:type", "tile");
            int viewType = itemTypes.indexOf(displayType.replace("-", "_"));
            return viewType;
        }

        /**
         * Called by RecyclerView to display the data at the specified position.
         * This method updates the contents of the {@link ItemHolder#itemView} to reflect the item at the given position.
         *
         * @param holder The ViewHolder which should be updated to represent the contents of the
         *               item at the given position in the data set.
         * @param position  The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            NestedDataMap item = getItem(position);
            if (holder instanceof LiveTickerViewHolder) {
                LiveTickerViewHolder h = (LiveTickerViewHolder) holder;
                // The top area is hidden on the first row and the bottom area on the last.
                // INVISIBLE keeps their space.
                if (h.topArea != null) {
                    h.topArea.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
                }
                if (h.bottomArea != null) {
                    h.bottomArea.setVisibility((position == getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);
                }

                // A minute gets a trailing dot, e.g. "45" shows as "45.". Without one, the time
                // text is shown unchanged.
                String minute = item.getStringValue("liveticker:minute");
                if (minute != null) {
                    UiUtils.setText(h.keyText, minute + ".");
                    UiUtils.setText(h.homeMinute, minute + ".");
                    UiUtils.setText(h.awayMinute, minute + ".");
                } else {
                    String time = item.getStringValue("liveticker:time");
                    UiUtils.setText(h.keyText, time);
                    UiUtils.setText(h.homeMinute, time);
                    UiUtils.setText(h.awayMinute, time);
                }
                String headline = item.getStringValue("liveticker:headline");
                UiUtils.setText(h.headlineText, headline);
                // The headline view is used without a null check, so every layout bound here needs
                // a "headline" view.
                h.headlineText.setVisibility((headline == null || headline.length() == 0) ? View.GONE : View.VISIBLE);

                String place = item.getStringValue("match_event:place");
                if (h.homeArea != null) {
                    // INVISIBLE keeps the other side's space. The team-specific container is
                    // removed entirely only when the event belongs to neither side.
                    h.homeArea.setVisibility(("home".equals(place)) ? View.VISIBLE : View.INVISIBLE);
                }
                if (h.awayArea != null) {
                    h.awayArea.setVisibility(("away".equals(place)) ? View.VISIBLE : View.INVISIBLE);
                }
                if (h.teamSpecificContainer != null) {
                    h.teamSpecificContainer.setVisibility(("home".equals(place) || ("away".equals(place))) ? View.VISIBLE : View.GONE);
                }
                if ("home".equals(place)) {
                    UiUtils.loadImage(context, "person#" + item.getLongValue("person:id"), h.homePersonImage);
                    UiUtils.setTextList(h.homeMainLine, Arrays.asList(item.getStringValue("person:name"), item.getStringValue("person:shortname"), item.getStringValue("person:microname")));
                    UiUtils.setText(h.homeTopLine, item.getStringValue("match_event:name"));
                    UiUtils.setTextList(h.homeBottomLine, Arrays.asList(item.getStringValue("person:assist:name"), item.getStringValue("person:assist:shortname"), item.getStringValue("person:assist:microname")));
                }
                if ("away".equals(place)) {
                    UiUtils.loadImage(context, "person#" + item.getLongValue("person:id"), h.awayPersonImage);
                    UiUtils.setTextList(h.awayMainLine, Arrays.asList(item.getStringValue("person:name"), item.getStringValue("person:shortname"), item.getStringValue("person:microname")));
                    UiUtils.setText(h.awayTopLine, item.getStringValue("match_event:name"));
                    UiUtils.setTextList(h.awayBottomLine, Arrays.asList(item.getStringValue("person:assist:name"), item.getStringValue("person:assist:shortname"), item.getStringValue("person:assist:microname")));
                }
                if (h.imageView != null) {
                    final String eventIcon = getEventIcon(item);
                    // The icon is decoded from a mipmap resource named by getEventIcon on every
                    // bind.
                    final Bitmap bitmap = (eventIcon == null) ? null : BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, eventIcon));
                    h.imageView.setImageBitmap(bitmap);
                    h.imageView.setVisibility(((eventIcon == null) || (eventIcon.isEmpty())) ? View.GONE : View.VISIBLE);
                }
                if (h.avatarImage != null) {
                    // A missing person id reads as -1. Any id of 0 or less hides the avatar
                    // container, or the avatar itself when there is no container.
                    long personId = item.getLong("person:id", -1);
                    if (personId <= 0) {
                        if (h.avatarContainer != null) {
                            h.avatarContainer.setVisibility(View.GONE);
                        } else {
                            h.avatarImage.setVisibility(View.GONE);
                        }
                    } else {
                        UiUtils.loadImage(context, "person#" + personId, h.avatarImage);
                        if (h.avatarContainer != null) {
                            h.avatarContainer.setVisibility(View.VISIBLE);
                        } else {
                            h.avatarImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (h.titleText != null) {
                    // The ticker text falls back to the event content. The HTML is reduced to
                    // plain text before it is shown.
                    String text = item.getStringValueOr("liveticker:text", item.getStringValue("match_event:content"));
                    UiUtils.setText(h.titleText, (text == null) ? null : Html.fromHtml(text).toString());
                    h.titleText.setVisibility(((text == null) || (text.isEmpty())) ? View.GONE : View.VISIBLE);
                    String eventType = getEventType(item);
                    if ((text != null) && (!text.isEmpty())) {
                        // The colour name carries the event type, e.g.
                        // "liveticker_foreground_color_goal", or the bare name when there is no
                        // type. A missing colour leaves the current one. The foreground is set
                        // only for non-empty text, while the background is set regardless.
                        Integer color = UiUtils.getColorValue(context, "liveticker_foreground_color" + ((eventType == null) ? "" : ("_" + eventType)));
                        if (color != null) {
                            h.titleText.setTextColor(color);
                        }
                    }
                    if (h.textContainer != null) {
                        Integer color = UiUtils.getColorValue(context, "liveticker_background_color" + ((eventType == null) ? "" : ("_" + eventType)));
                        if (color != null) {
                            h.textContainer.setBackgroundColor(color);
                        }
                    }
                } else {
                    // Layouts without a title show media instead. The thumbnail replaces the event
                    // icon set above, and the URL is kept as the image's tag.
                    final String imageUrl = item.getStringValue("liveticker:image_url");
                    final String videoUrl = item.getStringValue("liveticker:video_url");
                    final ImageView imageView = h.imageView;
                    if (imageView != null) {
                        if (imageUrl != null) {
                            imageView.setTag(imageUrl);
                            ImageLoader imageLoader = ImageLoader.getInstance(context);
                            imageLoader.loadVideoThumb(imageView, imageUrl, new ImageLoader.BitmapCallback() {
                                @Override
                                public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap bitmap) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                        }
                        if ((videoUrl != null) && (!videoUrl.isEmpty())) {
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.verbose("LiveTickerController", "shall display video with url " + videoUrl);
                                    // The video is requested by a local broadcast carrying the URL
                                    // in the "url" extra, so only receivers inside this app get
                                    // it.
                                    Intent intent = new Intent("BROADCAST_SHOW_VIDEO");
                                    intent.putExtra("url", videoUrl);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }
                            });
                        } else {
                            imageView.setOnClickListener(null);
                        }
                    }

                }
            }
        }

        @Override
        @NonNull
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type indexes itemTypes, e.g. prefix "liveticker" and type "tile" give
            // layout "liveticker_tile".
            String displayType = itemTypes.get(viewType);
            String layoutName = layoutPrefix + "_" + displayType;
            Logger.verbose("LiveTickerController", "shall display cell with viewType#" + viewType + "(" + layoutName + ")");
            View view = LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, layoutName), parent, false);
            return new LiveTickerViewHolder(view);
        }

        /**
         * Collects distinct display types in first-seen order. A missing type counts as "tile",
         * and hyphens become underscores, e.g. "big-image" becomes "big_image". Null or empty
         * entries leave the list empty.
         */
        private void updateDisplayTypes(List<NestedDataMap> entries) {
            itemTypes.clear();
            if ((entries != null) && (entries.size() > 0)) {
                for (int i = 0; i < entries.size(); ++i) {
                    String type = entries.get(i).getStringValueOr("display:type", "tile").replace("-", "_");
                    if (!itemTypes.contains(type)) {
                        itemTypes.add(type);
                    }
                }
            }
        }

        @Override
        public void setItems(List<NestedDataMap> entries) {
            // Types are rebuilt on every setItems, so view type indices always refer to the
            // current entries.
            super.setItems(entries);
            updateDisplayTypes(entries);
        }

        /**
         * Fields are null when the inflated layout has no view of that name. onBindViewHolder
         * checks most of them before use.
         */
        static public class LiveTickerViewHolder extends ItemListAdapter.ItemHolder {
            final TextView keyText;
            final TextView titleText;
            final ImageView imageView;
            final TextView headlineText;
            final View topArea;
            final View bottomArea;
            final View textContainer;
            final View homeArea;
            final View awayArea;

            final View teamSpecificContainer;
            final TextView homeMinute;
            final TextView awayMinute;
            final ImageView avatarImage;
            final View avatarContainer;
            final ImageView homePersonImage;
            final TextView homeTopLine;
            final TextView homeMainLine;
            final TextView homeBottomLine;

            final ImageView awayPersonImage;
            final TextView awayTopLine;
            final TextView awayMainLine;
            final TextView awayBottomLine;

            /**
             * Constructor that binds the view.
             *
             * @param view the item view
             */
            public LiveTickerViewHolder(View view) {
                super(view);
                this.keyText = (TextView) UiUtils.findViewByName(view, "key");
                this.titleText = (TextView) UiUtils.findViewByName(view, "title");
                this.headlineText = (TextView) UiUtils.findViewByName(view, "headline");
                this.imageView = (ImageView) UiUtils.findViewByName(view, "image");
                this.topArea = UiUtils.findViewByName(view, "topArea");
                this.bottomArea = UiUtils.findViewByName(view, "bottomArea");
                this.textContainer = UiUtils.findViewByName(view, "textcontainer");
                this.homeArea = UiUtils.findViewByName(view, "home");
                this.awayArea = UiUtils.findViewByName(view, "away");
                this.teamSpecificContainer = UiUtils.findViewByName(view, "teamSpecificContainer");
                this.homeMinute = (TextView) UiUtils.findViewByName(view, "home_minute");
                this.awayMinute = (TextView) UiUtils.findViewByName(view, "away_minute");
                this.avatarImage = (ImageView) UiUtils.findViewByName(view, "avatar");
                this.avatarContainer = UiUtils.findViewByName(view, "avatarContainer");
                this.homePersonImage = (ImageView) UiUtils.findViewByName(view, "home_person");
                this.homeTopLine = (TextView) UiUtils.findViewByName(view, "home_topLine");
                this.homeMainLine = (TextView) UiUtils.findViewByName(view, "home_mainLine");
                this.homeBottomLine = (TextView) UiUtils.findViewByName(view, "home_bottomLine");
                this.awayPersonImage = (ImageView) UiUtils.findViewByName(view, "away_person");
                this.awayTopLine = (TextView) UiUtils.findViewByName(view, "away_topLine");
                this.awayMainLine = (TextView) UiUtils.findViewByName(view, "away_mainLine");
                this.awayBottomLine = (TextView) UiUtils.findViewByName(view, "away_bottomLine");
            }
        }
    }
}
