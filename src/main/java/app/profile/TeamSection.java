/*
 * Builds a team profile with four fixed sections: a header showing the team map, a general info
 * list, a venue list and an honours list. setPlayer resets all state, bumps requestGeneration and
 * starts asynchronous loads for honours, a venue image and team info. Team info then triggers the
 * venue query, which may load the venue image again and ends in refresh. Every callback compares
 * its captured generation with the current one, so results for an earlier team are dropped.
 * TeamAdapter picks a layout per cell and fills header, text and bitmap cells, loading the header
 * image through a chain of fallbacks.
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
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class TeamSection extends ProfileSectionBuilder {

    /**
     * Header and info source; setPlayer sets it to null and it is then replaced by the "team:info"
     * row, not by the map passed in.
     */
    public NestedDataMap team;
    /**
     * Row from the "venue:info" query; while null the venue section is empty.
     */
    public NestedDataMap venue;
    /**
     * Venue photo, listed first in the venue section when present; it can come from the team's
     * venue id or from the venue row.
     */
    public Bitmap venueImage;
    /**
     * Honour rows from "honour:team", published as a whole list only when that query completes.
     */
    public List<NestedDataMap> honours;
    /**
     * Counts setPlayer calls; volatile so callbacks read the latest increment whatever thread they
     * run on. A callback whose captured value differs belongs to an older request and does
     * nothing.
     */
    private volatile int requestGeneration;

    public TeamSection(Context context) {
        this.context = context;
        adapter = new TeamAdapter(this, UiUtils.getLayoutId(context, "content_profile_section"));
    }

    @Override
    public int getSectionCount() {
        // Fixed layout of header, team info, venue and honours; empty sections still count.
        return 4;
    }

    @Override
    public List<NestedDataMap> getSectionEntries(int section) {
        List<NestedDataMap> entries = new ArrayList<NestedDataMap>();
        switch (section) {
            case 0:
                // The header entry is the team map itself, from which bindCell reads name and ids.
                if (team != null)
                    entries.add (team);
                break;
            case 1:
                if (team != null) {
                    addLocalizedEntry(entries, "Profile.Team.Team", team.get("team:name"));
                    addLocalizedEntry(entries, "Profile.Team.Nick", team.get("team:nickname"));
                    addLocalizedEntry(entries, "Profile.Team.Country", team.get("country:name"));
                    // Reformatted like a date. Example: "1902-03-00" becomes "1902"; other
                    // 10-character values go through the app's date format to day, German month
                    // name and year; unparseable text or other lengths are kept unchanged.
                    String foundation = team.getStringValue("team:foundation");
                    if ((foundation != null) && (foundation.length() == 10)) {
                        // An unknown day ("-00") shows only the year
                        if (foundation.endsWith("-00")) {
                            foundation = foundation.substring(0, 4);
                        } else
                            try {
                                foundation = new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY).format(UiUtils.newDateFormat().parse(foundation));
                            } catch (Exception ignored) {
                            }
                    }
                    addLocalizedEntry(entries, "Profile.Team.Founded", foundation);
                    addLocalizedEntry(entries, "Profile.Team.Colors", team.get("team:colours"));
                    addLocalizedEntry(entries, "Profile.Team.Members", team.get("team:members"));
                    addLocalizedEntry(entries, "Profile.Team.Sports", team.get("team:sports"));
                }
                break;
            case 2:
                if (venue != null) {
                    if (venueImage != null)
                        addEntry(entries, "image", venueImage);
                    addLocalizedEntry(entries, "Profile.Team.Venue.Name", venue.get("venue:name"));
                    addLocalizedEntry(entries, "Profile.Team.Venue.City", venue.get("venue:city"));
                    addLocalizedEntry(entries, "Profile.Team.Venue.Country", venue.get("venue:country:name"));
                    addLocalizedEntry(entries, "Profile.Team.Venue.Capacity", venue.get("venue:capacity"));
                    addLocalizedEntry(entries, "Profile.Team.Venue.Teams", venue.get("venue:teams"));
                }
                break;
            case 3:
                if (honours != null) {
                    for (NestedDataMap honour : honours) {
                        Long count = honour.getLongValue("honour:count");
                        // Example: count 3 and title "Cup" give "3 x Cup"; without a count only
                        // the title is used. The years become the value.
                        String title = (count == null ? "" : count.toString() + " x ") + honour.get("honour:title");
                        addEntry(entries, title, honour.get("honour:years"));
                    }
                }
                break;
        }
        return entries;
    }

    @Override
    public String getSectionTitle(int section) {
        switch (section) {
            case 1:
            case 2:
            case 3:
                // Sections 1 to 3 use the localized keys Profile.Team.Section.0 to .2; the header
                // and any other number have no title.
                return UiUtils.getString(context, "Profile.Team.Section." + (section - 1));
        }
        return null;
    }

    @Override
    public void setPlayer(NestedDataMap team) {

        // Clearing before the loads keeps the previous team's data from showing or mixing with the
        // new team. The incremented generation voids callbacks still pending for that team.
        venueImage = null;
        venue = null;
        honours = null;
        this.team = null;
        final int generation = ++requestGeneration;

        // A local list shadows the field so rows build up privately; the field is swapped in on
        // completion only if no newer request began. No refresh is triggered here, so the list
        // shows up on the next refresh.
        final List<NestedDataMap> honours = new ArrayList<NestedDataMap>();
        DatabaseCache.getInstance(context).queryAsync("honour:team", team, new Persistence.RowCallback() {
            @Override
            public void onRow(int count, NestedDataMap row) {
                honours.add (row);
            }
        }, new Persistence.Job2() {
            @Override
            public void run() {
                if (generation == requestGeneration)
                    TeamSection.this.honours = honours;
            }
        });

        // Early venue image load taken straight from the passed team map, running alongside the
        // info queries; it stores the photo without refreshing.
        final Long venueId = team.getLongValue("venue:id");
        if (venueId != null)
            ImageLoader.getInstance(context).loadVenueImage(null, venueId, new ImageLoader.BitmapCallback() {
                @Override
                public void onBitmap(long eventId, ImageLoader.ImageSize size, String tag, Bitmap photo) {
                    if (generation == requestGeneration)
                        venueImage = photo;
                }
            });

        // The info row replaces the team field; if the query yields several rows, the last one
        // wins.
        DatabaseCache.getInstance(context).queryAsync("team:info", team, new Persistence.RowCallback() {
            @Override
            public void onRow(int count, NestedDataMap row) {
                if (generation == requestGeneration)
                    TeamSection.this.team = row;
            }
        }, new Persistence.Job2() {
            @Override
            public void run() {
                if (generation != requestGeneration)
                    return;
                // The venue lookup needs the fresh info row, so it runs only after team info
                // completes and is keyed on that row.
                DatabaseCache.getInstance(context).queryAsync("venue:info", TeamSection.this.team, new Persistence.RowCallback() {
                    @Override
                    public void onRow(int count, NestedDataMap row) {
                        if (generation == requestGeneration)
                            TeamSection.this.venue = row;
                    }
                }, new Persistence.Job2() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration)
                            return;
                        // A second image load is skipped when the early load already delivered a
                        // venue image; each branch ends in a refresh for a current request.
                        final Long venueId = (venue == null ? null : venue.getLongValue("venue:id"));
                        if ((venueId != null) && (venueImage == null))
                            ImageLoader.getInstance(context).loadVenueImage(null, venueId, new ImageLoader.BitmapCallback() {
                                @Override
                                public void onBitmap(long eventId, ImageLoader.ImageSize size, String tag, Bitmap photo) {
                                    if (generation != requestGeneration)
                                        return;
                                    venueImage = photo;
                                    TeamSection.this.refresh();
                                }
                            });
                        else
                            TeamSection.this.refresh();
                    }
                });
            }
        });
    }

    class TeamAdapter extends SectionAdapter {

        private final TeamSection section;

        public TeamAdapter(TeamSection section, int layoutId) {
            super(layoutId);
            this.section = section;
        }

        @Override
        public void bindCell(SectionHolder holder, int part, int row, NestedDataMap cell) {

            String key = cell.getStringValue("key");
            Object value = cell.get("value");

            // Layout choice: header for part 0, cell2 for honours, the bitmap cell for the venue
            // image, the plain cell otherwise.
            int layoutId = UiUtils.getLayoutId(section.context, "content_profile_section_cell");

            if (part == 0) {
                layoutId = UiUtils.getLayoutId(section.context, "content_profile_section_header_team");
            } else if (part == 3) {
                layoutId = UiUtils.getLayoutId(section.context, "content_profile_section_cell2");
            } else if (value instanceof Bitmap) {
                layoutId = UiUtils.getLayoutId(section.context, "content_profile_section_cell_bitmap");
            }

            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            View cellView = inflater.inflate(layoutId, null, false);

            if (part == 0) {

                TextView title = (TextView)UiUtils.findViewByName(cellView, "title");
                UiUtils.setText(title, cell.getStringValue("team:name"));

                ImageView imageView = (ImageView) UiUtils.findViewByName(cellView, "image");
                if (imageView != null) {
                    // Loading starts only with a known team id; otherwise the header image stays
                    // as inflated.
                    final Long teamId = cell.getLongValue("team:id");
                    if (teamId != null) {
                        ImageLoader.getInstance(section.context).loadTeamProfile(imageView, teamId, new TeamLogoCallback(this, imageView, teamId));
                    }
                }

                // Values go to fillInfoGrid under fixed names; any of them is null when the header
                // map lacks that field.
                LinkedHashMap<String,Object> values = new LinkedHashMap();
                values.put("sport", cell.get("team:sport_id"));
                values.put("team", cell.get("team:id"));
                values.put("country", cell.get("team:country:id"));
                values.put("competition", cell.get("competition:id"));
                values.put("founded", cell.get("team:foundation"));
                section.fillInfoGrid(cellView, values);

            } else {

                // Even rows use back_LineEven and odd rows back_LineOdd; a missing colour keeps
                // the layout background.
                Integer color = UiUtils.getColorValue(section.context, ((row % 2) == 0) ? "back_LineEven" : "back_LineOdd");
                if (color != null)
                    cellView.setBackgroundColor(color);

                View textView = UiUtils.findViewByName(cellView, "key");
                UiUtils.setText(textView, key);

                // Only String and Long values get text; any other value type leaves the value view
                // as inflated.
                if ((value instanceof String) || (value instanceof Long)) {
                    View textView2 = UiUtils.findViewByName(cellView, "value");
                    UiUtils.setText(textView2, value.toString());
                } else if (value instanceof Bitmap) {
                    View imgView = UiUtils.findViewByName(cellView, "image");
                    if (imgView instanceof ImageView) {
                        ImageView imageView = (ImageView) imgView;
                        imageView.setImageBitmap((Bitmap) value);
                    }
                }
            }

            holder.gridView.addView(cellView);
        }

        /**
         * Header image chain: team profile image first, then team photo, then the large team logo,
         * and finally the no_logo placeholder; each step runs only when the previous one yielded
         * null.
         */
        class TeamLogoCallback extends ImageLoader.BitmapCallback {

            private final TeamAdapter adapter;
            private final ImageView imageView;
            private final Long teamId;

            TeamLogoCallback(TeamAdapter adapter, ImageView imageView, Long teamId) {
                this.adapter = adapter;
                this.imageView = imageView;
                this.teamId = teamId;
            }

            @Override
            public void onBitmap(long eventId, ImageLoader.ImageSize size, String tag, Bitmap photo) {
                if (photo == null) {
                    ImageLoader.getInstance(adapter.section.context).loadTeamPhoto(imageView, teamId, new TeamLogoFallback(this));
                } else {
                    imageView.setImageBitmap(photo);
                }
            }

            /**
             * Second step, used when no profile image exists.
             */
            class TeamLogoFallback extends ImageLoader.BitmapCallback {

                private final TeamLogoCallback teamCallback;

                TeamLogoFallback(TeamLogoCallback teamCallback) {
                    this.teamCallback = teamCallback;
                }

                @Override
                public void onBitmap(long eventId, ImageLoader.ImageSize size, String tag, Bitmap photo) {
                    if (photo == null) {
                        ImageLoader.getInstance(teamCallback.adapter.section.context).loadLogoByName(
                                teamCallback.imageView, "team", teamCallback.teamId, ImageLoader.ImageSize.LARGE, new TeamLogoDefaultCallback(this));
                    } else {
                        teamCallback.imageView.setImageBitmap(photo);
                    }
                }

                /**
                 * Last step: the no_logo placeholder replaces a missing logo, so the header image
                 * is not left empty.
                 */
                class TeamLogoDefaultCallback extends ImageLoader.BitmapCallback {

                    private final TeamLogoFallback callback;

                    TeamLogoDefaultCallback(TeamLogoFallback callback) {
                        this.callback = callback;
                    }

                    @Override
                    public void onBitmap(long eventId, ImageLoader.ImageSize size, String tag, Bitmap photo) {
                        if (photo == null) {
                            Bitmap image = BitmapFactory.decodeResource(callback.teamCallback.adapter.section.context.getResources(), UiUtils.getMipmapId(callback.teamCallback.adapter.section.context, "no_logo"));
                            callback.teamCallback.imageView.setImageBitmap(image);
                        } else {
                            callback.teamCallback.imageView.setImageBitmap(photo);
                        }
                    }
                }
            }
        }
    }
}
