/*
 * Shows a paged, pull-to-refreshable list of orders for the selected merchant and store, filtered
 * by a date range, invoice kind, order number, buyer name and an order state taken from the view
 * model. refreshOrders and onLoadMore both build a QueryOrderParam from fragment fields and
 * session state and call queryOrders. Results come back through LiveData observers registered in
 * onViewCreated, and onOrdersLoaded merges a page into orders, clearing it first only when
 * isRefreshing was set. Batch retries drain retryList one order at a time through retryInvoice,
 * sometimes pausing on a confirmation dialog, and one loading dialog is shared by refresh and
 * retry.
 */
package app.einvoice.flow

import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialog.AccountSelectDialog
import app.dialog.LoadingDialog
import app.dialog.RetryIssueDialog
import app.dialog.RetryIssueDialog.RetryIssueListener
import app.invoice.FullEleShareViewModel
import app.invoice.SessionState
import app.invoice.TradeViewModel as OrderViewModel
import app.invoice.adapter.OrderResultAdapter
import app.ui.base.BaseActivity
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider
import binding.RefreshListBaseBinding
import com.bellaza.einvoice.R
import com.bellaza.einvoice.net.bean.FullEleAccountBean
import com.bellaza.einvoice.net.bean.QueryOrderParam
import com.bellaza.einvoice.net.bean.QueryOrdersBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.common.LogUtils
import app.rxadapter.AppUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener as DataLoader
import com.scwang.smart.refresh.header.ClassicsHeader
import loadmore.DefaultLoadMoreView
import app.oil.listener.CallbackDispatcher
import app.goods.ForwardingObserver
import app.goods.LiveDataCallback
import app.oil.listener.FunctionObserver
import app.oil.listener.StatisCallbackDispatcher
import app.click.ActionClickListener
import app.click.ActivityClickListener
import app.click.ClickDispatcher
import app.click.ActionClickListener2
import app.click.TaggedClickListener

class OrderQueryFragment : Fragment(), OnRefreshListener, DataLoader {

