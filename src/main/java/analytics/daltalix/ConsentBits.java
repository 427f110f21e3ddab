/*
 * Cuts a four-character hex segment out of a consent string for a given exchange and checks two
 * bits of it.
 */
package analytics.daltalix;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;

public class ConsentBits {

    @VisibleForTesting
    @Nullable
    public static String getConsentSegment(String consentString, List<Integer> exchanges, int exchangeId) {

        String consentSegment = null;

        int index = exchanges.indexOf(exchangeId);

        if (index == -1) {
            return null;
        }
        // Segments follow a two-character prefix, one per listed exchange in list order; for
        // example, an exchange at index 1 gives start 6 and end 10, so characters 6 to 9.
        int start = index * 4 + 2;
        int end = start + 4;

        consentSegment = consentString.substring(start,end);

        return consentSegment;

    }

    public static boolean hasRequiredConsent(String consentString, List<Integer> exchanges) {

        String consentSegment = getConsentSegment(consentString, exchanges, 730);

        // When 730 is not in exchanges there is no segment, and consent is assumed.
        if (consentSegment == null) {
            return true;
        } else {

            // parse the hex segment into its bit field
            int intBitField = Integer.parseInt(consentSegment, 16);

            // Bits 0 and 7 give a mask of 1 + 128 = 129, so segment "0081" parses to 129 and
            // passes, while "0001" gives 1 and fails.
            int RQ_CONSENT = (int) Math.pow(2, 0) + (int) Math.pow(2, 7);

            //get consent when necessary bits are set
            return ((intBitField & RQ_CONSENT) == RQ_CONSENT);
        }
    }
}
