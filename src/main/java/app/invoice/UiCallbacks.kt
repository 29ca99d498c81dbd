/*
 * UiCallbacks packs many unrelated listener interfaces into one class. Each method casts target to
 * the one type it works with, and accept and onChanged also branch on mode. apply handles errors
 * from ApiManager requests. A ReLoginException joins one shared re-login, whose result reaches
 * every waiting request through the ReplaySubject in the companion. Any other error is passed on
 * unchanged. The other methods copy a value from a result, picker, dialog or LiveData into the
 * target screen, and a target of the wrong type fails with a ClassCastException at the first cast.
 */
package app.invoice

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.common.LogUtils
import app.common.QrCodeUtils
import app.dao.DaoRepository
import app.dialog.AccountSelectDialog
import app.invoice.adapter.GoodsIssueAdapter
import app.dialog.AccountVerifyDialog
import app.dialog.TipDialog
import app.einvoice.flow.OrderQueryFragment as OrderListFragment
import app.net.ReLoginException
import app.einvoice.ApiManager
import app.oil.listener.StatisDateRangeCancelListener
import app.oil.listener.StatisDateRangeConfirmListener
import app.oil.listener.StatisOilTypePickerListener
import app.oil.listener.StatisQueryButtonListener
import app.popup.OnTextSelectListener
import app.rxadapter.AppUtils
import app.session.LoginStorage
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel
import app.chinese.FileUtil
import app.widget.ActionPopup
import com.bellaza.einvoice.R
import com.bellaza.einvoice.net.bean.BaseResponse
import com.bellaza.einvoice.net.bean.InvoiceSettingBean
import com.bellaza.einvoice.net.bean.LoginParam
import com.bellaza.einvoice.net.bean.MerchantsBean
import com.bellaza.einvoice.net.bean.SellerInfoBean
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity
import com.bellaza.einvoice.ui.activity.login.LoginActivity
import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity
import com.bellaza.einvoice.ui.activity.set.OilStockActivity
import com.bellaza.einvoice.ui.widget.WheelView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.einvoice.flow.HomeFragment
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.Date
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * Only accept and onChanged read mode; every other method ignores it and relies on target alone,
 * so one instance must be given the target its used interface expects.
 */