    lateinit var binding: RefreshListBaseBinding
    lateinit var viewModel: OrderViewModel
    lateinit var adapter: OrderResultAdapter
    /**
     * Set by refreshOrders and reset by onOrdersLoaded, so the next result page replaces the list
     * instead of being appended to it.
     */
    var isRefreshing = false
    @JvmField var currentAccount: String = ""
    @JvmField var beginDate = Date()
    @JvmField var endDate = Date()
    /**
     * Shared formatter for the yyyy-MM-dd strings sent as BeginTime and EndTime and shown in
     * subtitleText.
     */
    @JvmField var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Stays null until the first page with rows arrives; onOrdersLoaded creates it and then
     * appends each page.
     */
    @JvmField var orders: ArrayList<QueryOrdersBean.QueryOrderBean>? = null
    /**
     * When true, the next onResume resets the filters to the current month and reloads, clearing
     * the flag so this runs once per setting.
     */
    var firstLoad: Boolean = false
    @JvmField var purName = ""
    var pageIndex = 0
    /**
     * Index 0 is sent as kind 99; any other index is sent shifted down by one.
     */
    @JvmField var invoiceKindIndex = 0
    @JvmField var invoiceVariety = 0
    @JvmField var orderStatusIndex = 0
    var orderNum: String? = ""
    var retryIndex = 0
    /**
     * Queue of orders for a batch retry; retryInvoice takes from the front until it is empty.
     */
    @JvmField var retryList = arrayListOf<QueryOrdersBean.QueryOrderBean>()
    lateinit var sharedViewModel: FullEleShareViewModel
    /**
     * Time of the previous isFastClick call, in milliseconds.
     */
    var lastClickTime: Long = 0
    var loadingDialog: LoadingDialog? = null
    @JvmField var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * Limits the automatic load in onHiddenChanged to the first time the fragment becomes visible.
     */
    var isFirstShow = true
    var dateRangeLauncher: ActivityResultLauncher<Intent>? = null
    var queryOptionLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var needRefresh = false
    @JvmField var keyword = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_query,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }


    // The first time the fragment is shown without data, load the first page
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (isFirstShow && (orders.isNullOrEmpty() && SessionState.isMerchantSelected() && SessionState.getSelectedFullEleAccount() != null)) {
                refreshOrders(false)
            }
            // Cleared on every show, even when no load ran, so later shows never load
            // automatically.
            isFirstShow = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            val df = SimpleDateFormat("yyyy-MM-dd")
            val hf = SimpleDateFormat("yyyy-MM-dd HH")
            val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val nf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            purName = ""
            invoiceKindIndex = 0
            orderNum = ""
            // Formatting and reparsing through yyyy-MM-dd drops the time of day, so beginDate
            // becomes midnight on day 1 of the current month.
            beginDate = Calendar.getInstance().apply {
                set(Calendar.DATE, 1)
            }.let {
                dateFormat.parse(df.format(it.time))
            }

            // Day 1, plus one month, minus one day gives the last day of the current month, such
            // as day 30 in a 30-day month or day 31 in a 31-day month.
            endDate = Calendar.getInstance().apply {
                set(Calendar.DATE, 1)
                add(Calendar.MONTH, 1)
                add(Calendar.DATE, -1)
            }.let {
                dateFormat.parse(df.format(it.time))
            }


            binding.subtitleText.text = "${dateFormat.format(beginDate)} 至 ${dateFormat.format(endDate)}"
            // refreshOrders reads this label to choose the pending trade id, so resetting it also
            // resets the state filter.
            binding.countText.text = "开具异常"
            refreshOrders(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This placeholder is replaced at once by the current date range.
        binding.subtitleText.text = "请选择查询日期"
        binding.subtitleText.text = "${dateFormat.format(beginDate)} 至 ${dateFormat.format(endDate)}"

        val context = requireActivity()
        // Pull-to-refresh is handled by this layout while paging comes from the adapter's
        // load-more module, so the layout's own load-more stays off.
        with(binding.refreshLayout) {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setRefreshHeader(ClassicsHeader(context))
            setHeaderMaxDragRate(1.54f)
            setEnableOverScrollDrag(false)
            setHeaderTriggerRate(0.5f)
        }

        binding.refreshLayout.setOnRefreshListener(this)
        // An empty StateListDrawable draws nothing, which hides the checkbox's default button
        // graphic.
        binding.selectAllCheck.buttonDrawable = StateListDrawable()
        binding.countText.setOnClickListener(ActivityClickListener(this, 18))
        binding.addImage.setOnClickListener(ActionClickListener(this, 19))
        binding.subtitleText.setOnClickListener(ActionClickListener2(this, 19))
        binding.actionButton.setOnClickListener(TaggedClickListener(this, 15))
        binding.emptyLayout.setOnClickListener(ClickDispatcher(this, 16))

        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultHandler(this))
        dateRangeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DateRangeResultHandler(this))
        queryOptionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderQueryListHandler(this))

        adapter = OrderResultAdapter()
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.adapter = adapter
        // Turning off change animations stops rows from flashing when an item is rebound in place.
        if (binding.recyclerList.itemAnimator != null) {
            if (binding.recyclerList.itemAnimator is SimpleItemAnimator) {
                (binding.recyclerList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
            }
        }

        adapter.setOnItemChildClickListener(OrderQueryListHandler(this))

        // The order view model below is created in this fragment's own viewModelStore, while the
        // shared one comes from ShareViewModelProvider.
        sharedViewModel = ShareViewModelProvider.get(
            this,
            FullEleShareViewModel::class.java
        )
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        viewModel = ViewModelProvider(viewModelStore, factory)[OrderViewModel::class.java]
        viewModel.lifecycleOwner = this

        // Each observer is tied to viewLifecycleOwner, so LiveData drops it when the view is
        // destroyed and a recreated view registers fresh ones.
        sharedViewModel.loadingFlag.observe(viewLifecycleOwner, StatisCallbackDispatcher(RefreshFlagObserver(this), 6))

        sharedViewModel.enabledFlag.observe(viewLifecycleOwner, ForwardingObserver(ResetLoadingCallback(this), 8))

        sharedViewModel.resultFlag.observe(viewLifecycleOwner, LiveDataCallback(ShowLoadingCallback(this), 7))

        sharedViewModel.companyName.observe(viewLifecycleOwner, FunctionObserver(HideLoadingCallback(this), 5))

        viewModel.queryOrdersResult.observe(viewLifecycleOwner, CallbackDispatcher(SubmitOrdersCallback(this), 6))

        viewModel.issueSucceeded.observe(viewLifecycleOwner, StatisCallbackDispatcher(RetryFailedCallback(this), 7))

        viewModel.tryIssueResult.observe(viewLifecycleOwner, ForwardingObserver(TryIssueResultCallback(this), 9))

        viewModel.message.observe(viewLifecycleOwner, LiveDataCallback(MerchantVerifyCallback(this), 8))

        // With accounts to choose from, ask before a batch retry; else retry with the selected account
        viewModel.accounts.observe(viewLifecycleOwner, FunctionObserver({ result: List<FullEleAccountBean>? ->
            if ((result?.size ?: 0) > 0) {
                val activity = this.activity as BaseActivity
                val dialog =
                    AccountSelectDialog(activity, result, DateRangeResultHandler(this))
                // The count is the number of orders queued in retryList; the confirmation text is
                // set only outside operate and auth modes.
                dialog.retryCount = retryList.size
                if (!dialog.isOperateMode && !dialog.isAuthMode) {
                    dialog.messageView.text = "批量重试${dialog.retryCount}笔订单，是否继续？"
                }
                dialog.show()
            } else {
                // Stored because retryInvoice issues later orders of the batch with
                // currentAccount.
                currentAccount = SessionState.getSelectedFullEleAccount()
                retryInvoice(currentAccount)
            }
        }, 6))

        viewModel.operationDone.observe(viewLifecycleOwner, CallbackDispatcher(ToggleObserver(this), 5))

        viewModel.loadState.observe(viewLifecycleOwner, StatisCallbackDispatcher(InvoiceTypeObserver(this), 5))

        viewModel.issueFailed.observe(viewLifecycleOwner, ForwardingObserver(LoginStateObserver(this), 7))
        // Load-more fires when five items remain below the visible area, never while the first
        // page fails to fill the screen, and each trigger calls onLoadMore.
        adapter.loadMoreModule.loadMoreView = DefaultLoadMoreView()
        adapter.loadMoreModule.preLoadNumber = 5
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.loadMoreModule.isAutoLoadMore = true
    }


    /**
     * Builds the same filters as refreshOrders but passes false to queryOrders and leaves
     * isRefreshing unset, so onOrdersLoaded appends the page; the merchant and user checks are not
     * repeated here.
     */
    override fun onLoadMore() {
        LogUtils.logDebug("----------loadData----------")
        val inDto = QueryOrderParam()
        inDto.BeginTime = dateFormat.format(beginDate)
        inDto.EndTime = dateFormat.format(endDate)
        inDto.MerchantID = SessionState.merchantId
        inDto.MerchantStoreID = SessionState.storeId
        if (! SessionState.isSpecialTemplate) {
            inDto.CreaterId = SessionState.userId
        }
        // For example, index 0 sends 99 and index 3 sends 2.
        inDto.InvoiceKind = if (invoiceKindIndex == 0) "99" else "${invoiceKindIndex - 1}"
        inDto.OrderNum = orderNum

        val orderStates = viewModel.currentQueryParam
        inDto.OrderState = orderStates
        inDto.PurName = purName

        viewModel.queryOrders(inDto, false)
    }

    /**
     * Full reload used by pull-to-refresh, first show, resume and the end of a batch retry; with
     * no merchant, or outside the special template with no user ID, it stops the refresh header
     * and shows a toast instead.
     */
    fun refreshOrders(isPullRefresh: Boolean) {
        if (! SessionState.isMerchantSelected()) {
            binding.refreshLayout.finishRefresh()
            AppUtils.showToast("未获取到商户信息")
            return
        }
        if (! SessionState.isSpecialTemplate && TextUtils.isEmpty(SessionState.userId)) {
            binding.refreshLayout.finishRefresh()
            AppUtils.showToast("未获取到用户ID")
            return
        }

        // Pending trade ids are emptied and refilled from the countText label before OrderState is
        // taken from viewModel.currentQueryParam further down.
        viewModel.pendingTradeIds.clear()
        val inDto = QueryOrderParam()
        if (! SessionState.isSpecialTemplate) {
            inDto.CreaterId = SessionState.userId
        }
        inDto.BeginTime = dateFormat.format(beginDate)
        inDto.EndTime = dateFormat.format(endDate)
        inDto.MerchantID = SessionState.merchantId
        inDto.MerchantStoreID = SessionState.storeId
        inDto.InvoiceKind = if (invoiceKindIndex == 0) "99" else "${invoiceKindIndex - 1}"
        var tag : Boolean
        // Label mapping: 全部 adds null, 已过期 adds 超期未开具, and any other label adds its own text.
        if (binding.countText.text != "全部") {
            tag = binding.countText.text != "已过期"
            if (!tag) {
                viewModel.addPendingTradeId("超期未开具")
            } else {
                viewModel.addPendingTradeId(binding.countText.text.toString())
            }
        } else {
            inDto.OrderState = null
            viewModel.addPendingTradeId(null)
        }
        LogUtils.logDebug("----------refreshData---------")

        // A pull refresh already shows the layout's header, so the dialog appears only for other
        // reloads.
        if (! isPullRefresh) {
            showLoading()
        }
        inDto.PurName = purName
        inDto.OrderNum = orderNum

        inDto.OrderState = viewModel.currentQueryParam
        isRefreshing = true
        viewModel.queryOrders(inDto, true)
    }


    /**
     * Handles one order per call: an empty queue closes the loading dialog and reloads the list;
     * otherwise the front order is removed and handled by its RetryMode and IssueResultMsg.
     */
    fun retryInvoice(account: String) {
        if (retryList.isEmpty()) {
            dismissLoading()
            refreshOrders(false)
            return
        }

        showLoading()
        val orderBean = retryList.removeAt(0)
        // RetryMode 5 orders with one of two known messages wait for a choice in a
        // RetryIssueDialog; those with any other message are skipped and the next order is tried.
        if (orderBean.InvoiceCtrlState.RetryMode == 5) {
            if (orderBean.IssueResultMsg.contains("确认是否开票给自然人")) {
                val activity = this.activity as BaseActivity
                val dialog = RetryIssueDialog(
                    activity, "请您检查填写的名称，确认是否开票给自然人，如为自然人请点击‘是自然人’按钮", true
                )
                dialog.listener = (object :
                    RetryIssueListener {
                    override fun onClose() {
                        // onClose and onCancel retry this order with 0 or 1 as the second
                        // argument, while onConfirm drops the rest of the queue and reloads.
                        viewModel.tryIssue(account, "0", orderBean.TradeIssueId)
                        dialog.dismiss()
                    }

                    override fun onConfirm() {
                        dismissLoading()
                        retryList.clear()
                        dialog.dismiss()
                        refreshOrders(false)
                    }

                    override fun onCancel() {
                        viewModel.tryIssue(account, "1", orderBean.TradeIssueId)
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else if (orderBean.IssueResultMsg.contains("当前未查询到购买方纳税人信息")) {
                val activity = this.activity as BaseActivity
                val dialog = RetryIssueDialog(
                    activity, "当前未查询到购买方纳税人信息，请确认是否继续开具", false
                )
                dialog.listener = (object :
                    RetryIssueListener {
                    // This dialog has no cancel action; closing it retries the order with
                    // currentAccount and a null second argument.
                    override fun onClose() {
                        viewModel.tryIssue(currentAccount, null, orderBean.TradeIssueId)
                        dialog.dismiss()
                    }

                    override fun onConfirm() {
                        dismissLoading()
                        retryList.clear()
                        dialog.dismiss()
                        refreshOrders(false)
                    }

                    override fun onCancel() {}
                })
                dialog.show()
            } else {
                // Moves on without a network call, recursing once per skipped order.
                retryInvoice(account)
            }
        } else {
            // Other retry modes issue right away with currentAccount; retryInvoice itself does not
            // go on to the next queued order in this branch.
            viewModel.tryIssue(currentAccount, null, orderBean.TradeIssueId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshOrders(true)
    }

    /**
     * Nulling the field makes the next showLoading build a fresh dialog.
     */
    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog !!.dismiss()
        }
        loadingDialog = null
    }

    // True when called again within one second of the previous call
    fun isFastClick(): Boolean {
        // For example, calls at 0 and 800 ms make the second return true; lastClickTime moves even
        // on a fast click, so taps every 900 ms keep returning true.
        val time = System.currentTimeMillis()
        val clickable = time - lastClickTime < 1000
        lastClickTime = time
        return clickable
    }

    fun showLoading() {
        // Reuses the existing dialog, so repeated calls don't stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog!!.show()
    }

    companion object {
        const val DEFAULT_KIND = 0

        @JvmStatic
        fun onOrdersLoaded (fragment: OrderQueryFragment, queryOrdersBean: QueryOrdersBean?) {
            if (queryOrdersBean == null) {
                return
            }
            val list: List<QueryOrdersBean.QueryOrderBean>? = queryOrdersBean.rows
            if (list != null) {
                if (fragment.orders == null) {
                    fragment.orders = arrayListOf<QueryOrdersBean.QueryOrderBean>()
                }
                if (fragment.isRefreshing) {
                    fragment.orders !!.clear()
                    fragment.isRefreshing = false
                }
                if (fragment.binding.selectAllCheck.isChecked) {
                    list.forEach {
                        if (it.isEnableRetry) {
                            it.isCheched = true
                        }
                    }
                }
                fragment.orders !!.addAll(list)
                fragment.adapter.setList(fragment.orders)
                val enableRetry: Boolean = fragment.orders !!.any {
                    it.isEnableRetry
                }
                // titleText and backImage show only while the merged list is empty.
                fragment.binding.titleText.visibility =
                    if (fragment.orders !!.size > 0) View.GONE else View.VISIBLE
                fragment.binding.backImage.visibility =
                    if (fragment.orders !!.size > 0) View.GONE else View.VISIBLE
                // Disposing the earlier timer means only the last of several quick pages runs
                // RetryButtonVisibilityCallback, 500 ms after it arrives, on the main thread.
                if (fragment.disposable != null) {
                    fragment.disposable !!.dispose()
                }
                fragment.disposable = io.reactivex.Observable.just(1).delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(StatisCallbackDispatcher(
                        RetryButtonVisibilityCallback(fragment),
                        8
                    )::onChanged)
            }
        }
    }
}
