/*
 * Processes three reply types for InvoiceViewModel. Kind 0 publishes the print-invoice info from a
 * successful response, or toasts the error message. Kind 1 handles a failure by clearing
 * invoiceRequest and hiding loading. Any other kind turns a list of purchaser info beans into
 * PurchaserResultBean groups, each with a label key and a list of items, and publishes them as
 * purchaserOptions.
 */
package app.invoice;

import android.text.TextUtils;

import app.common.LogUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.PurchaseInfoResBean;
import com.bellaza.einvoice.net.bean.PurchaserItemBean;
import com.bellaza.einvoice.net.bean.PurchaserResultBean;
import com.bellaza.einvoice.net.bean.QueryPrintInvoiceInfoBean;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class PurchaserInfoCallback implements Consumer {
    public final int kind;
    public final InvoiceViewModel owner;


    @Override
    public final void accept(Object obj) {

        switch (this.kind) {
            case 0:
                InvoiceViewModel invoiceViewModel = this.owner;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(invoiceViewModel);
                LogUtils.logDebug("reportTrade response:" + response);
                if (response != null) {
                    // On success the method returns before hideLoading, leaving loading for a
                    // later step.
                    if (response.getErrCode() == 0) {
                        QueryPrintInvoiceInfoBean queryPurchaserInfoResultBean = (QueryPrintInvoiceInfoBean) response.getObj();
                        invoiceViewModel.printInvoiceInfo.setValue(queryPurchaserInfoResultBean);
                        return;
                    } else if (TextUtils.isEmpty(response.getErrMsg())) {
                        return;
                    } else {
                        app.rxadapter.AppUtils.showToast(response.getErrMsg());
                    }
                }
                invoiceViewModel.hideLoading();
                return;
            case 1:
                InvoiceViewModel invoiceViewModel2 = this.owner;
                // Setting invoiceRequest to null on failure notifies its observers that the
                // request produced nothing.
                invoiceViewModel2.invoiceRequest.setValue(null);
                invoiceViewModel2.hideLoading();
                ((Throwable) obj).printStackTrace();
                return;
            default:
                InvoiceViewModel invoiceViewModel3 = this.owner;
                ArrayList<PurchaseInfoResBean> purchaseInfoResBeans = (ArrayList<PurchaseInfoResBean>) obj;
                Objects.requireNonNull(invoiceViewModel3);
                // A null list leaves purchaserOptions unchanged.
                if (purchaseInfoResBeans != null) {
                    ArrayList<PurchaserResultBean> resultList = new ArrayList();
                    for (PurchaseInfoResBean infoResBean : purchaseInfoResBeans) {
                        PurchaserResultBean purchaserResultBean = new PurchaserResultBean();
                        // Each result is added before it is filled, so the output order matches
                        // the input order one for one.
                        resultList.add(purchaserResultBean);
                        purchaserResultBean.Key = infoResBean.label;
                        ArrayList<PurchaserItemBean> itemBeans = new ArrayList();
                        purchaserResultBean.Value = itemBeans;
                        // A null value still yields a group with the label and an empty item list,
                        // so the label is kept.
                        if (infoResBean.value != null) {
                            PurchaserItemBean purchaserItemBean = new PurchaserItemBean();
                            itemBeans.add(purchaserItemBean);
                            PurchaseInfoResBean.PurchaseInfoBean purchaseInfoBean = infoResBean.value;
                            // Fields are mapped as written: PurchaserAccount comes from
                            // buyerBankNum and PurchaserBank from buyerBankAcc.
                            purchaserItemBean.PurchaserAccount = purchaseInfoBean.buyerBankNum;
                            purchaserItemBean.PurchaserAddr = purchaseInfoBean.address;
                            purchaserItemBean.PurchaserPhone = purchaseInfoBean.telephone;
                            purchaserItemBean.PurchaserBank = purchaseInfoBean.buyerBankAcc;
                            purchaserItemBean.PurchaserName = purchaseInfoBean.name;
                            purchaserItemBean.PurchaserTaxId = purchaseInfoBean.taxNo;
                        }
                    }
                    invoiceViewModel3.purchaserOptions.setValue(resultList);
                }
                return;
        }
    }

    public PurchaserInfoCallback(InvoiceViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
