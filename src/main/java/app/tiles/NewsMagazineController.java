/*
 * Combines a news list and a date-sorted match bar into one magazine screen, forwarding creation,
 * binding, tracking, release and refresh keys to both child controllers. createView puts the child
 * views into the matcharea and newsarea containers and sizes the match tiles from the match area.
 * Content counts as available when either child has content, and this is recomputed after each
 * bind and track.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.PlainConfigurableVC;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsMagazineController
        extends PlainConfigurableVC {
    private static final String TAG="x";

    private final PlainNewsController newsController;
    private final MatchListScreen matchBarController;

    public NewsMagazineController(Context context, LayoutInflater inflater) {

        super(context, inflater);

        newsController=new PlainNewsController(context, inflater, "news");

        matchBarController=new MatchListScreen(context, inflater, "matchbar", true);
        matchBarController.sortByDate=true;
    }

    @Override
    public void release() {
        super.release();

        newsController.release();
        matchBarController.release();
    }

    @Override
    public View createView(CompassButtonBar composeBarController) {
        View result;

        result=inflateView(UiUtils.getLayoutId(context, "newmagazin"), composeBarController);

        View matchArea=UiUtils.findViewByName(result, "matcharea");
        if (matchArea instanceof ViewGroup) {
            ((ViewGroup)matchArea).addView(matchBarController.createView(composeBarController));
            // Each layout pass sizes the match tiles to two thirds of the area's width and its
            // full height, e.g. an area of 900 by 300 pixels gives 600 by 300 tiles. The size is
            // set only when it differs from the current one.
            matchArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int newWidth=(right-left)*2/3;
                    int newHeight=bottom-top;

                    if (matchBarController.getTileWidth() != newWidth ||
                            matchBarController.getTileHeight() != newHeight) {
                        matchBarController.setTileSize(newWidth, newHeight);
                    }
                }
            });
        }

        View newsArea=UiUtils.findViewByName(result, "newsarea");
        if (newsArea instanceof ViewGroup) {
            ((ViewGroup)newsArea).addView(newsController.createView(composeBarController));
        }

        return result;
    }

    @Override
    public void bindItem(NestedDataMap item) {
        super.bindItem(item);

        newsController.bindItem(item);
        matchBarController.bindItem(item);

        // Recomputed after the children are bound, because it depends on their state.
        setContentAvailable(newsController.isContentAvailable() || matchBarController.isContentAvailable());
        Logger.verbose(TAG, "setParameter called with "+item+". ContentAvailable="+isContentAvailable());
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The news list stands in as this screen's list.
        return newsController.getRecyclerView();
    }

    /**
     * recover the string values which are interesting in this screen
     * @param context
     * @return
     */
    @Override
    public String[] collectRefreshKeys(Context context) {
        String[] tmpData;
        List<String> keyList=new ArrayList<>();

        // Keys are merged in order (own, then news, then match bar), and duplicates are kept.
        tmpData=super.collectRefreshKeys(context);
        if (tmpData != null && tmpData.length > 0)
            keyList.addAll(Arrays.asList(tmpData));

        tmpData=newsController.collectRefreshKeys(context);
        if (tmpData != null && tmpData.length > 0)
            keyList.addAll(Arrays.asList(tmpData));

        tmpData=matchBarController.collectRefreshKeys(context);
        if (tmpData != null && tmpData.length > 0)
            keyList.addAll(Arrays.asList(tmpData));

        Logger.verbose(TAG, "NewMagazinViewController is interested in: "+keyList);
        return keyList.toArray(new String[]{ });
    }

    @Override
    public void trackView() {
        super.trackView();

        newsController.trackView();
        matchBarController.trackView();

        // Availability is recomputed after the children have tracked, as in bindItem.
        setContentAvailable(newsController.isContentAvailable() || matchBarController.isContentAvailable());
        Logger.verbose(TAG, "refresh called. ContentAvailable="+isContentAvailable());
    }

}
