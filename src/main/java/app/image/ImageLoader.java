/*
 * Loads images for entities such as teams, people and venues and hands the resulting Bitmap to a
 * callback. URLs come from a ConfigStore "UIGfx" override, where "%s" is replaced by the id, or
 * otherwise from fixed patterns. loadImage first decodes a file from AssetStore. If that gives no
 * bitmap, fetchImage downloads the image through this loader's own Volley queue, and the bytes are
 * saved, decoded and delivered on the UI thread. fetchImage uses the FavoritesDatabase "cache"
 * table to skip URLs recently recorded as missing, and updateCache records 404 responses there.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.ConfigStore;
import app.data.FavoritesDatabase;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.CollectionUtils;
import app.ui.MapUtils;
import app.ui.RefCounter;
import app.ui.UiUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.VolleyError;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Build requests for images, and deliver the resulting Bitmap objects to provided call-back
 * Also stores fetched images locally, so we avoid repeated network requests
 */
public class ImageLoader {

    /**
     * Used for the cache directory, the FavoritesDatabase lookups and AssetStore reads and writes.
     */
    public final Context context;
    public final RequestQueue requestQueue;

    /**
     * Created by the first getInstance call. Later calls return it and ignore their context
     * argument.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageLoader instance;

    public ImageLoader(Context context) {
        this.context = context;
        // see Volley toolbox for default implementation
        com.android.volley.toolbox.DiskBasedCache diskBasedCache = new com.android.volley.toolbox.DiskBasedCache(context.getCacheDir(), 100 * 1024 * 1024);
        // Every request URL passes through BackgroundWorker.contentServerRewriter before HurlStack
        // connects.
        com.android.volley.toolbox.BasicNetwork basicNetwork = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack(app.data.BackgroundWorker.contentServerRewriter));
        // One network dispatcher thread, so queued images are fetched one at a time.
        requestQueue = new RequestQueue(diskBasedCache, basicNetwork, 1);
        // The queue is started here, so requests added later are processed without a further call.
        requestQueue.start();
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns null when the database has no cache row for the URL. Otherwise it combines the row
     * with an empty map via MapUtils.mergeMaps and adds If-Modified-Since and If-None-Match from
     * last_modified and etag. fetchImage reads data_available and tsp from the result, and
     * updateCache reads id.
     */
    @Nullable
    public final NestedDataMap cacheHeaders(String url) {
        NestedDataMap input = new NestedDataMap();
        NestedDataMap interim = FavoritesDatabase.getInstance(context).getCacheEntry(url);
        if (interim != null) {
            NestedDataMap headers = MapUtils.mergeMaps(input, interim);
            Object lastMod = interim.get("last_modified");
            if (lastMod != null) {
                headers.put("If-Modified-Since", lastMod);
            }
            Object etag = interim.get("etag");
            if (etag != null) {
                headers.put("If-None-Match", etag);
            }
            return headers;
        }
        return null;
    }

    public final String venueUrl(long venueId) {
        String overrideURL = ConfigStore.instance.getValue("UIGfx", "venue");
        if (overrideURL != null)
            return overrideURL.replace("%s", "" + venueId);
        else
            return "https://images.example/gfx/venue/328/" + venueId + ".jpg";
    }

    public final String sizedUrl(String configKey, String group, long entityId, ImageLoader.ImageSize size) {
        if (configKey != null) {
            String overrideURL = ConfigStore.instance.getValue("UIGfx", configKey);
            if (overrideURL != null)
                return overrideURL.replace("%s", "" + entityId);
        }

        String str = "100x100";
        if (size != null) {
            if (size == ImageLoader.ImageSize.SMALL) str = "100x100";
            if (size == ImageLoader.ImageSize.MEDIUM) str = "250x250";
            if (size == ImageLoader.ImageSize.LARGE) str = "500x500";
        }
        return "https://images.example/gfx/" + group + "/" + str + "/" + entityId + ".png";
    }

    /**
     * The override is read from the "team_squad" key; the default is a 640x360 jpg.
     */
    public final String teamSquadUrl(long teamId) {
        String override = ConfigStore.instance.getValue("UIGfx", "team_squad");
        if (override != null) {
            return override.replace("%s", "" + teamId);
        } else {
            return "https://images.example/gfx/team/640x360/" + teamId + ".jpg";
        }
    }
    /**
     * The override is read from the "team_profile" key; the default is a 750x525 jpg.
     */
    public final String teamProfileUrl(long teamId) {
        String override = ConfigStore.instance.getValue("UIGfx", "team_profile");
        if (override != null) {
            return override.replace("%s", "" + teamId);
        } else {
            return "https://images.example/gfx/team/profile/750x525/" + teamId + ".jpg";
        }
    }

