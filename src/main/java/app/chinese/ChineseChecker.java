/*
 * Loads a properties table from a fixed path when the class initialises, and tests single
 * characters against one Unicode range.
 */
package app.chinese;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChineseChecker {
    public static final Properties chineseDb = FileUtil.loadProperties("/data/chinese.db");

    /**
     * Compiles the pattern on each call; true only for a char from U+4E00 through U+9FA5
     * inclusive.
     */
    public static boolean isChineseChar(char c) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(String.valueOf(c));
        //是汉字
        if (m.matches()) {
            return true;
        }
        return false;
    }


}
