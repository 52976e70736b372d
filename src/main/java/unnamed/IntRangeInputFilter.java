/*
 * Input filter that accepts an edit only when the resulting text parses as an int no greater than
 * maxValue.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class IntRangeInputFilter implements InputFilter {

    public int maxValue;

    public IntRangeInputFilter(int max) {
        maxValue = max;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,int dstart, int dend) {

        try {
            // 这个是现在的数字
            StringBuilder sb = new StringBuilder(dest);
            // 加上新输入的数字,删除选区
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            // Example: with max 100 and text "12", typing 5 gives "125", so "" is returned and the
            // keystroke is dropped; unparsable results such as "-" are refused too.
            if(Integer.parseInt(sb.toString()) <= maxValue) {
                // 允许输入
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // 不允许输入
        return "";
    }

    public int getMax() {
        return maxValue;
    }

    public void setMax(int max) {
        this.maxValue = max;
    }
}
