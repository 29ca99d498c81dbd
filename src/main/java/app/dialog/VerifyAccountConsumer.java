/*
 * Handles results of the add-account request for AccountVerifyDialog. Mode 0 treats the value as a
 * BaseResponse, and mode 1 or any other value treats it as a Throwable. Both branches dismiss the
 * activity's loading dialog.
 */
package app.dialog;

import android.text.TextUtils;

import app.common.LogUtils;
import app.rxadapter.AppUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class VerifyAccountConsumer implements Consumer {
	public final int mode;
	public final AccountVerifyDialog dialog;

	public VerifyAccountConsumer(AccountVerifyDialog dialog, final int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public final void accept(Object response) {
		switch(this.mode) {
		case 0:
			AccountVerifyDialog dialog = this.dialog;
			BaseResponse baseResponse = (BaseResponse) response;
			Objects.requireNonNull(dialog);
			if (baseResponse != null) {
				// Success notifies verifyListener with true, cancels the dialog, shows a toast,
				// then logs the response object.
				if (baseResponse.getErrCode() == 0) {
					AccountVerifyDialog.VerifyListener listener = dialog.verifyListener;
					if (listener != null) {
						listener.onVerified(true);
					}

					dialog.cancel();
					AppUtils.showToast("验证成功");
					StringBuilder message = new StringBuilder();
					message.append("sendFullEleAccountVerify response:");
					message.append(baseResponse.getObj());
					LogUtils.logDebug(message.toString());
				} else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
					AppUtils.showToast(baseResponse.getErrMsg());
				}
			}

			// Dismissed after the response is handled, on every mode-0 path, null included.
			dialog.activity.dismissLoadingDialog();
			break;
		case 1:
		default:
			AccountVerifyDialog failedDialog = this.dialog;
			// Any mode other than 0 must receive a Throwable, or this cast fails.
			Throwable e = (Throwable) response;
			failedDialog.activity.dismissLoadingDialog();
			e.printStackTrace();
		}

	}
}
