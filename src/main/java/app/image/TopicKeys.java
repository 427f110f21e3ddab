/*
 * Builds the topic keys from the favorites table, always starting with "global". Each favorite row
 * adds keys made from the first two letters of its type plus its id, chosen by its news and
 * match_push flags. queryFavorites delivers rows through a callback. The list is returned after
 * that call, so it holds the rows delivered by then.
 */
package app.image;

import android.content.Context;

import app.data.FavoritesDatabase;
import app.data.Persistence;
import app.data2.NestedDataMap;

import java.util.ArrayList;
import java.util.List;

public class TopicKeys {

    /***
     * Build the list of topic keys to use in fetch updates etc. depending on settings
     */
    public static List<String> buildTopicKeys(Context context) {
        // The list may hold duplicates when two favorites share a type prefix and id.
        List<String> topicKeys = new ArrayList<String>();
        topicKeys.add("global");

        FavoritesDatabase.getInstance(context).queryFavorites(new Persistence.RowCallback() {
            @Override
            public void onRow(int position, NestedDataMap row) {

                String type = row.getStringValue("type");
                Long idref = row.getLongValue("idref");

                Long news = row.getLongValue("news");
                // Rows with a type of two characters or fewer, or a missing idref or news, add
                // nothing, not even a match key.
                if (type != null && type.length() > 2 && idref != null && news != null) {
                    // For example, type "team", idref 42, news 1 and match_push 1 give "top-te42",
                    // "news-te42" and "match-te42".
                    String ptyp = type.substring(0, 2);

                    // A news value other than 0 or 1 adds no top or news key, but the match key
                    // can still be added.
                    if (news == 0) {
                        topicKeys.add("top-" + ptyp + idref);
                    } else if (news == 1) { // topic + news
                        topicKeys.add("top-" + ptyp + idref);
                        topicKeys.add("news-" + ptyp + idref);
                    }

                    Long match_push = row.getLongValue("match_push");
                    if (match_push != null && match_push.equals(1L)) {
                        topicKeys.add("match-" + ptyp + idref);
                    }

                }
            }
        });

        return topicKeys;
    }
}
