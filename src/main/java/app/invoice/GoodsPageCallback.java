/*
 * Handles the RxJava results of a paged merchant goods request for GoodsViewModel. With kind 0 it
 * takes one page response and either replaces the goods list (when offset is 0) or appends to it.
 * It then sets the load state and advances offset by the number of rows received. With any other
 * kind it treats the value as a Throwable. The view model's offset, goodsList and loadState carry
 * paging state between calls, so each page must be handled in request order.
 */
package app.invoice;

import android.text.TextUtils;

import loadmore.LoadState;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.MerchantGoodsBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class GoodsPageCallback implements Consumer {
    /**
     * Chooses the branch in accept: 0 treats the value as a BaseResponse page, any other value
     * treats it as a Throwable.
     */
    public final int kind;
    public final GoodsViewModel owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                GoodsViewModel goodsViewModel = this.owner;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(goodsViewModel);
                // Complete is used for a non-final page, a null response and an error with a
                // message; an error with an empty message leaves loadState untouched.
                LoadState loadState = LoadState.Complete;

                if (response != null) {
                    if (response.getErrCode() == 0) {
                        ArrayList arrayList;
                        // Offset 0 marks the first page, so the list is rebuilt from this page
                        // alone instead of appended to.
                        if (goodsViewModel.offset == 0) {
                            arrayList = new ArrayList();
                            Iterator<MerchantGoodsItemBean> it = ((MerchantGoodsBean) response.getObj()).rows.iterator();
                            while (it.hasNext()) {
                                arrayList.add(GoodsViewModel.toGoods(it.next(), false));
                            }
                        } else {
                            arrayList = new ArrayList();

                            // The current list is copied into a new ArrayList, so setValue
                            // publishes a different list instance from the one observers already
                            // hold.
                            if (goodsViewModel.goodsList.getValue() != null) {
                                arrayList.addAll(goodsViewModel.goodsList.getValue());
                            }

                            if (((MerchantGoodsBean) response.getObj()).rows != null) {
                                List arrayList2 = new ArrayList();
                                for (MerchantGoodsItemBean bean : ((MerchantGoodsBean) response.getObj()).rows) {
                                    arrayList2.add(GoodsViewModel.toGoods(bean, false));
                                }
                                arrayList.addAll(arrayList2);
                            }
                        }
                        goodsViewModel.goodsList.setValue(arrayList);

                        // Offset is compared before this page's rows are added. With total 25 and
                        // pages of 10, offsets 0, 10 and 20 all give Complete. End is set only on
                        // the following load, when offset is already 25.
                        if (goodsViewModel.offset >= ((MerchantGoodsBean) response.getObj()).total) {
                            goodsViewModel.loadState.setValue(LoadState.End);
                        } else {
                            goodsViewModel.loadState.setValue(loadState);
                        }
                        // Offset grows by the rows actually returned, not by a fixed page size.
                        goodsViewModel.offset += ((MerchantGoodsBean) response.getObj()).rows.size();
                    } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                        app.rxadapter.AppUtils.showToast(response.getErrMsg());
                        goodsViewModel.loadState.setValue(loadState);
                    }
                } else {
                    goodsViewModel.loadState.setValue(loadState);
                }

                // Reached for every kind-0 outcome, including null and error responses.
                goodsViewModel.hideLoading();
                goodsViewModel.buttonEnabled.setValue(Boolean.FALSE);
                return;
            // Error path: loading is hidden but loadState and buttonEnabled are left as they were.
            default:
                GoodsViewModel goodsViewModel2 = this.owner;
                goodsViewModel2.hideLoading();
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    public GoodsPageCallback(GoodsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
