/*
 * Handles results of the verification request for AccountVerifyDialog. Mode 0 treats the value as
 * a BaseResponse: errCode 0 notifies verifyListener, cancels the dialog and shows a toast. Any
 * other mode treats the value as a Throwable and prints it.
 */
package app.dialog;

import android.text.TextUtils;

import app.common.LogUtils;
import app.rxadapter.AppUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

public final class AuthVerifyConsumer implements Consumer {
	public final int mode;
	public final AccountVerifyDialog dialog;

	public AuthVerifyConsumer(AccountVerifyDialog dialog, final int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public final void accept(Object value) {
		switch(this.mode) {
		case 0:
			AccountVerifyDialog dialog = this.dialog;
			BaseResponse response = (BaseResponse) value;
			// Dismissed before checking the response, so the early return below still leaves no
			// loading dialog.
			dialog.activity.dismissLoadingDialog();
			LogUtils.logDebug("getFullEleMerchantAuthVerify response:" + response);
			if (response != null) {
				if (response.getErrCode() == 0) {
					AccountVerifyDialog.VerifyListener listener = dialog.verifyListener;
					if (listener != null) {
						listener.onVerified(true);
					}

					dialog.cancel();
					AppUtils.showToast("验证成功");
				} else {
					// A failure with an empty message returns without a toast, and the dialog
					// stays open.
					if (TextUtils.isEmpty(response.getErrMsg())) {
						return;
					}

					AppUtils.showToast(response.getErrMsg());
				}
			}
			break;
		// Every mode other than 0 lands here, so the value must be a Throwable or the cast fails.
		default:
			AccountVerifyDialog failedDialog = this.dialog;
			Throwable e = (Throwable) value;
			failedDialog.activity.dismissLoadingDialog();
			e.printStackTrace();
		}

	}
}
