/*
 * Swaps a layout chosen by width class into the tile's "container" view and adds a tap handler for
 * the "action" scope. createView must run first, because it finds the container that refreshUi
 * fills. Tracking also reloads the base widget's parameters.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.compass.CompassButtonBar;
import app.ui.UiUtils;

public class ActionWidget extends BaseWidget {
    View container;

    public ActionWidget(String layout, Context context, LayoutInflater inflater) {
        super(layout, context, inflater);
    }

    @Override
    public void applyUi(@NonNull View rootView) {
        super.applyUi(rootView);
        attachTapHandler(rootView, "action");
    }

    @Override
    public void refreshUi() {
        // Runs when setWidthClass posts a change. Does nothing until createView has found a
        // ViewGroup named "container".
        if(container instanceof ViewGroup) {
            // find layout file for widthClass. If exists: use this.
            ((ViewGroup) container).removeAllViews();

            // Layout name is layoutKey + "_" + widthClass; for example, "tile" with class "wide"
            // resolves "tile_wide".
            View hasVerticalLayout = inflater.inflate(UiUtils.getLayoutId(context, layoutKey+"_"+widthClass), null);
            if(hasVerticalLayout != null) {
                if(hasVerticalLayout instanceof ViewGroup) {
                    hasVerticalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                ((ViewGroup)container).addView(hasVerticalLayout);
                applyUi(hasVerticalLayout);
            }
        }
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        View view = super.createView(buttonBar);
        container = UiUtils.findViewByName(view, "container");
        return view;
    }

    @Override
    public void trackView() {
        // Passing true makes the base trackView run before parameters are queried.
        super.reloadParameters(true);
    }

}
