package com.bellaza.einvoice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.invoice.FullEleAccountViewModel;
import app.invoice.ResultHandler;
import app.invoice.SessionState;
import app.invoice.UiCallbacks;
import app.invoice.ViewEventHandler;
import app.ui.base.BaseActivity;

/**
 * Verifies the full-electronic account given in extra "account". Its state comes from
 * checkMerchantAuth (ViewEventHandler kind 3): "0" verified (RESULT_OK), "1" SMS code
 * (AccountVerifyDialog through ResultHandler kind 3), "2" scan or face: the user picks one
 * (applyAuthChoice) and confirmAuth asks for the QR code that UiCallbacks kind 3 shows.
 */
public class FullEleAuthActivity extends BaseActivity {
    public static int DEFAULT_MODE;
    public static final int STEP_CHECK = 0;
    public static final int STEP_CHOOSE = 1;

    public String account;
    public String authAccount;
    /** True picks the scan (QR login) check, false the face check. */
    public boolean authConfirmed;
    public boolean scanMode;
    public boolean pendingScanMode;
    public int initialStep = STEP_CHECK;
    public int currentStep;
    public FullEleAccountViewModel viewModel;
    /** Shared model that carries the account's auth state to other screens. */
    public FullEleAccountViewModel stateModel;
    public Binding binding;

    /** The views of activity_full_ele_auth that the code reads. */
    public static final class Binding {
        public final View backView;
        public final TextView accountText;
        public final TextView checkButton;
        public final View chooseLayout;
        public final TextView scanButton;
        public final TextView faceButton;
        public final TextView modeText;
        public final TextView confirmButton;
        public final ImageView ivQrCode;

        public Binding(BaseActivity activity) {
            backView = activity.findViewById(R.id.iv_left_back);
            accountText = activity.findViewById(R.id.tv_account);
            checkButton = activity.findViewById(R.id.bt_check);
            chooseLayout = activity.findViewById(R.id.ll_choose);
            scanButton = activity.findViewById(R.id.bt_scan);
            faceButton = activity.findViewById(R.id.bt_face);
            modeText = activity.findViewById(R.id.tv_mode);
            confirmButton = activity.findViewById(R.id.bt_confirm);
            ivQrCode = activity.findViewById(R.id.iv_qr_code);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_ele_auth);
        binding = new Binding(this);
        account = getIntent().getStringExtra("account");
        authAccount = account;
        viewModel = new ViewModelProvider(this).get(FullEleAccountViewModel.class);
        viewModel.lifecycleOwner = this;
        stateModel = ShareViewModelProvider.get(this, FullEleAccountViewModel.class);
        binding.accountText.setText(account);
        binding.backView.setOnClickListener(new ClickDispatcher(this, 0));
        binding.checkButton.setOnClickListener(new ActivityClickListener(this, 0));
        binding.scanButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.faceButton.setOnClickListener(new TaggedClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new ActionClickListener2(this, 0));
        viewModel.authState.observe(this, new ViewEventHandler(this, 3));
        viewModel.message.observe(this, new ResultHandler(this, 3));
        viewModel.title.observe(this, new UiCallbacks(this, 3));
        showStep(currentStep = initialStep);
        viewModel.checkMerchantAuth(account, SessionState.pendingAction);
    }

    /** Keeps the user's pick of scan or face and moves on to confirming it. */
    public final void applyAuthChoice() {
        pendingScanMode = authConfirmed;
        switchScanMode(pendingScanMode);
        showStep(currentStep = STEP_CHOOSE);
    }

    /** Asks the platform for the QR code of the chosen check (AuthState 3 scan, 4 face). */
    public final void confirmAuth() {
        FullEleAuthParam param = new FullEleAuthParam();
        param.CipOrgId = SessionState.superiorOrgId;
        param.TaxId = SessionState.pendingAction;
        param.Account = account;
        param.AuthState = pendingScanMode ? 3 : 4;
        viewModel.authorizeAccount(param);
    }

    public final void switchScanMode(boolean scan) {
        binding.modeText.setText(scan ? R.string.full_ele_auth_scan : R.string.full_ele_auth_face);
    }

    /** Step 0 shows the state check, step 1 the scan/face choice with its QR code. */
    public final void showStep(int step) {
        binding.checkButton.setVisibility(step == STEP_CHECK ? View.VISIBLE : View.GONE);
        binding.confirmButton.setVisibility(step == STEP_CHOOSE ? View.VISIBLE : View.GONE);
        if (step == STEP_CHECK) {
            binding.ivQrCode.setVisibility(View.GONE);
        }
    }
}
