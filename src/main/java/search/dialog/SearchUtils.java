package search.dialog;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SearchUtils {

  /**
   * Scanning left to right, colors the first source character that matches each next character of
   * the common subsequence, one span per character.
   */
  public static SpannableStringBuilder highlight(String source, String query, int color) {

    String commonSubSequence = SearchUtils.longestCommonSubsequence(source.toLowerCase(), query.toLowerCase());
    String lowerSource = source.toLowerCase();
    SpannableStringBuilder output = new SpannableStringBuilder();
    output.append(source);

    // Stops once every subsequence character is placed. Greedy matching always places all of them,
    // because the subsequence comes from lowerSource.
    for (int i = 0; i < lowerSource.length() && !(commonSubSequence.length() <= 0); i++) {
      if (lowerSource.charAt(i) == commonSubSequence.charAt(0)) {
        // Indices come from lowerSource but mark source, which assumes lowercasing keeps the
        // length.
        output.setSpan(new ForegroundColorSpan(color), i, i + 1, 0);
        commonSubSequence = commonSubSequence.substring(1);
      }
    }
    return output;
  }

  /**
   * Returns one longest common subsequence, compared case-sensitively, and empty if either string
   * is empty. For example, "abcd" and "acd" give "acd".
   */
  public static String longestCommonSubsequence(String query, String constraint) {

    // Generate and initialize a matrix holding, at each position,
    // the length of the longest common subsequence
    // of the two prefixes.
    int[][] numberOfPossibilities =
        new int[query.length() + 1][constraint.length() + 1];

    // Ignoring the 0th row and 0th column, if both characters in the two strings match, extend the diagonal length by one. Otherwise choose the maximum between the lengths when the characters are skipped one by one.
    for (int i = 0; i < query.length(); i++) {
      // Row and column 0 stay zero from array initialization and act as the empty-prefix base
      // case.
      for (int j = 0; j < constraint.length(); j++) {
        if (query.charAt(i) == constraint.charAt(j)) {
          numberOfPossibilities[i + 1][j + 1] = numberOfPossibilities[i][j] + 1;
        } else {
          numberOfPossibilities[i + 1][j + 1] =
              Math.max(numberOfPossibilities[i + 1][j],
                  numberOfPossibilities[i][j + 1]);
        }
      }
    }

    // Following the matrix backward, get the subsequence which gave the longest path.
    StringBuffer subString = new StringBuffer();

    int queryIndex = query.length();
    int constraintIndex = constraint.length();

    // On ties it steps up first, then left. Only a diagonal step adds a character, so characters
    // are collected back to front.
    while (queryIndex != 0 && constraintIndex != 0) {
      if (numberOfPossibilities[queryIndex][constraintIndex] ==
          numberOfPossibilities[queryIndex - 1][constraintIndex]) {
        queryIndex--;
      } else if (numberOfPossibilities[queryIndex][constraintIndex] ==
          numberOfPossibilities[queryIndex][constraintIndex - 1]) {
        constraintIndex--;
      } else {
        subString.append(query.charAt(queryIndex - 1));
        queryIndex--;
        constraintIndex--;
      }
    }

    // Reversed because the walk appended characters from the end.
    return subString.reverse().toString();

  }
}
