/*
 * Null-safe emptiness tests: null and zero length both count as empty, and isNotEmpty is just the
 * negation.
 */
package mivevan;

public class StringUtils {
    static String charset = "utf-8";

    public static boolean isNotEmpty(CharSequence str){
        return !isEmpty(str);
    }

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }
}
