/*
 * Drives buyer-name suggestions for the issue form. On each non-empty edit the text watcher clears
 * the collected items, cancels pending jobs and starts two jobs delayed by 200 ms. One is
 * SearchDebounceLambda, which posts a purchaser search by name; the other is BankQueryCallback.
 * Results come back through mergePurchasers, which merges them by name into purchaserItems and
 * uses resultCount to act only on the second arrival. The watcher and mergePurchasers synchronize
 * on the helper.
 */
package app.invoice.issue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.PopupWindow;

import app.ui.base.BaseActivity;
import binding.IssueFormBaseBinding;
import com.bellaza.einvoice.net.bean.PurchaserItemBean;
import com.bellaza.einvoice.net.bean.PurchaserResultBean;
import com.bellaza.einvoice.ui.widget.MultLineEdittext;
import app.common.LogUtils;
import app.goods.ForwardingObserver;
import app.goods.LiveDataCallback;
import app.invoice.InvoiceViewModel;
import ui.password.PurchaserPopWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PurchaserSearchHelper {
    /**
     * Subscription of the BankQueryCallback job, kept so that the next edit can dispose it before
     * it fires.
     */
    public io.reactivex.internal.observers.LambdaObserver filterDisposable;
    public IssueFormBaseBinding binding;
    public BaseActivity host;
    /**
     * Must be assigned from outside before text changes or results arrive, because getPopWin
     * throws while it is null.
     */
    public PurchaserPopWindow gfmcPopWin;
    /**
     * Suggestions merged from both sources, unique by PurchaserName, with the first entry seen
     * kept. The list is cleared on every non-empty edit.
     */
    public ArrayList<PurchaserItemBean> purchaserItems;
    /**
     * Number of mergePurchasers calls since the last non-empty edit. The watcher resets it to 0,
     * and the popup reacts only when it reaches exactly 2.
     */
    public int resultCount;
    public InvoiceViewModel repository;
    /**
     * Subscription of the SearchDebounceLambda job, disposed by the next edit if it is still
     * pending.
     */
    public io.reactivex.internal.observers.LambdaObserver searchDisposable;

    /**
     * Never returns null. An unassigned field throws UninitializedPropertyAccessException naming
     * gfmcPopWin, so the throw that follows is never reached.
     */
    public final PurchaserPopWindow getPopWin() {
        PurchaserPopWindow purchaserPopWindow = this.gfmcPopWin;
        if (purchaserPopWindow != null) {
            return purchaserPopWindow;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gfmcPopWin");
        throw null;
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable editable) {
            int length = editable.length();
            Integer one = 1;
            // Empty text starts no search. It only dismisses the popup if it is showing.
            if (length > 0) {
                PurchaserSearchHelper.this.purchaserItems.clear();
                PurchaserSearchHelper helper = PurchaserSearchHelper.this;
                String key = editable.toString();
                synchronized (helper) {
                    // Cancel searches that are still pending for the previous text
                    io.reactivex.internal.observers.LambdaObserver search = helper.searchDisposable;
                    if (search != null && !search.isDisposed()) {
                        io.reactivex.internal.disposables.DisposableHelper.dispose(helper.searchDisposable);
                        helper.searchDisposable = null;
                    }
                    io.reactivex.internal.observers.LambdaObserver filter = helper.filterDisposable;
                    if (filter != null && !filter.isDisposed()) {
                        io.reactivex.internal.disposables.DisposableHelper.dispose(helper.filterDisposable);
                        helper.filterDisposable = null;
                    }
                    // Resetting here means only the two jobs started below count toward the
                    // threshold of 2 in mergePurchasers.
                    helper.resultCount = 0;
                    io.reactivex.Observable just = io.reactivex.Observable.just(one);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // Because each edit disposes the previous jobs, the 200 ms delay acts as a
                    // debounce. For example, if "b" is typed 100 ms after "a", the jobs for "a"
                    // are disposed and only "ab" is searched.
                    io.reactivex.Observable delayed = just.delay(200L, unit);
                    io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                    io.reactivex.Observable searchObservable = delayed.observeOn(scheduler);
                    SearchDebounceLambda searchLambda = new SearchDebounceLambda(helper, key);
                    helper.searchDisposable = (io.reactivex.internal.observers.LambdaObserver) searchObservable.subscribe(new ForwardingObserver(searchLambda, 11));
                    io.reactivex.Observable filterObservable = io.reactivex.Observable.just(one).delay(200L, unit).observeOn(scheduler);
                    BankQueryCallback filterLambda = new BankQueryCallback(helper, key);
                    helper.filterDisposable = (io.reactivex.internal.observers.LambdaObserver) filterObservable.subscribe(new LiveDataCallback(filterLambda, 10));
                }
            } else {
                // The popup is dismissed only if it is currently showing.
                Boolean showing = PurchaserSearchHelper.this.getPopWin().isShowing();
                if (showing) {
                    PurchaserSearchHelper.this.getPopWin().dismiss();
                }
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {}
    };

    public PurchaserSearchHelper(IssueFormBaseBinding issueFormBaseBinding, BaseActivity baseActivity, InvoiceViewModel invoiceViewModel) {
        this.binding = issueFormBaseBinding;
        this.host = baseActivity;
        this.repository = invoiceViewModel;
        this.purchaserItems = new ArrayList<>();
    }

    // Collects the results of both searches; the drop-down is shown once the second one has arrived
    public static final void mergePurchasers(PurchaserSearchHelper helper, List<PurchaserResultBean> list) {
        // Holds the same lock as the text watcher, so merging and counting cannot interleave with
        // the reset for a new edit.
        synchronized (helper) {
            helper.resultCount++;
            // A null list still increments resultCount, so the second arrival triggers the popup
            // decision even when one source returned nothing.
            if (list != null) {
                Iterator<PurchaserResultBean> resultIterator = list.iterator();
                while (resultIterator.hasNext()) {
                    // Every incoming item is compared against all collected items by PurchaserName
                    // using Objects.equals, so two null names also count as duplicates. For
                    // example, results of three names and then two names sharing one name give
                    // four items.
                    for (PurchaserItemBean purchaserItemBean : resultIterator.next().Value) {
                        Iterator<PurchaserItemBean> itemIterator = helper.purchaserItems.iterator();
                        boolean exists;
                        while (true) {
                            if (itemIterator.hasNext()) {
                                if (Objects.equals(purchaserItemBean.PurchaserName, itemIterator.next().PurchaserName)) {
                                    exists = true;
                                    break;
                                }
                            } else {
                                exists = false;
                                break;
                            }
                        }
                        if (!exists) {
                            helper.purchaserItems.add(purchaserItemBean);
                        }
                    }
                }
            }
            // Only the second result updates the popup. A third call since the same edit would
            // bring the count to 3 and change nothing.
            if (helper.resultCount == 2) {
                // Suggestions are shown only if some were found and the field still has text.
                // Otherwise the popup is dismissed, which also covers a field cleared before the
                // results arrived.
                if (helper.purchaserItems.size() > 0 && helper.binding.buyerNameEdit.length() > 0) {
                    helper.binding.buyerNameEdit.setFocusable(true);
                    helper.getPopWin().setData(helper.purchaserItems);
                    LogUtils.logDebug("gfmcSearchAdapter showDropDown:" + helper.purchaserItems.size());
                    if (!helper.getPopWin().isShowing()) {
                        PurchaserPopWindow popWin = helper.getPopWin();
                        // The popup takes the edit field's width before it is shown. This step is
                        // skipped when the inner PopupWindow is null.
                        int width = helper.binding.buyerNameEdit.getWidth();
                        PopupWindow popupWindow = popWin.popupWindow;
                        if (popupWindow != null) {
                            popupWindow.setWidth(width);
                            popWin.popupWindow.update();
                        }
                        PurchaserPopWindow anchorPopWin = helper.getPopWin();
                        MultLineEdittext edittext = helper.binding.buyerNameEdit;
                        PopupWindow anchorPopupWindow = anchorPopWin.popupWindow;
                        if (anchorPopupWindow != null) {
                            // The popup is anchored below the buyer name field, with a vertical
                            // offset of 10 pixels and no horizontal offset.
                            anchorPopupWindow.showAsDropDown(edittext, 0, 10);
                        }
                    }
                } else {
                    helper.getPopWin().dismiss();
                }
            }
        }
    }
}
