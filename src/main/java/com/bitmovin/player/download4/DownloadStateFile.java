/*
 * Persists one ResumeState as its enum name in UTF form through atomicFile and reads it back with
 * fallbacks. A missing or unreadable file reads as Resumable, and a stored name that matches no
 * constant is rewritten as Suspended.
 */
package com.bitmovin.player.download4;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import p6.b_2;
import p6.s0_2;

public class DownloadStateFile extends BaseFileStore {

    public DownloadStateFile(File file) {
        this.file = file;
        this.atomicFile = new b_2(file);
    }

    public void writeState(ResumeState resumeState) throws IOException {
        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.f());
            output.writeUTF(resumeState.name());
            // Nulling output after atomicFile.b(output) makes the finally pass null to s0_2.n on
            // success and the open stream only when a write step threw.
            atomicFile.b(output);
            output = null;
        } finally {
            s0_2.n(output);
        }
    }

    public ResumeState readState() {
        if (!file.exists()) {
            return ResumeState.Resumable;
        }
        ResumeState resumeState = ResumeState.Resumable;
        InputStream input = null;
        try {
            input = atomicFile.d();
            return ResumeState.valueOf(new DataInputStream(input).readUTF());
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (IllegalArgumentException illegalArgumentException) {
            // valueOf threw because the name is unknown, so Suspended is stored instead; the inner
            // finally keeps the result Suspended even when that rewrite fails.
            try {
                resumeState = ResumeState.Suspended;
                writeState(resumeState);
                return resumeState;
            } catch (IOException iox) {
                iox.printStackTrace();
            } finally {
                resumeState = ResumeState.Suspended;
            }
        } finally {
            s0_2.n(input);
        }
        return resumeState;
    }
}
