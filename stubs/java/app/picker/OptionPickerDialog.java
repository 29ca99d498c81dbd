// Stands in for AndroidPicker's OptionPicker (com.github.gzuliyujiang, served only by JitPack)
// under the name the app's code gives it: a list of labels; picking one tells the listener.
package app.picker;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

public class OptionPickerDialog {

    public interface OnOptionSelectedListener {
        void onOptionSelected(String item, int position);
    }

    public final AlertDialog dialog;

    public OptionPickerDialog(Context context, List<String> items, OnOptionSelectedListener listener) {
        String[] labels = items.toArray(new String[0]);
        dialog = new AlertDialog.Builder(context)
                .setItems(labels, (d, which) -> listener.onOptionSelected(labels[which], which))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
