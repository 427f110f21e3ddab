/*
 * Builds a squad profile with an optional team header section followed by one section per player
 * role. setPlayer takes the team map, queries its squad rows asynchronously, groups them into
 * playersByRole in first-seen role order and then calls refresh. Section count, titles and entries
 * all come from that map and the showHeader flag, which shifts the role sections by one.
 * PlayerAdapter inflates one view per cell. Each cell is either a team header with photo and logo,
 * or a striped player row with number, name, birthday, country, photo and flag that opens the
 * person when tapped. Images arrive through chains of ImageLoader callbacks that fall back from
 * one source to the next.
 */
package app.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SquadSection extends ProfileSectionBuilder {

    /**
     * Roles in the order they were first seen, each mapped to its players in query order; cleared
     * and refilled each time a squad query completes. Section titles are looked up by position in
     * this key order.
     */
    public final LinkedHashMap<String, List<NestedDataMap>> playersByRole = new LinkedHashMap<>();
    /**
     * The map passed to setPlayer; it keys the squad query and is also the single entry of the
     * header section.
     */
    public NestedDataMap team;
    /**
     * When true, section 0 is the team header and role sections start at 1; PlayerAdapter reads it
     * too, to pick the header layout.
     */
    public boolean showHeader = false;

    public SquadSection(Context context) {
        this.context = context;
        // The adapter keeps a reference back to this builder to reach its context for layouts,
        // colours and image loading.
        adapter = new PlayerAdapter(this, UiUtils.getLayoutId(context, "content_profile_section"));
    }

    @Override
    public int getSectionCount() {
        // Example: three roles with the header shown give 4 sections; no squad rows and no header
        // give 0.
        return playersByRole.size() + (showHeader ? 1 : 0);
    }

    @Override
    public List<NestedDataMap> getSectionEntries(int section) {
        List<NestedDataMap> entries = new ArrayList();
        // The header's only entry is the raw team map rather than a key/value pair, which is why
        // bindCell reads "team:name" and the ids straight from that cell.
        if ((section == 0) && showHeader)  {
            if (team != null)
                entries.add(team);
        } else {
            // Role sections find their players through the title, so this relies on
            // getSectionTitle applying the same header shift.
            List<NestedDataMap> players = playersByRole.get(getSectionTitle(section));
            if (players != null)
                for (NestedDataMap player : players) {
                    Object val = player == null ? null : player.get("team_person:shirtnumber");
                    // The shirt number, or empty text when missing, is passed as the entry key and
                    // the player map as its value; bindCell shows the key and reads name, birthday
                    // and ids from the value.
                    addEntry(entries, val == null ? "" : val.toString(), player);
                }
        }
        return entries;
    }

    @Override
    public String getSectionTitle(int section) {
        // The optional header section has no title and shifts the role sections by one
        if (showHeader) {
            if (section == 0)
                return null;
            section--;
        }
        // Walks the LinkedHashMap key order; with the header on, section 2 becomes index 1, the
        // second role seen. An index at or past the role count throws
        // ArrayIndexOutOfBoundsException.
        Object[] keys = playersByRole.keySet().toArray(new String[0]);
        return (String) keys[section];
    }

    @Override
    public void setPlayer(NestedDataMap player) {

        // The header entry changes at once, while the role sections keep their old players until
        // the query completes.
        team = player;

        // Collector filled by the row callback and read by the completion job; null rows are
        // skipped.
        final List<NestedDataMap> players = new ArrayList<NestedDataMap>();
        DatabaseCache.getInstance(context).queryAsync("team:squad", team, new Persistence.RowCallback() {
            @Override
            public void onRow(int count, NestedDataMap row) {
                if (row != null)
                    players.add (row);
            }
        }, new Persistence.Job2() {
            @Override
            public void run() {
                // Clearing first stops roles of an earlier team from surviving, and refresh runs
                // only after regrouping so the adapter never sees a half-built map.
                playersByRole.clear();
                groupByRole(players);
                refresh();
            }
        });

    }

    /**
     * Appends each player to the list for its "role:name", creating the list on first sight.
     * Re-putting an existing key keeps its position, so role order is order of first appearance.
     * Nothing is cleared here, so two calls without clearing playersByRole list the players twice.
     */
    public final void groupByRole(List<NestedDataMap> players) {

        for (NestedDataMap player : players) {
            String role = player.getStringValue("role:name");
            List<NestedDataMap> rolePlayers = playersByRole.get(role);
            if (rolePlayers == null)
                rolePlayers = new ArrayList<NestedDataMap>();
            rolePlayers.add(player);
            playersByRole.put(role, rolePlayers);
        }
    }

    class PlayerAdapter extends SectionAdapter {

        private final SquadSection squad;

        public PlayerAdapter(SquadSection squad, int layoutId) {
            super(layoutId);
            this.squad = squad;
        }

        @Override
        public void bindCell(SectionHolder holder, int section, int row, NestedDataMap cell) {

            String key = cell.getStringValue("key");
            Object value = cell.get("value");

            // Every cell inflates its own view, the header layout for the header section and the
            // player layout otherwise, and appends it to the holder's grid.
            int layoutId = UiUtils.getLayoutId(squad.context, (section == 0) && showHeader ? "content_profile_section_header_squad" : "content_profile_section_player");
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            View cellView = inflater.inflate(layoutId, null, false);

            if ((section == 0) && showHeader) {

                View title = UiUtils.findViewByName(cellView, "title");
                UiUtils.setText(title, cell.getStringValue("team:name"));

                ImageView imageView = (ImageView) UiUtils.findViewByName(cellView, "image");
                ImageView logoView = (ImageView) UiUtils.findViewByName(cellView, "logo");
                if (imageView != null) {
                    // The image chain starts only with a known team id; TeamLogoCallback later
                    // fills imageView and, when present, logoView.
                    final Long teamId = cell.getLongValue("team:id");
                    final Long countryId = cell.getLongValue("team:country:id");
                    if (teamId != null) {
                        ImageLoader.getInstance(squad.context).loadTeamPhoto(imageView, teamId, new TeamLogoCallback(this, imageView, teamId, countryId, logoView));
                    }
                }
            } else {

                // Alternating stripes: row 0 uses back_LineEven, row 1 back_LineOdd; a missing
                // colour leaves the layout background.
                Integer color = UiUtils.getColorValue(squad.context, ((row % 2) == 0) ? "back_LineEven" : "back_LineOdd");
                if (color != null)
                    cellView.setBackgroundColor(color);

                // A click handler is attached below only when the value is a player map.
                cellView.setOnClickListener(null);

                View keyTextView = UiUtils.findViewByName(cellView, "key");
                UiUtils.setText(keyTextView, key);

                if (value instanceof NestedDataMap) {
                    NestedDataMap valueData = (NestedDataMap) value;
                    View title = UiUtils.findViewByName(cellView, "title");
                    UiUtils.setText(title, valueData.getStringValue("person:name"));

                    View birthdayView = UiUtils.findViewByName(cellView, "birthday");
                    if (birthdayView instanceof TextView) {
                        TextView birthdayTextView = (TextView) birthdayView;
                        String birthday = valueData.getStringValue("person:birthday");
                        // Only 10-character values are reformatted; anything else is shown
                        // unchanged. Example: "1990-05-00" becomes "1990".
                        if ((birthday != null) && (birthday.length() == 10)) {
                            // An unknown day ("-00") shows only the year
                            if (birthday.endsWith("-00")) {
                                birthday = birthday.substring(0, 4);
                            } else
                                try {
                                    // Otherwise the text is parsed with the app's date format and
                                    // shown as day, full German month name and year; a parse
                                    // failure leaves the raw text.
                                    birthday = new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY).format(UiUtils.newDateFormat().parse(birthday));
                                } catch (Exception ignored) {
                                }
                        }
                        UiUtils.setText(birthdayTextView, birthday);
                    }

                    View country = UiUtils.findViewByName(cellView, "country");
                    UiUtils.setText(country, valueData.getStringValue("country:name"));

                    final Long personId = valueData.getLongValue("person:id");
                    cellView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // personId may be null; the show event is still sent with it.
                            ViewFramework.sendShowEvent(squad.context, "person", personId);
                        }
                    });

                    View logoView = UiUtils.findViewByName(cellView, "logo");
                    if (logoView instanceof ImageView) {
                        ImageView imageView = (ImageView) logoView;
                        if (personId != null)
                            ImageLoader.getInstance(squad.context).loadLogoByName(imageView, "person", personId, ImageLoader.ImageSize.MEDIUM,
                                    new PersonPhotoCallback(this, imageView));
                        else {
                            // Without a person id the dummy_s placeholder is shown at once instead
                            // of starting a load.
                            Bitmap image = BitmapFactory.decodeResource(squad.context.getResources(), UiUtils.getMipmapId(squad.context, "dummy_s"));
                            imageView.setImageBitmap(image);
                        }
                    }
                    View flagView = UiUtils.findViewByName(cellView, "flag");
                    if (flagView instanceof ImageView) {
                        ImageView imageView = (ImageView) flagView;
                        // Hidden until FlagCallback receives a real flag, so rows without a
                        // country or with a failed load show no empty flag slot.
                        imageView.setVisibility(View.GONE);
                        final Long countryId = valueData.getLongValue("person:country_id");
                        if (countryId != null) {
                            ImageLoader.getInstance(squad.context).loadLogoByName(imageView, "country", countryId, ImageLoader.ImageSize.SMALL,
                                    new FlagCallback(this, imageView));
                        }
                    }
                }
            }

            holder.gridView.addView(cellView);
        }

        /**
         * Shows the loaded person photo, or the dummy_s placeholder when the load yields null.
         */
        class PersonPhotoCallback extends ImageLoader.BitmapCallback {

            private final PlayerAdapter adapter;
            private final ImageView photoView;

            PersonPhotoCallback(PlayerAdapter adapter, ImageView photoView) {
                this.adapter = adapter;
                this.photoView = photoView;
            }

            @Override
            public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap photo) {
                if (photo != null) {
                    photoView.setImageBitmap(photo);
                } else {
                    Bitmap image = BitmapFactory.decodeResource(adapter.squad.context.getResources(), UiUtils.getMipmapId(adapter.squad.context, "dummy_s"));
                    photoView.setImageBitmap(image);
                }
            }
        }

        /**
         * Reveals the flag view only for a non-null bitmap; a null result leaves it hidden.
         */
        class FlagCallback extends ImageLoader.BitmapCallback {

            private final PlayerAdapter adapter;
            private final ImageView flagView;

            FlagCallback(PlayerAdapter adapter, ImageView flagView) {
                this.adapter = adapter;
                this.flagView = flagView;
            }

            @Override
            public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap flag) {
                if (flag != null) {
                    flagView.setImageBitmap(flag);
                    flagView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Starts the header image chain. A team photo goes into imageView and then the team logo
         * into logoView; without a photo the team logo is tried in imageView instead, and
         * CountryFlagCallback continues from there.
         */
        class TeamLogoCallback extends ImageLoader.BitmapCallback {

            private final PlayerAdapter adapter;
            private final ImageView imageView;
            private final Long teamId;
            private final Long countryId;
            private final ImageView logoView;

            TeamLogoCallback(PlayerAdapter adapter, ImageView imageView, Long teamId, Long countryId, ImageView logoView) {
                this.adapter = adapter;
                this.imageView = imageView;
                this.teamId = teamId;
                this.countryId = countryId;
                this.logoView = logoView;
            }

            @Override
            public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap photo) {
                if (photo == null) {
                    ImageLoader.getInstance(adapter.squad.context).loadLogoByName(imageView, "team", teamId, ImageLoader.ImageSize.LARGE, new CountryFlagCallback(this));
                } else {
                    imageView.setImageBitmap(photo);
                    if (logoView != null) {
                        ImageLoader.getInstance(adapter.squad.context).loadLogoByName(logoView, "team", teamId, ImageLoader.ImageSize.LARGE, new TeamLogoFallback(this));
                    }
                }
            }

            /**
             * Second step when no team photo exists: shows the team logo or the no_logo
             * placeholder, then loads the country logo into logoView when both a country id and a
             * logo view exist.
             */
            class CountryFlagCallback extends ImageLoader.BitmapCallback {

                private final TeamLogoCallback teamCallback;

                CountryFlagCallback(TeamLogoCallback teamCallback) {
                    this.teamCallback = teamCallback;
                }

                @Override
                public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap photo) {
                    if (photo == null) {
                        Bitmap image = BitmapFactory.decodeResource(teamCallback.adapter.squad.context.getResources(), UiUtils.getMipmapId(teamCallback.adapter.squad.context, "no_logo"));
                        teamCallback.imageView.setImageBitmap(image);
                    } else {
                        teamCallback.imageView.setImageBitmap(photo);
                    }
                    if ((teamCallback.countryId != null) && (teamCallback.logoView != null)) {
                        ImageLoader imgLoader = ImageLoader.getInstance(teamCallback.adapter.squad.context);
                        imgLoader.loadLogoByName(teamCallback.logoView, "country", teamCallback.countryId, ImageLoader.ImageSize.LARGE, new CountryFlagFallback(this));
                    }
                }

                /**
                 * Puts whatever country bitmap arrives into logoView, including null.
                 */
                class CountryFlagFallback extends ImageLoader.BitmapCallback {

                    private final CountryFlagCallback callback;

                    CountryFlagFallback(CountryFlagCallback callback) {
                        this.callback = callback;
                    }

                    @Override
                    public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap photo) {
                        callback.teamCallback.logoView.setImageBitmap(photo);
                    }
                }
            }

            /**
             * Puts the team logo into logoView next to the team photo, including null.
             */
            class TeamLogoFallback extends ImageLoader.BitmapCallback {

                private final TeamLogoCallback teamCallback;

                TeamLogoFallback(TeamLogoCallback teamCallback) {
                    this.teamCallback = teamCallback;
                }

                @Override
                public void onBitmap(long id, ImageLoader.ImageSize size, String url, Bitmap photo) {
                    teamCallback.logoView.setImageBitmap(photo);
                }
            }
        }
    }
}
