/*
 * Holds a compass screen's position as seven public integer fields that can be written with Java
 * serialization.
 */
package app.compass;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CompassState implements Serializable {
	public int compassPos = 0;
	/**
	 * Index, season and round fields default to -1, while position and scroll offset default to 0;
	 * toString prints all seven.
	 */
	public int compassIndex = -1;
	public int subcompassIndex = -1;
	public int detailScrollOffset = 0;
	public int collectionIndex = -1;
    public int season = -1;
    public int round = -1;

	@Override
	@NonNull
	public String toString() {
		return "compassIndex=" + this.compassIndex + ", compassPos=" + this.compassPos +
				", subcompassIndex=" + this.subcompassIndex +
				", collectionIndex=" + this.collectionIndex +
				", detailScrollOffset=" + this.detailScrollOffset +
                ", season=" + this.season +
                ", round=" + this.round;
	}
}
