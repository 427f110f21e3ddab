package app.ui;

import config.ConfigStore;

import app.data2.NestedDataMap;

import app.framework.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class MapUtils {
	/**
	 * Converts all keys in the specified map to lower case.
	 * @param map Map to convert all keys in
	 * @return Map where all keys are in lower case letters
	 */
	public static Map<String, String> lowerCaseKeys(final Map<String, String> map) {
		final Map<String, String> lowerCaseMap = new HashMap<String, String>();
		for (final String key : map.keySet()) {
			// Keys differing only in case collapse to one entry; which value remains depends on
			// the input's iteration order.
			lowerCaseMap.put(key.toLowerCase(), map.get(key));
		}

		return lowerCaseMap;
	}

	/**
	 * Checks whether or not the specified maps are equal.
	 */
	public static boolean mapsEqual(final NestedDataMap mapA, final NestedDataMap mapB) {
		// Two nulls are equal; null against a map is not.
		if (mapA != null && mapB == null) {
			return false;
		}

		if (mapA == null) {
			return mapB == null;
		}

		if (mapA.keySet().size() != mapB.keySet().size()) {
			return false;
		}

		for (final String keyA : mapA.keySet()) {
			final Object objA = mapA.get(keyA);
			final Object objB = mapB.get(keyA);

			if (objA == null) {
				if (objB != null) {
					return false;
				}
				continue;
			}
			if (!objA.equals(objB)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Merges two maps in one. If the map <code>dictB</code>
	 * contains the keys from dictA the values of the keys contained in <code>dictB</code>
	 * override the values of the equivalent keys in dictA.
	 * This ordering allows for simple overloading of previously set values.
	 * @param dictA NestedDataMap that values will be used unless overloaded by dictB.
	 * @param dictB NestedDataMap that values will be used when the keys are given.
	 * 				Otherwise keys in dictA will be used.
	 * @return The resulting map.
	 */
	public static NestedDataMap mergeMaps(final NestedDataMap dictA, final NestedDataMap dictB) {
		// The result is a new map built from both inputs; dictA and dictB are only read.
		final NestedDataMap mergedDict = new NestedDataMap();

		// copy all keys from a to the result dict
		if (dictA != null) {
			for (final String key : dictA.keySet()) {
				mergedDict.put(key, dictA.get(key));
			}
		}

		if (dictB != null && dictB.size() > 0) {
			// iterate through b and override and/or append keys from a
			for (final String key : dictB.keySet()) {
				// Navigation parameters are comma separated key=value pairs,
				// so they are merged instead of being replaced.
				if (key.equals("navigation:parameter")) {
					final Object entryA = (Object) mergedDict.get(key);
					final Object entryB = (Object) dictB.get(key);

					// Example: a=1,b=2 merged with b=3,c=4 gives a=1,b=3,c=4.
					final String parametersMerged = mergeNavigationParameters(entryA, entryB);
					mergedDict.put(key, parametersMerged);
				} else {
					mergedDict.put(key, dictB.get(key));
				}
			}
		}

		return mergedDict;
	}

	public static String mergeNavigationParameters(final Object entryOld, final Object entryNew) {
		String result = "";
		if (entryOld instanceof String) {
			result += (String)entryOld;
		}

		// The comma separates the two sides; empty pieces from a missing side are dropped by the
		// length check below.
		result += ",";

		if (entryNew instanceof String) {
			result += (String)entryNew;
		}

		// puts the parameters in a unique ordered manner
		String[] newParams = result.split(",");
		NestedDataMap paramDict = new NestedDataMap();

		for (String newParam : newParams) {
			// Pieces without a value are dropped, since x= and x split to one element; for a=b=c
			// only b is kept.
			String[] keys = newParam.split("=");

			if (keys.length > 1) {
				// Later pieces overwrite earlier ones, so the new side wins for a repeated key.
				paramDict.put(keys[0], keys[1]);
			}
		}

		// merge the parameters
		List<String> params = new ArrayList<String>();
		for (String key : paramDict.keySet()) {
			String val = (String)paramDict.get(key);
			params.add(key + "=" + val);
		}

		// Sorting whole key=value strings makes the output independent of map iteration order.
		String[] paramArray = params.toArray(new String[0]);

		// sort them
		Arrays.sort(paramArray);

		// join them as if they were one string
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < paramArray.length; ++i) {
		    if (i > 0) {
		    	builder.append(",");
		    }

		    builder.append(paramArray[i]);
		}

		// If no pair survives, an empty string is returned rather than a lone comma.
		return builder.toString();
	}

	/**
	 * Helper method to replace the id placeholders inside the specified template
	 * with the ids from the dict.
	 * @param dict NestedDataMap to use for replacing the template
	 * @param template Template string with parameters
	 * @return Template with replaced parameter
	 */
	public static String replaceMatchPlaceholders(final NestedDataMap dict, String template) {
		if (template != null) {
			// If an id is null, the "" + id below puts the text null into the template.
			Long matchId = dict.getLongValue("match:id");
			Long sportId = dict.getLongValue("sport:id");
			Long topicId = dict.getLongValue("topic:id");
			Long teamId = dict.getLongValue("team:id");
			Long competitionId = dict.getLongValue("competition:id");

			// The patterns match the literal %[ma] and so on, and every occurrence is replaced.
			// dict must be non-null whenever template is.
			template = template.replaceAll("%\\[ma]", "" + matchId);
			template = template.replaceAll("%\\[te]", "" + teamId);
			template = template.replaceAll("%\\[to]", "" + topicId);
			template = template.replaceAll("%\\[sp]", "" + sportId);
			template = template.replaceAll("%\\[co]", "" + competitionId);
		}
		return template;
	}

	/**
	 * Helper method to replace missing URL parameters in case field values within the specified
	 * URL contain placeholders in the sense of "%s". Values from the
	 * dict will be inserted in the order given by the given comma separated string
	 * @param url Partial URL to complete
	 * @param urlParams Comma separated string with field names (occurring in dict)
	 * @param dict NestedDataMap to use for completing the link
	 * @return The complete URL with parameters
	 */
	public static String replaceUrlParameters(String url, String urlParams, NestedDataMap dict) {
		// Each name consumes the next %s in order; e.g. url /m/%s/t/%s with match:id,team:id fills
		// match first, then team.
		if (urlParams != null && urlParams.length() > 0) {
			String[] urlParameters = urlParams.split(",");

			for (String urlParam : urlParameters) {
				Object val = null;

				if (dict != null) {
					val = dict.get(urlParam);

					if (val != null && !(val instanceof String)) {
						// Non-strings become strings so the String cast in replaceFirst succeeds.
						val = val + "";
					}

					// values given in the navigation parameters take precedence
					String navParams = dict.getStringValue("navigation:parameter");
					if (navParams != null && navParams.length() > 0) {

						String[] navParamsList = navParams.split(",");
						for (String navParam : navParamsList) {
							// Entries are name=value; for sport:id and sport:id=3 the value is 3.
							// A later matching entry overrides an earlier one.
							if (navParam.startsWith(urlParam + "=")) {
								val = navParam.substring(urlParam.length()).toString().substring(1);
							}
						}
					}
				}

				if (val == null) {
					// The config fallback applies only to names with exactly one colon, e.g.
					// UI:theme is read as section UI, key theme.
					String[] urlParamParts = urlParam.split(":");
					if (urlParamParts.length == 2) {
						val = ConfigStore.instance.getValue(urlParamParts[0], urlParamParts[1]);
					}

					Logger.debug("Util", "Trying to set parameter " + urlParam + " from config -> " + val);
				}

				if (val == null) {
					// An empty value still consumes its %s, keeping later parameters aligned with
					// their slots.
					val = "";
					Logger.warn("Util", "Cannot merge URL parameter "  + urlParam + ": " + dict);
				}

				Logger.verbose("Util", "Replace URL parameter " + urlParam + " -> " + val + ". dict = " + dict);
				url = url.replaceFirst("%s", Matcher.quoteReplacement((String) val));
			}
		}
		return url;
	}
}
