/*
 * Consumes two kinds of server replies. Kind 0 is the result of saving a Goods item. The server's
 * returned id is written into the item, which is then published as either an edited or a newly
 * added item. Any other kind is the result of sending an invoice by email: on success the address
 * is stored in preferences under a per-merchant key and a toast is shown. Error messages are shown
 * as toasts, and loading is hidden on both paths whatever the outcome.
 */
package app.invoice;

import android.text.TextUtils;

import app.session.LoginStorage;
import app.ui.base.BaseViewModel;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class GoodsSaveCallback implements Consumer {
    public final int kind;
    public final BaseViewModel owner;
    /**
     * Holds the Goods being saved for kind 0, or the email address String for the other kind.
     */
    public final Object extra;


    @Override
    public final void accept(Object obj) {

        switch (kind) {
            case 0:
                GoodsViewModel goodsViewModel = (GoodsViewModel) this.owner;
                Goods goods = (Goods) this.extra;
                BaseResponse response = (BaseResponse) obj;
                Objects.requireNonNull(goodsViewModel);
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        long j = (Long) response.getObj();
                        // Whether the item had an id before the call decides the target. With an
                        // id it is an edit and goes to savedGoods; without one it is new and goes
                        // to addedGoods. Either way the id is replaced by the server's value.
                        if (goods.getId() != null) {
                            goods.setId(j);
                            goodsViewModel.savedGoods.setValue(goods);
                        } else {
                            goods.setId(j);
                            goodsViewModel.addedGoods.setValue(goods);
                        }
                    } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                        app.rxadapter.AppUtils.showToast(response.getErrMsg());
                    }
                }

                // Runs after success, error or a null response alike.
                goodsViewModel.hideLoading();
                return;
            default:

                BaseViewModel presenter = (BaseViewModel) owner;
                String email = (String) this.extra;
                BaseResponse response2 = (BaseResponse) obj;
                Objects.requireNonNull(presenter);
                if (response2 != null) {
                    if (response2.getErrCode() == 0) {
                        // The key joins a fixed prefix with the current merchant id, so each
                        // merchant keeps its own last-used address.
                        String key = "InvoiceSendEmail_" + SessionState.merchantId;
                        LoginStorage.putPreference(key, email);
                        app.rxadapter.AppUtils.showToast("发送成功");
                    } else if (!TextUtils.isEmpty(response2.getErrMsg())) {
                        app.rxadapter.AppUtils.showToast(response2.getErrMsg());
                    }
                }
                presenter.hideLoading();
        }
    }

    public GoodsSaveCallback(BaseViewModel owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
