/*
 * RecyclerView adapter over a list of NestedDataMap items, plus static helpers that put text and
 * images into item views. setItems replaces the list, runs the prepareItems hook, and rebuilds
 * itemTypes from each item's "display:type" value. It then posts a notification on the UI thread.
 * getItemViewType maps a position to that type's index in itemTypes, while every holder inflates
 * the same layoutResId and subclasses fill rows in onBindItem. The image helpers tag an ImageView
 * with the requested id and drop loader results whose tag no longer matches, or fall back to a
 * not-found handler or placeholder.
 */
package app.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The base binding does nothing; subclasses override onBindItem to fill each row view.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemHolder> {
    public static final String TAG = "f";

    public final Context context;
    public final LayoutInflater inflater;
    @LayoutRes
    public final int layoutResId;
    /**
     * Distinct view type names in the order they are first seen; an item's view type int is its
     * index in this list.
     */
    public List<String> itemTypes = new ArrayList<>();
    /**
     * setItems can replace this with null, so every reader checks for null.
     */
    public List<NestedDataMap> items = new ArrayList<>();

    public ItemListAdapter(LayoutInflater inf) {
        this(inf, 0);
    }

    public ItemListAdapter(LayoutInflater inf, @LayoutRes int layoutResId) {
        // Context is taken from the inflater, so both always refer to the same context.
        context = inf.getContext();
        this.inflater = inf;
        this.layoutResId = layoutResId;
    }

    /**
     * Like bindText, but passes the field value through UiUtils.getString when resolveTranslation
     * is set.
     */
    public static View bindTextFormatted(View view, int viewId, NestedDataMap item, String key, boolean resolveTranslation) {
        return bindTextWithDefault(view, viewId, item, key, null, resolveTranslation);
    }

    /**
     * Hook that setItems calls after the new list is stored and itemTypes is cleared, but before
     * types are collected.
     */
    public void prepareItems() {
    }

    /**
     * Converts the text to a String before setting it; null stays null and is still passed to
     * UiUtils.setText.
     */
    public static View setTextById(View parent, int viewId, @Nullable CharSequence text) {
        View view = parent.findViewById(viewId);
        String string = text == null ? null : text.toString();
        return setTextValue(view, string);
    }

    /**
     * Accepts any object and shows its toString(); a null object is passed on as null text.
     */
    public static View setTextValue(View view, Object text2) {
        String text = text2 == null ? null : text2.toString();
        UiUtils.setText(view, text);
        return view;
    }

    /**
     * Hook for subclasses; onBindViewHolder calls it with the holder's root view.
     */
    public void onBindItem(View itemView, int position) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Used when items is null or the position is out of range.
        String viewType = "default";
        if (items != null && position >= 0 && position < items.size()) {
            NestedDataMap item = items.get(position);
            viewType = getItemType(item, "default");
        }

        // For example, types "card.big", "row", "card.big" give itemTypes ["card_big", "row"] and
        // view types 0, 1, 0; a type that setItems did not record yields -1.
        int index = itemTypes.indexOf(viewType);
        Logger.verbose(TAG, "itemViewType #" + position + " (" + viewType + ") returns " + index);
        return index;
    }

    /**
     * A null item gives null rather than the default; otherwise dots are replaced with
     * underscores, e.g. "card.big" becomes "card_big".
     */
    public String getItemType(NestedDataMap item, String defaultValue) {
        if (item != null) {
            String type = item.getStringValueOr("display:type", defaultValue);
            if (type != null) {
                type = type.replace(".", "_");
            }
            return type;
        }

        return null;
    }

    public static View setMappedText(View root, Map<String, Object> item, String key) {
        return setMappedTextWithFallback(root, item, key, key);
    }

    /**
     * Looks up key first and uses fallback only when that value is missing or null; a null map
     * shows null text.
     */
    @SuppressLint("DefaultLocale")
    public static View setMappedTextWithFallback(View root, Map<String, Object> dataMap, String key, String fallback) {
        Object result = dataMap == null ? null : dataMap.get(key);
        if (result == null && dataMap != null) {
            result = dataMap.get(fallback);
        }

        // show whole numbers without decimals
        if (result instanceof Double) {
            Double d = (Double) result;
            if (d.floatValue() == d.intValue()) {
                result = "" + d.intValue();
            } else {
                result = String.format("%.3f", d.floatValue());
            }
        }

        return setTextValue(root, result);
    }

    public List<NestedDataMap> getItems() {
        return items;
    }

    /**
     * Positions at or past the end, and a null list, give null.
     */
    public NestedDataMap getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        onBindItem(holder.itemView, position);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every type shares the one layout.
        View item = inflater.inflate(layoutResId, null);
        return new ItemHolder(item);
    }

    /**
     * May be called off the UI thread; only the change notification is posted to the UI thread.
     */
    public void setItems(List<NestedDataMap> items) {
        this.items = items;
        itemTypes.clear();
        prepareItems();

        if (this.items != null) {
            // Keeps the first-seen order and skips duplicates and null types, which fixes the
            // numbers getItemViewType returns.
            for (NestedDataMap item : this.items) {
                String viewType = getItemType(item, "default");
                if (viewType != null && !itemTypes.contains(viewType)) {
                    itemTypes.add(viewType);
                }
            }
        }
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ItemListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null view is ignored instead of failing.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * A null view is ignored instead of failing.
     */
    public static void setViewAlpha(View textView, float alpha2) {
        if (textView != null) {
            textView.setAlpha(alpha2);
        }
    }

    /**
     * Reads the image id as a long from the item's imageId field. A blank prefix or a missing id
     * goes straight to the not-found path. Otherwise the view is tagged with the id and the loader
     * is asked for the bitmap. The return value is always the passed ImageView, null included.
     */
    public static View loadImage(Context context, ImageView imageView, String prefix, ImageLoader.ImageSize size, NestedDataMap item, String imageId, Drawable placeholder, Runnable onNotFound) {
        Long idValue = item == null ? null : item.getLongValue(imageId);
        if (imageView != null) {

            // A caller's onNotFound takes over completely; without one the placeholder is shown,
            // and a null placeholder clears the image and is logged.
            Consumer<Void> notFound = new Consumer<Void>() {
                @Override
                public void accept(Void aVoid) {
                    if (onNotFound != null) {
                        onNotFound.run();
                    } else {
                        if (placeholder == null) {
                            Logger.debug(getTag(), "Image not found: " + prefix + "#" + idValue + "-" + size);
                        }
                        imageView.setImageDrawable(placeholder);
                    }
                }
            };

            if (CollectionUtils.isNotBlank(prefix) && idValue != null) {
                // The tag is what the callback compares against, so it must be set before the load
                // starts.
                imageView.setTag(idValue);

                ImageLoader.getInstance(context).loadLogoByName(imageView, prefix, idValue, size, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmap(long expectedId, ImageLoader.ImageSize size, String name, Bitmap bitmap) {
                        // ignore results for an image view that was reused for another id
                        if (idValue.equals(imageView.getTag())) {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                notFound.accept(null);
                            }
                        }
                    }
                });
            } else {
                notFound.accept(null);
            }
        } else {
            Logger.verbose(TAG, "ImageView is null for " + prefix + "#" + idValue);
        }

        return imageView;
    }

    /**
     * Passes no placeholder or handler, so a missing image simply clears the view.
     */
    public static View loadImageById(View view, int imageViewId, String prefix, ImageLoader.ImageSize size, NestedDataMap model, String imageId) {
        return loadImageByIdWithDefaults(view, imageViewId, prefix, size, model, imageId, null, null);
    }

    /**
     * Returns null when the id does not resolve to an ImageView inside view.
     */
    public static View loadImageByIdWithDefaults(View view, int imageViewId, String prefix, ImageLoader.ImageSize size, NestedDataMap model, String imageId, Drawable placeholder, Runnable onNotFound) {
        View imageView = view.findViewById(imageViewId);
        if (imageView instanceof ImageView) {
            return loadImageWithOptions((ImageView) imageView, prefix, size, model, imageId, placeholder, onNotFound);
        } else {
            return null;
        }
    }

    public static View setDrawable(ImageView imageView, String name) {
        return setDrawableByName(imageView, name, "drawable");
    }

    public static View loadImageSimple(ImageView imageView, String prefix, ImageLoader.ImageSize size, NestedDataMap item, String idField) {
        return loadImageWithOptions(imageView, prefix, size, item, idField, null, null);
    }

    /**
     * A null ImageView gives a null context, and loadImage then only logs.
     */
    public static View loadImageWithOptions(ImageView imageView, String prefix, ImageLoader.ImageSize size, NestedDataMap item, String idField, Drawable placeholder, Runnable onNotFound) {
        Context context = imageView == null ? null : imageView.getContext();
        return loadImage(context, imageView, prefix, size, item, idField, placeholder, onNotFound);
    }

    /**
     * Same flow as loadImage, but the id is passed in directly instead of being read from an item.
     */
    public static View loadImageWithKey(ImageView imageView, String prefix, ImageLoader.ImageSize size, Long imageId, Drawable placeholder, Runnable onNotFound) {
        if (imageView != null) {
            Context context = imageView.getContext();

            Consumer<Void> notFound = new Consumer<Void>() {
                @Override
                public void accept(Void aVoid) {
                    if (onNotFound != null) {
                        onNotFound.run();
                    } else {
                        if (placeholder == null) {
                            Logger.debug(getTag(), "Image not found: " + prefix + "#" + imageId + "-" + size);
                        }
                        imageView.setImageDrawable(placeholder);
                    }
                }
            };

            if (CollectionUtils.isNotBlank(prefix) && imageId != null) {
                imageView.setTag(imageId);

                ImageLoader.getInstance(context).loadLogoByName(imageView, prefix, imageId, size, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmap(long expectedId, ImageLoader.ImageSize size, String name, Bitmap bitmap) {
                        if (imageId == imageView.getTag()) {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                notFound.accept(null);
                            }
                        }
                    }
                });
            } else {
                notFound.accept(null);
            }
        } else {
            Logger.verbose(TAG, "ImageView is null for " + prefix + "#" + imageId);
        }

        return imageView;
    }

    /**
     * Looks the name up as a resource of type defType in the app's own package, e.g. "logo" with
     * "drawable" resolves to the drawable named logo.
     */
    public static View setDrawableByName(ImageView imageView, String name, String defType) {
        if (imageView != null) {
            int id = imageView.getContext().getResources().getIdentifier(name, defType, imageView.getContext().getPackageName());
            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(id));
        }

        return imageView;
    }

    /**
     * No default and no translation, so a missing field is shown as null text.
     */
    public static View bindText(View view, int valueViewId, NestedDataMap item, String textField) {
        return bindTextWithDefault(view, valueViewId, item, textField, null, false);
    }

    /**
     * A missing or null field falls back to defaultValue. When translate is set, the text is
     * resolved through UiUtils.getString.
     */
    public static View bindTextWithDefault(View view, int valueViewId, NestedDataMap item, String field, String defaultValue, boolean translate) {
        Object valueObj = item == null ? null : item.get(field);
        String value = valueObj == null ? defaultValue : valueObj.toString();
        CharSequence text = translate ? UiUtils.getString(view.getContext(), value) : value;
        return setTextById(view, valueViewId, text);
    }
}