    public final String gfxUrl(String overrideKey, String path, long objectId, String format) {
        if (overrideKey != null) {
            String override = ConfigStore.instance.getValue("UIGfx", overrideKey);
            if (override != null) {
                return override.replace("%s", "" + objectId);
            }
        }
        return "https://images.example/gfx/" + path + "/" + format + "/" + objectId + ".jpg";
    }

    public final String buildPicmonUrl(String name, String sizeCode, String ext) {
        return "https://images.example/picmon/" + name + "_" + sizeCode + "." + ext;
    }

    /**
     * Any file value starting with "http", compared without case, is returned unchanged. Otherwise
     * it is appended to the configured host, or the default host, followed by "/preview/".
     */
    public final String videoThumbUrl(String file) {
        String fileName = file;
        if (file.toLowerCase().startsWith("http")) {
            return fileName;
        }
        String vfx = ConfigStore.instance.getValue("UIVfx", "host");
        if (vfx == null) vfx = "https://video.example/";
        return vfx + "/preview/" + fileName;
    }

    /**
     * The asset name and override key use the size's name. For example, competition 3 with SMALL
     * gives asset "comp_3-small" and key "competition_small".
     */
    public final void loadCompetitionLogo(View view, long compId, ImageSize size, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("comp", compId + "-" + size);
        String url = sizedUrl("competition_" + size, "competition/png/normal", compId, size);
        loadImage(view, assetName, compId, size, url, callback);
    }

    /**
     * Country flags never use a config override, because configKey is null.
     */
    public final void loadCountryLogo(View view, long countryId, ImageSize size, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("country", countryId + "-" + size);
        String url = sizedUrl(null, "flags/common", countryId, size);
        loadImage(view, assetName, countryId, size, url, callback);
    }

    /**
     * SMALL, null and unrecognised sizes all map to code "t". For example, path "x/y", MEDIUM and
     * "jpg" give asset "generic_x/y-sm.jpg", whose "/" loadImage turns into "_" for the file name.
     */
    public void loadGenericImage(View view, String path, long assetId, ImageSize size, String suffix, BitmapCallback callback) {

        String sizeCode = "t";
        if (size == ImageSize.SMALL) {
            sizeCode = "t";
        } else if (size == ImageSize.MEDIUM) sizeCode = "sm";
        else if (size == ImageSize.LARGE) {
            sizeCode = "ml";
        }

        String assetName = AssetStore.joinKeys("generic", path + "-" + sizeCode + "." + suffix);
        String url = buildPicmonUrl(path, sizeCode, suffix);
        loadImage(view, assetName, assetId, size, url, callback);
    }

    /**
     * For the moment, just load image and forward to callback upon completion. The view is used to
     * get target size
     */
    public void loadEntityLogo(View view, @NonNull EntityType entity, long id, ImageSize size, BitmapCallback callback) {

        // The "dontloadasset" config value for the entity's lowercase name is a comma-separated id
        // list. For example, with "12, 15", id 15 matches after trimming, and the callback gets a
        // null bitmap at once without any file or network access.
        String dontLoadList = ConfigStore.instance.getValue("dontloadasset", entity.lowerName());
        if (CollectionUtils.isNotBlank(dontLoadList)) {
            String[] splitResult = dontLoadList.split(",");
            for (String s : splitResult) {
                if (s != null && s.trim().equals("" + id)) {
                    callback.onBitmap(id, size, null, null);
                    return;
                }
            }
        }

        // Topplayer and Venue ignore size. A value with no case leaves the callback uncalled.
        switch (entity) {
            case Topic:
                loadTopicLogo(view, id, size, callback);
                break;
            case Sport:
                loadSportLogo(view, id, size, callback);
                break;
            case Competition:
                loadCompetitionLogo(view, id, size, callback);
                break;
            case Team:
                loadTeamLogo(view, id, size, callback);
                break;
            case Person:
                loadPersonImage(view, id, size, callback);
                break;
            case Navigation:
                loadNavigationLogo(view, id, size, callback);
                break;
            case Country:
                loadCountryLogo(view, id, size, callback);
                break;
            case Topplayer:
                loadTopplayerImage(view, id, callback);
                break;
            case Venue:
                loadVenueImage(view, id, callback);
        }
    }

