/*
 * Builds the survey service URLs: a fixed measure endpoint and a participant query carrying the
 * app identifier, every hashed device identifier and, when some installed app can open it, a back
 * link.
 */
package app.peltezo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    public static boolean canOpenUrl(String urlScheme, Context context) {
        Uri uri = Uri.parse(urlScheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        // True when at least one activity resolves a VIEW intent for the URI.
        if (pm.queryIntentActivities(intent, 0).size() > 0) {
            return true;
        }
        return false;
    }

    public static String getMeasureUrl() {
        final String urlServer = "https://survey.example/qds/v3";
        final String measureUrl = urlServer + "/measure";

        return measureUrl;
    }

    public static String buildParticipantUrl(final Context context, final DeviceIdentifiers deviceIdentifiers) throws UnsupportedEncodingException {

        String queryString = "https://survey.example/qds/v3/participant?appIdentifier=<appidentifier>&libraryVersion=Android_1.4.0";

        queryString = queryString.replace("<appidentifier>", URLEncoder.encode(PreferenceStore.getString(context, "appIdentifier"), "UTF-8"));
        // Each value becomes its own participantIdentifier parameter in HashMap iteration order,
        // which is unspecified; values are hex digits or empty, so they are appended unencoded.
        for (final String value : deviceIdentifiers.identifiers.values()) {
            queryString += "&participantIdentifier=" + value;
        }
        String backURL = PreferenceStore.getString(context, "appIdentifier").toLowerCase()+"://back";
        if(UrlBuilder.canOpenUrl(backURL,context)) {
            try {
                backURL = URLEncoder.encode(backURL, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            queryString += "&backURL=" + backURL;
        }

        Logger.debug(UrlBuilder.class.getCanonicalName(), queryString);

        return queryString;
    }
}