class UiCallbacks(@JvmField val target: Any, private val mode: Int) :
    Consumer<Any>, Function<Any, Any>, Observer<Any?>, OnItemClickListener, WheelView.OnSelectListener,
    OnTextSelectListener, ActivityResultCallback<ActivityResult>, WheelView.OnItemSelectedListener, TipDialog.OnConfirmListener,
    ActionPopup.OnConfirmListener, AccountSelectDialog.AccountSelectListener, GoodsIssueAdapter.GoodsIssueListener,
    OnLinkageSelectedListener {

    /**
     * The returned Observable answers this one error. For a ReLoginException it is the shared
     * login subject, so the caller follows that login's items and error. Any other throwable is
     * wrapped in an error Observable.
     */
    override fun apply(o1: Any): Any {
        val f1 = target as ApiManager
        val e1 = o1 as Throwable
        LogUtils.logDebug("retryWhen throwable:$e1")
        val result: Observable<*>
        if (e1 is ReLoginException) {
            LogUtils.logDebug("reLogin")
            // A new subject is made on every call, but only the caller that wins the flag stores
            // and feeds it; every other caller drops its own and gets the stored one.
            val subject = ReplaySubject.create<Any>()
            var starts = false
            // Only the caller that flips isReLogging from false to true starts a login. Callers
            // that meet an expired token while it runs wait on that same login, whose reply is
            // replayed to those that come after it ended.
            result = synchronized(f1) {
                // initialized serves as the login-in-progress flag, and compareAndSet lets exactly
                // one caller see false. The store and the read below share the lock on f1, so a
                // caller that finds the flag already true reads the subject stored by the caller
                // that set it.
                if (f1.initialized.compareAndSet(false, true)) {
                    reLogin = subject
                    starts = true
                }
                // A ReplaySubject replays every item and its terminal event, so a caller that
                // subscribes after the login has finished still gets its outcome.
                reLogin!!
            }
            if (starts) {
                var loginStarted = false
                val params = LoginParam()
                // The phone saved under loginAccount is the key for the DaoRepository account
                // lookup; an empty value skips the login entirely.
                val phone = LoginStorage.getPreference("loginAccount")
                // A login starts only with a stored phone and a saved password for that account.
                // Otherwise subject ends with the expired-token error, which the waiting requests get.
                if (!TextUtils.isEmpty(phone)) {
                    val account = DaoRepository.getInstance().findAccount(phone)
                    if (account != null && !TextUtils.isEmpty(account.password)) {
                        params.Phone = phone
                        // The saved password is hashed through FileUtil (as encodePassword does)
                        // before sending.
                        params.Pwd = FileUtil.decrypt(account.password)
                        val login: Observable<BaseResponse<Any>> = f1.invoiceApi.login(params)
                        val scheduler: Scheduler = Schedulers.io()
                        val source = login.subscribeOn(scheduler)
                        // ViewEventHandler in mode 2 serves as the filter predicate that decides
                        // which login responses reach subject as items.
                        val onNext = ViewEventHandler(subject, 2)
                        // Subscribes the login chain to the subject; failures other than
                        // NullPointerException are reported and rethrown wrapped
                        try {
                            val errorObserver = ErrorLogger.logReLoginError
                            try {
                                // subscribeOn and unsubscribeOn put both the login request and its
                                // disposal on the io scheduler, so apply returns without waiting
                                // for the network.
                                val nextObserver = source.unsubscribeOn(scheduler).filter(onNext)
                                try {
                                    // loginStarted is set before subscribe. Once subscribing has
                                    // been attempted, the fallback below therefore does not fail
                                    // subject a second time.
                                    loginStarted = true
                                    // subscribe(subject) makes subject the observer. A passing
                                    // response becomes its item, and a login error becomes its
                                    // error after logReLoginError sees it. doFinally clears the
                                    // flag on completion, error or disposal, so the next expired
                                    // token starts a new login.
                                    nextObserver.doOnError(errorObserver).doFinally { f1.initialized.set(false) }.subscribe(subject)
                                } catch (e: NullPointerException) {
                                    throw e
                                } catch (e: Throwable) {
                                    // throwIfFatal rethrows fatal VM errors unchanged. Any other
                                    // error goes to the global RxJavaPlugins handler and is
                                    // rethrown as the cause of a NullPointerException, which the
                                    // outer catch blocks pass through untouched.
                                    io.reactivex.exceptions.Exceptions.throwIfFatal(e)
                                    RxJavaPlugins.onError(e)
                                    val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                                    npe.initCause(e)
                                    throw npe
                                }
                            } catch (e: NullPointerException) {
                                throw e
                            } catch (e: Throwable) {
                                io.reactivex.exceptions.Exceptions.throwIfFatal(e)
                                RxJavaPlugins.onError(e)
                                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                                npe.initCause(e)
                                throw npe
                            }
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            // A non-NullPointerException reaching this outermost level is handed
                            // to FailureHelpers.subscribeFailure, and whatever that returns is
                            // thrown.
                            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(
                                e, e, "Actually not, but can't throw other exceptions due to RS", e
                            )
                        }
                    }
                }
                // Without a started login the flag is cleared here, otherwise when the login ends.
                // If an exception escapes above, the flag stays true.
                if (!loginStarted) {
                    // The flag is cleared before onError. Any caller that reaches the synchronized
                    // block after this point therefore creates a new subject instead of reading
                    // this failed one.
                    f1.initialized.set(false)
                    subject.onError(e1)
                }
            }
        } else {
            // Non-login errors are not retried here: the same throwable goes back as an error
            // Observable, not as an item.
            Objects.requireNonNull(e1, "exception is null")
            val supplier = Functions.justCallable(e1)
            result = Observable.error<Any>(supplier)
        }
        return result
    }

    /**
     * Error consumer. Mode 0 reports the failure to InvoiceSettingViewModel through saveSuccess
     * and a toast, and mode 1 hides the login loading. Every other mode is taken as the
     * AccountVerifyDialog case and dismisses its activity's loading dialog. Each branch prints the
     * stack trace last.
     */
    override fun accept(o1: Any) {
        when (mode) {
            0 -> {
                val f1 = target as InvoiceSettingViewModel
                val e1 = o1 as Throwable
                f1.saveSuccess.setValue(false)
                AppUtils.showToast("保存失败")
                e1.printStackTrace()
            }

            1 -> {
                val f1: BaseViewModel = target as LoginViewModel
                val e1 = o1 as Throwable
                f1.hideLoading()
                e1.printStackTrace()
            }

            else -> {
                val f1 = target as AccountVerifyDialog
                val e1 = o1 as Throwable
                f1.activity.dismissLoadingDialog()
                e1.printStackTrace()
            }
        }
    }

    /**
     * Any result code is accepted as long as data is present. A missing extra becomes 0L, which
     * Date turns into the epoch start, so the label then shows that date. The label joins begin
     * and end, both formatted with the activity's dateFormat, around a separator literal.
     */
    override fun onActivityResult(result: ActivityResult) {
        val f1 = target as QueryOptionActivity
        val data = result.data
        if (data != null) {
            f1.beginTime = data.getLongExtra("beginDate", 0L)
            f1.endTime = data.getLongExtra("endDate", 0L)
            val date = Date(f1.beginTime)
            val date1 = Date(f1.endTime)
            f1.binding.tvQueryDate.setText(f1.dateFormat.format(date) + " 至 " + f1.dateFormat.format(date1))
        }
    }

    /**
     * LiveData observer. mode selects both the target type and the value type, and any mode not
     * listed assumes an OilStockActivity target and a Boolean loading flag.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            3 -> {
                val f1 = target as FullEleAuthActivity
                val s = value as String
                // The pending scan choice becomes current only when a new QR payload arrives, and
                // switchScanMode receives that same value.
                f1.scanMode = f1.pendingScanMode
                if (f1.scanMode) {
                    f1.switchScanMode(true)
                } else {
                    f1.switchScanMode(false)
                }
                f1.binding.ivQrCode.visibility = View.VISIBLE
                // LiveData calls observers on the main thread, so the QR bitmap is encoded there
                // before the image view is shown with it.
                val bitmap = QrCodeUtils.createQrBitmap(s)
                f1.binding.ivQrCode.setImageBitmap(bitmap)
            }

            5 -> {
                val f1 = target as GoodsManagerActivity
                val list = value as List<*>
                // setList replaces the adapter's whole data with the emitted list.
                f1.adapter.setList(list)
            }

            10 -> {
                val f1 = target as MerchantAcountManagerActivity
                val b1 = value as Boolean
                // Only true triggers a reload; false leaves the account list as it is.
                if (b1) {
                    f1.refreshAccounts()
                }
            }

            11 -> {
                val f1 = target as MerchantInfoActivity
                val bean = value as SellerInfoBean?
                if (bean == null) {
                    f1.refreshDone = true
                    f1.loadDone = true
                } else {
                    val s = bean.Msg
                    // The server asks for an SMS code: let the user verify the account first
                    if (s != null && s.contains("请提供短信验证码")) {
                        val account = SessionState.selectedFullEleAccount
                        val merchantId = SessionState.merchantId
                        val storeId = SessionState.storeId
                        val dialog = AccountVerifyDialog(f1, account)
                        dialog.setTitleText(bean.Msg)
                        dialog.show()
                        dialog.verifyListener = ActivityCallbacks(f1, 14)
                        // Returning here skips the finishRefresh call at the end of this branch
                        // while the verify dialog is open.
                        return
                    }
                    f1.showToast("刷新成功")
                    // The cached seller info keeps each list unless the reply brings a non-empty
                    // one. For example, a reply with no bank accounts but two addresses replaces
                    // only the addresses.
                    if (SessionState.sellerInfo != null) {
                        val list = bean.MerchantAddressAndPhoneList
                        if (list != null && list.size > 0) {
                            SessionState.sellerInfo?.MerchantAddressAndPhoneList = bean.MerchantAddressAndPhoneList
                        }
                        val list1 = bean.MerchantBankAndAccountList
                        if (list1 != null && list1.size > 0) {
                            SessionState.sellerInfo?.MerchantBankAndAccountList = bean.MerchantBankAndAccountList
                        }
                    }
                    val list = bean.MerchantAddressAndPhoneList
                    if (list != null && !list.isEmpty()) {
                        // Only the first address-and-phone entry fills the form; a reply with
                        // three entries shows entry 0.
                        val bean1 = bean.MerchantAddressAndPhoneList.get(0)
                        f1.binding.etAddress.setText(bean1.MerchantAddress)
                        f1.binding.etPhone.setText(bean1.MerchantPhone)
                    }
                    f1.refreshDone = true
                    f1.loadDone = true
                    val list1 = bean.MerchantBankAndAccountList
                    if (list1 != null && !list1.isEmpty()) {
                        // Likewise only the first bank account is shown.
                        f1.showBankAccount(bean.MerchantBankAndAccountList.get(0))
                    }
                    if (!f1.refreshDone && !f1.loadDone) {
                        f1.loadSellerInfo()
                        return
                    }
                }
                f1.refreshLayout.finishRefresh()
            }

            12 -> {
                val f1 = target as MoneyLimitSettingActivity
                val bean = value as InvoiceSettingBean
                // Each warning amount is shown as the bean holds it, with no formatting or
                // validation.
                f1.binding.monthLimitInput.setText(bean.monthInvoiceWarningMoney)
                f1.binding.quarterLimitInput.setText(bean.quarterInvoiceWarningMoney)
                f1.binding.yearLimitInput.setText(bean.yearInvoiceWarningMoney)
            }

            else -> {
                val f1: BaseActivity = target as OilStockActivity
                val b1 = value as Boolean
                if (b1) {
                    f1.showLoadingDialog()
                } else {
                    f1.dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Single-choice toggle over MerchantsBean rows. Checking a row unchecks all others and records
     * its MerchantID. Unchecking clears selectedMerchantId only when it matches that row's ID.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val f1 = target as MerchantSelectActivity
        val item = adapter.getItem(position) as MerchantsBean
        item.isChecked = !item.isChecked
        LogUtils.logDebug("bean.isChecked:" + item.isChecked)
        if (item.isChecked) {
            f1.selectedMerchantId = item.MerchantID
            for (i in adapter.data.indices) {
                val bean = adapter.data[i] as MerchantsBean
                if (bean != item) {
                    bean.isChecked = false
                }
            }
            // Any other row may have just been unchecked, so every row is redrawn; the uncheck
            // path below redraws only the clicked row.
            f1.merchantAdapter.notifyDataSetChanged()
        } else {
            if (f1.selectedMerchantId.equals(item.MerchantID)) {
                f1.selectedMerchantId = null
            }
            f1.merchantAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Confirming the TipDialog runs the login again through the activity's doLogin.
     */
    override fun onConfirm() {
        val f1 = target as LoginActivity
        f1.doLogin()
    }

    override fun onItemSelected(index: Int) {
        val f1 = target as Ref.IntRef
        // The stored value is one less than the wheel index: index 3 stores 2, and index 0 stores
        // -1.
        f1.element = index - 1
    }

    /**
     * Mode 6: the address picker's title shows the wheels' current province, city and county.
     */
    override fun onLinkageSelected(first: Any?, second: Any?, third: Any?) {
        val f1 = target as AddressPicker
        // Each part is inserted by its toString, and a null part adds nothing; with only first
        // set, the title is that value's text alone.
        f1.setTitle("${first ?: ""}${second ?: ""}${third ?: ""}")
    }

    /**
     * Mode 16: the account picked in HomeFragment's dialog is verified.
     */
    override fun onAccountSelected(account: String) {
        val f1 = target as HomeFragment
        // The flag and account are set before the auth check starts, and the shared pendingAction
        // is passed along with the account.
        f1.verifying = true
        f1.currentFullEleAccount = account
        f1.getViewModel().checkMerchantAuth(account, SessionState.pendingAction)
    }

    /**
     * The chosen text becomes the keyword, needRefresh is set, and the query runs with the shared
     * filterValue.
     */
    override fun onSelected(value: String) {
        val f1 = target as OrderListFragment
        f1.needRefresh = true
        f1.keyword = value
        f1.viewModel.query(value, SessionState.filterValue)
    }

    /**
     * Receives the picker's root view and wires its cancel row, finish row, finish label and
     * cancel icon to listeners that are built on the activity with mode 1.
     */
    override fun f(view: View) {
        val f1 = target as OilStatisQueryActivity
        val cancel = view.findViewById<View>(R.id.lay_cancel) as LinearLayout
        val finish = view.findViewById<View>(R.id.lay_finish) as LinearLayout
        val finishTv = view.findViewById<View>(R.id.tv_finish) as TextView
        val cancelIv = view.findViewById<View>(R.id.iv_cancel) as ImageView
        finishTv.setOnClickListener(StatisOilTypePickerListener(f1, 1))
        finish.setOnClickListener(StatisDateRangeConfirmListener(f1, 1))
        cancel.setOnClickListener(StatisDateRangeCancelListener(f1, 1))
        cancelIv.setOnClickListener(StatisQueryButtonListener(f1, 1))
    }

    /**
     * reLogin lives in the companion, so every UiCallbacks instance shares one re-login, whichever
     * instance handles the error.
     */
    companion object {
        /** The login that requests meeting an expired token wait on; guarded by ApiManager. */
        private var reLogin: Subject<Any>? = null
    }
}
