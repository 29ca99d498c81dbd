/*
 * Limits a numeric EditText to integerDigits before the decimal point and decimalDigits after it.
 * The framework calls filter with the replacement text and the target range. filter reads the
 * field's current text, decides whether the edit falls in the integer or fractional part, then
 * accepts the input (null), rejects it (empty string) or returns a shortened prefix. Deletions and
 * a typed point are handled before other input.
 */
package ui.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public final class DecimalInputFilter implements InputFilter {

    /**
     * Maximum characters before the point; also the bound used when the cursor is in the integer
     * part.
     */
    public int integerDigits;
    public int decimalDigits;
    public EditText editText;//字段


    public DecimalInputFilter(EditText editText,int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
        this.editText = editText;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr =source.toString();
        String edString = editText.getText().toString();//获取原输入框内容

        if (source.length() == 0) {
            // Deleting the point is undone by returning "." when the text length minus one exceeds
            // integerDigits. Example: with integerDigits 2 and text 12.34, 5 - 1 = 4 > 2, so the
            // point stays instead of merging into 1234.
            if(edString.indexOf(".") == dstart && edString.length()-1 > integerDigits){
                return ".";
            }
            return null;
        }

        if (source.length() == 1 && source.charAt(0) == '.') {
            //判断字符个数
            if(dend == dstart){//输入时
                // A typed point turns the characters after the cursor into decimals, so it is
                // refused if their count exceeds decimalDigits. Example: 12345 with decimalDigits
                // 2 and cursor at 2 gives 5 - 2 = 3, so the point is refused.
                int len = edString.length();
                if(edString.indexOf(".") >=0){
                    len = len -1;
                }
                if(len - dend > decimalDigits){
                    return "";
                }
            }

            // A point typed into an empty field becomes 0., and a point is refused when the text
            // already has one.
            if (edString.length() == 0 && dest.length() == 0 && source.equals(".")) {
                return "0.";
            }

            //是否存在输入过"."
            if (edString.contains(".")) {
                return "";
            }

            if (source.equals(".")) {
                return ".";
            }
            return null;
        }

        String newEdString = null;
        String newEdString2 = null;
        // Splits the text at the point to find the part being edited. A cursor at or before the
        // end of the integer part drops the fractional part, so the integer limit applies. With a
        // leading point, a cursor at 0 leaves both parts null.
        if(edString.indexOf(".") > 0 ){
            newEdString = edString.substring(0,edString.indexOf("."));
            newEdString2 = edString.substring(edString.indexOf(".")+1);
            if(dstart <= newEdString.length() ){
                newEdString2 = null;
            }
        }else if(edString.indexOf(".") == 0){
            newEdString2 = edString.substring(edString.indexOf(".")+1);
            newEdString = null;
            if(dstart == 0 ){
                newEdString = newEdString2 = null;
            }
        }else{
            newEdString = edString;
        }

        byte[] destBytes;// 编辑框原有的数据
        int maxLength;
        if(newEdString2 == null){
            if(newEdString == null){
                destBytes = new byte[0];
            }else{
                // Lengths here are byte counts in the platform default charset.
                destBytes = newEdString.getBytes();
            }
            maxLength = integerDigits;
        }else{
            destBytes = newEdString2.getBytes();
            maxLength = decimalDigits;
        }

        byte[] sourceBytes = sourceStr.getBytes();//输入的数据
        int allCount = 0;
        int destCount = 0;// 编辑框原有部分的字节数

        // Input into an empty field is checked as a whole against integerDigits + decimalDigits +
        // 1; for 8 and 2 that limit is 11.
        if (dest.length() == 0) {//修改时start和end可以不是同一个位置
            allCount = sourceBytes.length;//输入长度
            maxLength = this.integerDigits + this.decimalDigits + 1; //+1允许输入"."
            destCount = 0;
        }else{//输入时,start和end指的是同一个位置
            allCount = destBytes.length + sourceBytes.length;//已有长度+输入长度
            destCount = destBytes.length;
        }

        if (allCount<= maxLength) {//长度在允许的范围之内的，则继续
            return null;
        }else if(destCount>= maxLength){//长度超出后，光标前面的已经填满了，则不能继续
            return "";
        }else {
            // 计算剩余长度
            int keep = maxLength - destCount;
            int stop = 0;
            int i = 0;;
            // Keeps input characters while their running GBK byte total stays within keep; i stops
            // at the first character that overflows. Example: integerDigits 5, integer part 123,
            // paste 4567 gives keep 2. The third character raises the total to 3, so 45 is
            // returned.
            for ( i = 0; i < source.length(); i++) {
                String sourceWord = String.valueOf(source.charAt(i));
                try {
                    stop += sourceWord.getBytes("gbk").length;  //英文的话应该也算一个字节
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (stop > keep) {
                    break;
                }
            }
            return source.subSequence(start, i + start);
        }
    }
}
