/*
 * Defines an index record that can be ordered against others and written to a data stream, with a
 * Deserializer, labelled by key and version, that reads one back.
 */
package com.bitmovin.player.offline.index;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IndexEntry<T> extends Comparable<T> {

    abstract class Deserializer {

        public final String key;
        public final int version;

        public Deserializer(String key, int version) {
            this.key = key;
            this.version = version;
        }

        /**
         * Returns the entry rebuilt from the stream, or throws IOException if reading fails.
         */
        public abstract IndexEntry read(DataInputStream inputStream) throws IOException;
    }

    void write(DataOutputStream outputStream) throws IOException;
}
