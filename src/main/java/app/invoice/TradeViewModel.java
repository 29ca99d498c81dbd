/*
 * A view model for trades that sends invoice API requests and exposes their results as LiveData.
 * Each request method fills a parameter object from SessionState's merchant and store. It runs the
 * call on the io scheduler, delivers results on the Android main thread, and binds the
 * subscription to lifecycleOwner's ON_DESTROY through AutoDispose. Results go to consumer objects
 * whose kind selects their branch, and those consumers write back into this model's LiveData and
 * paging fields. Order queries page through pendingTradeIds one id at a time, and
 * QueryOrdersConsumer shares offset and pageSize with this class.
 */
package app.invoice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.CancelTradeParam;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.QueryIssuedBean;
import com.bellaza.einvoice.net.bean.QueryOrderParam;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import com.bellaza.einvoice.net.bean.RedResultBean;
import com.bellaza.einvoice.net.bean.TryIssueBean;
import com.bellaza.einvoice.net.bean.TryIssueParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.einvoice.InvoiceRepository;

import java.util.ArrayList;
import java.util.Objects;

public final class TradeViewModel extends FullEleAccountViewModel {

    /**
     * Supplies invoiceApi and applySchedulers for every request in this class.
     */
    public InvoiceRepository repository4 = new InvoiceRepository();

    public MutableLiveData<Boolean> issueFailed = new MutableLiveData<>();
    public MutableLiveData<Boolean> issueSucceeded = new MutableLiveData<>();
    public MutableLiveData<Boolean> operationDone = new MutableLiveData<>();
    public MutableLiveData<RedResultBean> redResult = new MutableLiveData<>();
    /** 查询发票 */
    public MutableLiveData<QueryIssuedBean> queryIssuedResult = new MutableLiveData<>();
    /** 重新开票 */
    public MutableLiveData<TryIssueBean> tryIssueResult = new MutableLiveData<>();
    /** 订单查询 */
    public MutableLiveData<QueryOrdersBean> queryOrdersResult = new MutableLiveData<>();
    /** 订单详情 */
    public MutableLiveData<OrderDetailBean> orderDetailData = new MutableLiveData<>();

    // 订单查询分页
    public int offset = 0;
    /**
     * pageSize is sent as the limit of every order page. offset counts the rows received so far
     * for currentQueryParam, and QueryOrdersConsumer both advances and resets it.
     */
    public int pageSize = 5;
    /**
     * A FIFO queue of ids waiting to be queried: queryOrders and QueryOrdersConsumer take ids from
     * index 0, and currentQueryParam holds the id whose pages are loading.
     */
    public ArrayList<String> pendingTradeIds = new ArrayList<>();
    public String currentQueryParam;

    /** 取消交易 */
    public void cancelTrade(String tradeIssueId) {
        CancelTradeParam param = new CancelTradeParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;

        // The batch cancel call takes an array, so the single id is sent as a one-element batch.
        param.TradeIssueIds = new String[] {tradeIssueId};

        showLoading();

        Observable observable =
                repository4
                        .applySchedulers(repository4.invoiceApi.batchCancelTrade(param))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        // 订阅在 ON_DESTROY 时自动解除
        AutoDisposeConverter converter =
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        // ResultDispatchConsumer kind 1 takes the response, and TryIssueConsumer kind 1 takes
        // errors: it posts issueFailed false, hides loading and prints the trace.
        ResultDispatchConsumer onSuccess = new ResultDispatchConsumer(this, 1);
        TryIssueConsumer onError = new TryIssueConsumer(this, 1);
        // The completion action and onSubscribe consumer are empty, so only onNext and onError
        // reach the consumers.
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException is rethrown as is. Any other Throwable from subscribing is passed
        // through FailureHelpers.subscribeFailure and thrown.
        try {
            ((ObservableSubscribeProxy) observable.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(
                    e, e, "Actually not, but can't throw other exceptions due to RS", e);
        }
    }

    /** 订单查询 */
    public void queryOrders(QueryOrderParam param, boolean isAdd) {
        // isAdd starts at offset 0 and takes the next queued id when the queue is not empty;
        // otherwise currentQueryParam is kept.
        if (isAdd) {
            offset = 0;
            // 从队列取下一项，从头查询
            if (!pendingTradeIds.isEmpty()) {
                currentQueryParam = pendingTradeIds.remove(0);
            }
        }
        // offset and limit are written into the caller's param, so a reused param object carries
        // the latest paging values.
        param.offset = offset;
        param.limit = pageSize;

        Observable observable =
                repository4
                        .applySchedulers(repository4.invoiceApi.queryOrder(param))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter =
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        // QueryOrdersConsumer kind 0 advances offset from each page and may take the next queued
        // id; errors go to RedInvoiceConsumer kind 0.
        QueryOrdersConsumer onSuccess = new QueryOrdersConsumer(this, 0);
        RedInvoiceConsumer onError = new RedInvoiceConsumer(this, 0);
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) observable.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(
                    e, e, "Actually not, but can't throw other exceptions due to RS", e);
        }
    }

    /** 重新开票 */
    public void tryIssue(String userId, String storeId, String tradeIssueId) {
        TryIssueParam param = new TryIssueParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;

        param.Account = userId;
        param.RetryType = storeId;
        param.TradeIssueId = tradeIssueId;

        param.CommDeviceSN = SessionState.pendingMerchantKey;

        showLoading();

        Observable observable =
                repository4
                        .applySchedulers(repository4.invoiceApi.tryIssueFullEleInvoice(param))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter =
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        // TryIssueConsumer kind 0 takes the response; errors go to QueryOrdersConsumer kind 1,
        // which posts issueSucceeded true, hides loading and prints the trace.
        TryIssueConsumer onSuccess = new TryIssueConsumer(this, 0);
        QueryOrdersConsumer onError = new QueryOrdersConsumer(this, 1);
        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) observable.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(
                    e, e, "Actually not, but can't throw other exceptions due to RS", e);
        }
    }

    /** 订单详情: loads the order's detail into orderDetailData. */
    public void queryTradeIssue(String tradeIssueId) {
        MerchantParam param = new MerchantParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.TradeIssueId = tradeIssueId;
        showLoading();
        Observable observable =
                repository4
                        .applySchedulers(repository4.invoiceApi.queryOrderDetail(param))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter =
                AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        // OrderDetailConsumer kind 0 takes the response and kind 1 the error. Unlike the other
        // request methods, a Throwable from subscribing here propagates unwrapped.
        LambdaObserver observer = new LambdaObserver<>(new OrderDetailConsumer(this, 0),
                new OrderDetailConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ((ObservableSubscribeProxy) observable.as(converter)).subscribe(observer);
    }

    /** Queries the first page of orders whose purchaser name holds keyword, in the given state. */
    public void query(String keyword, String orderState) {
        QueryOrderParam param = new QueryOrderParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        // CreaterId is sent only when the special template is off; otherwise the query carries no
        // creator.
        if (!SessionState.isSpecialTemplate) {
            param.CreaterId = SessionState.userId;
        }
        param.PurName = keyword;
        param.OrderState = orderState;
        // Passing true resets offset to 0, so each new search starts at its first row.
        queryOrders(param, true);
    }

    public void addPendingTradeId(String id) {
        // 队列为空时直接作为当前查询项
        if (pendingTradeIds.size() == 0) {
            currentQueryParam = id;
        }
        pendingTradeIds.add(id);
    }
}
