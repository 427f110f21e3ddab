/*
 * Adds a variant index to a DASH StreamKey and stores it in a versioned binary form. serialize
 * writes version 1, the type "dash", and then the period, group, stream and variant indices as
 * ints. PARSER reads the indices back in that order and reads the variant only when itemVersion is
 * above 0.
 */
package com.bitmovin.player.streamkey;

import com.bitmovin.player.download4.StorableItem;
import com.google.android.exoplayer2.offline.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A {@link StreamKey} for DASH.
 */
public class DashStreamKey extends StreamKey implements StorableItem<StreamKey> {

    public static Deserializer PARSER = new Deserializer("dash", 1) {
        @Override
        public StorableItem deserialize(DataInputStream input, int itemVersion) throws IOException {
            int periodIndex = input.readInt();
            int groupIndex = input.readInt();
            int streamIndex = input.readInt();
            int variantIndex = -1; // DEFAULT
            // Version 0 data has only three ints; for example, it comes back with variant -1.
            if (itemVersion > 0) {
                variantIndex = input.readInt();
            }
            return new DashStreamKey(periodIndex, groupIndex, streamIndex, variantIndex);
        }
    };

    private final int variantIndex;

    public DashStreamKey(int periodIndex, int groupIndex, int streamIndex, int variantIndex) {
        super(periodIndex, groupIndex, streamIndex);
        this.variantIndex = variantIndex;
    }

    @Override
    public void serialize(DataOutputStream output) throws IOException {
        output.writeInt(1); // VERSION
        output.writeUTF("dash"); // TYPE
        output.writeInt(periodIndex);
        output.writeInt(groupIndex);
        output.writeInt(streamIndex);
        output.writeInt(variantIndex);
    }
}
