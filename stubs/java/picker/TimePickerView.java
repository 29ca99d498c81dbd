// Stands in for Android-PickerView's (com.contrarywind, not on Maven Central) TimePickerView:
// a dialog showing the caller's layout, whose DatePicker (id date_picker) holds the date;
// returnData() hands that date to the listener, dismiss() closes the dialog.
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public final Dialog dialog;
    public final DatePicker datePicker;
    public final OnTimeSelectListener listener;

    public TimePickerView(Context context, int layoutId, int datePickerId, CustomViewBinder binder,
                          OnTimeSelectListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        datePicker = view.findViewById(datePickerId);
        binder.bindViews(view);
        dialog = new Dialog(context);
        dialog.setContentView(view);
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(calendar.getTime());
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
