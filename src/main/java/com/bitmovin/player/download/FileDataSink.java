/*
 * Writes received bytes straight to a local file: open creates or truncates the file at the path
 * taken from dataSpec.a, write appends to it, and close releases the stream if one was opened.
 */
package com.bitmovin.player.download;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileDataSink implements DataSink {
    private OutputStream outputStream;

    @Override
    public void close() throws IOException {
        // Calling close before any open does nothing.
        if (this.outputStream != null) {
            outputStream.close();
        }
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        File targetFile = new File(dataSpec.a.toString());
        outputStream = new FileOutputStream(targetFile);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        outputStream.write(buffer, offset, length);
    }
}
