/*
 * One click listener class serves four unrelated buttons, picked by the mode given to the
 * constructor, with owner and arg cast to what each mode needs. Mode 0 confirms the preferential
 * policy wheel. Mode 1 deletes a full electronic account and closes its confirm dialog. Mode 2
 * starts installing a downloaded update package. Any other mode opens merchant info and closes a
 * dialog. The owner and arg must match the mode, or the cast throws ClassCastException on click.
 */
package app.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.common.LogUtils;
import app.dialog.ConfirmDialog;
import app.einvoice.InvoiceRepository;
import app.invoice.DelAccountCallback;
import app.invoice.EleAccountListCallback;
import app.invoice.FullEleAccountViewModel;
import app.invoice.SessionState;
import app.update.UpdateManager;
import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.net.bean.DelFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.TaxRateSelector;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;
import ui.password.DelegateClickHolder;
import app.popup.PopupDialog;

import java.io.File;
import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;

    public final Object owner;
    public final Object arg;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ShopGoodsEditActivity shopGoodsEditActivity = (ShopGoodsEditActivity) this.owner;
                Ref.IntRef taxRateHolder = (Ref.IntRef) this.arg;
                Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
                Intrinsics.checkNotNullParameter(taxRateHolder, "$index");
                TaxRateSelector taxModel = shopGoodsEditActivity.mTaxModel;
                if (taxModel != null) {
                    // As with the VAT type wheel, the holder's index is read at click time and
                    // passed to selectYhzc.
                    int i2 = taxRateHolder.element;
                    taxModel.selectYhzc(i2);
                    // mYhzcWheel is set by TaxPolicyClickListener mode 0 when it opens this wheel.
                    PopupDialog wheelPopup = shopGoodsEditActivity.mYhzcWheel;
                    if (wheelPopup != null) {
                        wheelPopup.dismiss();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mYhzcWheel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
                    throw null;
                }
            case 1:
                FullEleAccountAddActivity fullEleAccountAddActivity = (FullEleAccountAddActivity) this.owner;
                Dialog dialog = (ConfirmDialog) this.arg;
                Objects.requireNonNull(fullEleAccountAddActivity);
                // The parameters combine the session's store, merchant and superior org with the
                // Account and CipOrgId of the accountBean being edited; TaxId is taken from
                // SessionState.pendingAction.
                DelFullEleAccountParam delFullEleAccountParam = new DelFullEleAccountParam();
                delFullEleAccountParam.MerchantStoreID = SessionState.storeId;
                delFullEleAccountParam.MerchantID = SessionState.merchantId;
                FullEleAccountBean fullEleAccountBean = fullEleAccountAddActivity.accountBean;
                delFullEleAccountParam.Account = fullEleAccountBean.Account;
                delFullEleAccountParam.AccountCipOrgId = SessionState.superiorOrgId;
                delFullEleAccountParam.CipOrgId = fullEleAccountBean.CipOrgId;
                delFullEleAccountParam.TaxId = SessionState.pendingAction;
                FullEleAccountViewModel fullEleAccountViewModel = fullEleAccountAddActivity.viewModel;
                // The loading state is shown before the request is even built.
                fullEleAccountViewModel.showLoading();
                InvoiceRepository invoiceRepository = fullEleAccountViewModel.repository2;
                // Network work runs on the IO scheduler and results are delivered on the main
                // thread, so the callbacks can touch views.
                Observable deleteCall = invoiceRepository.applySchedulers(invoiceRepository.invoiceApi.delFullEleAccountForKd(delFullEleAccountParam)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The request is disposed once the owner reaches ON_DESTROY
                AutoDisposeConverter scopeConverter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fullEleAccountViewModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
                DelAccountCallback delAccountCallback = new DelAccountCallback(fullEleAccountViewModel, 1);
                EleAccountListCallback eleAccountListCallback = new EleAccountListCallback(fullEleAccountViewModel, 1);
                // Successes go to DelAccountCallback and errors go to EleAccountListCallback, both
                // in mode 1; the completion and subscription hooks do nothing.
                LambdaObserver callbackObserver = new LambdaObserver<>(delAccountCallback, eleAccountListCallback, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                Objects.requireNonNull(callbackObserver, "observer is null");
                // A NullPointerException from subscribing is rethrown as is; any other throwable
                // is wrapped by subscribeFailure and thrown.
                try {
                    ((ObservableSubscribeProxy) deleteCall.as(scopeConverter)).subscribe(callbackObserver);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS", e);
                }
                // The dialog closes as soon as the request is started, not when it finishes.
                dialog.dismiss();
                return;
            case 2:
                DelegateClickHolder delegateClickHolder = (DelegateClickHolder) this.owner;
                File file = (File) this.arg;
                Objects.requireNonNull(delegateClickHolder);
                // The success flag is set before the file check, so it is recorded even when the
                // file is null or missing.
                LogUtils.logDebug("setOnClickUpgradeListener");
                UpdateManager.getInstance().setUpdateSuccess(true);
                Context context = delegateClickHolder.context;
                // A null file does nothing at all; a missing file is only logged.
                if (file != null) {
                    if (!file.exists()) {
                        LogUtils.logDebug("file no exists");
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the installer start from a
                    // context that may not be an activity.
                    intent.setFlags(268435456);
                    Uri uri = null;
                    // From API 24, file URIs cannot be shared with other apps, so a FileProvider
                    // content URI with this authority is used, and flag 1
                    // (FLAG_GRANT_READ_URI_PERMISSION) lets the installer read it; older systems
                    // get a plain file URI.
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = androidx.core.content.FileProvider.getUriForFile(context.getApplicationContext(), "com.bellaza.einvoice.update.fileprovider", file);
                        intent.addFlags(1);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    // The package archive MIME type makes the system send this VIEW intent to the
                    // package installer.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                Context context2 = (Context) this.owner;
                Dialog dialog2 = (ConfirmDialog) this.arg;
                // The merchant info screen is started before the dialog is dismissed.
                context2.startActivity(new Intent(context2, MerchantInfoActivity.class));
                dialog2.dismiss();
                return;
        }
    }

    public MultiActionClickListener(Object obj, Object obj2, int i) {
        this.mode = i;
        this.owner = obj;
        this.arg = obj2;
    }
}
