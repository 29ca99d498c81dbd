/*
 * Limits an EditText by the GBK byte length of its text, where a Chinese character counts two
 * bytes and ASCII one. filter rejects input the native library reports as not GBK, showing a toast
 * when a Context was supplied. With a non-zero maxBytes it accepts, rejects or trims input to the
 * bytes left. With maxBytes 0 it records whether the current text holds Chinese characters, then
 * accepts the input.
 */
package ui.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import app.state.AppState;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GBK编码输入长度过滤器
 */
public final class GbkByteLengthFilter implements InputFilter {


    //最大编码长度，一个中文算2个字节
    public int maxBytes;
    public EditText editText;//字段
    /**
     * Rewritten on each call when maxBytes is 0: true when the current text contains a character
     * in the range U+4E00 to U+9FA5.
     */
    public boolean hasChinese = false;
    /**
     * May be null; rejected input is then dropped without a toast.
     */
    public Context context;

    public GbkByteLengthFilter(EditText editText, int maxBytes, Context context) {
        this.maxBytes = maxBytes;
        this.editText = editText;
        this.context = context;
    }


    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.toString();
        // Reads the field's text rather than dest, and counts it in full, including any range the
        // input replaces.
        String edString = editText.getEditableText().toString();//获取原输入框内容


        byte[] srcBytes = null;
        byte[] destBytes;
        try {
            srcBytes = sourceStr.getBytes("gbk");
            destBytes = edString.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            destBytes = null;
        }


        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }

        // A result of 0 from the native check refuses the whole input.
        if (AppState.nativeLib.isGbk(source.toString()) == 0) {
            if (context != null) {
                Toast.makeText(context,"当前字段不支持此字符",Toast.LENGTH_SHORT).show();
            }
            return "";
        }

        // 判断节点是否有长度限制
        if (maxBytes != 0) {
            int destCount = 0;
            int allCount = 0;

            // Into an empty field only the input's bytes count; otherwise the current text's bytes
            // are added.
            if (dest.length() == 0) {
                allCount = srcBytes.length;
            } else {
                allCount = destBytes.length + srcBytes.length;
                destCount = destBytes.length;
            }

            // Over the limit, a field already at maxBytes refuses everything. Otherwise input
            // characters are kept while their running byte total fits the room left. Example:
            // maxBytes 10, text of 8 bytes, input a中 gives room 2. a takes 1 byte and 中 raises the
            // total to 3, so only a is kept.
            if (allCount > maxBytes) {
                if (destCount >= maxBytes) {
                    return "";
                } else {
                    // 新增字符串允许输入的最大长度
                    int newStrLength = maxBytes - destCount;
                    int addCount = 0;
                    int stopCount = 0;
                    for (int i = 0; i < source.length(); i++) {
                        String sourceWord = String.valueOf(source.charAt(i));
                        try {
                            addCount += sourceWord.getBytes("gbk").length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (addCount > newStrLength) {
                            break;
                        }
                        stopCount++;
                    }
                    return source.subSequence(start, stopCount + start);
                }
            }
            // Input within the limit is accepted unchanged.
            return null;
        }

        if (editText != null) {
            String content = editText.getEditableText().toString();
            Pattern p1 = Pattern.compile("[\\u4E00-\\u9FA5]+");
            Matcher m1 = p1.matcher(content);
            if (m1.find()) {
                hasChinese = true;
            } else {
                hasChinese = false;
            }
        } else {
            hasChinese = false;
        }

        if (!hasChinese) {
            String str = source.toString();
            Pattern p2 = Pattern.compile("[\\u4E00-\\u9FA5]+");
            Matcher m2 = p2.matcher(str);
            if (m2.find()) {
                // 输入文本框文本无中文，新增字符存在中文
            } else {
                // 输入文本框文本无中文，新增字符也无中文
            }
        } else {
            // 输入文本框文本存在中文
        }

        // 无长度限制时按字符数截取，不设上限
        int keep = Integer.MAX_VALUE - (dest.length() - (dend - dstart));
        // keep is the room left after the length outside the replaced range, so it is always
        // positive here and insertions are accepted whole.
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        return source.subSequence(start, keep + start);
    }


}
