/*
 * Payload-free StorableItem for the "thumb" type; serialize writes item version 0 and the type
 * string, and the deserializer returns a new instance without reading more.
 */
package com.bitmovin.player.download4;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThumbSerializer implements StorableItem<ThumbSerializer> {
    public static Deserializer deserializer = new Deserializer("thumb", 0) {
        @Override
        public StorableItem deserialize(DataInputStream dataInputStream, int version) throws IOException {
            return new ThumbSerializer();
        }
    };

    @Override
    public int compareTo(@NonNull ThumbSerializer progressiveSerializer) {
        // With no fields, every instance compares equal.
        return 0;
    }

    @Override
    public void serialize(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF("thumb");
    }
}
