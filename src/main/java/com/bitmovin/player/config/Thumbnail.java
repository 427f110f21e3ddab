/*
 * Holds the metadata for one thumbnail: a time range from start to end, an image region at x, y
 * with a width and height, an image Uri and a text. Gson reads and writes the whole class through
 * ThumbnailAdapter. The uri field, under the JSON key url, goes through ThumbnailUriAdapter.
 */
package com.bitmovin.player.config;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bitmovin.player.json.ThumbnailAdapter;
import com.bitmovin.player.json.ThumbnailUriAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import player.internal.util.checks.NullChecks;

/**
 * A simple struct class used to store thumbnail metadata.
 */
@JsonAdapter(ThumbnailAdapter.class)
public class Thumbnail {
    public double start = 0;
    public double end = 0;
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;
    @SerializedName("url")
    @JsonAdapter(ThumbnailUriAdapter.class)
    public Uri uri;
    public String text;

    public Thumbnail(
            double start, double end, int x, int y, int width, int height, @NonNull Uri uri,
            @NonNull String text
    ) {
        // The Uri and the text go through NullChecks.checkNotNull before any field is assigned.
        // The times and sizes are stored as given, with no range check.
        NullChecks.checkNotNull(uri);
        NullChecks.checkNotNull(text);
        this.start = start;
        this.end = end;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.uri = uri;
        this.text = text;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Uri getUri() {
        return uri;
    }

    public String getText() {
        return text;
    }
}
