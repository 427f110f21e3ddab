package com.bitmovin.player.datasource;

/**
 * Converts between data spec method codes (1 GET, 2 POST, 3 HEAD) and HTTP method names.
 */
final class HttpMethods {

    public static String toMethodName(int method) {
        switch (method) {
            case 2:
                return "POST";
            case 3:
                return "HEAD";
            default:
                return "GET";
        }

    }

    public static int toMethodCode(String method) {
        switch (method) {
            case "HEAD":
                return 3;
            case "POST":
                return 2;
            default:
                return 1;
        }
    }

}
