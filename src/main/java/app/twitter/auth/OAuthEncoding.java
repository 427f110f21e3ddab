/*
 * Static helpers for URL query parsing and percent-encoding used by the OAuth code. parseQuery
 * splits a raw query into a key-sorted map. oauthEncode post-processes URLEncoder output into the
 * percent-encoding OAuth signing uses. urlEncode and urlDecode work in UTF-8 and turn null into an
 * empty string.
 */
package app.twitter.auth;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class OAuthEncoding {

    /**
     * Parse url query into a map of key-values (decodes keys and values if urlDecode is set).
     */
    public static TreeMap<String, String> parseQuery(String query, boolean urlDecode) {
        if (query == null) {
            return new TreeMap<>();
        }
        // A TreeMap keeps keys sorted, and a repeated key keeps only its last value: for example,
        // a=1&a=2 gives {a=2}.
        final TreeMap<String, String> multimap = new TreeMap<>();
        final String[] nameValues = query.split("&");

        for (String nameValue : nameValues) {
            final String[] nameValueArray = nameValue.split("=");
            // Only pieces that split into exactly two parts keep their value. "a=" splits to ["a"]
            // and "a=b=c" to three parts, so both store a with an empty value. "=b" stores b under
            // an empty key, and an empty piece from "&&" is skipped.
            if (nameValueArray.length == 2) {
                if (urlDecode) {
                    multimap.put(urlDecode(nameValueArray[0]), urlDecode(nameValueArray[1]));
                } else {
                    multimap.put(nameValueArray[0], nameValueArray[1]);
                }
            } else if (!TextUtils.isEmpty(nameValueArray[0])) {
                if (urlDecode) {
                    multimap.put(urlDecode(nameValueArray[0]), "");
                } else {
                    multimap.put(nameValueArray[0], "");
                }
            }
        }
        return multimap;
    }

    public static TreeMap<String, String> parseUriQuery(URI uri, boolean urlDecode) {
        final String query = uri.getRawQuery();
        return parseQuery(query, urlDecode);
    }

    /**
     * Percent-encodes the value for OAuth: '*' as %2A, space as %20 and '~' left unescaped.
     */
    public static String oauthEncode(String value) {
        if (value == null) {
            return "";
        }
        final StringBuilder encoded = new StringBuilder();
        String val = urlEncode(value);
        // Example: "a b*~" URL-encodes to "a+b*%7E", which this loop turns into "a%20b%2A~".
        for (int i = 0, length = val.length(); i < length; i++) {
            final char focus = val.charAt(i);
            if (focus == '*') {
                encoded.append("%2A");
            } else if (focus == '+') {
                encoded.append("%20");
            } else if (focus == '%' && (i + 2) < length
                    && val.charAt(i + 1) == '7' && val.charAt(i + 2) == 'E') {
                encoded.append('~');
                i += 2;
            } else {
                encoded.append(focus);
            }
        }

        return encoded.toString();
    }

    public static String urlDecode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // A malformed escape such as %zz makes URLDecoder throw IllegalArgumentException,
            // which is not caught here. The catch only rewraps the checked exception for the
            // charset name as unchecked.
            return URLDecoder.decode(value, "UTF8");
        } catch (UnsupportedEncodingException wow) {
            throw new RuntimeException(wow.getMessage(), wow);
        }
    }

    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (UnsupportedEncodingException wow) {
            throw new RuntimeException(wow.getMessage(), wow);
        }
    }

}
