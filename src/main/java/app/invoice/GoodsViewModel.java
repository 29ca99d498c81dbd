package app.invoice;

import androidx.lifecycle.Lifecycle;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsParam;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Objects;

import app.ui.base.BaseViewModel;
import app.einvoice.InvoiceRepository;
import app.number.StripZeros;

/**
 * Pages, saves and maps store goods. The delete reply handler also edits goodsList and offset.
 */
public final class GoodsViewModel extends BaseViewModel {

    public InvoiceRepository repository = new InvoiceRepository();
    public androidx.lifecycle.MutableLiveData<List<Goods>> goodsList = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> savedGoods = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> addedGoods = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Goods> deletedGoods = new androidx.lifecycle.MutableLiveData<>();
    /** Paging state of the goods list. */
    public androidx.lifecycle.MutableLiveData<loadmore.LoadState> loadState = new androidx.lifecycle.MutableLiveData<>();

    /**
     * offset is the start row sent with the next query, and pageSize is the row limit. Paging
     * again with isNewPage false resends the same offset, since this class never advances it.
     */
    public int offset = 0, pageSize = 10;

    //查询商品
    public final void queryGoods(String itemName, boolean isNewPage) {
        MerchantGoodsParam param = new MerchantGoodsParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        if (isNewPage)
            offset = 0;
        param.limit = pageSize;
        param.offset = offset;
        // itemName is sent as given, including null or empty.
        param.ItemName = itemName;

        io.reactivex.Observable source = repository.applySchedulers(repository.invoiceApi.queryMerchantGoods(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        com.uber.autodispose.AutoDisposeConverter autoDispose = (com.uber.autodispose.AutoDisposeConverter) com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.owner,
                Lifecycle.Event.ON_DESTROY));
        GoodsPageCallback onNext = new GoodsPageCallback(this, 0);
        ResponseDispatcher onError = new ResponseDispatcher(this, 0);
        com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) source.as(autoDispose);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            scope.subscribe(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    //保存商品
    public final void saveGoods(Goods goods) {
        // Loading is shown here and must be hidden by the reply callbacks.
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

        io.reactivex.Observable source = repository.applySchedulers(repository.invoiceApi.saveMerchantGoods(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // 订阅结果,页面销毁时自动取消
        com.uber.autodispose.AutoDisposeConverter autoDispose = (com.uber.autodispose.AutoDisposeConverter) com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.owner,
                Lifecycle.Event.ON_DESTROY));
        // The goods object is handed to the success callback along with the view model.
        GoodsSaveCallback onNext = new GoodsSaveCallback(this, goods, 0);
        ActivityCallbacks onError = new ActivityCallbacks(this, 1);
        com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) source.as(autoDispose);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            scope.subscribe(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /**
     * When useOrderFields is true, count, price and money come from Quantity, UnitPrice and
     * Amount, passed through stripTrailingZeros2. Otherwise GoodNum, GoodUnitPrice and GoodAmount
     * are copied as is.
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
            goods.setCount(StripZeros.stripTrailingZeros2(item.Quantity));
            goods.setPrice(StripZeros.stripTrailingZeros2(item.UnitPrice));
            goods.setMoney(StripZeros.stripTrailingZeros2(item.Amount));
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
