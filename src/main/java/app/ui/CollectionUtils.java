/*
 * Null-tolerant helpers for arrays, lists and strings: filtering, mapping, de-duplicating,
 * multi-key sorting, first-non-empty selection and key=value lookup. filterList, distinctList and
 * mapList return null for a null input. Every list helper builds a new list and leaves the input
 * unchanged; sortByKeys sorts a copy.
 */
package app.ui;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class CollectionUtils
{

    /**
     * A null array element matches only a null elem, and other elements match by equals; a null or
     * empty array gives false.
     */
    public static <T> boolean containsElement(final T[] array, T elem) {
        if (array == null || array.length == 0) {
            return false;
        }
        for (T value : array) {
            if (value == null && elem == null) {
                return true;
            }
            if (value != null && value.equals(elem)) {
                return true;
            }
        }
        return false;
    }


    public static <T> List<T> filterList(final List<T> input, final Function<T, Boolean> filter) {

        if (input == null) {
            return null;
        }

        final List<T> filteredList = new ArrayList<T>();
        for (T elem : input) {
            // Boolean.TRUE.equals treats a null result from the filter as false, so that element
            // is dropped.
            if (Boolean.TRUE.equals(filter.apply(elem))) {
                filteredList.add(elem);
            }
        }

        return filteredList;
    }

    public static <T> List<T> distinctList(final List<T> input) {
        if (input == null) {
            return null;
        }
        // The result follows HashSet iteration order, not input order; for example [b, a, b] may
        // come back as [a, b].
        return new ArrayList<T>(new HashSet<T>(input));
    }

    @SafeVarargs
    public static <T> T firstNonEmpty(final T... input) {
        if (input == null) {
            return null;
        }

        for (T elem : input) {
            if (elem != null) {
                // Empty strings are skipped like nulls, so firstNonEmpty(null, "", "x") returns
                // "x"; other types are never checked for emptiness.
                if (elem instanceof String && elem.toString().length() == 0) {
                    continue;
                }
                return elem;
            }
        }
        return null;
    }

    public static <T> boolean anyMatch(final List<T> input, final Function<T, Boolean> filter) {
        if (input == null) {
            return false;
        }

        for (final T elem : input) {
            if (Boolean.TRUE.equals(filter.apply(elem))) {
                return true;
            }
        }
        return false;
    }

    public static <F, T> List<T> mapList(final List<F> input, final Function<F, T> map) {
        if (input == null) {
            return null;
        }

        final List<T> outputList = new ArrayList<T>();
        for (final F elem : input) {
            // Every element is mapped, so the output has the same size as the input, including any
            // null results from map.
            outputList.add(map.apply(elem));
        }
        return outputList;
    }

    public static <T> List<T> sortByKeys(final List<T> input,
                                         final Function<T, List<? extends Comparable>> keys) {

        // Unlike the other list helpers, a null input is not handled here; copying it throws a
        // NullPointerException.
        final ArrayList<T> result = new ArrayList<T>(input);

        Collections.sort(result, new Comparator<T>() {
            public int compare(T lhs, T rhs) {
                List<? extends Comparable> lValues = keys.apply(lhs);
                List<? extends Comparable> rValues = keys.apply(rhs);

                // Keys are compared pairwise up to the shorter list; for [1, null] against [1, 5],
                // index 1 puts the non-null key first, so [1, 5] sorts ahead.
                for (int i = 0; i < Math.min(lValues.size(), rValues.size()); ++i) {
                    Comparable lKey = lValues.get(i);
                    Comparable rKey = rValues.get(i);

                    if (lKey != null && rKey != null) {
                        int compareResult = lKey.compareTo(rKey);
                        if (compareResult != 0) {
                            return compareResult;
                        }
                    } else if (lKey != null) {
                        // nulls last
                        return -1;
                    } else if (rKey != null) {
                        return +1;
                    }
                }

                // When every shared key is equal or both null the items tie, and Collections.sort
                // is stable, so they keep their input order.
                return 0;
            }
        });

        return result;
    }

    public static boolean equalsNullSafe(CharSequence lhs, CharSequence rhs) {
        if (lhs == null && rhs != null) {
            return false;
        } else if (lhs == null) {
            return true;
        }

        if (rhs == null) {
            return false;
        }

        // Uses lhs.equals, so a String and a StringBuilder holding the same text compare as not
        // equal.
        return lhs.equals(rhs);
    }

    public static boolean isNotBlank(final String value) {
        // Whitespace-only strings such as "  " count as blank because of the trim.
        return value != null && value.trim().length() > 0;
    }

    public static String findParamValue(String[] pairs, String param) {
        if (pairs != null && pairs.length != 0) {
            for(String pair:pairs) {
                int idx = pair.indexOf("=");
                // idx > 0 skips pairs with no '=' or an empty key; the first matching pair wins,
                // and "a=b=c" for param "a" returns "b=c".
                if(idx > 0) {
                    String key = pair.substring(0, idx);
                    if (param.equals(key)) {
                        return pair.substring(idx + 1);
                    }
                }
            }
        }
        return null;
    }

    public interface BiCallback<T, U> {
        void accept(T t, U u);
    }
}
