/*
 * Turns small integer codes into fixed strings, and also offers a few tiny string, list and SQL
 * helpers. Each lookup is a chain of equality tests starting from code 1, and the lookups differ
 * on unknown codes: getCodeString and getErrorMessage throw NullPointerException, toPaintJoin
 * throws for 0 but returns a null reference otherwise, and the other lookups return the
 * four-letter string "null". appendAndExecute is the only method that touches a database, and it
 * runs whatever the builder holds.
 */
package b0;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;

import java.util.ArrayList;

public final class ConstantNames {

    public static int addCharAndSum(char c, ArrayList arrayList, int i, int i2) {
        arrayList.add(String.valueOf(c));
        return i + i2;
    }

    /** Adds the char as a one-letter string and returns the next letter (char + step). */
    public static int addLetter(char c, ArrayList arrayList, int i, int i2) {
        // The result is i + i2 whatever c is; c only decides which string is added to the list.
        return addCharAndSum(c, arrayList, i, i2);
    }

    /**
     * Java concatenation turns a null argument into the text "null" instead of failing.
     */
    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * For ("a", ',', "b") the builder gains "a,b".
     */
    public static void appendWithSeparator(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    /**
     * Everything already in the builder, not just str and str2, is run as one SQL statement, so
     * the builder passed in must hold only the start of that statement.
     */
    public static void appendAndExecute(StringBuilder sb, String str, String str2, SQLiteDatabase sQLiteDatabase) {
        sb.append(str);
        sb.append(str2);
        sQLiteDatabase.execSQL(sb.toString());
    }

    public static final Paint.Join toPaintJoin(int i) {
        // 0 raises NullPointerException; 1 to 3 map to MITER, ROUND and BEVEL; any other value
        // yields a null reference.
        if (i == 0) {
            throw null;
        }
        switch (i) {
            case 1:
                return Paint.Join.MITER;
            case 2:
                return Paint.Join.ROUND;
            case 3:
                return Paint.Join.BEVEL;
            default:
                return null;
        }
    }

    /**
     * Codes 1 to 14 give zero-padded "001" to "014", codes 15 to 18 jump to "101" to "104", and
     * code 19 gives "201"; for 16, the first fifteen tests fail and "102" is returned.
     */
    public static String getCodeString(int codeType) {
        if (codeType == 1) {
            return "001";
        }
        if (codeType == 2) {
            return "002";
        }
        if (codeType == 3) {
            return "003";
        }
        if (codeType == 4) {
            return "004";
        }
        if (codeType == 5) {
            return "005";
        }
        if (codeType == 6) {
            return "006";
        }
        if (codeType == 7) {
            return "007";
        }
        if (codeType == 8) {
            return "008";
        }
        if (codeType == 9) {
            return "009";
        }
        if (codeType == 10) {
            return "010";
        }
        if (codeType == 11) {
            return "011";
        }
        if (codeType == 12) {
            return "012";
        }
        if (codeType == 13) {
            return "013";
        }
        if (codeType == 14) {
            return "014";
        }
        if (codeType == 15) {
            return "101";
        }
        if (codeType == 16) {
            return "102";
        }
        if (codeType == 17) {
            return "103";
        }
        if (codeType == 18) {
            return "104";
        }
        // Any value outside 1 to 19, including 0 and negatives, throws NullPointerException
        // instead of returning.
        if (codeType != 19) {
            throw null;
        }
        return "201";
    }

    /**
     * Covers the same range, 1 to 19, as getCodeString, returning one fixed human-readable message
     * per code; every other code throws NullPointerException.
     */
    public static String getErrorMessage(int errorType) {
        if (errorType == 1) {
            return "异常错误";
        }
        if (errorType == 2) {
            return "参数未初始化";
        }
        if (errorType == 3) {
            return "网络连接失败";
        }
        if (errorType == 4) {
            return "添加任务失败";
        }
        if (errorType == 5) {
            return "执行任务失败";
        }
        if (errorType == 6) {
            return "执行任务超时";
        }
        if (errorType == 7) {
            return "终端未初始化";
        }
        if (errorType == 8) {
            return "服务器返回失败";
        }
        if (errorType == 9) {
            return "JSON解析失败";
        }
        if (errorType == 10) {
            return "与平台交互失败";
        }
        if (errorType == 11) {
            return "没有设备ID";
        }
        if (errorType == 12) {
            return "没有商户ID";
        }
        if (errorType == 13) {
            return "没有商户门店ID";
        }
        if (errorType == 14) {
            return "发送数据失败";
        }
        if (errorType == 15) {
            return "程序集类型异常";
        }
        if (errorType == 16) {
            return "Fota流程正在运行";
        }
        if (errorType == 17) {
            return "旧版本未升级完成";
        }
        if (errorType == 18) {
            return "未申请到匿名设备ID";
        }
        if (errorType != 19) {
            throw null;
        }
        return "平台返回错误";
    }

    /**
     * Maps 1 to 4 to SQLite storage type names in the order INTEGER, REAL, TEXT, BLOB.
     */
    public static String getColumnType(int affinity) {
        if (affinity == 1) {
            return "INTEGER";
        }
        if (affinity == 2) {
            return "REAL";
        }
        if (affinity == 3) {
            return "TEXT";
        }
        // Unknown affinities return the string "null", not a null reference, so a null check by
        // the caller never catches them.
        if (affinity != 4) {
            return "null";
        }
        return "BLOB";
    }

    // set operation names
    public static String getSetOperation(int operation) {
        // Codes 1 to 5 map in order to MERGE, ADD, SUBTRACT, INTERSECT and EXCLUDE_INTERSECTIONS;
        // anything else gives the string "null".
        if (operation == 1) {
            return "MERGE";
        }
        if (operation == 2) {
            return "ADD";
        }
        if (operation == 3) {
            return "SUBTRACT";
        }
        if (operation == 4) {
            return "INTERSECT";
        }
        if (operation != 5) {
            return "null";
        }
        return "EXCLUDE_INTERSECTIONS";
    }

    public static String getTaskType(int taskType) {
        // Only 1, 2 and 3 are known; for example, 2 yields SWITCH_TO_SOURCE_SERVICE and 0 yields
        // "null".
        if (taskType == 1) {
            return "INITIALIZE";
        }
        if (taskType == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (taskType != 3) {
            return "null";
        }
        return "DECODE_DATA";
    }

    public static String getJsonTokenName(int token) {
        if (token == 1) {
            return "BEGIN_ARRAY";
        }
        if (token == 2) {
            return "END_ARRAY";
        }
        if (token == 3) {
            return "BEGIN_OBJECT";
        }
        if (token == 4) {
            return "END_OBJECT";
        }
        if (token == 5) {
            return "NAME";
        }
        if (token == 6) {
            return "STRING";
        }
        if (token == 7) {
            return "NUMBER";
        }
        if (token == 8) {
            return "BOOLEAN";
        }
        // Token 9 returns uppercase "NULL", which differs from the lowercase "null" returned for
        // codes outside 1 to 10.
        if (token == 9) {
            return "NULL";
        }
        if (token != 10) {
            return "null";
        }
        return "END_DOCUMENT";
    }

    public static String getUploadState(int state) {
        // States 1 to 7 name the upload steps in order, from NoBegin to FileUploadCheckReqOver,
        // and state 8 is Fail.
        if (state == 1) {
            return "NoBegin";
        }
        if (state == 2) {
            return "FileUploadReq";
        }
        if (state == 3) {
            return "FileUploadDataBegin";
        }
        if (state == 4) {
            return "FileUploadDataing";
        }
        if (state == 5) {
            return "FileUploadDataOver";
        }
        if (state == 6) {
            return "FileUploadCheckReq";
        }
        if (state == 7) {
            return "FileUploadCheckReqOver";
        }
        if (state != 8) {
            return "null";
        }
        return "Fail";
    }

    public static String getRunState(int state) {
        // Shares the strings NoBegin and Fail with getUploadState, at codes 1 and 5 here versus 1
        // and 8 there, so the same text can come from either table with a different number.
        if (state == 1) {
            return "NoBegin";
        }
        if (state == 2) {
            return "Running";
        }
        if (state == 3) {
            return "Stop";
        }
        if (state == 4) {
            return "Over";
        }
        if (state != 5) {
            return "null";
        }
        return "Fail";
    }
}
