/*
 * Contract for a view owned by a controller: build it with a button bar, bind one NestedDataMap
 * item, report visibility, apply arguments, and release it.
 */
package app.controller;

import android.view.View;

import app.compass.CompassButtonBar;
import app.data2.NestedDataMap;

public interface ControllerView {

    View createView(final CompassButtonBar bar);

    void release();

    View getView();

    void bindItem(NestedDataMap entry);

    NestedDataMap getItem();

    void setVisibilityListener(VisibilityListener listener);

    interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    void applyArgs(String args[]);
}
