/*
 * Hosts a single child view, built by ViewFramework from the first entity that a query named after
 * this view returns, inside a "container" view. trackView runs the query. Digits in the entity's
 * "adcall:type" set the container height in dp, and the child's visibility changes toggle this
 * widget's content availability, which shows or hides the container. An empty result makes
 * trackView retry every 1000 ms until something arrives.
 */
package app.tiles;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.compass.CompassButtonBar;
import app.controller.ControllerView;
import app.controller.PlainConfigurableVC;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

public class ContainerWidget extends PlainConfigurableVC {
    private static final String TAG = "c";

    final String layoutKey;
    View container;

    public ContainerWidget(String layout, Context context, LayoutInflater inflater) {
        super(context, inflater);
        layoutKey = layout;
        // Looks the container up at construction; createView later replaces it with the one from
        // the freshly inflated layout.
        setContainer(UiUtils.findViewByName(getView(), "container"));
    }

    @Override
    public void setContentAvailable(boolean isAvailable) {
        super.setContentAvailable(isAvailable);
        if(container != null) {
            container.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empties the previous container before switching, so its old children are not left attached.
     */
    public void setContainer(View setContainer) {
        if(container instanceof ViewGroup) ((ViewGroup) container).removeAllViews();
        container = setContainer;
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        View rootView = inflateView(UiUtils.getLayoutId(context, layoutKey), buttonBar);
        setContainer(UiUtils.findViewByName(rootView, "container"));
        return rootView;
    }

    @Override
    public void trackView() {
        super.trackView();
        queryEntities(getViewName(), new CollectionUtils.BiCallback<String[], java.util.List<NestedDataMap>>() {
            @Override
            public void accept(String[] strings, java.util.List<NestedDataMap> bcViews) {
                int count=0;
                for(final NestedDataMap bcView : bcViews) {
                    final String type = bcView.getStringValueOr("adcall:type", "");
                    final String urn = bcView.getStringValueOr("view:urn", "");
                    // All digits in the type are concatenated into a dp height; for example,
                    // "box300" gives 300. A type without digits leaves the height unchanged.
                    StringBuilder numberString = new StringBuilder();
                    if(type != null && !type.isEmpty()) {
                        for(char c : type.toCharArray()) {
                            if(c >= '0' && c <= '9') {
                                numberString.append(c);
                            }
                        }
                    }
                    if(container instanceof ViewGroup) {
                        // The new LinearLayout params keep the current width. Missing params or a
                        // number that does not fit an int are caught and only logged.
                        ViewGroup.LayoutParams params = container.getLayoutParams();

                        String number = numberString.toString();
                        if(!number.isEmpty()){
                            try {
                                int setHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        Integer.parseInt(number), context.getResources().getDisplayMetrics());
                                // A zero height is ignored, so the container keeps its layout
                                // height.
                                if(setHeight > 0) {
                                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(params.width, setHeight);
                                    container.setLayoutParams(params2);
                                }
                            }
                            catch(Exception e) {
                                Logger.warn(TAG, "can't determine height of betcontainer '"+number+"'. Applying default.");
                            }
                        }
                    }

                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the previous child each time, so repeated tracking replaces
                            // the view rather than stacking views.
                            if(container instanceof ViewGroup) {
                                ((ViewGroup) container).removeAllViews();
                                ControllerView controllerView = ViewFramework.instance.createView(inflater, urn, bcView);
                                if(controllerView != null) {
                                    controllerView.setVisibilityListener(new ControllerView.VisibilityListener() {
                                        @Override
                                        public void onVisibilityChanged(boolean visible) {
                                            Logger.verbose(TAG, "changing content available of container "+controllerView+" to "+visible);
                                            setContentAvailable(visible);
                                        }
                                    });
                                    ((ViewGroup)container).addView(controllerView.getView());
                                }
                            }
                        }
                    });
                    // Only the first entity is used; count records that one was found.
                    count ++;
                    break;
                }
                // nothing to show yet: try again later
                if(count == 0) {
                    // The retry calls trackView again, so the base tracking and the query both run
                    // again.
                    UiUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            trackView();
                        }
                    }, 1000);
                }
            }
        });
    }
}
