package app.tiles;

import app.data2.NestedDataMap;
import app.ui.UiUtils;

import java.util.Comparator;
import java.util.Date;

public class PublishedDateComparator implements Comparator<NestedDataMap>
{
    public final SortAndPublishTask sorter;


    public PublishedDateComparator(SortAndPublishTask sorter)
    {
        this.sorter = sorter;
    }

    // newest first; entries without a parsable date sort last and count as equal to each other
    @Override
    public int compare(NestedDataMap o1, NestedDataMap o2)
    {
        Date d1;
        Date d2;

        d1 = UiUtils.parseDate(o1.getStringValue("news:published"));
        d2 = UiUtils.parseDate(o2.getStringValue("news:published"));
        // d2.compareTo(d1) reverses the natural order, so a later o1 gives a negative result and
        // sorts first.
        if(d1 != null && d2 != null){
            return d2.compareTo(d1);
        }
        if(d1 != null){
            return -1;
        }
        if(d2 != null){
            return 1;
        }
        // Both values are null.
        return 0;
    }
}
