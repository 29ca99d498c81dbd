/*
 * Small loading dialog whose content view is inflated, and whose window is sized to a dp_60
 * square, only in onCreate, that is on first show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.bellaza.einvoice.R;

import app.session.MainApplication;

public final class LoadingDialog extends Dialog {
    public Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutInflater.from(context).inflate(R.layout.comn_view_loadingdialog, null));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // getDimension returns pixels for the device density, truncated by the int cast; e.g. a
        // 60dp dimension at density 3 gives 180 pixels. Width and height use the same value.
        attributes.width = (int) MainApplication.appContext.getResources().getDimension(R.dimen.dp_60);
        attributes.height = (int) MainApplication.appContext.getResources().getDimension(R.dimen.dp_60);
        getWindow().setAttributes(attributes);
    }
}
