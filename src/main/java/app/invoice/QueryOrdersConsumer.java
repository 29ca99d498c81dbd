/*
 * Consumes TradeViewModel responses by kind: kind 0 handles a page of the order query, and any
 * other kind is the error handler tryIssue uses. Kind 0 drives paging through the view model's
 * shared offset, pendingTradeIds queue and currentQueryParam. It tags each returned row with the
 * id it was fetched for and posts the page. It then reports through loadState whether more pages
 * remain, the next queued id starts, or loading has ended.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import loadmore.LoadState;
import app.rxadapter.AppUtils;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

/** 订单查询 */
public final class QueryOrdersConsumer implements Consumer {

    public final int kind;

    public final TradeViewModel viewModel;

    public QueryOrdersConsumer(TradeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                final TradeViewModel viewModel = this.viewModel;
                final BaseResponse<QueryOrdersBean> response = (BaseResponse<QueryOrdersBean>) o;
                Objects.requireNonNull(viewModel);
                SingleEventLiveData<LoadState> loadState = viewModel.loadState;
                LoadState state = LoadState.End;
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        // offset grows by the rows actually returned, not by pageSize; a null body
                        // or null rows adds 0.
                        viewModel.offset += response.getObj() != null && response.getObj().rows != null ? response.getObj().rows.size() : 0;
                        final QueryOrdersBean ordersBean = response.getObj();
                        if (ordersBean != null) {
                            final List<QueryOrdersBean.QueryOrderBean> rows = ordersBean.rows;
                            if (rows != null) {
                                for (QueryOrdersBean.QueryOrderBean item : rows) {
                                    // Rows are tagged before currentQueryParam can move to the
                                    // next queued id below, so each row keeps the id its page was
                                    // queried with.
                                    item.queryParam = viewModel.currentQueryParam;
                                }
                            }
                        }
                        viewModel.queryOrdersResult.postValue(response.getObj());
                        final int offset = viewModel.offset;
                        final int total = response.getObj() != null ? response.getObj().total : 0;
                        viewModel.hideLoading();
                        // Example with total 12 and pageSize 5: offset becomes 5, then 10, and
                        // both times posts Complete; at 12 the id is finished and offset resets to
                        // 0.
                        if (offset >= total) {// 当前查询项已全部加载
                            viewModel.offset = 0;
                            if (viewModel.pendingTradeIds.size() > 0) {// 队列中还有待查询的项
                                viewModel.currentQueryParam = viewModel.pendingTradeIds.remove(0);
                                loadState.postValue(LoadState.End);
                                state = LoadState.Loading;
                            } else {
                                state = LoadState.End;
                            }
                        } else {
                            // 还有更多数据
                            state = LoadState.Complete;
                        }
                        loadState.postValue(state);
                    } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                        viewModel.hideLoading();
                        AppUtils.showToast(response.getErrMsg());

                        viewModel.offset = 0;
                        viewModel.pendingTradeIds.clear();
                    }
                }
                // buttonEnabled becomes false on every kind 0 call, including a null response.
                viewModel.buttonEnabled.postValue(false);
                break;
            }

            default: {
                final TradeViewModel viewModel = this.viewModel;
                viewModel.issueSucceeded.postValue(true);
                viewModel.hideLoading();
                ((Throwable) o).printStackTrace();
                break;
            }
        }
    }
}
