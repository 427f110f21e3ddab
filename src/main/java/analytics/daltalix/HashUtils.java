/*
 * Hashing helpers that turn a string into a lowercase hex digest. They return an empty string
 * instead of throwing when the input is null or a digest step fails.
 */
package analytics.daltalix;

import java.security.MessageDigest;

/**
 * Helper to create hashes.
 */
public final class HashUtils {

    public static String md5Hex(String message) {
        if (message == null) {
            return "";
        }
        // getBytes uses the platform default charset, so the same text can hash differently where
        // that default differs.
        byte[] bytes = message.getBytes();
        byte[] digest = md5(bytes);
        if (digest == null) {
            return "";
        }
        try {
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // %02x pads each byte to two digits, and a negative byte prints unsigned, so -1
                // gives "ff"; a 16-byte MD5 digest yields 32 characters.
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            DaltalixLogger.error(e + " while creating hex string from md5 hash: " + e.getMessage());
            return "";
        }
    }

    /**
     * Returns null rather than throwing when MD5 is unavailable; md5Hex maps that null to an empty
     * string.
     */
    public static byte[] md5(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (Exception e) {
            DaltalixLogger.error(e + " when creating md5 hash: " + e.getMessage());
            return null;
        }
    }

    public static String doubleHash(String id) {
        if (id == null) {
            return "";
        }

        // Example: id "abc" is reversed to "cba". The 64-character SHA-256 hex of "cba" is
        // appended to "abc", and that 67-character string is hashed again.
        String reversedId = new StringBuilder(id).reverse().toString();
        String shaReversedId = sha256Hex(reversedId);
        return sha256Hex(id + shaReversedId);
    }

    public static byte[] sha256(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (Exception e) {
            DaltalixLogger.error(e + " when creating sha256 hash: " + e.getMessage());
            return null;
        }
    }

    public static String sha256Hex(String message) {
        if (message == null) {
            return "";
        }
        byte[] bytes = message.getBytes();
        byte[] digest = sha256(bytes);
        if (digest == null) {
            return "";
        }
        try {
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            DaltalixLogger.error(e + " while creating hex string from sha256 hash: " + e.getMessage());
            return "";
        }
    }


}
