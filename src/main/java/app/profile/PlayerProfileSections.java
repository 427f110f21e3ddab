/*
 * Builds a three-part player profile for a RecyclerView: section 0 is a header card built from the
 * player map, section 1 is a list of localized detail rows, and section 2 lists the player's
 * teams. setPlayer stores the map and starts an asynchronous "person:teams" query. When that
 * query's job runs, it replaces extras and calls the base class refresh, which gathers each
 * section's title and entries through the overrides here and gives them to the adapter on the UI
 * thread. The adapter made in the constructor calls bindCell for every entry. bindCell inflates a
 * layout chosen by section, fills it, and appends it to that section's grid, loading images
 * through ImageLoader with fallback bitmaps.
 */
package app.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PlayerProfileSections extends ProfileSectionBuilder
{
    /**
     * The only entry of section 0 and the source of every section 1 row, set by setPlayer; while
     * null, both sections are empty.
     */
    public NestedDataMap player;
    /**
     * Team rows shown in section 2. The list is final because the query callback in setPlayer
     * refills this same object instead of replacing it.
     */
    public final List<NestedDataMap> extras = new ArrayList<>();
/**
 * The context field is assigned first because base class helpers such as addLocalizedEntry and
 * refresh read the field, not the parameter.
 */
public PlayerProfileSections(Context context)
    {
        this.context = context;

        // Each adapter item inflates "content_profile_section", and bindCell adds one view per
        // entry into that item's grid.
        adapter = new SectionAdapter(UiUtils.getLayoutId(context,"content_profile_section"))
        {
            @Override
            public void bindCell(@NonNull SectionHolder holder, int section, int row, NestedDataMap cell)
            {
                // The key is only read by the plain row path; the header and team layouts take
                // their text straight from other fields of the cell.
                final String key = cell.getStringValue("key");
                final Object value = cell.get("value");

                // This plain key/value layout serves section 1; sections 0 and 2 swap in their own
                // layouts just below.
                int layout_id = UiUtils.getLayoutId(context, "content_profile_section_cell");

                if(section == 0) // person
                    layout_id = UiUtils.getLayoutId(context, "content_profile_section_header_person");
                else if(section == 2) // team
                    layout_id = UiUtils.getLayoutId(context, "content_profile_section_team");

                // The view is inflated without a parent, so it gets its layout parameters from the
                // grid when it is added at the end of bindCell.
                View v = LayoutInflater.from(holder.itemView.getContext()).inflate(layout_id, null, false);

                if(section == 0) // person
                {
                    UiUtils.setText((TextView) UiUtils.findViewByName(v, "title"), cell.getStringValue("person:name"));

                    View shirtnumberview = UiUtils.findViewByName(v, "shirtnumber");

                    // The shirt number is hidden when the cell has none or when the named view is
                    // not a TextView.
                    if(shirtnumberview != null)
                    {
                        Object shirtnumber = cell.get("team_person:shirtnumber");

                        if(shirtnumber != null && (shirtnumberview instanceof TextView))
                        {
                            UiUtils.setText(shirtnumberview, shirtnumber.toString());
                            shirtnumberview.setVisibility(View.VISIBLE);
                        }
                        else
                            shirtnumberview.setVisibility(View.GONE);
                    }

                    ImageView imageview = (ImageView) UiUtils.findViewByName(v, "image");

                    if(imageview != null)
                    {
                        // A photo is requested only when person:id is present; otherwise the image
                        // view keeps whatever its layout gives it.
                        Long person_id = cell.getLongValue("person:id");

                        if(person_id != null)
                        {
                            ImageLoader.getInstance(context).loadLogoByName(imageview, "person", person_id, ImageLoader.ImageSize.LARGE, new ImageLoader.BitmapCallback()
                            {
                                @Override
                                public void onBitmap(long id, ImageLoader.ImageSize size, String imageType, Bitmap bitmap)
                                {
                                    // A missing photo falls back to the "dummy_l" mipmap, so the
                                    // header never stays blank after a failed load.
                                    if(bitmap == null)
                                        imageview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "dummy_l")));
                                    else
                                        imageview.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }

                    ImageView logoview = (ImageView) UiUtils.findViewByName(v, "logo");

                    if(logoview != null)
                    {
                        Long team_id = cell.getLongValue("team:id");

                        if(team_id != null)
                        {
                            ImageLoader.getInstance(context).loadLogoByName(logoview, "team", team_id, ImageLoader.ImageSize.LARGE, new ImageLoader.BitmapCallback()
                            {
                                @Override
                                public void onBitmap(long id, ImageLoader.ImageSize size, String imageType, Bitmap bitmap)
                                {
                                    if(bitmap == null)
                                        logoview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "no_logo")));
                                    else
                                        logoview.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }

                    // Insertion order decides the slot order, and fillInfoGrid stops after four
                    // filled slots. So "number" is only shown when an earlier value is null: with
                    // no birthday, country, height, position and number take slots 1 to 4.
                    LinkedHashMap<String,Object> infoMap = new LinkedHashMap<>();

                    infoMap.put("age", cell.get("person:birthday"));
                    // If the stored country value is a Long, fillInfoGrid shows it as a "country"
                    // logo instead of as text.
                    infoMap.put("country", cell.get("person:country_id"));
                    infoMap.put("height", cell.get("person:height"));
                    infoMap.put("position", cell.get("person:position"));
                    infoMap.put("number", cell.get("team_person:shirtnumber"));

                    fillInfoGrid(v, infoMap);
                }
                else
                {
                    // Rows alternate colours by index: rows 0 and 2 use back_LineEven, row 1 uses
                    // back_LineOdd. A missing colour leaves the layout's background unchanged.
                    Integer colorid = (row % 2 == 0) ? UiUtils.getColorValue(context, "back_LineEven") : UiUtils.getColorValue(context, "back_LineOdd");

                    if(colorid != null)
                        v.setBackgroundColor(colorid);

                    // Rows are not clickable unless the team branch below attaches its own
                    // listener.
                    v.setOnClickListener(null);

                    UiUtils.setText(UiUtils.findViewByName(v, "key"), key);

                    // Detail rows from addLocalizedEntry hold String values and take this path.
                    // Any other value, including an absent one, is drawn as a team membership row.
                    if(value instanceof String || value instanceof Long)
                        UiUtils.setText(UiUtils.findViewByName(v, "value"), value.toString());
                    else
                    {
                        // These placeholders stay when a date is missing or fails to parse.
                        String team_start = "??/??";
                        String team_end = "??/??";

                        View key_view = UiUtils.findViewByName(v, "key");

                        if(key_view instanceof TextView)
                        {
                            // Start and end are parsed in separate try blocks, so a bad end date
                            // does not discard a good start date.
                            try
                            {
                                String startDate = cell.getStringValue("team_person:start");

                                if(startDate != null)
                                {
                                    Date dt = UiUtils.newDateFormat().parse(startDate);

                                    if(dt != null)
                                        team_start = (new SimpleDateFormat("MM/yy", Locale.GERMANY)).format(dt);
                                }
                            }
                            catch(Exception e)
                            {
                            }

                            try
                            {
                                String endDate = cell.getStringValue("team_person:end");

                                if(endDate != null)
                                {
                                    Date dt = UiUtils.newDateFormat().parse(endDate);

                                    if(dt != null)
                                        team_end = (new SimpleDateFormat("MM/yy", Locale.GERMANY)).format(dt);
                                }
                            }
                            catch(Exception e)
                            {
                            }

                            // A membership that started in March 2019 and has no end date shows
                            // "03/19 - ??/??".
                            UiUtils.setText(key_view, formatSpan(team_start, team_end));
                        }

                        UiUtils.setText(UiUtils.findViewByName(v, "title"), cell.getStringValue("team:name"));

                        ImageView logoview = (ImageView) UiUtils.findViewByName(v, "logo");
                        Long team_id = cell.getLongValue("team:id");

                        // The click handler and logo are wired only when the layout has a logo
                        // view and the row view is not tagged "disableClick".
                        if(logoview != null && !"disableClick".equals(v.getTag()))
                        {
                            v.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // Opens the team screen; team_id is passed as read and can be
                                    // null.
                                    ViewFramework.sendShowEvent(context, "team", team_id);
                                }
                            });

                            // The small placeholder is set first, and the callback only replaces
                            // it with a non-null bitmap. A failed or pending load therefore still
                            // shows a logo.
                            logoview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "no_logo_small")));

                            if(team_id != null)
                            {
                                ImageLoader.getInstance(context).loadLogoByName(logoview, "team", team_id, ImageLoader.ImageSize.SMALL,
                                        new ImageLoader.BitmapCallback()
                                        {
                                            @Override
                                            public void onBitmap(long id, ImageLoader.ImageSize size, String imageType, Bitmap bitmap)
                                            {
                                                if(bitmap != null)
                                                    logoview.setImageBitmap(bitmap);
                                            }
                                        });
                            }
                        }

                        ImageView flagview = (ImageView) UiUtils.findViewByName(v, "flag");

                        if(flagview != null)
                        {
                            // The flag stays hidden unless a country bitmap actually arrives.
                            flagview.setVisibility(View.GONE);
                            Long country_id = cell.getLongValue("team:country:id");

                            if(country_id != null)
                            {
                                ImageLoader.getInstance(context).loadLogoByName(flagview, "country", country_id, ImageLoader.ImageSize.SMALL,
                                        new ImageLoader.BitmapCallback()
                                        {
                                            @Override
                                            public void onBitmap(long id, ImageLoader.ImageSize size, String imageType, Bitmap bitmap)
                                            {
                                                if(bitmap != null)
                                                {
                                                    flagview.setImageBitmap(bitmap);
                                                    flagview.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }

                // SectionAdapter empties the grid before binding, so a rebind does not stack
                // duplicate cells here.
                holder.gridView.addView(v);
            }
        };
    }

    /**
     * Joins the two period ends, for example "03/19" and "??/??" into "03/19 - ??/??".
     */
    public static String formatSpan(String a, String b)
    {
        return joinWithDash(a, b);
    }

    /**
     * Returns the live extras list itself, so later refills by setPlayer show through it.
     */
    public static List getExtras(PlayerProfileSections sections)
    {
        return sections.extras;
    }

    public static String joinWithDash(String a, String b)
    {
        return a + " - " + b;
    }

    @Override
    public int getSectionCount()
    {
        // The count is fixed at three: header, details and teams.
        return 3;
    }

    @Override
    public String getSectionTitle(int section)
    {
        // The header section has no title; SectionAdapter hides the title view when it gets null.
        if(section == 0) // person
            return null;

        // The resource keys are offset by one from the section index because the header has no
        // title: section 1 uses "Section.0" and section 2 uses "Section.1".
        return UiUtils.getString(context, (section == 1) ? "Profile.Player.Section.0" : "Profile.Player.Section.1");
    }

    @Override
    public List<NestedDataMap> getSectionEntries(int section)
    {
        // A new list is built on each call. The adapter therefore holds a copy of extras, and a
        // later extras.clear() cannot change the list the adapter is showing.
        List<NestedDataMap> list = new ArrayList<>();

        if(section == 0) // person
        {
            if(player != null)
                list.add(player);
        }
        else if(section == 1) // details
        {
            if(player != null)
            {
                String value = player.getStringValue("person:birthday");

                // A 10-character birthday ending in "-00" keeps only its year, so "1990-05-00"
                // becomes "1990". Other 10-character values are reformatted, for example as "12.
                // März 1990", and a value that fails to parse stays raw.
                if(value != null && value.length() == 10)
                {
                    if(value.endsWith("-00"))
                         value = value.substring(0, 4);
                    else
                    {
                        try
                        {
                            Date dt = UiUtils.newDateFormat().parse(value);

                            if(dt != null)
                                value = (new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY)).format(dt);
                        }
                        catch(Exception e)
                        {
                        }
                    }
                }

                // addLocalizedEntry skips null values, so missing fields produce no row, and it
                // shows "0" or "0000" as the localized unknown text.
                addLocalizedEntry(list, "Profile.Player.Birth"     , value);
                addLocalizedEntry(list, "Profile.Player.PlaceOfBirth", player.get("person:birthplace"));
                addLocalizedEntry(list, "Profile.Player.Nation"    , player.get("country:name"));
                addLocalizedEntry(list, "Profile.Player.Nation2"   , player.get("country2:name"));
                addLocalizedEntry(list, "Profile.Player.Height"    , player.get("person:height"));
                addLocalizedEntry(list, "Profile.Player.Weight"    , player.get("person:weight"));
                addLocalizedEntry(list, "Profile.Player.Position"  , player.get("person:position"));
                addLocalizedEntry(list, "Profile.Player.Foot"      , player.get("person:foot"));
            }
        }
        else
            list.addAll(extras);

        return list;
    }

    @Override
    public void setPlayer(NestedDataMap pl)
    {
        player = pl;

        final List gw_list = new ArrayList();

        // The player map is the query argument. Non-null rows are collected in gw_list, and the
        // Job2 callback then publishes them. setPlayer never calls refresh itself, so the header
        // and details also appear only once this job runs.
        DatabaseCache.getInstance(context).queryAsync("person:teams", player, new Persistence.RowCallback()
        {
            @Override
            public void onRow(int num, NestedDataMap row)
            {
                if(row != null)
                    gw_list.add(row);
            }
        },
                new Persistence.Job2()
                {
                    @Override
                    public void run()
                    {
                        // Clearing and refilling keeps the same final list object, so holders of
                        // getExtras see the new rows.
                        extras.clear();
                        extras.addAll(gw_list);

                        // refresh rebuilds all three sections from player and extras and gives the
                        // result to the adapter.
                        refresh();
                    }
                });
    }
}
