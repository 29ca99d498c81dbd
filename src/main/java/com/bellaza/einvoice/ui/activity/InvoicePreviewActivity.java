package com.bellaza.einvoice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bm.library.PhotoView;

import app.click.ActivityClickListener;
import app.common.ThreadPools;
import app.startup.MultiTask;
import app.ui.base.BaseActivity;
import binding.InvoicePreviewBinding;

/**
 * Shows the image of one invoice, drawn from the order detail passed as extra "invoice". The
 * drawing runs on a worker (MultiTask kind 1, through InvoiceRenderer) and the bitmap comes back
 * to binding.photoView.
 */
public class InvoicePreviewActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public InvoicePreviewBinding binding;
    public OrderDetailBean orderDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("invoice");
        View root = getLayoutInflater().inflate(R.layout.activity_invoice_preview, null, false);
        binding = new InvoicePreviewBinding((LinearLayout) root, root.findViewById(R.id.btn_ic_left),
                (PhotoView) root.findViewById(R.id.photo_view));
        setContentView(binding.root);
        ((TextView) root.findViewById(R.id.tv_title)).setText(R.string.issue_preview_title);
        binding.backButton.setOnClickListener(new ActivityClickListener(this, 1));
        if (orderDetailBean != null) {
            showLoadingDialog();
            ThreadPools.submit(new MultiTask(this, 1));
        }
    }

    /** Called once the image is set, or when drawing gave none. */
    public final void dismissLoading() {
        dismissLoadingDialog();
    }
}
