package binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_show_trade_result, looked up by ShowTradeResultActivity.
 */
public final class TradeResultBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnPrint;
    public final ImageView ivQr;
    public final TextView tvBz;
    public final TextView tvKpje;
    public final TextView tvSpmx;
    public final TextView tvTime;
    public final TextView tvTrade;
    public final TextView tvValidTime;
    public final TextView tvXfmc;

    public TradeResultBinding(LinearLayout root, Button btnPrint, ImageView ivQr, TextView tvBz, TextView tvKpje,
                              TextView tvSpmx, TextView tvTime, TextView tvTrade, TextView tvValidTime, TextView tvXfmc) {
        this.root = root;
        this.btnPrint = btnPrint;
        this.ivQr = ivQr;
        this.tvBz = tvBz;
        this.tvKpje = tvKpje;
        this.tvSpmx = tvSpmx;
        this.tvTime = tvTime;
        this.tvTrade = tvTrade;
        this.tvValidTime = tvValidTime;
        this.tvXfmc = tvXfmc;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
