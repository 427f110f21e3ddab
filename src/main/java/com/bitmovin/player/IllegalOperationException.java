/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.bitmovin.player;

public class IllegalOperationException extends Exception {
    public IllegalOperationException(String message) {
        super(message);
    }
}
