/*
 * Declares a static entry point that takes a context and a list of top news IDs.
 */
package app.ui;

import android.content.Context;

import java.util.List;

public class NewsPreloader {

    public static void preloadNews(Context context, List<String> topNewsIDs) {
    }

}
