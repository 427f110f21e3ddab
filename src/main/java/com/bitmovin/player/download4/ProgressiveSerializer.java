/*
 * Payload-free StorableItem for the "progressive" type: serialize writes item version 0 and the
 * type string, and its Deserializer, registered under the same type and version, returns a new
 * instance without reading further bytes.
 */
package com.bitmovin.player.download4;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProgressiveSerializer implements StorableItem<ProgressiveSerializer> {

    public static Deserializer deserializer = new Deserializer("progressive", 0) {
        @Override
        public StorableItem deserialize(DataInputStream dataInputStream, int version) throws IOException {
            return new ProgressiveSerializer();
        }
    };

    @Override
    public int compareTo(@NonNull ProgressiveSerializer progressiveSerializer) {
        // Instances carry no data, so all compare equal.
        return 0;
    }

    @Override
    public void serialize(DataOutputStream dataOutputStream) throws IOException {
        // The order must match TrackState.readItem: item version int first, then the UTF type.
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF("progressive");
    }
}
