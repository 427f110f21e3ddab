// Stand-in for the Outbrain SDK's OutbrainException: a failure the SDK reports.
package com.outbrain.OBSDK;

public class OutbrainException extends Exception {
    public OutbrainException(String message) {
        super(message);
    }
}
