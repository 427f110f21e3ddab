/*
 * Pairs a StorableItem with an int version and converts it to and from a binary record. write
 * emits format int 1, the version, then the item's own header and payload. read also accepts
 * format 0, which carries an extra boolean that is skipped.
 */
package com.bitmovin.player.download4;

import com.google.android.exoplayer2.offline.DownloadException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TrackState {

    private StorableItem item;
    private int version;

    public TrackState(StorableItem item, int version) {
        this.item = item;
        this.version = version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public StorableItem getItem() {
        return item;
    }

    public static TrackState read(InputStream stream, StorableItem.Deserializer... deserializers) throws IOException {
        DataInputStream input = new DataInputStream(stream);
        int version = input.readInt();
        int iVersion = input.readInt();
        // Only format 0 has the extra boolean; it is read and discarded, and every other format
        // value goes straight on to the item.
        if (version == 0) {
            input.readBoolean();
        }
        StorableItem item = readItem(input, deserializers);
        return new TrackState(item, iVersion);
    }

    public static final StorableItem readItem(DataInputStream input, StorableItem.Deserializer... deserializers) throws IOException {
        int itemVersion = input.readInt();
        String type = input.readUTF();
        for (StorableItem.Deserializer deserializer : deserializers) {
            // The first deserializer with a matching type and a version at or above the stored one
            // wins; for example, an item stored as version 0 matches a deserializer of version 0
            // or higher, and array order decides between several matches.
            if (type.equals(deserializer.type) && (deserializer.version >= itemVersion)) {
                return deserializer.deserialize(input, itemVersion);
            }
        }
        // Reached for an unknown type or for an item version newer than every registered
        // deserializer.
        throw new DownloadException("No deserializer found for:" + type + ", " + itemVersion);
    }

    public static void write(TrackState trackState, OutputStream stream) throws IOException {
        DataOutputStream output = new DataOutputStream(stream);
        // Always writes format 1, so read skips the boolean for records produced here.
        output.writeInt(1);
        output.writeInt(trackState.version);
        trackState.item.serialize(output);
        output.flush();
    }

}
