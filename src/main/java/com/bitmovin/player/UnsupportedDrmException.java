/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.bitmovin.player;

public class UnsupportedDrmException extends Exception {

    public UnsupportedDrmException(String message) { super(message); }

    public UnsupportedDrmException(Throwable cause) { super(cause); }
}
