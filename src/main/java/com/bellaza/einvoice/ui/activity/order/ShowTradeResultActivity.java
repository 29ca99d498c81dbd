/*
 * Shows an invoicing trade result as a QR code screen. It reads a TradeResultBean, an
 * InvoiceRequestParam and a money string from the launching intent, fills the views from them and
 * renders the bean's QrCode as a bitmap. It then calls requestQrCode, which, depending on AppState
 * and AppUtils, shows a loading dialog and queues an ActivityTaskRunnable on ThreadPools. The back
 * and print buttons get listeners built with this activity and an int.
 */
package com.bellaza.einvoice.ui.activity.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ActivityClickListener;
import app.click.ActionClickListener2;
import app.click.ActivityTaskRunnable;
import app.common.QrCodeUtils;
import app.common.ThreadPools;
import app.invoice.SessionState;
import app.state.AppState;
import app.rxadapter.AppUtils;
import app.ui.base.BaseActivity;

import binding.TitleBarBinding;
import binding.TradeResultBinding;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.TradeResultBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.viewbinding.ViewBindings;

public class ShowTradeResultActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public TradeResultBinding binding;
    public TradeResultBean tradeResult;
    public InvoiceRequestParam requestParam;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both beans are dereferenced below without checks, so a missing extra ends in a
        // NullPointerException during onCreate.
        tradeResult = (TradeResultBean) getIntent().getSerializableExtra("TradeResultBean");
        requestParam = (InvoiceRequestParam) getIntent().getSerializableExtra("InvoiceRequestParam");
        String money = getIntent().getStringExtra("money");

        View root = getLayoutInflater().inflate(R.layout.activity_show_trade_result, null, false);
        TitleBarBinding.bind(requireView(root, R.id.action_bar));
        Button btnPrint = (Button) requireView(root, R.id.btn_print);
        ImageView ivQr = (ImageView) requireView(root, R.id.iv_qr);
        TextView tvBz = (TextView) requireView(root, R.id.tv_bz);
        TextView tvKpje = (TextView) requireView(root, R.id.tv_kpje);
        TextView tvSpmx = (TextView) requireView(root, R.id.tv_spmx);
        TextView tvTime = (TextView) requireView(root, R.id.tv_time);
        TextView tvTrade = (TextView) requireView(root, R.id.tv_trade);
        TextView tvValidTime = (TextView) requireView(root, R.id.tv_valid_time);
        TextView tvXfmc = (TextView) requireView(root, R.id.tv_xfmc);
        binding = new TradeResultBinding((LinearLayout) root, btnPrint, ivQr, tvBz, tvKpje, tvSpmx, tvTime,
                tvTrade, tvValidTime, tvXfmc);

        setContentView(binding.root);
        binding.root.findViewById(R.id.btn_ic_left).setOnClickListener(new ActivityClickListener(this, 5));
        // The time shown is the device clock when the screen is built, not a time taken from the
        // trade result.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ((TextView) binding.root.findViewById(R.id.tv_title)).setText("开票二维码");
        binding.tvTrade.setText(tradeResult.OwnOrderID);
        binding.tvTime.setText(simpleDateFormat.format(new Date()));
        // QRValidDate is shown as a count of days inside the fixed label text.
        binding.tvValidTime.setText(new StringBuilder("二维码有效期:").append(tradeResult.QRValidDate).append("天").toString());
        binding.tvBz.setText(requestParam.Remarks);
        Bitmap qrBitmap = QrCodeUtils.createQrBitmap(tradeResult.QrCode);
        binding.ivQr.setImageBitmap(qrBitmap);
        // money is shown as passed, with a unit suffix and no number formatting; a missing extra
        // is displayed as the text null followed by the suffix.
        binding.tvKpje.setText(money + "元");
        // Only the first item is shown, as *CatalogShortName*ItemName; an empty ItemList makes
        // get(0) throw IndexOutOfBoundsException here.
        binding.tvSpmx.setText(new StringBuilder("*").append(requestParam.ItemList.get(0).CatalogShortName).append("*").append(requestParam.ItemList.get(0).ItemName).toString());
        // The seller name comes from the shared SessionState rather than from the intent.
        binding.tvXfmc.setText(SessionState.merchantName);
        // Called only after every view is filled, so any background work it starts runs against a
        // complete screen.
        requestQrCode();
        binding.btnPrint.setOnClickListener(new ActionClickListener2(this, 6));
    }

    /**
     * Finds a child of the inflated layout and fails with the resource name when it is absent.
     */
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public final void requestQrCode() {
        // Skipped only when logged in, not yet auth-checked and without a device id.
        if (!AppState.loggedIn || AppState.authChecked || AppUtils.hasDeviceId()) {
            // The dialog is shown on the calling thread before the task is queued, and the task
            // receives this activity and the int 2.
            showLoadingDialog();
            ThreadPools.submit(new ActivityTaskRunnable(this, 2));
        }
    }
}
