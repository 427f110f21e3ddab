/*
 * IOException subtype with a message, so handlers catching IOException also receive it.
 */
package com.bitmovin.player;

import java.io.IOException;

public class NoConnectionException extends IOException {
    public NoConnectionException(String message) {
        super(message);
    }
}
