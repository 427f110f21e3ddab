/*
 * Saves an array of TrackState records in one file and loads it back. The layout is an int file
 * version 0, an int track count, then each TrackState.write record in order. Reading accepts any
 * version up to 0 and rejects larger ones. A missing file reads as an empty array, and writing an
 * empty array calls atomicFile.a() instead of writing.
 */
package com.bitmovin.player.download4;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import p6.b_2;
import p6.s0_2;

public class TrackStateFile {
    private final File file;
    private final b_2 atomicFile;

    public TrackStateFile(File file) {
        this.file = file;
        this.atomicFile = new b_2(file);
    }

    public TrackState[] readTracks(StorableItem.Deserializer... deserializers) throws IOException {
        if (!file.exists()) {
            return new TrackState[0];
        }

        TrackState[] trackStateArr;
        InputStream inputStream = null;
        try {
            inputStream = atomicFile.d();
            DataInputStream input = new DataInputStream(inputStream);
            int version = input.readInt();
            // Versions 0 and below share this layout; for example, version 1 throws, and the
            // exception passes through the finally that hands inputStream to s0_2.n.
            if (version <= 0) {
                int trackCnt = input.readInt();
                TrackState[] trackStates = new TrackState[trackCnt];
                for (int i = 0; i < trackCnt; i++) {
                    // All records share one DataInputStream, so each must consume exactly its own
                    // bytes or the next record starts at the wrong offset.
                    trackStates[i] = TrackState.read(input, deserializers);
                }
                trackStateArr = trackStates;
            } else {
                throw new IOException("Unsupported track state file version: " + version);
            }
        } finally {
            s0_2.n(inputStream);
        }
        return trackStateArr;
    }

    public void writeTracks(TrackState... tracks) throws IOException {
        if (tracks.length == 0) {
            // An empty track list produces no file content; readTracks returns an empty array when
            // the file is absent.
            atomicFile.a();
            return;
        }

        DataOutputStream output = null;

        try {
            output = new DataOutputStream(atomicFile.f());
            output.writeInt(0); // version
            output.writeInt(tracks.length);
            for (TrackState track : tracks) {
                TrackState.write(track, output);
            }

            atomicFile.b(output);
            // Clearing output after atomicFile.b(output) means s0_2.n only receives the stream
            // when writing failed partway.
            output = null;
        } finally {
            s0_2.n(output);
        }
    }

    public File getFile() {
        // Returns a new File built from the absolute path, not the stored field itself.
        return new File(file.getAbsolutePath());
    }
}
