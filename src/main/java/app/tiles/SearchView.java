package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The compass's search tile ("search" urn, layout "content_search"): a widget whose layout and
 * tap handling come from BaseWidget.
 */
public class SearchView extends BaseWidget {

    public SearchView(String layout, Context context, LayoutInflater inflater) {
        super(layout, context, inflater);
    }
}
