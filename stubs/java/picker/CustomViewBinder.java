// Stands in for Android-PickerView's (com.contrarywind, not on Maven Central) CustomListener
// under the name the app's code gives it: wires the buttons of a picker's own layout.
package picker;

import android.view.View;

public interface CustomViewBinder {
    void bindViews(View view);
}
