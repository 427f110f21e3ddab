/*
 * Adds a variant index to a SmoothStreaming StreamKey built from group and stream indices, and
 * stores it in a versioned binary form. serialize writes version 1, the type "smooth", and then
 * the group, stream and variant indices as ints. PARSER reads them back in the same order.
 */
package com.bitmovin.player.streamkey;

import com.bitmovin.player.download4.StorableItem;
import com.google.android.exoplayer2.offline.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A {@link StreamKey} for SmoothStreaming.
 */
public class SmoothStreamKey extends StreamKey implements StorableItem<StreamKey> {

    public static Deserializer PARSER = new Deserializer("smooth", 1) {
        @Override
        public StorableItem deserialize(DataInputStream input, int itemVersion) throws IOException {
            int groupIndex = input.readInt();
            int streamIndex = input.readInt();
            int variantIndex = -1; // DEFAULT
            // The variant int is read only when itemVersion is above 0, so version 0 data yields
            // variant -1.
            if (itemVersion > 0) {
                variantIndex = input.readInt();
            }
            return new SmoothStreamKey(groupIndex, streamIndex, variantIndex);
        }
    };

    private final int variantIndex;

    public SmoothStreamKey(int groupIndex, int streamIndex, int variantIndex) {
        super(groupIndex, streamIndex);
        this.variantIndex = variantIndex;
    }

    @Override
    public void serialize(DataOutputStream output) throws IOException {
        output.writeInt(1); // VERSION
        output.writeUTF("smooth"); // TYPE
        output.writeInt(groupIndex);
        output.writeInt(streamIndex);
        output.writeInt(variantIndex);
    }

}
