/*
 * A base class for sectioned profile screens. Subclasses supply the section count, titles, entries
 * and a setPlayer hook, and their constructors set adapter and context. refresh turns the sections
 * into a list of maps with optional "title" and "entries" keys and installs it in the adapter on
 * the UI thread. addEntry and addLocalizedEntry build key/value row maps and skip null values.
 * fillInfoGrid fills up to four numbered slots (imageN, textN, titleN) of a header view from an
 * ordered map.
 */
package app.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import app.data2.NestedDataMap;
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ProfileSectionBuilder
{
    /**
     * Both fields must be set by the subclass before refresh or any helper runs, since every one
     * of them dereferences them.
     */
    public SectionAdapter adapter;
    public Context context;

    public abstract int getSectionCount();

    public abstract List<NestedDataMap> getSectionEntries(int section);

    public abstract String getSectionTitle(int section);

    /**
     * Stores the key as given, without localization, and adds nothing if either the key or the
     * value is null.
     */
    public void addEntry(List<NestedDataMap> list, String key, Object value)
    {
        if(value == null || key == null)
            return;

        NestedDataMap entry = new NestedDataMap();

        entry.put("key"  , key);
        entry.put("value", value);

        list.add(entry);
    }

    /**
     * Translates the key through UiUtils.getString and stores the value as a string; a null value
     * adds no row.
     */
    public void addLocalizedEntry(List<NestedDataMap> list, String key, Object value)
    {
        if(value == null)
            return;

        NestedDataMap entry = new NestedDataMap();

        entry.put("key", UiUtils.getString(context, key));

        value = value.toString();

        // A 10-character date with an unknown day is cut to its year, so "1990-00-00" becomes
        // "1990" and "0000-00-00" becomes "0000".
        if(((String)value).length() == 10 && ((String)value).endsWith("-00"))
            value = ((String)value).substring(0, 4);

        // Zero placeholders, either "0" or a year of "0000", are replaced by the localized
        // Profile.unknown text.
        entry.put("value", ("0".equals(value) || "0000".equals(value)) ? UiUtils.getString(context, "Profile.unknown") : value);

        list.add(entry);
    }

    /**
     * The section data is built on the calling thread, and only the hand-over to the adapter is
     * posted to the UI thread.
     */
    public void refresh()
    {
        final List sections = new ArrayList();

        for(int section = 0; section < getSectionCount(); section++)
        {
            String title = getSectionTitle(section);
            List<NestedDataMap> item_list = getSectionEntries(section);
            NestedDataMap sectionData = new NestedDataMap();

            // Leaving "title" out makes SectionAdapter hide that section's title view.
            if(title != null)
                sectionData.put("title", title);

            if(item_list != null)
                sectionData.put("entries", item_list);

            sections.add(sectionData);
        }

        UiUtils.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The whole item list is swapped and fully rebound; there are no per-item change
                // notifications.
                adapter.items = sections;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public abstract void setPlayer(NestedDataMap player);

    /**
     * Slots are numbered from 1. Only non-null values use up a slot, and a value whose key has no
     * case here still takes a slot with no caption.
     */
    public void fillInfoGrid(View view, LinkedHashMap<String,Object> infoMap)
    {
        int idx = 1;

        for(String key : infoMap.keySet())
        {
            Object val = infoMap.get(key);

            if(val == null)
                continue;

            final Long   logo_id;
            String       caption_key = null;
            final String image_Tag = "image" + idx;
            final String text_Tag = "text" + idx;
            final String title_Tag = "title" + idx;
            final String key2 = key;

            // Each known key picks a caption. A logo is loaded instead of text only for
            // competition, team, country and sport, and only when the value is a Long.
            switch(key)
            {
                case "competition":
                    caption_key = "Profile.Caption.Competition";
                    logo_id = (val instanceof Long) ? (Long) val : null;
                    break;

                case "team":
                    caption_key = "Profile.Caption.Logo";
                    logo_id = (val instanceof Long) ? (Long) val : null;
                    break;

                case "founded":
                    caption_key = "Profile.Caption.Founded";
                    logo_id = null;
                    break;

                case "country":
                    caption_key = "Profile.Caption.Country";
                    logo_id = (val instanceof Long) ? (Long) val : null;
                    break;

                case "position":
                    caption_key = "Profile.Caption.Position";
                    logo_id = null;
                    break;

                case "sport":
                    caption_key = "Profile.Caption.Sport";
                    logo_id = (val instanceof Long) ? (Long) val : null;
                    break;

                case "titles":
                    caption_key = "Profile.Caption.Titles";
                    logo_id = null;
                    break;

                case "age":
                    caption_key = "Profile.Caption.Age";

                    try
                    {
                        Calendar now   = Calendar.getInstance();
                        Calendar birth = Calendar.getInstance();

                        int year_now = now.get(Calendar.YEAR);
                        int month_now = now.get(Calendar.MONTH);
                        int day_now = now.get(Calendar.DAY_OF_MONTH);

                        // If parsing throws, the catch leaves val as the raw date string.
                        Date dt = UiUtils.newDateFormat().parse(val.toString());

                        if(dt != null)
                            birth.setTime(dt);

                        // The age starts at the year difference minus one and gains a year once
                        // this year's birthday is reached. For someone born on 15 June 1990, on 14
                        // June 2024 this gives 2024 − 1990 − 1 = 33, and from 15 June it gives 34.
                        int age = year_now - birth.get(Calendar.YEAR) - 1;

                        // the birthday itself already counts as a completed year
                        if(month_now > birth.get(Calendar.MONTH) || (month_now == birth.get(Calendar.MONTH) && day_now >= birth.get(Calendar.DAY_OF_MONTH)))
                            age++;

                        val = "" + age;
                    }
                    catch(Exception e)
                    {
                    }

                    logo_id = null;
                    break;

                case "height":
                    caption_key = "Profile.Player.Height";
                    logo_id = null;

                    // Only the string "0" becomes "?"; a numeric zero is shown as is.
                    if("0".equals(val))
                        val = "?";

                    break;

                case "number":
                    caption_key = "Profile.Player.Number";
                    logo_id = null;
                    break;

                default:
                    logo_id = null;
            }

            // For a logo, the map key doubles as the image type passed to loadLogoByName, and the
            // text slot is hidden below.
            if(logo_id != null)
            {
                final ImageView imageView = (ImageView) view.findViewWithTag(image_Tag);

                ImageLoader.getInstance(context).loadLogoByName(imageView, key2, logo_id, ImageLoader.ImageSize.SMALL,
                        new ImageLoader.BitmapCallback()
                        {
                            @Override
                            public void onBitmap(long id, ImageLoader.ImageSize size, String imageType, Bitmap bitmap)
                            {
                                // On failure the "no_logo" mipmap is shown; either way the image
                                // view is made visible only once the callback runs.
                                if(bitmap == null)
                                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "no_logo")));
                                else
                                    imageView.setImageBitmap(bitmap);

                                imageView.setVisibility(View.VISIBLE);
                            }
                        });
            }

            View textview = view.findViewWithTag(text_Tag);

            if(textview != null)
            {
                // Each slot shows either its logo or its text, never both.
                textview.setVisibility((logo_id == null) ? View.VISIBLE : View.GONE);

                if(logo_id == null)
                    UiUtils.setText(textview, val.toString());
            }

            View titleview = view.findViewWithTag(title_Tag);

            String caption_txt = (caption_key != null) ? UiUtils.getString(context, caption_key) : null;

            UiUtils.setText(titleview, caption_txt);

            idx++;

            // Stops after four filled slots, so any later keys in the map are ignored.
            if(idx >= 5)
                break;
        }
    }
}