    /**
     * An unknown name is only logged, and the callback is never called.
     */
    public void loadLogoByName(View view, String name, long id, ImageSize size, BitmapCallback callback) {
        switch (name) {
            case "topic":
                loadEntityLogo(view, EntityType.Topic, id, size, callback);
                break;
            case "sport":
                loadEntityLogo(view, EntityType.Sport, id, size, callback);
                break;
            case "competition":
                loadEntityLogo(view, EntityType.Competition, id, size, callback);
                break;
            case "team":
                loadEntityLogo(view, EntityType.Team, id, size, callback);
                break;
            case "person":
                loadEntityLogo(view, EntityType.Person, id, size, callback);
                break;
            case "navigation":
                loadEntityLogo(view, EntityType.Navigation, id, size, callback);
                break;
            case "country":
                loadEntityLogo(view, EntityType.Country, id, size, callback);
                break;
            case "topplayer":
                loadEntityLogo(view, EntityType.Topplayer, id, size, callback);
                break;
            case "venue":
                loadEntityLogo(view, EntityType.Venue, id, size, callback);
                break;
            default:
                Logger.info("ImageAccess", "Unexpected logo entity - " + name);
        }
    }

    public final void loadNavigationLogo(View view, long navId, ImageSize size, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("navigation", navId + "-" + size);
        String url = sizedUrl("navigation_" + size, "navigation/portal/icons", navId, size);
        loadImage(view, assetName, navId, size, url, callback);
    }

    /**
     * The asset name uses the size code, for example "player_9-m", while the override key uses the
     * size name, for example "person_medium".
     */
    public final void loadPersonImage(View view, long personId, ImageSize size, BitmapCallback callback) {
        String sizeCode = "s";
        if (size == ImageSize.SMALL) {
            sizeCode = "s";
        } else if (size == ImageSize.MEDIUM) sizeCode = "m";
        else if (size == ImageSize.LARGE) sizeCode = "l";

        String assetName = AssetStore.joinKeys("player", personId + "-" + sizeCode);
        String url = gfxUrl("person_" + size, "person", personId, sizeCode);
        loadImage(view, assetName, personId, size, url, callback);
    }

    public final void loadSportLogo(View view, long sportId, ImageSize size, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("sport", sportId + "-" + size);
        String url = sizedUrl("sport_" + size, "sport/portal/icons", sportId, size);
        loadImage(view, assetName, sportId, size, url, callback);
    }

    /**
     * A null size is passed through, so the callback receives null as its size.
     */
    public void loadTeamPhoto(View view, long teamId, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("team-photo", "" + teamId);
        loadImage(view, assetName, teamId, null, teamSquadUrl(teamId), callback);
    }

    public final void loadTeamLogo(View view, long teamId, ImageSize size, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("team", teamId + "-" + size);
        String url = sizedUrl("team_" + size, "emblem/common", teamId, size);
        loadImage(view, assetName, teamId, size, url, callback);
    }

    public void loadTeamProfile(View view, long teamId, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("team-profile", "" + teamId);
        loadImage(view, assetName, teamId, null, teamProfileUrl(teamId), callback);
    }

    /**
     * With a null size, sizedUrl uses 100x100 unless "team_topplayer" is overridden.
     */
    public void loadTopplayerImage(View view, long teamId, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("topplayer", "" + teamId);
        loadImage(view, assetName, teamId, null, sizedUrl("team_topplayer", "team/topplayer", teamId, null), callback);
    }

    public final void loadTopicLogo(View view, long topicId, ImageSize size, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("topic", topicId + "-" + size);
        String url = sizedUrl("topic_" + size, "topic/portal/icons", topicId, size);
        loadImage(view, assetName, topicId, size, url, callback);
    }

    public void loadVenueImage(View view, long venueId, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("venue", "" + venueId);
        loadImage(view, assetName, venueId, null, venueUrl(venueId), callback);
    }

    /**
     * Asset id 0 and SMALL are fixed. A full URL as file becomes a flat file name, because
     * loadImage replaces "/".
     */
    public void loadVideoThumb(View view, String file, BitmapCallback callback) {
        String assetName = AssetStore.joinKeys("video-thumb", file);
        String videoThumbUrl = videoThumbUrl(file);
        loadImage(view, assetName, 0L, ImageLoader.ImageSize.SMALL, videoThumbUrl, callback);
    }

