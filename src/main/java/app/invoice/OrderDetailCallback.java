package app.invoice;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.dialog.AccountSelectDialog.AccountSelectListener;
import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The target type depends on the role. As a Consumer it must be a MerchantViewModel; as an
 * AccountSelectListener it must be an OrderDetailActivity. Any other target throws
 * ClassCastException.
 */
public final class OrderDetailCallback implements Consumer, AccountSelectListener {
    public final Object target;
    public final boolean checked;

    public OrderDetailCallback(Object target, boolean checked) {
        this.target = target;
        this.checked = checked;
    }

    @Override
    public final void accept(Object obj) {
        MerchantViewModel merchantViewModel = (MerchantViewModel) this.target;
        boolean z = this.checked;
        BaseResponse baseResponse = (BaseResponse) obj;
        Objects.requireNonNull(merchantViewModel);
        // checked decides whether this response clears loading.
        if (z) {
            merchantViewModel.hideLoading();
        }
        if (baseResponse != null) {
            MutableLiveData o2;
            Object obj2;
            if (baseResponse.getErrCode() == 0) {
                ArrayList arrayList = (ArrayList) baseResponse.getObj();
                obj2 = arrayList;
                // A null or empty list counts as success through saveSuccess instead of an empty
                // merchants list.
                if (arrayList == null || arrayList.size() == 0) {
                    o2 = merchantViewModel.saveSuccess;
                    obj2 = true;
                } else {
                    o2 = merchantViewModel.merchants;
                }
            } else if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
                merchantViewModel.loading.postValue(false);
                return;
            } else if ((baseResponse.getErrCode() != -1 || !"异常错误".equals(baseResponse.getErrMsg())) && !baseResponse.getErrMsg().contains("账号未分配权限")) {
                merchantViewModel.loading.postValue(false);
                AppUtils.showToast(baseResponse.getErrMsg());
                return;
            } else {
                o2 = merchantViewModel.saveSuccess;
                obj2 = true;
            }
            o2.postValue(obj2);
        }
    }

    @Override
    public final void onAccountSelected(String str) {
        OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
        boolean z = this.checked;
        orderDetailActivity.selectedAccount = str;
        orderDetailActivity.accountChecked = z;
        // The selection is stored on the activity before the account check runs with the pending
        // action.
        orderDetailActivity.viewModel.checkAccountAuth(str, SessionState.pendingAction);
    }
}
