/*
 * Lets the user pick one account from a list in a dialog with a spinner. The constructor masks
 * each account string into maskedAccounts, which feeds the spinner, and preselects the entry whose
 * Account equals SessionState.selectedFullEleAccount. It then fills the header texts according to
 * the mode flags and hands the close, cancel and OK clicks to shared listener classes, each given
 * this dialog and an integer code. onCreate widens the window once the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;

import java.util.ArrayList;
import java.util.List;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.invoice.SessionState;
import app.ui.base.BaseActivity;

public final class AccountSelectDialog extends Dialog {
    public static final int DEFAULT_FLAG = 0;

    public BaseActivity activity;
    public Spinner accountSpinner;
    public List<FullEleAccountBean> accounts;
    public AccountSelectListener listener;
    /**
     * Filled in the constructor with exactly one entry per account, in list order, so index n here
     * is accounts index n and spinner positions line up with the accounts list.
     */
    public ArrayList<String> maskedAccounts = new ArrayList<>();
    public int retryCount;
    public ImageView closeImage;
    public TextView messageView;
    public TextView infoView;
    public Button cancelButton;
    public Button okButton;
    public int selectedIndex = 0;
    public boolean isAuthMode = false;
    public boolean isOperateMode = false;

    public interface AccountSelectListener {
        void onAccountSelected(String str);
    }

    public AccountSelectDialog(BaseActivity baseActivity, List<FullEleAccountBean> list, AccountSelectListener accountSelectListener) {
        super(baseActivity, R.style.comn_dialog);
        this.activity = baseActivity;
        this.accounts = list;
        this.listener = accountSelectListener;
        int i = 0;
        // Mask 11-digit phone numbers and 18-character ID numbers
        for (FullEleAccountBean fullEleAccountBean : list) {
            // An 11-character Account keeps its first 3 and last 4 characters, e.g. 12345678901
            // becomes 123****8901; a null or empty Account fails both length checks and is added
            // unmasked.
            if (TextUtils.isEmpty(fullEleAccountBean.Account) || fullEleAccountBean.Account.length() != 11) {
                if (TextUtils.isEmpty(fullEleAccountBean.Account) || fullEleAccountBean.Account.length() != 18) {
                    this.maskedAccounts.add(fullEleAccountBean.Account);
                } else {
                    // 18 characters keep the first 6, then eight stars, then the last 4 taken from
                    // index 14, e.g. 123456789012345678 becomes 123456********5678.
                    StringBuilder builder = new StringBuilder();
                    builder.append(fullEleAccountBean.Account.substring(0, 6));
                    builder.append("********");
                    builder.append(fullEleAccountBean.Account.substring(14));
                    this.maskedAccounts.add(builder.toString());
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(fullEleAccountBean.Account.substring(0, 3));
                builder.append("****");
                builder.append(fullEleAccountBean.Account.substring(7));
                this.maskedAccounts.add(builder.toString());
            }
            // A null Account never matches. If several accounts match,
            // the last match wins. If none match, selectedIndex stays 0.
            if (fullEleAccountBean.Account != null && fullEleAccountBean.Account.equals(SessionState.selectedFullEleAccount)) {
                this.selectedIndex = i;
            }
            i++;
        }
        setContentView(R.layout.select_full_ele_dialog);
        this.closeImage = (ImageView) findViewById(R.id.img_close);
        this.messageView = (TextView) findViewById(R.id.tv_message);
        this.infoView = (TextView) findViewById(R.id.tv_info);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.accountSpinner = (Spinner) findViewById(R.id.sp_account);
        // Operate mode takes precedence over auth mode; the remaining branch builds the message
        // text around retryCount. Setting visibility 8 (View.GONE) removes the message view from
        // the layout.
        if (this.isOperateMode) {
            this.infoView.setText("请选择需要操作的数电账号：");
            this.messageView.setVisibility(8);
        } else if (!this.isAuthMode) {
            this.messageView.setText(new StringBuilder("批量重试").append(this.retryCount).append("笔订单，是否继续？").toString());
        } else {
            this.infoView.setText("请选择需要认证的数电账号：");
            this.messageView.setVisibility(8);
        }
        setCancelable(true);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, R.layout.simple_spinner_item, this.maskedAccounts);
        this.accountSpinner.setAdapter(arrayAdapter);
        // selectedIndex is a valid adapter position because it was counted in the same loop that
        // filled maskedAccounts.
        this.accountSpinner.setSelection(this.selectedIndex);
        // Close and cancel both pass code 13, though through different listener classes; OK passes
        // 15.
        this.closeImage.setOnClickListener(new ActionClickListener(this, 13));
        this.cancelButton.setOnClickListener(new TaggedClickListener(this, 13));
        this.okButton.setOnClickListener(new ClickDispatcher(this, 15));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs when the dialog is first shown; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
        // height.
        getWindow().setLayout(-1, -2);
    }
}
