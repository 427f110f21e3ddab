// Stand-in for Twitter Kit's OAuth1aHeaders: builds an OAuth 1.0a Authorization header signed with
// HMAC-SHA1 (RFC 5849) from the consumer key/secret, the user's token and the request.
package com.twitter.sdk.android.core.internal.oauth;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OAuth1aHeaders {
    private static final SecureRandom RANDOM = new SecureRandom();

    public String getAuthorizationHeader(TwitterAuthConfig authConfig, TwitterAuthToken authToken,
                                         String callback, String method, String url,
                                         Map<String, String> postParams) {
        TreeMap<String, String> oauth = new TreeMap<>();
        if (callback != null) {
            oauth.put("oauth_callback", callback);
        }
        oauth.put("oauth_consumer_key", authConfig.getConsumerKey());
        oauth.put("oauth_nonce", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime()));
        oauth.put("oauth_signature_method", "HMAC-SHA1");
        oauth.put("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000));
        if (authToken != null && authToken.token != null) {
            oauth.put("oauth_token", authToken.token);
        }
        oauth.put("oauth_version", "1.0");

        TreeMap<String, String> all = new TreeMap<>(oauth);
        URI uri = URI.create(url);
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                all.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        if (postParams != null) {
            all.putAll(postParams);
        }
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (params.length() > 0) params.append('&');
            params.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        String baseUrl = uri.getScheme().toLowerCase() + "://" + uri.getRawAuthority().toLowerCase() + uri.getRawPath();
        String base = method.toUpperCase() + "&" + encode(baseUrl) + "&" + encode(params.toString());
        String key = encode(authConfig.getConsumerSecret())
                + "&" + (authToken == null || authToken.secret == null ? "" : encode(authToken.secret));
        oauth.put("oauth_signature", sign(key, base));

        StringBuilder header = new StringBuilder("OAuth");
        boolean first = true;
        for (Map.Entry<String, String> e : oauth.entrySet()) {
            header.append(first ? " " : ", ").append(encode(e.getKey())).append("=\"").append(encode(e.getValue())).append('"');
            first = false;
        }
        return header.toString();
    }

    private static String sign(String key, String base) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        if (value == null) return "";
        return URLEncoder.encode(value, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String decode(String value) {
        return java.net.URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
