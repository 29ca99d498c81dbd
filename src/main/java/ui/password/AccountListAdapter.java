package ui.password;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellaza.dbmg.dao.QdbAccount;

import java.util.List;

import widget.AccountSelectListener;

/**
 * Rows of the saved-account drop-down: one line with the account.
 */
public final class AccountListAdapter extends BaseAdapter {
    public final Context context;
    public final AccountSelectListener listener;
    public final List<QdbAccount> accounts;

    public AccountListAdapter(Context context, AccountSelectListener listener, List<QdbAccount> accounts) {
        this.context = context;
        this.listener = listener;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public QdbAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(getItem(position).getAccount());
        return row;
    }
}
