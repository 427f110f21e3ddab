/*
 * Builds a tile whose colours, texts, fonts, widths, icon and tap targets come from a flat
 * key/value list queried as "parameter" entities. reloadParameters fills the parameter map and the
 * width thresholds. The layout listener added in createView reports the width in dp to
 * onWidthChanged, and pickWidthClass then picks the widest class that fits. A changed class makes
 * setWidthClass post refreshUi, which subclasses override to rebuild views with applyUi. Every
 * setting is looked up first under key + "_" + widthClass, then under the bare key.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.compass.CompassButtonBar;
import app.controller.PlainConfigurableVC;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

/**
 * creates a configurable layout for a widget.
 * parameters are mapped to specific views according to hard-coded names
 */
public class BaseWidget extends PlainConfigurableVC {
    private static final String TAG = "b";
    /**
     * Raw parameter values by key; cleared and refilled on each reload.
     */
    Map<String,String> parameters = new HashMap<String,String>();
    final String layoutKey;
    /**
     * Suffix for class-specific lookups; stays "default" until pickWidthClass finds a threshold
     * that fits.
     */
    String widthClass = "default";
    /**
     * Minimum width in dp per class name, taken from parameters named "width_<class>".
     */
    Map<String, Integer> widthByClass = new HashMap<String, Integer>();
    /**
     * Last reported width in dp; -1 until the first layout pass reports one.
     */
    int width = -1;

    public BaseWidget(String layout, Context context, LayoutInflater inflater) {
        super(context, inflater);
        layoutKey = layout;
    }

