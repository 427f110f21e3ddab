/*
 * Builds a list-style option picker as an AlertDialog. Callers queue options, each held as a
 * NestedDataMap with caption, style and handler under private keys, and the dialog is then created
 * by the fragment framework or by show. Picking an option runs its handler with the caption.
 * Options built from config maps also broadcast each parameter/value pair locally. OptionAdapter
 * renders rows from the same options list, so the adapter position and the click index address the
 * same entry.
 */
package app.tiles;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import app.framework.Logger;
import app.ui.CollectionUtils;
import app.ui.UiUtils;
import app.data2.NestedDataMap;

public class OptionsDialogFragment extends DialogFragment {
    public static final String TAG = "a0";

    /**
     * This is the context given at construction, not the fragment's attached one; the inflater,
     * dialog theme, strings and local broadcasts all use it.
     */
    public final Context context;
    public final LayoutInflater inflater;
    public String title;
    public String message;

    /**
     * List order is display order, and both the click index and the adapter position index into
     * it.
     */
    public List<NestedDataMap> options = new ArrayList<>();

    public enum OptionStyle {DEFAULT, CURRENT, DESTRUCTIVE}

    public OptionsDialogFragment(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static OptionsDialogFragment newInstance(@NonNull Context context, String title, String message) {
        OptionsDialogFragment dialog = new OptionsDialogFragment(context);
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    public void addSelectOption(@NonNull NestedDataMap option, @NonNull OptionStyle style,
                                @Nullable final Consumer<String> selectHandler) {
        String text = option.getStringValueOr("select:display", "-");
        // Parameters and values are semicolon lists paired by index. For example, parameter "a;b"
        // with value "1;2" sends a broadcast with action a and value 1, then one with action b and
        // value 2.
        final String[] parameters = option.getStringValueOr("select:parameter", "").split(";");
        final String[] values = option.getStringValueOr("select:value", "").split(";");
        addOption(text, style, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // The caller's handler runs first, then the broadcasts.
                if (selectHandler != null) {
                    selectHandler.accept(s);
                }
                // When the two lists differ in length, no broadcast is sent.
                if ((parameters.length == values.length) && (parameters.length > 0)) {
                    for (int idx = 0; idx < parameters.length; idx++) {
                        String param = parameters[idx];
                        String value = values[idx];
                        Logger.debug(TAG, "Posting param change: " + param + "=" + value);
                        Intent broadcast = new Intent();
                        broadcast.setAction(param);
                        broadcast.putExtra("value", value);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
                    }
                }
            }
        });
    }

    public void addOption(@NonNull final String caption, @NonNull final OptionStyle style,
                          @Nullable final Consumer<String> handler) {
        // An anonymous subclass is filled in its initializer. The style is stored as the enum
        // itself so OptionAdapter can cast it back, and a null handler makes the row do nothing
        // when tapped.
        options.add(new NestedDataMap() {{
            put("private:caption", caption);
            put("private:type", style);
            put("private:handler", handler);
        }});
    }

    public void addOptions(@NonNull List<NestedDataMap> configOptions, @Nullable String currentId,
                           @Nullable Consumer<String> handler) {
        for (NestedDataMap option : configOptions) {
            String secondaryId = option.getStringValueOr("select:display", "-");
            // CURRENT is chosen by comparing the display text, not an id, with currentId, and a
            // null currentId never matches. For displays "A" and "B" with currentId "B", only B is
            // styled as current. Every option gets the same handler.
            OptionStyle type = (secondaryId.equals(currentId)) ? OptionStyle.CURRENT : OptionStyle.DEFAULT;
            addSelectOption(option, type, handler);
        }
    }

