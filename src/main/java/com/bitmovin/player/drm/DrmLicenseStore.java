/*
 * Persists one DRM license in a file through the p6.b_2 wrapper, so loadLicense() and
 * saveLicense() share one format. saveLicense(null) takes a separate path via atomicFile.a(),
 * which clear() uses.
 */
package com.bitmovin.player.drm;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import p6.s0_2;

// File layout: int version, int length, Base64-encoded license bytes.
public class DrmLicenseStore {

    private final File file;
    private final p6.b_2 atomicFile;

    public DrmLicenseStore(File file) {
        this.file = file;
        this.atomicFile = new p6.b_2(file);
    }

    public void clear() throws IOException {
        saveLicense(null);
    }

    /**
     * Returns null when the file does not exist. Otherwise it reads the header and payload, and
     * throws IOException for a version above 0 or a short read.
     */
    @Nullable
    public byte[] loadLicense() throws IOException {
        if (!file.exists()) {
            return null;
        }
        DataInputStream input = null;
        try {
            input = new DataInputStream(atomicFile.d());
            int version = input.readInt();
            // Only versions greater than 0 are rejected, so 0 and any negative value fall through
            // to reading the size.
            if (version > 0) {
                throw new IOException("Unsupported drm file version: " + version);
            } else {
                int size = input.readInt();
                byte[] data = new byte[size];
                // A single read() must fill the whole array. Fewer bytes, such as 10 read when 12
                // are declared, count as a corrupt file. A negative size fails earlier, when the
                // array is created.
                if (data.length != input.read(data)) {
                    throw new IOException("Invalid drm file");
                } else {
                    // Flag 0 decodes with Base64 defaults, matching the flag used in
                    // saveLicense().
                    return Base64.decode(data, 0);
                }
            }
        } finally {
            s0_2.n(input);
        }
    }

    public void saveLicense(@Nullable byte[] license) throws IOException {
        // The null case is how clear() works; no header is written.
        if (license == null) {
            atomicFile.a();
        } else {
            DataOutputStream output = null;
            try {
                output = new DataOutputStream(atomicFile.f());
                int version = 0;
                // Version 0 is the only value written, and loadLicense() accepts it.
                output.writeInt(version);
                byte[] data = Base64.encode(license, 0);
                // The length counts Base64 bytes, not license bytes. A 3-byte license is stored as
                // at least 4 encoded bytes.
                output.writeInt(data.length);
                output.write(data);
                atomicFile.b(output);
                // Committing the write already closed the stream.
                output = null;
            } finally {
                s0_2.n(output);
            }
        }
    }
}
