/*
 * Holds the raw bytes of a downloaded image, which fetchImage forwards to its DownloadCallback.
 */
package app.image;

public class ImageResponse {
    public byte[] data;

}
