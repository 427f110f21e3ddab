/*
 * Contract for items kept in track state: each writes itself to a DataOutputStream, and a
 * Deserializer keyed by type and highest supported version rebuilds it.
 */
package com.bitmovin.player.download4;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface StorableItem<K> extends Comparable<K> {

    abstract class Deserializer {
        public final String type;
        public final int version;

        public Deserializer(String type, int version) {
            this.type = type;
            this.version = version;
        }

        /**
         * Runs after readItem has consumed the version int and type string, so only the payload
         * remains.
         */
        public abstract StorableItem deserialize(DataInputStream dataInputStream, int version) throws IOException;
    }

    void serialize(DataOutputStream dataOutputStream) throws IOException;
}
