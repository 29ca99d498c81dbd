// Stands in for Android-PickerView's (com.contrarywind, not on Maven Central) time-select
// listener under the name the app's code gives it.
package app.picker;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(Date date);
}
