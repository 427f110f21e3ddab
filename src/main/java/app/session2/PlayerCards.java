package app.session2;

import models.BaseBindingFragment2;
import models.CacheDatabase;
import models.TrackConstants;

public class PlayerCards {
    private static final String SITE_ID = "site";

    private static final long SITE_ID_TWITTER_AMPLIFY = 586671909;

    private static final String CARD_TYPE_PLAYER = "player";

    private static final String CARD_TYPE_VINE = "vine";

    /**
     * @param card card being processed
     * @return if the card is a player or vine card from the target site
     */
    public static boolean isPlayerOrVine(BaseBindingFragment2 card) {
        // Both the card name and the site id must match. A player card from another site is
        // rejected.
        return (CARD_TYPE_PLAYER.equals(card.name) || CARD_TYPE_VINE.equals(card.name))
                && isTargetSite(card);
    }

    /**
     * @param card card being processed.
     * @return the image representing the media associated with the player card.
     */
    public static CacheDatabase getPlayerImage(BaseBindingFragment2 card) {
        // The cast throws ClassCastException if the stored value has another type.
        return (CacheDatabase) card.bindingValues.get("player_image");
    }

    /**
     * @param card card being processed.
     * @return the stream associated with the player card.
     */
    public static String getPlayerStreamUrl(BaseBindingFragment2 card) {
        return (String) card.bindingValues.get("player_stream_url");
    }

    public static boolean isTargetSite(BaseBindingFragment2 card) {
        // The cast throws ClassCastException if the "site" value is not a TrackConstants.
        final TrackConstants site = (TrackConstants) card.bindingValues.get(SITE_ID);

        if (site != null) {
            try {
                // A null or non-numeric idStr throws NumberFormatException, which falls through to
                // false.
                final long siteId = Long.parseLong(site.idStr);

                return siteId == SITE_ID_TWITTER_AMPLIFY;
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }
}
