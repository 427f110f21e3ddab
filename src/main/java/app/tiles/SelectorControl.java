/*
 * Drives a prev/select/next selector over items that carry "select:display", "select:parameter"
 * and "select:value". Prev and next find the current display in the list and dispatch the
 * neighbouring item; select opens OptionsDialogFragment and dispatches the chosen item.
 * dispatchSelection sends one local broadcast per ';'-separated parameter and then notifies
 * selectionListener. The label changes only through setDisplay or, after a dialog choice, through
 * selectDisplay.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.List;

import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.UiUtils;

/**
 * controller for a selector control.
 * selecting an item sends its parameters and values as local broadcasts.
 */
public class SelectorControl {
    private static final String TAG = "c0";

    /**
     * Together with selectedParameter, handed to the options dialog when it opens.
     */
    String selectedValue;

    private final Context context;
    private final View view;
    private final Button prevButton, nextButton;
    private final TextView selectButton;

    /**
     * Empty until setItems, so before that no button click dispatches anything.
     */
    List<NestedDataMap> items = Collections.emptyList();
    String selectedDisplay, selectedParameter;
    /**
     * Receives the display text of each selection; when null, selections only broadcast.
     */
    Consumer<String> selectionListener;


    // loads views according to specified layout
    public SelectorControl(@NonNull View view) {
        // Views are resolved by name; a missing button stays null and gets no listener.
        context = view.getContext();
        this.view = view;

        // map the variables
        prevButton = (Button) view.findViewById(UiUtils.getViewId(view, "btn_prev"));
        if(prevButton != null) prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = indexOfDisplay(items, selectedDisplay);
                // The first item, or a display not in the list (index -1), does nothing.
                if(idx > 0) {
                    NestedDataMap item = items.get(idx-1);
                    dispatchSelection(item);
                }
            }
        });
        selectButton = (TextView)view.findViewById(UiUtils.getViewId(view, "btn_select"));
        if(selectButton != null) selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsDialogFragment fragment = OptionsDialogFragment.newInstance(v.getContext(), selectedParameter, selectedValue);
                fragment.addOptions(items, selectedDisplay, new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // A matching item is broadcast and reported to the listener. selectDisplay
                        // then updates the label and reports again only if the display changed, so
                        // the listener can hear the same display twice.
                        int idx = indexOfDisplay(items, s);
                        if(idx >= 0) {
                            NestedDataMap item = items.get(idx);
                            dispatchSelection(item);
                        }
                        selectDisplay(s);
                    }
                });
                fragment.show();
            }
        });

        nextButton = (Button) view.findViewById(UiUtils.getViewId(view, "btn_next"));
        if(nextButton != null) nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = indexOfDisplay(items, selectedDisplay);
                // If the current display is not in the list, idx is -1 and the first item is
                // dispatched.
                if(idx < items.size()-1) {
                    NestedDataMap item = items.get(idx+1);
                    dispatchSelection(item);
                }
            }
        });
    }

    public Button getNextButton() {
        return nextButton;
    }

    public Button getPrevButton() {
        return prevButton;
    }

    /**
     * Returns the display of the first item whose "select:active" is 1. Returns "" for a null list
     * or when no item is active.
     */
    public static String findActiveDisplay(List<NestedDataMap> items) {
        if(items == null) items = Collections.emptyList();
        for(NestedDataMap item : items) {
            Long active = item.getLongValue("select:active");
            if(active != null && active == 1) {
                return item.getStringValue("select:display");
            }
        }
        return "";
    }

    /**
     * Returns the index of the first exact display match; returns -1 for a null or empty list or a
     * null display.
     */
    public static int indexOfDisplay(List<NestedDataMap> items, String display) {
        if(items != null && items.size() > 0 && display != null) {
            for(int i=0; i<items.size();i++) {
                if(display.equals(items.get(i).getStringValue("select:display"))) return i;
            }
        }
        return -1;
    }

    /**
     * Pairs parameters and values by position: "a;b" with "1" sends action a with extra
     * "value"="1", and action b with no extra, logging the mismatch. Surplus values are ignored.
     * The listener is notified even when nothing was broadcast.
     */
    private void dispatchSelection(NestedDataMap item) {
        if(item != null) {
            String parameter = item.getStringValue("select:parameter");
            String[] parameters = parameter == null ? null : parameter.split(";");
            String value = item.getStringValue("select:value");
            String[] values = value == null ? null : value.split(";");
            if(parameters != null && values != null) {
                for(int i=0; i<parameters.length; i++) {
                    Intent intent = new Intent();
                    intent.setAction(parameters[i]);
                    if(i<values.length) {
                        intent.putExtra("value", values[i]);
                        Logger.verbose(TAG, "did send broadcast "+intent+" with value "+values[i]);
                    }
                    else Logger.info(TAG, "number of items in parameter ("+parameters.length+") and value ("+values.length+") differ!");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
            if(selectionListener != null) {
                selectionListener.accept(item.getStringValue("select:display"));
            }
        }
    }

    /**
     * Sets the label without notifying the listener. With setNav, the prev and next buttons are
     * updated against the current items.
     */
    public void setDisplay(String display, boolean setNav) {
        selectedDisplay = display;
        UiUtils.setText(selectButton, selectedDisplay);
        if(setNav) UiUtils.setNavigationVisibility(true, prevButton, nextButton, items, selectedDisplay);
    }

    public void setParameters(String parameter, String value) {
        selectedParameter = parameter;
        selectedValue = value;
    }

    /**
     * Replaces the list without touching the label or the navigation buttons.
     */
    public void setItems(@NonNull List<NestedDataMap> newItems) {
        items = newItems;
    }

    /**
     * The null-aware comparison notifies the listener only when the display actually changes,
     * including changes to or from null.
     */
    void selectDisplay(String s) {
        String oldValue = selectedDisplay;
        selectedDisplay = s;
        UiUtils.setText(selectButton, selectedDisplay);

        if((oldValue == null && selectedDisplay != null) || (oldValue != null && selectedDisplay == null) ||
                (oldValue != null && !oldValue.equals(selectedDisplay))) {
            if(selectionListener != null) {
                selectionListener.accept(selectedDisplay);
            }
        }
    }

    /**
     * Hides the whole selector with GONE, so it takes no space.
     */
    public void setVisible(boolean visible) {
        if(view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