    /**
     * Resolves a target URL and makes the scope's foreground view, or failing that its background
     * view, open it with an ACTION_VIEW intent. A null scope uses the "target_url" keys and the
     * "_complete" views. Scope "icon" with class "wide" tries "icon_target_url_wide", then
     * "icon_target_url", and binds to "foreground_icon" or "background_icon".
     */
    public void attachTapHandler(View rootView, @Nullable String scope) {
        String target = parameters.get("target_url_"+widthClass);
        if(target == null) target = parameters.get("target_url");

        // a scoped lookup replaces the global target, even when it finds nothing
        if(scope != null) {
            target = parameters.get(scope + "_target_url_" + widthClass);
            if(target == null) target = parameters.get(scope + "_target_url");
        }

        if(target != null) {
            View imageView = UiUtils.findViewByName(rootView, "foreground_"+(scope!=null?scope:"complete"));
            if(imageView == null) imageView = UiUtils.findViewByName(rootView, "background_"+(scope!=null?scope:"complete"));
            if(imageView == null) {
                Logger.warn(TAG, "can't add tap handler for key '"+scope+"' with target "+target);
            }
            else {
                Logger.verbose(TAG, "adding tap handler for key '"+scope+"' with target "+target);
                // Copied into a final local so the anonymous listener can capture it.
                final String finalTarget = target;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A malformed URI or an intent no activity can handle is logged instead of
                        // escaping the click handler.
                        try {
                            Uri uri = Uri.parse(finalTarget);
                            Context context = BaseWidget.this.context;
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                        catch(Exception e) {
                            Logger.fatalWithCause(TAG, "can't open "+ finalTarget, e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only TextViews are styled; font and size each resolve class-first. Size is parsed as whole
     * sp, so "14" works while "14.5" fails parseInt and is only logged.
     */
    private void applyTextStyle(View textView, String fontKey, String sizeKey) {
        if(textView instanceof TextView) {
            String fontName = parameters.get(fontKey + "_" + widthClass);
            if(fontName == null) fontName = parameters.get(fontKey);
            if(fontName != null) {
                UiUtils.setFontByName((TextView)textView, fontName);
            }
            String size = parameters.get(sizeKey + "_" + widthClass);
            if(size == null) size = parameters.get(sizeKey);
            if(size != null) {
                try {
                    ((TextView)textView).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(size));
                }
                catch(Exception e) {
                    Logger.warn(TAG, "can't set textsize to "+size);
                }
            }
        }
    }

    /**
     * Every helper skips views the layout lacks, so this one method serves any layout. Tap
     * handlers are attached last, after backgrounds, widths and texts.
     */
    public void applyUi(@NonNull View rootView) {
        Logger.verbose(TAG, "setting UI with "+parameters);
        applyBackground(rootView, "background_complete", "bgcolour");
        applyBackground(rootView, "background_icon", "icon_bgcolour");
        applyBackground(rootView, "background_main", "main_bgcolour");
        applyBackground(rootView, "background_legal", "legal_bgcolour");
        applyBackground(rootView, "action_container", "action_bgcolour");
        applyBackground(rootView, "action_container2", "action_bgcolour");
        applyWidth(rootView, "icon", "icon_width");

        // The class-specific key wins whenever it is present, even if its stored value is null.
        String iconUrl = parameters.get(parameters.containsKey("icon_url_"+widthClass) ? "icon_url_"+widthClass : "icon_url");
        UiUtils.loadImage(context, iconUrl, UiUtils.findViewByName(rootView, "icon"));
        // Headline and text use explicit keys; legal and action derive "<scope>_text",
        // "<scope>_textfont" and "<scope>_textsize".
        applyText(rootView, "headline", "main", "main_headline", "main_headlinefont", "main_headlinesize");
        applyText(rootView, "text", "main", "main_text", "main_textfont", "main_textsize");
        applyText(rootView, "legal", "legal", null, null, null);
        applyText(rootView, "action", "action", null, null, null);

        attachTapHandler(rootView, null);
        attachTapHandler(rootView, "icon");
        attachTapHandler(rootView, "main");
        attachTapHandler(rootView, "legal");
    }

    /**
     * Picks the class with the largest threshold not above width. With small=0 and wide=600, width
     * 450 gives small and 700 gives wide. If nothing fits, widthClass is left unchanged; among
     * equal thresholds, the first one met in HashMap order wins.
     */
    private void pickWidthClass() {
        int max = -1;
        String maxKey = null;
        for(String key : widthByClass.keySet()) {
            Integer dim = widthByClass.get(key);
            if(dim != null && dim <= width && dim > max) {
                max = dim;
                maxKey = key;
            }
        }
        if(maxKey != null) {
            setWidthClass(maxKey);
        }
    }

    /**
     * The query answers through a callback, which rebuilds both maps. It then posts to the UI
     * thread to mark content available when any parameter exists and to re-pick the class for the
     * new thresholds.
     */
    public void reloadParameters(boolean trackChanges) {
        if(trackChanges) super.trackView();
        queryEntities("parameter", new CollectionUtils.BiCallback<String[], java.util.List<NestedDataMap>>() {
            @Override
            public void accept(String[] s, java.util.List<NestedDataMap> parameters) {
                Logger.info(TAG, "got parameter!");
                widthByClass.clear();
                BaseWidget.this.parameters.clear();
                for(NestedDataMap p : parameters) {
                    String key = p.getStringValue("key");
                    String value = p.getStringValue("value");
                    // Entries without a key are dropped; for a duplicate key, the later entry
                    // overwrites the earlier one.
                    if(key != null) BaseWidget.this.parameters.put(key, value);
                }

                for(String key : BaseWidget.this.parameters.keySet()) {
                    // "width_wide" with value "600" maps class "wide" to 600; non-numeric values
                    // are skipped by the catch.
                    if(key.startsWith("width_")) {
                        try {
                            String dimsString = BaseWidget.this.parameters.get(key);
                            if(dimsString != null) {
                                Integer dims = Integer.parseInt(dimsString);
                                widthByClass.put(key.replace("width_",""), dims);
                            }
                        }
                        catch(Exception e) {
                            // fine - no dimensions in there.
                        }

                    }
                }
                // Posted only after both maps are complete, so the class selection sees the full
                // threshold set.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContentAvailable(!BaseWidget.this.parameters.isEmpty());
                        pickWidthClass();
                    }
                });
            }
        });
    }

    /**
     * parseColor gets a null default, so an unparsable class-specific colour falls back to the
     * bare key. If both fail, the background is left untouched.
     */
    private void applyBackground(View rootView, String viewKey, String colorKey) {
        View view = UiUtils.findViewByName(rootView, viewKey);
        if(view != null) {
            Integer bgcolor = UiUtils.parseColor(parameters.get(colorKey + "_" + widthClass), null);
            if(bgcolor == null) bgcolor = UiUtils.parseColor(parameters.get(colorKey), null);
            if(bgcolor != null) {
                view.setBackgroundColor(bgcolor);
            }
        }
    }

    /**
     * Called on every layout change; work beyond re-picking happens only if the class actually
     * changes.
     */
    public void onWidthChanged(int newWidth) {
        width = newWidth;
        pickWidthClass();
    }

    private void applyText(View rootView, String viewKey, String scope, String textKey, String fontKey, String textsizeKey) {
        View view = UiUtils.findViewByName(rootView, viewKey);
        if(view != null)  {

            String textPropKey = textKey != null ? textKey : scope + "_text";

            String textValue = parameters.get(textPropKey + "_" + widthClass);
            if(textValue == null) textValue = parameters.get(textPropKey);

            // Both a literal backslash followed by n and the sequence "/n" become real line
            // breaks. The regex "\\\\n" matches a backslash then n.
            if(textValue != null) textValue = textValue.replaceAll("\\\\n", "\n").replace("/n", "\n");
            UiUtils.setText(view, textValue);

            // Colour falls back three levels: scope plus class, scope alone, then the global
            // "textcolour".
            Integer textColor = UiUtils.parseColor(parameters.get(scope + "_textcolour_" + widthClass), null);
            if(textColor == null) textColor = UiUtils.parseColor(parameters.get(scope + "_textcolour"), null);
            if(textColor == null) textColor = UiUtils.parseColor(parameters.get("textcolour"), null);

            if(textColor != null && view instanceof TextView) {
                ((TextView)view).setTextColor(textColor);
            }

            applyTextStyle(view, fontKey != null ? fontKey : scope + "_textfont", textsizeKey != null ? textsizeKey : scope + "_textsize");
            // Each text view also sizes its "background_<scope>" view from the "<scope>_width"
            // setting.
            applyWidth(rootView, "background_"+scope, scope + "_width");
        }
    }

    /**
     * The third argument is a key prefix, not a scope. The value is in dp and is converted to px;
     * for example, "48" at density 2.0 becomes 96 px. A bad number or missing LayoutParams is
     * logged.
     */
    private void applyWidth(View rootView, String viewKey, String scope) {
        View view = UiUtils.findViewByName(rootView, viewKey);
        if(view != null)  {
            String width = parameters.get(scope + "_" + widthClass);
            if(width == null) width = parameters.get(scope);
            if(width != null) {
                try {
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            Integer.parseInt(width), context.getResources().getDisplayMetrics());
                    view.getLayoutParams().width = px;
                }
                catch(Exception e) {
                    Logger.warn(TAG, "can't set icon width to "+width);
                }
            }
        }
    }

    /**
     * Returns early when the class is unchanged, so repeated layout callbacks do not rebuild the
     * UI. The refresh is posted rather than run inline.
     */
    public void setWidthClass(@NonNull String newClass) {
        Logger.verbose(TAG, "widthClass is "+newClass);
        if(!newClass.equals(widthClass)) {
            Logger.verbose(TAG, "replacing UI due to changed widthClass "+newClass+" (was "+widthClass+")");
            widthClass = newClass;
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            });
        }
    }

    /**
     * Hook for subclasses; the base class keeps its inflated layout as is.
     */
    public void refreshUi() {
        // override in children
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        // The width is converted from px to dp before it reaches onWidthChanged, because
        // thresholds are in dp.
        View rootView = inflateView(UiUtils.getLayoutId(context, layoutKey), buttonBar);
        if(rootView != null) {
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int currentWidth = right - left;
                    BaseWidget.this.onWidthChanged(UiUtils.pxToDp(context, currentWidth));
                }
            });
        }
        return rootView;
    }

}
