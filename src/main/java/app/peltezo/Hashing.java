/*
 * Turns a string into a lowercase hex string of its digest under a named MessageDigest algorithm,
 * returning an empty string instead of throwing.
 */
package app.peltezo;

import java.security.MessageDigest;

public final class Hashing {
    public static String hashHex(final String text, final String hashingAlgorithm) {
        if (text == null) {
            return "";
        }
        final byte[] digest = digest(text.getBytes(), hashingAlgorithm);
        if (digest == null) {
            return "";
        }
        try {
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps a signed byte into 0..255, so byte -1 yields "ff" instead
                // of a negative value.
                buffer.append(Integer.toHexString(0xFF & digest[i]));
            }
            return buffer.toString();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Returns null when the algorithm name is unknown or any step throws; hashHex checks for that
     * null.
     */
    public static byte[] digest(final byte[] input, final String algorithm) {
        byte[] digest = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(input);
            digest = messageDigest.digest();
        } catch (Exception e) {
        }
        return digest;
    }
}
