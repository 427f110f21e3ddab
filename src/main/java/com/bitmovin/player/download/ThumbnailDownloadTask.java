/*
 * Downloads the image files named by a thumbnail list into outputFile's directory, and writes a
 * WebVTT copy of the list at outputFile that points at the local files. getPendingDownloads loads
 * the list, gives each distinct image URI a local name of filePrefix plus a running index, and
 * drops images already on disk. download then writes the VTT and streams each remaining image from
 * dataSource into fileSink, reporting progress and checking for cancel between reads. remove
 * rebuilds the same names from a list loaded through cache and deletes the files.
 */
package com.bitmovin.player.download;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.scope.ThumbnailVttWriter;
import com.bitmovin.player.utils.MediaTimeUtils;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThumbnailDownloadTask implements Downloader {
    private static vx.a_2 LOG = vx.b_2.j(ThumbnailDownloadTask.class.getSimpleName());

    /**
     * Thumbnail metadata.
     */
    private List<Thumbnail> thumbnails;
    protected final Uri uri;
    protected final File outputFile;
    private final File parentDir; // Parent directory for the thumbnail image files
    private final String filePrefix; // Prefix attached to each local thumbnail file to track tiles

    protected final CacheDataSource cache;
    protected final DataSource dataSource;
    protected final FileDataSink fileSink;
    protected final PriorityTaskManager priorityTaskManager;

    /**
     * Set by cancel, possibly from another thread, and polled by checkInterrupted before each
     * resource and each write.
     */
    private final AtomicBoolean cancelled;

    /**
     * Stays -1 until getPendingDownloads runs, and computePercentage reports -1 for that state.
     */
    private volatile int totalCount;
    private volatile int completedCount;
    private volatile long bytesDownloaded;

    /**
     * @param uri           The thumbnails {@link Uri}.
     * @param outputFile    The file to which output will be written.
     * @param cacheManagerFactory The factory providing the cache data sources.
     */
    public ThumbnailDownloadTask(Uri uri, File outputFile, CacheDataSource.Factory cacheManagerFactory) {
        this.uri = uri;
        this.outputFile = outputFile;
        this.parentDir = outputFile.getParentFile();
        // Yields paths such as parentDir/thn-0 and parentDir/thn-1, with assignLocalFile appending
        // the index.
        this.filePrefix = new File(parentDir, "thn-").toString();
        this.cache = cacheManagerFactory.c();
        this.dataSource = cacheManagerFactory.b();
        this.fileSink = new FileDataSink();
        this.priorityTaskManager = cacheManagerFactory.g();

        this.totalCount = -1;
        this.cancelled = new AtomicBoolean();
    }

    /**
     * Reads both volatile counters once so the result uses one snapshot. The result is -1 while
     * either count is unknown and 100 for an empty list; otherwise, for example, 3 completed of 12
     * gives 25.0.
     */
    private final float computePercentage() {
        int totalCount = this.totalCount;
        int completedCount = this.completedCount;

        if (totalCount == -1 || completedCount == -1) {
            return -1.0F;
        }
        return (totalCount == 0) ? 100f : completedCount * 100f / (float) totalCount;
    }

    /**
     * Resets the counters for a new run. Images whose local file already exists count as completed
     * and leave the returned list, so a repeated download fetches only missing files. download
     * reads each pair's first value as the remote URL and its second value as the local path.
     */
    public List<Pair<String, String>> getPendingDownloads() throws IOException, InterruptedException {
        thumbnails = loadThumbnails(dataSource, uri);
        totalCount = thumbnails.size();
        completedCount = 0;
        bytesDownloaded = 0L;

        Map<String, String> urlToFileTasks = buildUrlToFileMap(thumbnails);

        for (Iterator<Map.Entry<String, String>> it = urlToFileTasks.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = it.next();
            if (new File(entry.getValue()).exists()) {
                synchronized (this) {
                    completedCount++;
                }
                it.remove();
            }
        }
        return MediaTimeUtils.toPairList(urlToFileTasks);
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    @Override
    public void download(@Nullable Downloader.ProgressListener progressListener) throws InterruptedException, IOException {
        // Called with -1000 for the whole download; the matching call with the same value in the
        // outer finally runs even on failure or cancellation.
        if (priorityTaskManager != null) {
            priorityTaskManager.a(-1000);
        }

        try {
            List<Pair<String, String>> pendingResources = getPendingDownloads();
            byte[] temporaryBuffer = new byte[131072];
            // Force the output stream to be recreated from scratch so that it's empty
            outputFile.getParentFile().mkdirs();
            outputFile.createNewFile();

            // Write temp thumbnail file
            FileOutputStream thumbnailsOutputStream = new FileOutputStream(outputFile, false);
            // The VTT is written before any image is fetched, and it routes every thumbnail to its
            // local path whether or not that file exists yet.
            ThumbnailVttWriter.writeWebVtt(toLocalThumbnails(thumbnails), thumbnailsOutputStream);

            for (int workIndex = 0; workIndex < pendingResources.size(); workIndex++) {
                // Checked before each resource and again before each write, so cancel takes effect
                // within one 131072-byte buffer.
                checkInterrupted(cancelled);
                boolean finished = false;
                try {
                    DataSpec remoteDataSpec = new DataSpec(Uri.parse(pendingResources.get(workIndex).first));
                    DataSpec localDataSpec = new DataSpec(Uri.parse(  pendingResources.get(workIndex).second));

                    dataSource.open(remoteDataSpec);
                    fileSink.open(localDataSpec);

                    while (true) {
                        int bytesRead = dataSource.read(temporaryBuffer, 0, 131072);
                        // End of stream counts the file as completed and reports progress with the
                        // content length given as -1.
                        if (bytesRead == -1) {
                            synchronized (this) {
                                completedCount++;
                                if (progressListener != null) {
                                    progressListener.onProgress(-1L, bytesDownloaded, computePercentage());
                                }
                            }
                            finished = true;
                            break;
                        }
                        // Write the data to the local file
                        checkInterrupted(cancelled);
                        fileSink.write(temporaryBuffer, 0, bytesRead);

                        // Update progress
                        synchronized (this) {
                            bytesDownloaded += bytesRead;
                            if (progressListener != null) {
                                progressListener.onProgress(-1L, bytesDownloaded, computePercentage());
                            }
                        }
                    }
                } finally {
                    // Both streams are closed on every path. A resource that did not reach end of
                    // stream, because of an exception or cancellation, has its partial local file
                    // deleted, so the next getPendingDownloads treats it as missing.
                    fileSink.close();
                    dataSource.close();
                    if (!finished) {
                        new File(pendingResources.get(workIndex).second).delete();
                    }
                }
            }
        } finally {
            if (priorityTaskManager != null) {
                priorityTaskManager.d(-1000);
            }
        }
    }

    @Override
    public void remove() {
        // The list is loaded through cache rather than dataSource. Because assignLocalFile numbers
        // URIs in list order, the names match the ones download used when the list order is the
        // same. An IOException leaves the files in place, but the call on cache.k() in finally
        // still runs.
        try {
            // Remove all tiles for thumbnail file
            List<Thumbnail> thumbnails = loadThumbnails(cache, uri);
            Map<String, String> urlToFileMap = buildUrlToFileMap(thumbnails);
            // Delete all downloaded pieces with thumbnails
            for (Map.Entry<String, String> entry : urlToFileMap.entrySet()) {
                new File(entry.getValue()).delete();
            }
            outputFile.delete();
            // File.delete removes a directory only when it is empty, so any other content keeps
            // the directory.
            outputFile.getParentFile().delete();
        } catch (IOException ignored) {
        } finally {
            cache.k().i(cache.l().a(buildRequest(uri)));
        }
    }

    public List<Thumbnail> loadThumbnails(DataSource dataSource, Uri uri) throws IOException {
        return ParsingLoadable.load(dataSource, new ThumbnailParser(), buildRequest(uri), 10004);
    }

    private List<Thumbnail> toLocalThumbnails(List<Thumbnail> thumbnails) {
        List<Thumbnail> localThumbnails = new ArrayList<Thumbnail>();

        Map<String, String> remoteToLocalRoutes = new HashMap<>();

        // Process each thumbnail and find the applicable URL to local file path.
        for (Thumbnail thumbnail : thumbnails) {
            assignLocalFile(remoteToLocalRoutes, thumbnail);
            String routedUrl = "file://" + remoteToLocalRoutes.get(thumbnail.getUri().toString());
            localThumbnails.add(ThumbnailVttWriter.withSpriteUri(thumbnail, Uri.parse(routedUrl)));
        }
        return localThumbnails;
    }

    /**
     * The index is the map size before insertion, so the first distinct URI gets filePrefix plus
     * 0. Repeated URIs keep their first file, which lets many thumbnails share one image.
     */
    private void assignLocalFile(Map<String, String> remoteToLocalRoutes, Thumbnail thumbnail) {
        if (!remoteToLocalRoutes.containsKey(thumbnail.getUri().toString())) {
            String localTestFile = filePrefix + (remoteToLocalRoutes.size());
            remoteToLocalRoutes.put(thumbnail.getUri().toString(), localTestFile);
        }
    }

    private static void checkInterrupted(AtomicBoolean cancelled) throws InterruptedException {
        // Thread.interrupted clears the thread's interrupt flag as it reads it; either an
        // interrupt or cancel turns into InterruptedException.
        if (Thread.interrupted() || (cancelled != null && cancelled.get())) {
            throw new InterruptedException();
        }
    }

    /**
     * Maps each distinct remote image URI to its local path, using the same numbering as
     * toLocalThumbnails.
     */
    private Map<String, String> buildUrlToFileMap(List<Thumbnail> thumbnails) {
        Map<String, String> resourceMap = new HashMap<String, String>();
        for (Thumbnail thumbnail : thumbnails) {
            assignLocalFile(resourceMap, thumbnail);
        }
        return resourceMap;
    }

    /**
     * Builds the single request used to load the list in download and remove and to clean up in
     * the finally of remove.
     */
    private static DataSpec buildRequest(Uri uri) {
        return new DataSpec.Builder().setUri(uri).b(1).build();
    }
}
