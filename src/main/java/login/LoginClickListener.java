package login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;

import ui.password.AccountChangeListener;

/**
 * Login screen actions by kind: 0 logo taps (the fifth shows the test boxes), 1 the account arrow
 * (drop-down of saved accounts), 2 an account edit (re-checks the login button).
 */
public final class LoginClickListener implements View.OnClickListener, AccountChangeListener {
    public final LoginActivity host;
    public final int kind;

    public LoginClickListener(LoginActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                host.retryCount++;
                if (host.retryCount >= 5) {
                    host.binding.codeLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                host.loadAccounts();
                final ListPopupWindow popup = new ListPopupWindow(host);
                popup.setAnchorView(host.binding.accountEdit);
                popup.setAdapter(host.accountAdapter);
                popup.setModal(true);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                        // The saved account and its password fill the form.
                        QdbAccount account = host.accounts.get(position);
                        host.binding.accountEdit.setText(account.getAccount());
                        host.binding.passwordEdit.setText(account.getPassword());
                        popup.dismiss();
                    }
                });
                popup.show();
                return;
            }
        }
    }

    @Override
    public final void onAccountChanged() {
        host.refresh();
    }
}
