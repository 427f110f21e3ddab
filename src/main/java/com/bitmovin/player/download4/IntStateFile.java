/*
 * Stores a single int in a file, with zero never written: writing 0 goes through delete(), and a
 * missing or unreadable file reads back as 0.
 */
package com.bitmovin.player.download4;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import p6.b_2;
import p6.s0_2;

public class IntStateFile extends BaseFileStore {

    public IntStateFile(File file) {
        this.file = file;
        atomicFile = new b_2(file);
    }

    public void writeValue(int newValue) throws IOException {
        // Zero is routed to delete() instead of being written; readValue returns 0 for a missing
        // file as well.
        if (newValue == 0) {
            delete();
            return;
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.f());
            output.writeInt(newValue);
            atomicFile.b(output);
            // Clearing output after atomicFile.b(output) means s0_2.n receives the stream only
            // when writing failed.
            output = null;
        } finally {
            s0_2.n(output);
        }
    }

    public int readValue() {
        if (!file.exists()) {
            return 0;
        }
        int result = 0;
        InputStream input = null;
        try {
            input = atomicFile.d();
            return new DataInputStream(input).readInt();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } finally {
            s0_2.n(input);
        }
        return result;
    }
}
