/*
 * Shows a QR code generated from the order detail's PreviewUrl, with the cancel and OK buttons
 * handed to shared listener classes along with this dialog and an integer code; the window is
 * widened when the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OrderDetailBean;

import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.common.QrCodeUtils;
import app.ui.base.BaseActivity;

public final class IssuedQrCodeDialog extends Dialog {
    public static final int DEFAULT_FLAG = 0;

    public BaseActivity activity;
    public Button cancelButton;
    public Button okButton;
    public ImageView qrImage;
    public OrderDetailBean orderDetail;

    public IssuedQrCodeDialog(BaseActivity baseActivity, OrderDetailBean orderDetailBean) {
        super(baseActivity, R.style.comn_dialog);
        this.activity = baseActivity;
        this.orderDetail = orderDetailBean;
        setContentView(R.layout.print_issued_qrcode_dialog);
        this.qrImage = (ImageView) findViewById(R.id.iv_qr);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        // The back key and outside taps cannot dismiss it, so only the two buttons lead out.
        setCancelable(false);
        // The bitmap is created once, in the constructor, so orderDetail must be non-null with its
        // PreviewUrl already set before construction.
        this.qrImage.setImageBitmap(QrCodeUtils.createQrBitmap(this.orderDetail.PreviewUrl));
        this.cancelButton.setOnClickListener(new ClickDispatcher(this, 13));
        this.okButton.setOnClickListener(new ActivityClickListener(this, 15));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, applied on first show.
        getWindow().setLayout(-1, -2);
    }
}
