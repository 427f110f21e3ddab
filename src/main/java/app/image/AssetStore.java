/*
 * Keeps downloaded asset bytes as files in an "assets" subdirectory of the app's cache directory,
 * one file per key. loadAsset reports through a listener whether the file for a key exists, and
 * saveAsset writes bytes to it, logging rather than throwing on failure. The key helpers build the
 * names used for these files.
 */
package app.image;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stores assets fetched from network interactions on the filesystem
 */
public class AssetStore {

    // maximum age of cache entries in seconds
    public static Double maxAge = 2.592E6;

    /**
     * Gives the key's String.hashCode as decimal text, which can be negative, for example "-42". A
     * null key gives null.
     */
    @Nullable
    public static String hashKey(String key) {
        return key == null ? null : key.hashCode() + "";
    }

    /**
     * For example, joinKeys("team", "5-small") gives "team_5-small".
     */
    public static String joinKeys(@NonNull String kind, @NonNull String name) {
        return kind + "_" + name;
    }

    /**
     * The listener is called synchronously on the caller's thread. "@" becomes "at" in the file
     * name, and a null key reports not found with a null file.
     */
    public static void loadAsset(Context context, @Nullable String key, AssetLoadListener listener) {
        File dir = assetDir(context);
        if(key != null) {
            File file = new File(dir, key.replace("@", "at"));
            listener.onResult(key, file.exists(), file.exists()? file : null);
        } else
            listener.onResult(null, false, null);
    }

    // directory for stored assets below the app's cache directory
    @NonNull
    public static File assetDir(Context context) {
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir, "assets");
        if (!dir.exists()) {
            // Creates the directory with any missing parents; the result of the creation is not
            // checked.
            dir.mkdirs();
            dir.mkdir();
        }
        return dir;
    }

    /**
     * Unlike loadAsset, the key is used as the file name unchanged, so callers pass a name that is
     * already usable as a file name. An existing file is overwritten, and a null key writes
     * nothing.
     */
    public static void saveAsset(Context context, @Nullable String key, byte[] data) {
        File dir = assetDir(context);
        if(key != null) {
            File file = new File(dir, key);
            OutputStream stream = null;
            try {
                try {
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                    stream.write(data);
                } finally {
                    try {
                        if(stream != null)
                            stream.close();
                    } catch (IOException x) {
                        Logger.fatalWithCause("AssetFactory", "can't close stream writing asset to file: " + file, x);
                    }
                }
            } catch (Exception x) {
                // Open and write failures are only logged; the caller gets no signal that the
                // asset was not stored.
                Logger.fatalWithCause("AssetFactory", "can't write asset to file: " + file, x);
            }
        }
    }

    /**
     * Receives the lookup result. found is true only when the file exists, and file is null
     * otherwise.
     */
    public static abstract class AssetLoadListener {
        public abstract void onResult(String key, boolean found, File file);
    }

}
