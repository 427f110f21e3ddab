/*
 * Converts an ad position string into seconds of content time. Null input or an unsupported format
 * gives 0.
 */
package com.bitmovin.player.ads2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AdTimeParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(AdTimeParser.class);
    private static final int[] SECONDS_PER_UNIT = new int[]{1, 60, 3600, 86400};

    private AdTimeParser() {
    }

    public static double parseTime(String timeStringValue, double maxDuration) {
        if (timeStringValue == null) {
            LOGGER.debug("the text was null and was converted to 0");
            return 0.0D;
        } else {
            // Flag 2 makes matching ignore case, consistent with the equalsIgnoreCase checks
            // below. The accepted forms are "pre", "post", an integer percentage, or up to three
            // colon-separated numbers with an optional fraction on the last.
            Pattern _timePattern = Pattern.compile("pre|post|[0-9]+%|([0-9]+:)?([0-9]+:)?[0-9]+(\\.[0-9]+)?", 2);
            Matcher _timeMatcher = _timePattern.matcher(timeStringValue);
            if (!_timeMatcher.matches()) {
                LOGGER.debug("the format of the text is not supported for convertion to a time. return 0");
                return 0.0D;
            } else if (timeStringValue.equalsIgnoreCase("post")) {
                return maxDuration;
            } else if (timeStringValue.equalsIgnoreCase("pre")) {
                return 0.0D;
            } else if (timeStringValue.endsWith("%")) {
                double percent = Double.parseDouble(timeStringValue.substring(0, timeStringValue.length() - 1));
                double fraction = percent / 100.0D;
                return maxDuration * fraction;
            } else {
                // Parts are read from the right: seconds first, then minutes, then hours.
                // "1:02:03.5" gives 3.5 + 2*60 + 1*3600 = 3723.5. The pattern allows at most three
                // parts, so the index stays within the table.
                String[] units = timeStringValue.split(":");
                double seconds = 0.0D;

                for (int i = 0; i < units.length; ++i) {
                    double value = Double.parseDouble(units[units.length - 1 - i]);
                    seconds += value * (double) SECONDS_PER_UNIT[i];
                }

                return seconds;
            }
        }
    }
}
