package com.bellaza.einvoice.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.invoice.FullEleShareViewModel;
import app.invoice.SessionState;
import app.invoice.TradeViewModel;
import app.order.listeners.OrderDetailActionListener;
import app.order.listeners.OrderDetailInvoiceListener;
import app.order.listeners.OrderDetailIssueListener;
import app.order.listeners.OrderDetailObserver;
import app.order.listeners.OrderIssueHandler;
import app.order.listeners.QueryIssuedObserver;
import app.order.listeners.RedFlushObserver;
import app.order.listeners.TryIssueObserver;
import app.rxadapter.AppUtils;
import app.ui.base.BaseActivity;

import binding.OrderDetailBinding;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

/**
 * One order's detail, loaded by its trade issue id (QueryOrderDetail), with its actions: revoke,
 * retry or reprint, red flush, e-mail, QR and preview. Opened from the order list and after
 * issuing.
 */
public class OrderDetailActivity extends BaseActivity {

    public OrderDetailBinding binding;
    public TradeViewModel viewModel;
    /** The shared view model whose flags make the order list reload (revoked, red-flushed, retried). */
    public FullEleShareViewModel appViewModel;
    public FullEleShareViewModel resultHolder;
    public OrderDetailBean orderDetail;

    public String tradeIssueId;
    public String orderNo;
    public String account;
    public String authAccount;
    public String pendingAccount;
    public String selectedAccount;
    public String email;
    public String lastEmail;
    public int selectedIssueType;
    /** True when the account check leads to the red flush dialog, false when it leads to a retry. */
    public boolean needVerify;
    public boolean redFlushing;
    public boolean cancelPending;
    public boolean tradeIssueRequested;
    public boolean accountChecked;
    /** Whether the page opened straight after an issue that still needs the account verified. */
    public boolean verifyOnOpen;

    public static void start(Context context, QueryOrdersBean.QueryOrderBean order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("tradeIssueId", order.TradeIssueId);
        intent.putExtra("orderNo", order.TradeIssueId);
        intent.putExtra("email", order.OrderEmail);
        context.startActivity(intent);
    }

    public static void start(Context context, String tradeIssueId, boolean verify) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("tradeIssueId", tradeIssueId);
        intent.putExtra("orderNo", tradeIssueId);
        intent.putExtra("verify", verify);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        binding = OrderDetailBinding.bind(findViewById(R.id.order_detail_root));
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");

        tradeIssueId = getIntent().getStringExtra("tradeIssueId");
        orderNo = getIntent().getStringExtra("orderNo");
        email = getIntent().getStringExtra("email");
        verifyOnOpen = getIntent().getBooleanExtra("verify", false);
        account = SessionState.getSelectedFullEleAccount();

        viewModel = new ViewModelProvider(this).get(TradeViewModel.class);
        viewModel.lifecycleOwner = this;
        appViewModel = ShareViewModelProvider.get(this, FullEleShareViewModel.class);
        resultHolder = appViewModel;

        findViewById(R.id.btn_ic_left).setOnClickListener(new OrderDetailActionListener(this, 0));
        binding.cancelButton.setOnClickListener(new OrderDetailActionListener(this, 1));
        binding.itemNameText.setOnClickListener(new OrderDetailIssueListener(this, 0));
        binding.retryButton.setOnClickListener(new OrderDetailIssueListener(this, 1));
        binding.redFlushButton.setOnClickListener(new TaggedClickListener(this, 5));
        binding.emailButton.setOnClickListener(new OrderDetailInvoiceListener(this, 0));
        binding.qrButton.setOnClickListener(new OrderDetailInvoiceListener(this, 1));
        binding.previewButton.setOnClickListener(new ClickDispatcher(this, 5));

        viewModel.loadingVisible.observe(this, visible -> {
            if (Boolean.TRUE.equals(visible)) {
                showLoading();
            } else {
                dismissLoading();
            }
        });
        viewModel.orderDetailData.observe(this, new OrderDetailObserver(this, 1));
        viewModel.authState.observe(this, new OrderDetailObserver(this, 0));
        viewModel.issueFailed.observe(this, new OrderIssueHandler(this, 1));
        viewModel.queryIssuedResult.observe(this, new QueryIssuedObserver(this, 0));
        viewModel.message.observe(this, new QueryIssuedObserver(this, 1));
        viewModel.operationDone.observe(this, new TryIssueObserver(this, 0));
        viewModel.tryIssueResult.observe(this, new TryIssueObserver(this, 1));
        viewModel.redResult.observe(this, new RedFlushObserver(this, 0));

        refresh(verifyOnOpen);
    }

    /** Loads the order again; with verify the account check (and retry) follows the load. */
    public void refresh(boolean verify) {
        viewModel.queryTradeIssue(tradeIssueId);
        if (verify) {
            performAction(false);
        }
    }

    public void refreshOrder() {
        refresh(false);
    }

    /** Checks the account's authorisation; the answer (authState) opens the red flush dialog or retries. */
    public void showRedFlushDialog(boolean verify) {
        needVerify = verify;
        redFlushing = verify;
        if (account == null || account.isEmpty()) {
            account = SessionState.getSelectedFullEleAccount();
        }
        viewModel.checkMerchantAuth(account, SessionState.pendingAction);
    }

    /** The red flush button (true) and the retry after issuing (false) both start with the account check. */
    public void performAction(boolean verify) {
        showRedFlushDialog(verify);
    }

    /** Retries issuing this order with the checked account. */
    public void issueInvoice() {
        viewModel.tryIssue(account, null, tradeIssueId);
    }

    /** Revokes the order again (second step of a two-step revoke). */
    public void retryCancel(boolean confirmed) {
        if (confirmed) {
            viewModel.cancelTrade(orderNo);
        }
    }

    public void onIssueFailed() {
        redFlushing = false;
        refresh(false);
    }

    public boolean isFastClick() {
        return isFastDoubleClick();
    }

    public void showMessage(String message) {
        AppUtils.showToast(message);
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