    @NonNull
    public final AlertDialog createDialog() {
        // Builds a new dialog on each call. Both onCreateDialog and show come through here.
        Logger.verbose(TAG, "Create options dialog: " + title + " - " + message + " / options=" + options);
        View customTitleView = inflater.inflate(UiUtils.getLayoutId(context, "dialog_title"), null);
        TextView title_view = (TextView) customTitleView.findViewById(UiUtils.getViewId(customTitleView, "title"));
        UiUtils.setText(title_view, title);
        TextView message_view = customTitleView.findViewById(UiUtils.getViewId(customTitleView, "message"));
        // A null, empty or whitespace-only message hides the message view instead of showing a
        // blank line.
        if ((message != null) && (message.trim().length() > 0)) {
            UiUtils.setText(message_view, message);
        } else {
            message_view.setVisibility(View.GONE);
        }
        // Captions are copied when the dialog is built, so an option added later appears only in
        // dialogs built after it.
        final List<String> captions = CollectionUtils.mapList(options, new Function<NestedDataMap, String>() {
            @Override
            public String apply(NestedDataMap nestedDataMap) {
                return nestedDataMap.getStringValueOr("private:caption", "");
            }
        });
        // The dialog style is looked up by resource name in the app package at runtime.
        return new AlertDialog.Builder(context, context.getResources().getIdentifier("AppTheme.Dialog.OptionSelect",
                "style", context.getPackageName()))
                .setCustomTitle(customTitleView)
                .setAdapter(new OptionAdapter(context, captions),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                @SuppressWarnings("unchecked")
                                Consumer<String> handler = (Consumer<String>) options.get(which).get("private:handler");
                                if (handler != null) {
                                    handler.accept(captions.get(which));
                                }
                            }
                        })
                .setNegativeButton(UiUtils.getString(context, "App.Button.cancel"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.verbose(TAG, "Options dialog cancelled: " + title);
                            }
                        })
                .create();
    }

    public void show() {
        // Shows the AlertDialog directly, without adding this fragment through a FragmentManager.
        createDialog().show();
    }

    /**
     * The captions handed to ArrayAdapter set only the row count; getView reads the style and
     * caption from options at the same position.
     */
    public class OptionAdapter extends ArrayAdapter<String> {

        public OptionAdapter(Context context, @NonNull List<String> configOptions) {
            super(context, 0, configOptions);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            NestedDataMap option = options.get(position);
            OptionStyle type = (OptionStyle) option.get("private:type");
            // DESTRUCTIVE overrides the tag; any other style, including a missing one, uses
            // item_default unless it is CURRENT.
            String itemTag = (type == OptionStyle.CURRENT) ? "item_current" : "item_default";
            if (type == OptionStyle.DESTRUCTIVE) {
                itemTag = "item_destructive";
            }
            int layoutId = UiUtils.getLayoutId(getDialogContext(OptionsDialogFragment.this), "dialog_options_items");
            // convertView is ignored, so each call inflates a fresh row layout.
            convertView = getInflaterOf(OptionsDialogFragment.this).inflate(layoutId, parent, false);
            TextView text_view = (TextView) convertView.findViewById(UiUtils.getViewId(convertView, itemTag));
            if (text_view == null) {
                // The row layout must contain a view for the chosen tag; otherwise the call fails
                // here and names the tag.
                throw new RuntimeException("Failed to find view with ID " + itemTag + " in item layout");
            }
            UiUtils.setText(text_view, option.getStringValueOr("private:caption", ""));
            // The text view is detached from its inflated layout, because a view that already has
            // a parent cannot be handed to the list as its row.
            if (text_view.getParent() instanceof ViewGroup) {
                ((ViewGroup) text_view.getParent()).removeView(text_view);
            }
            return text_view;
        }


    }

    /**
     * These static accessors return fields as stored, and OptionAdapter reaches context and
     * inflater through them. getOptionsOf returns the live list, so changes made through it alter
     * what later dialogs show.
     */
    public static Context getDialogContext(OptionsDialogFragment dialogClass) {
        return dialogClass.context;
    }

    public static String getTitleOf(OptionsDialogFragment dialogClass) {
        return dialogClass.title;
    }

    public static List getOptionsOf(OptionsDialogFragment dialogClass) {
        return dialogClass.options;
    }

    public static LayoutInflater getInflaterOf(OptionsDialogFragment dialogClass) {
        return dialogClass.inflater;
    }

    public static String getLogTag() {
        return TAG;
    }

}
