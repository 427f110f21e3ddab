/*
 * Static helpers for screens: resolving resources by name, looking up display text with a settings
 * override and filling its placeholders from a data map, parsing and formatting dates, loading
 * images into views, and applying colors, fonts and ad content. Image loading starts in
 * loadImageInto, which tags the view and hands an ImageFetchCallback to AssetStore; that callback,
 * or the DataFetchCallback it creates, decodes through decodeBitmapFile or decodeBitmap and posts
 * the result via runOnUiThread. The view tag is the shared state: an asynchronous result is
 * dropped once the tag no longer matches its key. formatString builds on getString, parseDate and
 * getDateStyle.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.framework.Logger;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.image.AssetStore;
import app.image.ImageLoader;
import app.match.view.FitTextView;
import app.tiles.SelectorControl;
import app.data2.NestedDataMap;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class UiUtils {
    /**
     * Fallback decode bounds used when a 0×0 target is requested, for example a view not yet laid
     * out; mutable and read by every decode.
     */
    public static int maxWidth = 256, maxHeight = 256;

    @DrawableRes
    public static int getDrawableId(Context context, String name) {
        // Returns 0 when no drawable of that name exists in the app package; callers test for 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Date parseHttpDate(String httpDate) {
        Date date = null;
        if(httpDate != null) {
            try {
                // Parses the HTTP header date form, weekday, day, month name, year, time and zone;
                // the English locale lets the day and month names parse on any device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE',' dd MMM yyyy HH':'mm':'ss zzz", Locale.ENGLISH);
                date = simpleDateFormat.parse(httpDate);
            } catch(Exception e) {
                Logger.warn("UIUtils", "got invalid http date string: " + httpDate);
            }
        }
        // Null for null input or for any string that fails to parse.
        return date;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getDrawable(Context context, String name) {
        Drawable drawable;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable = context.getResources().getDrawable(getMipmapId(context, name), null);
        } else {
            drawable = context.getResources().getDrawable(getMipmapId(context, name));
        }
        return drawable;
    }

    @DrawableRes
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * Resolves display text: a key present in the cached settings map wins, with literal
     * backslash-n turned into newlines, otherwise the string resource of that name is used. When
     * neither exists, the settings cache is cleared and reloaded once before falling back to the
     * name itself. A settings key mapped to null yields null, not the resource.
     */
    public static String getString(Context context, String name) {
        String result = null;
        Map<String, String> cachedSettings = SettingsCache.getSettings(context);
        if(cachedSettings != null && cachedSettings.containsKey(name)) {
            String setting = cachedSettings.get(name);
            if(setting != null) {
                result = setting.replace("\\n", "\n");
            }
        } else {
            int resId = getStringId(context, name);
            if(resId == 0) {
                // The reload picks up settings added after the cache was filled; every name with
                // neither a setting nor a resource repeats this reload.
                SettingsCache.clearCache();
                cachedSettings = SettingsCache.getSettings(context);
                if(cachedSettings != null && cachedSettings.containsKey(name)) {
                    String setting = cachedSettings.get(name);
                    if(setting != null) {
                        result = setting.replace("\\n", "\n");
                    }
                } else {
                    // The key itself is shown, so a missing "title_home" appears on screen as
                    // title_home.
                    result = name;
                    Logger.info("UIUtils", "can't get resource id for string '" + name + "'");
                }
            } else {
                result = context.getResources().getString(resId);
            }
        }
        return result;
    }

    @StringRes
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * Builds text from a template found through getString, split on '%': even-indexed pieces are
     * copied as they are, odd-indexed ones are "key|format" placeholders filled from dict. For
     * example, "Start %kick:off|SM%" gives "Start " followed by the kick:off value, parsed by
     * parseDate and formatted with a SHORT date style and a MEDIUM time style. A null template
     * gives "".
     */
    public static String formatString(Context context, String resName, NestedDataMap dict) {
        StringBuilder sb = new StringBuilder();
        String value = getString(context, resName);
        Logger.verbose("UIUtils", "investigating replacement: " + value + " with dict " + dict);
        if(value != null) {
            String[] parts = value.split("%");
            // parts alternate between literal text and "key|format" placeholders
            boolean placeHolder = true;
            for(String part : parts) {
                String key = null;
                String format = null;
                String s = null;
    
                if(placeHolder) {
                    sb.append(part);
                } else {
                    // A placeholder without '|' has neither key nor format, so s stays null and
                    // the text "null" is appended.
                    int i = part.indexOf("|");
                    if(i >= 0)	key = part.substring(0, i);
                    if(i >= 0)	format = part.substring(i + 1);
                    if(key != null && dict != null)	s = dict.getStringValue(key);
                    Logger.verbose("UIUtils", "key=" + key + ", s=" + s + ", format=" + format);
                    // With a format but a value that parseDate rejects, the raw value is appended
                    // unformatted; a key missing from dict appends "null".
                    if(format != null) {
                        Date d = parseDate(s);
                        Logger.verbose("UIUtils", "date=" + d);
                        if(d != null) {
                            DateFormat formatter = null;
                            // Two letters from F, L, M and S pick the date and time styles: "S-"
                            // gives a SHORT date only, "-S" a SHORT time only. Any other
                            // two-letter pattern, such as "mm", is uppercased first and so becomes
                            // a MEDIUM date-time rather than minutes.
                            if(format.length() == 2) {
                                Integer style1 = getDateStyle(format.toUpperCase().charAt(0));
                                Integer style2 = getDateStyle(format.toUpperCase().charAt(1));
                                if(style1 != null && style2 != null)	formatter = DateFormat.getDateTimeInstance(style1, style2, Locale.getDefault());
                                else if(style1 != null)	formatter = DateFormat.getDateInstance(style1, Locale.getDefault());
                                else if(style2 != null)	formatter = DateFormat.getTimeInstance(style2, Locale.getDefault());
                            }
        					if(formatter == null) {
        						// try to use it as DateFormat pattern
        						format = format.replace("Y", "y");
        						formatter = new SimpleDateFormat(format, Locale.getDefault());
        					}
        					s = formatter.format(d);
                        }
                    }
                    sb.append(s);
               }
                placeHolder = !placeHolder;
            }
        }
        return sb.toString();
    }

    /**
     * Takes the difference in years and subtracts one when the current month is earlier than the
     * birth month; days are not compared, so the whole birth month counts as past the birthday.
     * For example, born in month 5 and now in month 3 thirty years later gives 29. Null gives -1.
     */
    public static int getAgeInYears(Date birthday) {
        int result = -1;
        if(birthday != null) {
            Calendar ref2 = Calendar.getInstance();
            ref2.setTimeInMillis(birthday.getTime());
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            result = now.get(Calendar.YEAR) - ref2.get(Calendar.YEAR);
            if(now.get(Calendar.MONTH) - ref2.get(Calendar.MONTH) < 0)	--result;
        }
        return result;
    }

    /**
     * Compares calendar dates in the default time zone by formatting both as yyyy-MM-dd; false if
     * either is null.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        boolean result = false;
        if(d1 != null && d2 != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            result = simpleDateFormat.format(d1).equals(simpleDateFormat.format(d2));
        }
        return result;
    }

    /**
     * Clears the view when the asset is null or cannot be resolved.
     */
    public static void loadImage(Context context, String asset, View view) {
        loadImageInto(context, asset, view, true);
    }

    /**
     * Routes an asset string to one of three loaders: http(s) URLs go through the asset store
     * under a hash of the URL, a two-part "name id" string loads a logo through ImageLoader, and
     * anything else is treated as a drawable name. Both asynchronous paths first set the view's
     * tag, to the key or to the asset string, so late results for a view that has since been given
     * another image are ignored. clearOnNull decides whether a missing image blanks the view.
     */
    public static void loadImageInto(Context context, String asset, View view, final boolean clearOnNull) {
        // Size is captured now: -1 without a view skips subsampling in the decoders, and 0 from an
        // unlaid view falls back to maxWidth×maxHeight.
        int width = view == null ? -1 : view.getWidth();
        int height = view == null ? -1 : view.getHeight();
        if(asset != null) {
            if(asset.toLowerCase().startsWith("https://") || asset.toLowerCase().startsWith("http://")) {
                final String url = asset;
                final String key = AssetStore.hashKey(url);
                if(view != null) {
                    view.setTag(key);
                    Logger.verbose("UIUtils", "Setting tag " + key + " for view " + view + " before loading image with url " + url);
                }
                // The view may be null here; the image is then still looked up, downloaded and
                // stored, just not shown.
                AssetStore.loadAsset(context, key, new ImageFetchCallback(view, key, width, height, url, context));
            } else if(view != null) {
                boolean loaded = false;
                // "name id" style asset: load a logo by name and numeric id
                String[] parts = asset.split("[ #/=]");
                if(parts.length == 2) {
                    try {
                        final long competitionId = Long.parseLong(parts[1]);
                        if(competitionId > 0) {
                            view.setTag(asset);
                            try {
                                ImageLoader.getInstance(context).loadLogoByName(view, parts[0], competitionId, ImageLoader.ImageSize.MEDIUM, new ImageLoader.BitmapCallback() {
									@Override
									public void onBitmap(long competitionId, ImageLoader.ImageSize imageSize, String url1, Bitmap bitmap) {
									    // Matches against the tag set just above, so a logo
									    // arriving after the view got another asset is discarded.
									    if(asset.equals(view.getTag())) {
                                            if(view instanceof ImageView && (bitmap != null || clearOnNull)) {
												((ImageView) view).setImageBitmap(bitmap);
                                            }
                                        }
									}
								});
                            } catch(Exception e) {
                            }
                            // An exception from loadLogoByName is swallowed but still counts as
                            // loaded, so no drawable fallback runs.
                            loaded = true;
                        }
                    } catch(Exception e) {
                    }
                }
                if(!loaded && view instanceof ImageView) {
                    // Hyphens become underscores because resource names cannot contain '-':
                    // "team-logo" looks up the drawable team_logo.
                    Drawable d = getDrawableByName(context, asset.replace("-", "_"));
                    if(d != null || clearOnNull) {
                        ((ImageView) view).setImageDrawable(d);
                    }
                }
            }
        } else if(view instanceof ImageView) {
            if(clearOnNull) {
                ((ImageView) view).setImageBitmap(null);
            }
        }
    }

    public static boolean isFalseValue(String value) {
        // Case-insensitive match against 0, false, no and off; null and any other value give
        // false, so a value can be neither true nor false.
        return value != null && Arrays.asList("0,false,no,off".split(",")).contains(value.toLowerCase());
    }

    public static boolean isTrueValue(String value) {
        return value != null && Arrays.asList("1,true,yes,on".split(",")).contains(value.toLowerCase());
    }

    public static void setBackgroundColor(View view, @ColorInt Integer color) {
        if(view != null) {
            if(color != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * An empty or unparsable name uses defaultColor; with a null default, the background stays
     * unchanged.
     */
    public static void setBackgroundColorByName(View view, String colorName, @ColorInt Integer defaultColor) {
        if(view != null) {
            Integer color = parseColor(colorName, defaultColor);
            if(color != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * Roboto names map to built-in system families, and any other name loads
     * assets/fonts/<name>.ttf. The view's current style is kept except for Roboto-Bold, which
     * forces bold. A null value throws NullPointerException at the switch.
     */
    public static void setFontByName(TextView v, String value) {
        if(v != null) {
            int style = v.getTypeface() == null ? Typeface.NORMAL : v.getTypeface().getStyle();
            Typeface typeface;
            String systemFont = null;
            String assetsFont = null;
            switch(value) {
            	case "Roboto":
            	case "Roboto-Regular":
            		systemFont = "sans-serif";
            		break;
            	case "Roboto-Medium":
            		systemFont = "sans-serif-medium";
            		break;
            	case "Roboto-Bold":
            		systemFont = "sans-serif";
            		style = Typeface.BOLD;
            		break;
            	case "Roboto-Light":
            		systemFont = "sans-serif-light";
            		break;
            	case "Roboto-Thin":
            		systemFont = "sans-serif-thin";
            		break;
            	case "Roboto-Black":
            		systemFont = "sans-serif-black";
            		break;
                case "Roboto Condensed":
                case "RobotoCondensed-Regular":

            		systemFont = "sans-serif-condensed";
            		break;
            	case "RobotoCondensed-Light":
            		systemFont = "sans-serif-condensed-light";
            		break;
            	default:
            		assetsFont = "fonts/" + value + ".ttf";
                    Logger.debug("UIUtils", "shall set font of TextView to '" + value + "' will try to use " + assetsFont);
            		break;
            }
            if(assetsFont != null) {
				try {
            		// A missing or unreadable font file throws; the exception is caught and
            		// logged, and the view keeps its old typeface.
            		typeface = Typeface.createFromAsset(v.getContext().getAssets(), assetsFont);
                    v.setTypeface(typeface);
				} catch(Exception e) {
					Logger.errorWithCause("UIUtils", "can't set Typeface using font '" + assetsFont + "'", e);
				}
            } else if(systemFont != null) {
            	typeface = Typeface.create(systemFont, style);
                v.setTypeface(typeface);
			}
        }
    }

    public static void setText(View view, String text) {
        setTextWithDict(view, text, null);
    }

    public static void setTextWithDict(View view, String text, NestedDataMap dict) {
        setTextListWithDict(view, Collections.singletonList(text), dict);
    }

    public static void setTextList(View view, List<String> texts) {
        setTextListWithDict(view, texts, null);
    }

    /**
     * Texts starting with '°' name a template that formatString resolves with dict; the rest are
     * shown as given. A FitTextView gets every variant, a plain TextView only the first one (or
     * null for an empty list), and other view types are left untouched.
     */
    public static void setTextListWithDict(View view, List<String> texts, NestedDataMap dict) {
        if(view == null)	return;
        List<String> resolvedTexts = new ArrayList<String>();
        if(texts != null && texts.size() > 0) {
            for(int i = 0 ; i < texts.size(); ++i) {
                String text = texts.get(i);
                if(text != null && text.startsWith("°")) {
                    text = formatString(view.getContext(), text.substring(1), dict);
                }
                resolvedTexts.add(text);
            }
        }
        if(view instanceof FitTextView)
        	((FitTextView) view).setTextVariants(resolvedTexts);
        else if(view instanceof TextView)
        	((TextView) view).setText((resolvedTexts.isEmpty() ? null : resolvedTexts.get(0)));

    }

    public static void setTextColor(TextView view, @ColorInt Integer textColor) {
        if(view != null) {
            if(textColor != null) {
                view.setTextColor(textColor);
            }
        }
    }

    /**
     * Shows or hides both buttons together; when shown, prev is enabled only after the first
     * display and next only before the last. For example, index 0 of 3 disables prev and enables
     * next.
     */
    public static void setNavigationVisibility(boolean visible, View prev, View next, List<NestedDataMap> displays, String selectedDisplayID) {
    	if(prev != null)	prev.setVisibility((visible ? View.VISIBLE : View.GONE));
    	if(next != null)	next.setVisibility((visible ? View.VISIBLE : View.GONE));
        if(visible) {
	        if(prev != null || next != null) {
		        int selectedIndex = SelectorControl.indexOfDisplay(displays, selectedDisplayID);
		        if(prev != null)	prev.setEnabled(selectedIndex > 0);
		        if(next != null)	next.setEnabled(selectedIndex < displays.size() - 1);
	        }
        }
    }

    /**
     * Example: a 2000×1000 image for a 256×256 target has halves of 1000 and 500; 500/1 and 1000/1
     * both exceed 256, so the size becomes 2, then 500/2 = 250 fails and the loop stops at 2,
     * decoding at 1000×500. An image already within bounds keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

	public static String applyMatchColors(Context context, View matchView, NestedDataMap matchData,final String[] textViewNames) {
		return applyMatchStatusColors(context, matchView, matchData, textViewNames, null);
	}

    /**
     * Colors a match row by its match:status. "live" uses the live background, highlight text and
     * inverse text for the inverted views; "postmatch" changes only the background; any other or
     * missing status uses the not-started colors, and the inverted views get the normal text
     * color. A color resource that is missing leaves that part unchanged. The status is returned
     * even when matchView is null.
     */
    public static String applyMatchStatusColors(Context context, View matchView, NestedDataMap matchData, final String[] textViewNames, final String[] invertedTextViewNames) {
        String status = matchData == null ? null : matchData.getStringValue("match:status");
        if(matchView != null) {
			Integer foreColor = getColorValue(context, "fore_Text");
			Integer backColor = getColorValue(context, "back_MatchNotStarted");
			Integer hiliColor = foreColor;
			if("live".equals(status)) {
				backColor = getColorValue(context, "back_MatchLive");
				foreColor = getColorValue(context, "fore_Highlight");
				hiliColor = getColorValue(context, "fore_Invers");
			} else if("postmatch".equals(status)) {
				backColor = getColorValue(context, "back_MatchEnded");
			}
			if(backColor != null) {
				matchView.setBackgroundColor(backColor);
			}
            if(textViewNames != null)	for(String textViewName : textViewNames) {
                View view = findViewByName(matchView, textViewName);
                if(view instanceof TextView && foreColor != null) {
                    ((TextView) view).setTextColor(foreColor);
                }
            }
            if(invertedTextViewNames != null)	for(String textViewName : invertedTextViewNames) {
				View view = findViewByName(matchView, textViewName);
				if(view instanceof TextView && hiliColor != null) {
					((TextView) view).setTextColor(hiliColor);
				}
			}
        }
        return status;
    }

    /**
     * Divides by the display density and truncates: 100 px at density 2.75 gives 36 dp.
     */
    public static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        if(scale > 0)	px = (int)(px / scale);
        return px;
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the image size, then calculateInSampleSize
     * picks a power-of-two reduction for the target. 0×0 means maxWidth×maxHeight, and any other
     * size that is not positive decodes at full resolution. On OutOfMemoryError it asks for
     * garbage collection, waits 50 ms and retries once with inSampleSize raised by one. Returns
     * null for null, empty or undecodable data.
     */
    public static Bitmap decodeBitmap(byte[] data, int width, int height) {
    	if(data == null || data.length == 0)	return null;
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            if(width == 0 && height == 0) {
                width = maxWidth;
                height = maxHeight;
            }
            // sub-sample the bitmap to reduce memory
            if(width > 0 && height > 0) {
                // First decode with inJustDecodeBounds=true to check dimensions
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, width, height);
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
            }
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch(OutOfMemoryError oom) {
        	System.gc();
        	try {
				Thread.sleep(50);
        		++options.inSampleSize;
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} catch(Throwable e) {
				Logger.errorWithCause("UIUtils", "can't create Bitmap from " + data.length + " bytes. OOM!", e);
			}
        } catch(Throwable e) {
            Logger.errorWithCause("UIUtils", "can't create Bitmap from " + data.length + " bytes.", e);
        }
        if(bmp != null) {
        	Logger.verbose("UIUtils", "did read " + bmp.getWidth() + "x" + bmp.getHeight() + " bitmap with " + data.length + " bytes for view with size " + width + "x" + height + " with inSampleSize " + options.inSampleSize);
		}
        return bmp;
    }

    /**
     * Same two-pass sizing and single out-of-memory retry as decodeBitmap, reading from the file
     * path instead of a byte array.
     */
    public static Bitmap decodeBitmapFile(File file, int width, int height) {
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            if(width == 0 && height == 0) {
                width = maxWidth;
                height = maxHeight;
            }
            // sub-sample the bitmap to reduce memory
            if(width > 0 && height > 0) {
                // First decode with inJustDecodeBounds=true to check dimensions
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, width, height);
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
            }
            bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch(OutOfMemoryError oom) {
            System.gc();
            try {
                Thread.sleep(50);
                ++options.inSampleSize;
                bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch(Throwable e) {
                Logger.errorWithCause("UIUtils", "can't create Bitmap from file with " + file.length() + " bytes. OOM!", e);
            }
        } catch(Throwable e) {
            Logger.errorWithCause("UIUtils", "can't create Bitmap from file with " + file.length() + " bytes.", e);
        }
        if(bmp != null) {
            Logger.verbose("UIUtils", "did read " + bmp.getWidth() + "x" + bmp.getHeight() + " bitmap with " + file.length() + " bytes from file " + file.getName() + " for view with size " + width + "x" + height + " with inSampleSize " + options.inSampleSize);
        }
        return bmp;
    }

    /**
     * Always posts to the main looper's queue, even when the caller is already on the main thread,
     * so the runnable runs after the current message finishes.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Fills ad placeholders found by tag: ad:text:1, ad:text:2 and so on up to the first missing
     * number, and the same for ad:image:N and ad:url:N, each taking the value of the same name
     * from adData. Numbering must be contiguous, because a gap at 2 leaves views 3 and up
     * unfilled. Afterwards a local BROADCAST_SHOW_AD broadcast carries the view's tag and the ad
     * data.
     */
    public static void bindAdViews(View view, NestedDataMap adData) {
        if(view != null && adData != null) {
            for(int i = 1 ; ; ++i) {
                TextView adText = view.findViewWithTag("ad:text:" + i);
                if(adText != null) {
                    // An ad text beginning with '°' is treated as a template and filled from
                    // adData.
                    setTextWithDict(adText, adData.getStringValue("ad:text:" + i), adData);
                } else	break; // got no more views
            }
            for(int i = 1 ; ; ++i) {
                ImageView adImage = view.findViewWithTag("ad:image:" + i);
                if(adImage != null) {
                    loadImage(view.getContext(), adData.getStringValue("ad:image:" + i), adImage);
                } else	break; // got no more views
            }
            for(int i = 1 ; ; ++i) {
                WebView adUrl = (WebView) view.findViewWithTag("ad:url:" + i);
                if(adUrl != null) {
                    String url = adData.getStringValue("ad:url:" + i);
                    if(url != null)	adUrl.loadUrl(url);
                } else	break; // got no more views

            }
            Intent intent = new Intent();
            intent.setAction("BROADCAST_SHOW_AD");
            if(view.getTag() != null) {
                intent.putExtra("tag", view.getTag().toString());
			}
            intent.putExtra("dict", adData);
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
		}
	}

	@LayoutRes
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/**
	 * Unknown id names give null rather than an exception; the cast to T is unchecked, so a wrong
	 * type fails only where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findActivityView(Activity context, String id) {
    	T view = null;
		int viewId = getActivityViewId(context, id);
		if(viewId != 0) {
			view = context.findViewById(viewId);
		}
    	return view;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByName(View view, String id) {
        T v = null;
        int viewId = id == null ? 0 : getViewId(view, id);
        if(viewId != 0) {
        	v = view.findViewById(viewId);
        }
        return v;
    }

    @IdRes
    public static int getActivityViewId(Activity context, String id) {
    	return context == null ? 0 : (context.getResources().getIdentifier(id, "id", context.getPackageName()));
	}

	@IdRes
    public static int getViewId(View view, String id) {
        return view == null || id == null ? 0 : (view.getContext().getResources().getIdentifier(id, "id", view.getContext().getPackageName()));
    }

	/**
	 * Parses comma-separated "sort:label:value" triples, drops entries that do not have exactly
	 * three parts, sorts by the first part and renders "(label:value, ...)". For example,
	 * "2:b:x,1:a:y,bad" gives "(a:y, b:x)". Sorting compares text, so "10" comes before "9". No
	 * valid triples gives "", and null input gives null.
	 */
	public static String formatSortedPairs(String tableString) {
    	String result = null;
        if(tableString != null) {
			StringBuilder sb = new StringBuilder();
			List<List<String>> triples = new ArrayList<List<String>>();
			String[] parts = tableString.split(",");
			for(String part : parts) {
				String[] triple = part.split(":");
				if(triple.length == 3) {
					triples.add(new ArrayList<String>(Arrays.asList(triple)));
				}
			}
			Collections.sort(triples, new Comparator<List<String>>() {
				@Override
				public int compare(List<String> l1, List<String> l2) {
					return l1.get(0).compareTo(l2.get(0));
				}
			});
			for(List<String> triple : triples) {
				if(sb.length() > 0)		sb.append(", ");
				sb.append(triple.get(1)).append(":").append(triple.get(2));
			}
			sb.insert(0, "(").append(")");
			result = sb.length() == 2 ? "" : sb.toString();
		}
        return result;
    }

	@ColorInt
	public static Integer getColorValue(Context context, String colorId) {
		Integer resId = getColorId(context, colorId);
		Integer result = null;
        if(resId != null && resId != 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = context.getResources().getColor(resId, null);
            } else {
                result = context.getResources().getColor(resId);
            }
        }
		return result;
    }

	@ColorInt
	public static Integer parseColor(String color, @ColorInt Integer defaultValue) {
        if(color != null && !color.isEmpty()) {
			if(!color.startsWith("#"))	color = "#" + color;
			try {
				defaultValue = Color.parseColor(color);
			} catch(Exception e) {
				Logger.warn("UIUtils", "can't parse color '" + color + "'!");
			}
		}
		return defaultValue;
    }

	@ColorRes
	public static Integer getColorId(Context context, String id) {
        Integer resId = null;
		try {
			resId = context.getResources().getIdentifier(id, "color", context.getPackageName());
		} catch(Exception e) {
			resId = null;
			Logger.warn("UIUtils", "can't get colorId of " + id);
		}
		return resId;
    }

    /**
     * Queries competition:meta rows for the id and keeps the content of a row whose kind matches;
     * when several rows match, the last one delivered wins. The AtomicReference gives the
     * anonymous callback a holder it can write, and its value is read as soon as querySync
     * returns. A null id or kind returns null without querying.
     */
    public static Object getCompetitionMeta(Context context, final Long compID, final String kind) {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        if(compID != null && kind != null) {
            NestedDataMap filterCriteria = new NestedDataMap();
            filterCriteria.put("competition:id", compID);
            DatabaseCache.getInstance(context).querySync("competition:meta", filterCriteria, new Persistence.RowCallback() {
                @Override
                public void onRow(int rowIndex, NestedDataMap row) {
                    if(kind.equals(row.get("kind"))) {
                        result.set(row.get("content"));
                    }
                }
            }, null);
        }
        return result.get();
    }

    @NonNull
    public static SimpleDateFormat newDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Only uppercase F, S, L and M map to a style; any other character gives null, which
     * formatString reads as no style for that half.
     */
    public static Integer getDateStyle(char ch) {
        Integer style = null;
        switch(ch) {
            case 'F':
                style = DateFormat.FULL;
                break;
            case 'S':
                style = DateFormat.SHORT;
                break;
            case 'L':
                style = DateFormat.LONG;
                break;
            case 'M':
                style = DateFormat.MEDIUM;
                break;
        }
        return style;
    }

    @Nullable
    public static Date parseDate(String s) {
        Date result = null;
        if(s != null && s.length() > 0) {
            try {
                SimpleDateFormat formatter = newDateTimeFormat();
                result = formatter.parse(s);
			} catch(ParseException e) {
				try {
					SimpleDateFormat formatter = newDateFormat();
					result = formatter.parse(s);
				} catch(ParseException e1) {
					Logger.fatalWithCause("UIUtils", "got invalid date string: '" + s + "'", e1);
				}
			}
		}
        return result;
    }

    @NonNull
    public static SimpleDateFormat newDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Divides the millisecond difference by one day and rounds: 36 hours gives 2, and a 23-hour
     * day at a clock change gives 1. The result is negative when d2 is before d1, and either date
     * being null throws.
     */
    public static int daysBetween(Date d1, Date d2) {
        return Math.round(((float) (d2.getTime() - d1.getTime())) / (1000 * 60 * 60 * 24));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getDrawableByName(Context context, String badgeID) {
        int resId = getDrawableId(context, badgeID);
        if(resId != 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getResources().getDrawable(resId, null);
            } else {
                return context.getResources().getDrawable(resId);
            }
        }
        return null;
    }
}
