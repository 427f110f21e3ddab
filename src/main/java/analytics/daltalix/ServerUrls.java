package analytics.daltalix;

/**
 * Maps session types to their config urls and prefixes.
 */
public class ServerUrls {

    public static boolean isSzm(SessionType state) {
        return state == SessionType.SZM;
    }

    /**
     * A null state, or one that is neither SZM nor OEWA, yields "" rather than an exception.
     */
    public static String getConfigUrl(SessionType state) {
        if (state == SessionType.SZM) {
            return "https://config.ioam.de/appcfg.php";
        } else if (state == SessionType.OEWA) {
            return "https://config-at.iocnt.net/appcfg.php";
        }
        return "";
    }

    /**
     * @param state the type of the session (SZM or ÖWA)
     * @return prefix for the given session type
     */
    public static String getPrefix(SessionType state) {
        // Prefixes end in an underscore, for example "szm_"; any other state gives "".
        if (state == SessionType.SZM) {
            return "szm_";
        } else if (state == SessionType.OEWA) {
            return "oewa_";
        }
        return "";
    }

}