    /**
     * Load identified asset, sized for the given view, and deliver it to the callback
     */
    public final void loadImage(View view, String assetName, long assetId, ImageSize size, String url, BitmapCallback callback) {
        // make the asset name usable as a file name
        final String cachedName = assetName.replace("/", "_").replace("@", "at");

        // A null view passes -1 as the target size, and a view not yet laid out reports 0.
        int maxWidth = view == null ? -1 : view.getWidth();
        int maxHeight = view == null ? -1 : view.getHeight();

        // step #1: try loading cached asset
        AssetStore.AssetLoadListener assetListener = new AssetStore.AssetLoadListener() {
            // Runs synchronously inside AssetStore.loadAsset. A cached hit is therefore delivered
            // on the caller's thread, while network results are posted to the UI thread.
            @Override
            public void onResult(String id, boolean found, File existingFile) {
                Bitmap result = null;
                if (found && existingFile != null) {

                    // The file is decoded scaled for the view's size.
                    result = UiUtils.decodeBitmapFile(existingFile, maxWidth, maxHeight);
                    if (result != null) {
                        // bitmaps of at most 1x1 pixel are delivered as null
                        callback.onBitmap(assetId, size, assetName, result.getWidth() <= 1 && result.getHeight() <= 1 ? null : result);
                    } else {
                        // result stays null here, so the image is fetched from the network
                        // instead.
                        Logger.warn("ImageAccess", "can't decode byte array stored at " + existingFile + " to a valid bitmap!");
                    }
                }
                if (result == null) // step #2: try loading asset from network
                    fetchImage(url, assetName, true, new DownloadCallback() {
                        // forceDownload is true, so fetchImage may answer synchronously from a
                        // recorded absence. Otherwise it answers from Volley's response delivery.
                        @Override
                        public void onDownloaded(String url, String cacheKey, byte[] content) {
                            // content is null after a 404, another failure, an invalid URL or a
                            // recorded absence. Nothing is saved then, and the callback still
                            // runs.
                            if (content != null) {
                                // update existing cached asset
                                AssetStore.saveAsset(context, cachedName, content);
                            }
                            // deliver image to UI
                            if (callback != null) {

                                // Decoding happens on the thread delivering the download, and only
                                // the callback is posted to the UI thread. The bitmap is null when
                                // content is null or cannot be decoded.
                                Bitmap bitmap = UiUtils.decodeBitmap(content, maxWidth, maxHeight);
                                UiUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onBitmap(assetId, size, assetName, bitmap);
                                    }
                                });
                            }
                        }
                    });
            }

        };
        // The sanitised name is the file key. AssetStore's own "@" replacement finds nothing left
        // to change.
        AssetStore.loadAsset(context, cachedName, assetListener);
    }

    /**
     * A size used both to pick URLs and as text in asset names and config keys. The three
     * constants are compared by reference, so a new ImageSize with the same name selects no
     * specific size.
     */
    public static class ImageSize {

        public static final ImageSize SMALL = new ImageSize("small");
        public static final ImageSize MEDIUM = new ImageSize("medium");
        public static final ImageSize LARGE = new ImageSize("large");
        public final String name;

        public ImageSize(String name) {
            this.name = name;
        }

        @Override
        @NonNull
        public String toString() {
            return name;
        }
    }

    /**
     * lowerName gives the config key used by loadEntityLogo. For example, Topplayer gives
     * "topplayer".
     */
    public enum EntityType {
        Topic, Sport, Competition, Team, Person, Navigation, Country, Topplayer, Venue;

        public String lowerName() {
            return toString().toLowerCase();
        }
    }

    /**
     * Receives the loaded bitmap, or null when no image is available, together with the request's
     * id, size and asset name.
     */
    public abstract static class BitmapCallback {
        public abstract void onBitmap(long assetId, ImageSize size, String assetName, Bitmap bitmap);
    }

    /**
     * bytes is null whenever no image data was obtained.
     */
    public abstract static class DownloadCallback {
        public abstract void onDownloaded(String url, String cacheKey, byte[] bytes);

    }

    /**
     * id is returned as cacheKey and stored as asset_id after a 404. A malformed URL, or any other
     * exception before the request is queued, counts as invalid and calls back synchronously with
     * null.
     */
    public void fetchImage(final String url, final String id, final boolean forceDownload, final DownloadCallback callback) {
        try {
            final URL imageUrl = new URL(url);
            Logger.verbose("ImageAccess", "Load logo image. URL: " + imageUrl);
            RefCounter.instance.increment("http.img.total");

            if (forceDownload) {
                // Skips the request when the cache row has data_available 0 and tsp within maxAge
                // seconds. For example, a row from one hour ago gives 3600 s, below 2,592,000 s
                // (30 days), so no request is sent; after 31 days it is sent again.
                NestedDataMap cacheHeaders = cacheHeaders(url);
                if (cacheHeaders != null && cacheHeaders.size() > 0) {
                    Object absent = cacheHeaders.get("data_available");
                    Object tsp = cacheHeaders.get("tsp");

                    // If either value is not stored as a Long, the check is skipped and the
                    // request goes out.
                    if (absent instanceof Long && tsp instanceof Long) {
                        double cacheAge = System.currentTimeMillis() - (Long) tsp;
                        if ((Long) absent == 0 && (cacheAge / 1000) < AssetStore.maxAge) {
                            RefCounter.instance.increment("http.img.absent");
                            Logger.debug("ImageAccess", "Do not send request, logo did not exist. URL: " + imageUrl);

                            callback.onDownloaded(url, id, null);
                            return;
                        }
                    }
                }
            }

            Logger.debug("ImageAccess", "Sending request: " + url);
            RefCounter.instance.increment("http.img.now");
            RefCounter.instance.increment("http.req.total");
            RefCounter.instance.increment("http.req.now");

            // The start time is used only for the duration in the success log.
            final Date started = new Date();
            final ResultRequest request = new ResultRequest(url, new Response.Listener<ImageResponse>() {
                @Override
                public void onResponse(ImageResponse rsp) {
                    RefCounter.instance.decrement("http.req.now");
                    RefCounter.instance.decrement("http.img.now");
                    double all = (System.currentTimeMillis() - started.getTime());
                    Logger.verbose("ImageAccess", "HTTP 200 - " + url + " - took " + all / 1000 + " sec");
                    // The raw bytes are forwarded; loadImage saves and decodes them.
                    callback.onDownloaded(url, id, rsp.data);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    RefCounter.instance.decrement("http.req.now");
                    RefCounter.instance.decrement("http.img.now");
                    NetworkResponse networkResponse = error.networkResponse;
                    // Only a 404 is recorded as an absence. Timeouts, other status codes or a
                    // missing networkResponse are counted as failures and not recorded, so the
                    // next load retries.
                    if ((networkResponse != null) && (networkResponse.statusCode == 404)) {

                        RefCounter.instance.increment("http.img.absent");
                        Logger.verbose("ImageAccess", "HTTP 404 - " + url + " - " + error.getNetworkTimeMs() / 1000.0 + " sec");

                        if (forceDownload) {
                            // Records the absence with an empty request id and the current time,
                            // which starts the maxAge window checked above.
                            updateCache(url, "", System.currentTimeMillis(), id, null);
                        }
                    } else {
                        RefCounter.instance.increment("http.req.fail");
                        Logger.info("ImageAccess", "HTTP request failed. URL: " + url + ", error: " + error);
                    }

                    // Every error path ends with a null download, so loadImage still delivers to
                    // its callback.
                    callback.onDownloaded(url, id, null);
                }
            });
            requestQueue.add(request);
        } catch (Exception x) {
            RefCounter.instance.increment("http.img.invalid");
            callback.onDownloaded(url, id, null);
        }
    }

    /**
     * Writes a row marking the URL as having no image data. If cacheHeaders finds a row with an
     * id, that row is upserted with the same id; otherwise a new row is inserted. insert, when
     * given, reports which path ran. Returns true for a positive inserted row id or a successful
     * upsert.
     */
    public boolean updateCache(String url, String requestId, Long tsp, String assetId, AtomicBoolean insert) {
        NestedDataMap content = new NestedDataMap();
        content.put("url", url);
        content.put("asset_id", assetId);
        // fetchImage skips requests while this value reads back as 0 and tsp is within maxAge.
        content.put("data_available", false);
        content.put("request_id", requestId);
        content.put("tsp", tsp);
        content.put("max_age", AssetStore.maxAge);

        NestedDataMap cache = cacheHeaders(url);
        boolean success = false;
        if (cache == null || cache.get("id") == null) {

            long idDb = FavoritesDatabase.getInstance(context).insert("cache", content);
            if (idDb > 0) success = true;
            if (insert != null)
                insert.set(true);
        } else {
            content.put("id", cache.get("id"));
            success = FavoritesDatabase.getInstance(context).upsert("cache", content);
            if (insert != null)
                insert.set(false);
        }
        return success;
    }


}
