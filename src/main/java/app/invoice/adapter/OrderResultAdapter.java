package app.invoice.adapter;

import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.AppUtils;

public class OrderResultAdapter extends BaseQuickAdapter
    implements LoadMoreModule {

    /**
     * Output format for the creation time. It is shared by the adapter, while the input format is
     * built per bind.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public OrderResultAdapter() {
        super(R.layout.item_order_result, null);
        addChildClickViewIds(R.id.v_empty_left, R.id.v_empty_right);
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {

        QueryOrdersBean.QueryOrderBean bean = (QueryOrdersBean.QueryOrderBean) data;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Createtime carries a 'T' between date and time. It is swapped for a space to match
            // yyyy-MM-dd HH:mm:ss, then shown with slashes.
            String str = bean.Createtime.replace("T", " ");
            Date date = format.parse(str);
            helper.setText(R.id.tv_time, dateFormat.format(date));

        } catch (ParseException e) {
            // A parse failure is only logged, and tv_time is not set in that case.
            e.printStackTrace();
        }

        helper.setText(R.id.tv_invoice_type, getInvoiceTypeName(bean.OrderInvType));
        // InvoiceKind 0 is shown as positive and anything else as negative. The same test picks
        // blue or red below.
        helper.setText(R.id.tv_invoice_red, (bean.InvoiceKind == 0 ? "正数发票" : "负数发票"));
        helper.setText(R.id.tv_gf_content, bean.PurchaserName);
        helper.setText(R.id.tv_kpje_content, AppUtils.formatDecimal(bean.Requestamount, 2) + "元");
        CheckBox checkBox = helper.getView(R.id.checkbox);
        LinearLayout ll_checkbox = helper.getView(R.id.ll_checkbox);
        // For unissued orders, kind and main type are hidden, the alternate type label is shown,
        // and the purchaser field shows a blue status text.
        if (bean.Invoicestate.equals("未填开") || bean.Invoicestate.contains("未开具")) {
            helper.setGone(R.id.tv_invoice_red, true);
            helper.setGone(R.id.tv_invoice_type2, false);
            helper.setGone(R.id.tv_invoice_type, true);
            if (bean.isCanceldTrade()) {
                helper.setText(R.id.tv_gf_content, "已撤销,未填开");
            } else {

                helper.setText(R.id.tv_gf_content, "未开具");
            }
            helper.setText(R.id.tv_invoice_type2, getInvoiceTypeName(bean.OrderInvType));
            helper.setTextColor(R.id.tv_gf_content, getContext().getResources().getColor(R.color.color_1985fa));

        } else {
            helper.setGone(R.id.tv_invoice_red, false);
            helper.setGone(R.id.tv_invoice_type2, true);
            helper.setGone(R.id.tv_invoice_type, false);
            helper.setTextColor(R.id.tv_gf_content, getContext().getResources().getColor(R.color.color_333));
        }

        //绑定CheckBox的状态
        if (bean.isEnableRetry()) {
            checkBox.setButtonDrawable(new StateListDrawable());
            checkBox.setChecked(bean.isCheched);
            checkBox.setVisibility(View.VISIBLE);
            ll_checkbox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
            ll_checkbox.setVisibility(View.GONE);
        }
        // When the state is empty, tv_msg_content is left as it was.
        if (!TextUtils.isEmpty(bean.Invoicestate)) {
            helper.setText(R.id.tv_msg_content, bean.isCanceldTrade() ? "已撤销," + bean.Invoicestate : bean.Invoicestate);
        }
        helper.setTextColor(R.id.tv_invoice_red, getContext().getResources().getColor(
                bean.InvoiceKind == 0 ? R.color.text_color_blue : R.color.colorRed));
    }

    /**
     * 根据发票种类获取相应的发票名称
     */
    public String getInvoiceTypeName(int orderInvType) {
        String invoiceTypeName = "";
        // Codes 11, 12, 15 and 16 have names. Any other code, including 0, is shown as 非数电发票.
        if (orderInvType == 16) {
            invoiceTypeName = "数电纸普";
        } else if (orderInvType == 15) {
            invoiceTypeName = "数电纸专";
        } else if (orderInvType == 12) {
            invoiceTypeName = "数电普票";
        } else if (orderInvType == 11) {
            invoiceTypeName = "数电专票";
        } else {
            invoiceTypeName = "非数电发票";
        }
        return invoiceTypeName;
    }
}
