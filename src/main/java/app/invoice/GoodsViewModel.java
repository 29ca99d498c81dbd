/*
 * Keeps the goods list of the current store and sends query, save and delete requests for it
 * through InvoiceRepository. Each request carries SessionState's merchant and store IDs. It runs
 * on the io scheduler, is observed on the main thread and is disposed when lifecycleOwner reaches
 * ON_DESTROY. Results go to callback objects that receive this view model. offset and pageSize
 * drive the paging of queryGoods, and toGoods turns a server item back into a Goods.
 */
package app.invoice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Objects;

import app.ui.base.BaseViewModel;
import app.einvoice.InvoiceRepository;
import util.AppUtils;

public final class GoodsViewModel extends BaseViewModel {

    public InvoiceRepository repository = new InvoiceRepository();
    /**
     * GoodsDeleteConsumer removes entries from this list in place, which changes the held list
     * without setting a new value, so observers are not notified by the removal.
     */
    public MutableLiveData<List<Goods>> goodsList = new MutableLiveData<>();
    public MutableLiveData<Goods> savedGoods = new MutableLiveData<>();
    public MutableLiveData<Goods> addedGoods = new MutableLiveData<>();
    public MutableLiveData<Goods> deletedGoods = new MutableLiveData<>();
    public MutableLiveData<loadmore.LoadState> loadState = new MutableLiveData<>();

    /**
     * offset is sent as the start index of each query. queryGoods resets it to 0 for a new page,
     * and a delete lowers it by one. pageSize 10 is sent as the limit.
     */
    public int offset = 0, pageSize = 10;

    //查询商品
    public final void queryGoods(String itemName, boolean isNewPage) {
        MerchantGoodsParam param = new MerchantGoodsParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        // Without isNewPage, the query uses whatever value offset currently holds.
        if (isNewPage)
            offset = 0;
        param.limit = pageSize;
        param.offset = offset;
        param.ItemName = itemName;

        Observable source = repository.applySchedulers(repository.invoiceApi.getMerchantGoodList(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        AutoDisposeConverter autoDispose = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        GoodsPageCallback onNext = new GoodsPageCallback(this, 0);
        ResponseDispatcher onError = new ResponseDispatcher(this, 0);
        // The completion action and the subscription consumer are no-ops, so only onNext and
        // onError do work.
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribe is rethrown unchanged; any other Throwable is
        // passed to FailureHelpers.subscribeFailure and its result is thrown.
        try {
            ((ObservableSubscribeProxy) source.as(autoDispose)).subscribe(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    //保存商品
    public final void saveGoods(Goods goods) {
        showLoading();
        MerchantGoodsItemBean param = new MerchantGoodsItemBean();
        param.GoodNum = goods.getCount();
        param.ItemName = goods.getItemName();
        param.Unit = goods.getUnit();
        param.Specifications = goods.getStandard();
        param.TaxRate = goods.getTaxRate();
        param.CatalogName = goods.getCatalogName();
        param.CatalogShortName = goods.getCatalogShortName();
        param.CatalogCode = goods.getCatalogCode();
        param.GoodUnitPrice = goods.getPrice();
        param.GoodAmount = goods.getMoney();
        param.ItemId = goods.getId();
        param.IsDefaultGood = goods.getDefaultAdd();
        param.PreferentialPolicy = goods.getYhzcData();
        // 检查该商品是否免税
        if (android.text.TextUtils.isEmpty(goods.getTaxFreeData())) {
            param.TaxFreeType = -1;//不免税
        } else if (goods.getTaxFreeData().equals("出口免税和其他免税优惠政策")) {
            param.TaxFreeType = 1;//免税类型
        } else if (goods.getTaxFreeData().equals("不征增值税")) {
            param.TaxFreeType = 2;
        } else if (goods.getTaxFreeData().equals("普通零税率")) {
            param.TaxFreeType = 3;
        }
        // 增加门店商品必须参数
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;

        Observable source = repository.applySchedulers(repository.invoiceApi.saveMerchantGoodItem(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        AutoDisposeConverter autoDispose = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // GoodsSaveCallback receives the Goods as well as this view model. Errors go to
        // ActivityCallbacks kind 1, the same handler deleteGoods uses.
        GoodsSaveCallback onNext = new GoodsSaveCallback(this, goods, 0);
        ActivityCallbacks onError = new ActivityCallbacks(this, 1);
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) source.as(autoDispose)).subscribe(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    //删除商品
    public final void deleteGoods(Goods goods) {
        // Loading starts here and GoodsDeleteConsumer ends it after a response.
        showLoading();
        MerchantGoodsItemBean param = new MerchantGoodsItemBean();
        // Only ItemId and the two store IDs are sent; the other bean fields are left unset.
        param.ItemId = goods.getId();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        Observable source = repository.applySchedulers(repository.invoiceApi.deleteMerchantGoodItem(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter autoDispose = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner,
                Lifecycle.Event.ON_DESTROY));
        // GoodsDeleteConsumer applies the response to goodsList, offset and deletedGoods. Here
        // subscribe is not inside a try block, so any Throwable it throws reaches the caller
        // unchanged.
        LambdaObserver observer = new LambdaObserver<>(new GoodsDeleteConsumer(this, goods), new ActivityCallbacks(this, 1),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ((ObservableSubscribeProxy) source.as(autoDispose)).subscribe(observer);
    }

    /**
     * Builds a Goods from a server item. useOrderFields chooses where quantity, unit price and
     * amount come from. true takes Quantity, UnitPrice and Amount through
     * AppUtils.stripTrailingZeros2, and false takes GoodNum, GoodUnitPrice and GoodAmount as they
     * are.
     */
    public static Goods toGoods(MerchantGoodsItemBean item, boolean useOrderFields) {
        Goods goods = new Goods();
        goods.setItemName(item.ItemName);
        goods.setUnit(item.Unit);
        goods.setStandard(item.Specifications);
        goods.setTaxRate(item.TaxRate);
        goods.setCatalogName(item.CatalogName);
        goods.setCatalogShortName(item.CatalogShortName);
        goods.setCatalogCode(item.CatalogCode);
        if (useOrderFields) {
            goods.setCount(AppUtils.stripTrailingZeros2(item.Quantity));
            goods.setPrice(AppUtils.stripTrailingZeros2(item.UnitPrice));
            goods.setMoney(AppUtils.stripTrailingZeros2(item.Amount));
        } else {
            goods.setCount(item.GoodNum);
            goods.setPrice(item.GoodUnitPrice);
            goods.setMoney(item.GoodAmount);
        }
        goods.setId(item.ItemId);
        goods.setDefaultAdd(item.IsDefaultGood);
        // 优惠政策
        if (android.text.TextUtils.isEmpty(item.PreferentialPolicy)) {
            goods.setYhzcData("");
            goods.setIsYhzc(false);
        } else {
            goods.setYhzcData(item.PreferentialPolicy);
            goods.setIsYhzc(true);
        }
        // 检查该商品是否免税
        goods.setIsTaxFree(true);
        int i = item.TaxFreeType;
        if (i == -1) {
            goods.setIsTaxFree(false);
            goods.setTaxFreeData("");
        } else if (i == 1) {
            goods.setTaxFreeData("出口免税和其他免税优惠政策");
        } else if (i == 2) {
            goods.setTaxFreeData("不征增值税");
        } else if (i == 3) {
            goods.setTaxFreeData("普通零税率");
        }
        return goods;
    }
}
