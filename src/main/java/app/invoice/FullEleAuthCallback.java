/*
 * Combines an option-picker listener for two activities with an RxJava consumer for an
 * authentication check on MerchantViewModel. The role is chosen by type and by how target and
 * argument are used. Because target and argument are untyped, each role casts them to what it
 * expects, and a mismatch fails with ClassCastException when called. The consumer writes parsed
 * authentication details to SessionState only for the selected account, then publishes the state.
 */
package app.invoice;

import android.text.TextUtils;

import app.picker.OptionPickerDialog.OnOptionSelectedListener;
import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public final class FullEleAuthCallback implements Consumer, OnOptionSelectedListener, ui.password.InvoicePrintInfo.OnPickListener {
    public final Object target;
    public final Object argument;
    public final int type;

    public FullEleAuthCallback(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onOptionSelected(String str, int i) {
        // Any type other than 1 is the OilStatisQueryActivity picker. Here argument holds the
        // option labels in the same order the picker shows them.
        if (this.type != 1) {
            OilStatisQueryActivity oilStatisQueryActivity = (OilStatisQueryActivity) this.target;
            ArrayList arrayList = (ArrayList) this.argument;
            oilStatisQueryActivity.binding.catalogText.setText((CharSequence) arrayList.get(i));
            // catalogCodes is cleared first, so it ends with either the one chosen code or every
            // authorised code, never mixed with earlier picks.
            oilStatisQueryActivity.catalogCodes.clear();
            if (i == 0) {
                // The first option selects every authorised catalog
                Iterator<OilCatalogAuthsBean.OilCatalogAuthBean> it = oilStatisQueryActivity.catalogAuths.iterator();
                while (it.hasNext()) {
                    oilStatisQueryActivity.catalogCodes.add(it.next().CatalogCode);
                }
                return;
            }
            // Option 0 is an extra entry, so label i maps to catalogAuths index i minus 1. For
            // example, picking option 3 adds the code of catalogAuths.get(2).
            oilStatisQueryActivity.catalogCodes.add(oilStatisQueryActivity.catalogAuths.get(i - 1).CatalogCode);
            return;
        }
        RentHouseEditActivity rentHouseEditActivity = (RentHouseEditActivity) this.target;
        ArrayList arrayList2 = (ArrayList) this.argument;
        rentHouseEditActivity.binding.selectText.setText((CharSequence) arrayList2.get(i));
    }

    @Override
    public final void accept(Object obj) throws ParseException {
        // As a consumer, target must be the MerchantViewModel and argument the account string that
        // was checked.
        MerchantViewModel merchantViewModel = (MerchantViewModel) this.target;
        String str = (String) this.argument;
        BaseResponse baseResponse = (BaseResponse) obj;
        Objects.requireNonNull(merchantViewModel);
        // A null response or a nonzero errCode ends here. A nonempty server message is posted to
        // accountName; otherwise a fixed failure toast appears.
        if (baseResponse == null || baseResponse.getErrCode() != 0) {
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getErrMsg())) {
                merchantViewModel.accountName.postValue(baseResponse.getErrMsg());
            } else {
                AppUtils.showToast("认证失败");
            }
            merchantViewModel.hideLoading();
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Session fields are updated only for the currently selected account. A response for
        // another account still posts authState but leaves SessionState as it was.
        if (str.equals(SessionState.selectedFullEleAccount)) {
            String str2 = ((FullEleAuthBean) baseResponse.getObj()).LatestSucceededLoginTime;
            String str3 = ((FullEleAuthBean) baseResponse.getObj()).LatestSucceededFaceVerifyTime;
            if (!TextUtils.isEmpty(str2)) {
                // Replacing the T separator lets the yyyy-MM-dd HH:mm:ss pattern read values
                // shaped like yyyy-MM-ddTHH:mm:ss. A value that still cannot be parsed throws
                // ParseException out of accept.
                Date parse = simpleDateFormat.parse(str2.replace("T", " "));
                String str4 = SessionState.pendingMerchantKey;
            }
            // An empty face-verify time resets lastLoginDate to null instead of keeping an older
            // value.
            SessionState.lastLoginDate = !TextUtils.isEmpty(str3) ? simpleDateFormat.parse(str3.replace("T", " ")) : null;
            SessionState.sessionToken = ((FullEleAuthBean) baseResponse.getObj()).State;
        }
        merchantViewModel.hideLoading();
        merchantViewModel.authState.postValue(((FullEleAuthBean) baseResponse.getObj()).State);
    }
}
