/*
 * Gives typed access to a title bar's LinearLayout and TextView; bind looks up the binding for an
 * existing view through the data binding mapper for R.layout.comn_layout_titlebar.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.R;

public abstract class TitleBarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    /**
     * A new mapper is created on each call. Its result is cast to TitleBarBinding, so a binder of
     * another type fails with ClassCastException.
     */
    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        // the shared mapper is read here but its value is not used
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        return (TitleBarBinding) mapper.getDataBinder(null, view, R.layout.comn_layout_titlebar);
    }

    public TitleBarBinding(Object object, View view, LinearLayout linearLayout, TextView textView) {
        super(object, view, 0);
        this.titleLayout = linearLayout;
        this.titleText = textView;
    }
}
