// Stands in for Android-PickerView's (com.contrarywind, not on Maven Central) time-select
// listener under the name the app's code gives it: told the date chosen in a TimePickerView.
package picker;

import java.util.Date;

public interface DateSetListener {
    void onDateSet(Date date);
}
