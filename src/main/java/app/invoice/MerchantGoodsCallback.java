/*
 * Handles InvoiceViewModel replies by kind. Kind 0 converts a list of merchant goods into Goods
 * items marked as default-add and publishes them to goodsList. When there is no usable list it
 * signals completed instead. Kind 1 is an error handler that hides loading. Any other kind
 * publishes an order detail, or toasts the server's error message.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;
import com.bellaza.einvoice.net.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class MerchantGoodsCallback implements Consumer {
    public final int kind;
    public final InvoiceViewModel owner;


    @Override
    public final void accept(Object obj) {
        InvoiceViewModel invoiceViewModel;
        switch (this.kind) {

            case 0:
                invoiceViewModel = this.owner;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(invoiceViewModel);
                // All three checks must pass; a null response, a non-zero code or a null body each
                // fall through to completed.
                if (response != null && response.getErrCode() == 0 && response.getObj() != null) {
                    List<MerchantGoodsItemBean> rows = (List) response.getObj();
                    ArrayList arrayList = new ArrayList();
                    for (MerchantGoodsItemBean bean : rows) {
                        Goods goods = GoodsViewModel.toGoods(bean, true);
                        // Every item from this list is flagged as default-add after conversion.
                        goods.setDefaultAdd(true);
                        arrayList.add(goods);
                    }

                    // The success path returns here, so completed is not set and loading is not
                    // hidden by this branch.
                    invoiceViewModel.goodsList.setValue(arrayList);
                    return;
                }
                // Completed is set in place of a list, letting observers proceed without goods.
                invoiceViewModel.completed.setValue(Boolean.TRUE);

                return;
            case 1:
                invoiceViewModel = this.owner;
                invoiceViewModel.hideLoading();
                ((Throwable) obj).printStackTrace();
                return;
            default:
                InvoiceViewModel invoiceViewModel2 = this.owner;
                BaseResponse response2 = (BaseResponse) obj;
                Objects.requireNonNull(invoiceViewModel2);
                // No branch for kind 2 or above hides loading; a null response or an error without
                // a message does nothing.
                if (response2 != null) {
                    if (response2.getErrCode() == 0) {
                        OrderDetailBean orderDetailBean = (OrderDetailBean) response2.getObj();
                        invoiceViewModel2.orderDetail.setValue(orderDetailBean);
                        return;
                    } else if (!TextUtils.isEmpty(response2.getErrMsg())) {
                        app.rxadapter.AppUtils.showToast(response2.getErrMsg());
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    public MerchantGoodsCallback(InvoiceViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
