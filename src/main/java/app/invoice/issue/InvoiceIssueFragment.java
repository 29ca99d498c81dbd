/*
 * Runs the invoice-issue screen, which has a single-goods form (lSingle) and a multi-goods form
 * (lMulty); switchIssueMode shows one of them and sets singleMode, which every read of the form
 * then follows. onViewCreated gets the shared view models and a fragment-scoped InvoiceViewModel,
 * observes their LiveData, and builds the helpers in order, because later helpers take earlier
 * ones. A submission goes through refreshTotals or confirmIssue, then checkBankInfo, and then
 * either submits directly or opens the dialog from showConfirmDialog. buildInvoiceRequest copies
 * the visible form into invoiceRequestParam, and per-store bank-display flags are saved through
 * LoginStorage and SessionState.
 */
package app.invoice.issue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import binding.GoodsEditBaseBinding;
import binding.GoodsIssueBaseBinding;
import binding.IssueFormBaseBinding;
import app.calculator.CalculatorResBean;
import app.calculator.GoodsCalculator;
import app.calculator.GoodsCalculatorBean;
import app.calculator.GoodsCalculatorManager;
import app.dialog.ConfirmDialog;
import app.einvoice.InvoiceRepository;
import app.goods.ForwardingObserver;
import app.goods.LiveDataCallback;
import app.invoice.FullEleShareViewModel;
import app.invoice.GoodsTaxViewModel;
import app.invoice.InvoiceViewModel;
import app.invoice.PurchaserInfoCallback;
import app.invoice.TradeReportCallback;
import app.invoice.PurchaserSelectCallbacks;
import app.invoice.ResponseCallbacks;
import app.invoice.SessionState;
import app.invoice.UiCallbacks;
import app.invoice.adapter.GoodsIssueAdapter;
import app.oil.listener.CallbackDispatcher;
import app.oil.listener.FunctionObserver;
import app.oil.listener.StatisCallbackDispatcher;
import app.order.listeners.DialogConfirmListener;
import app.session.LoginStorage;
import app.system.SpbmTaxLoader;
import app.ui.base.BaseActivity;
import util.AppUtils;
import ui.password.PurchaserPopWindow;
import ui.password.InvoicePrintInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * 开票首页
 */

public final class InvoiceIssueFragment extends androidx.fragment.app.Fragment implements IssueActions {

    /**
     * Fragment-scoped model, created in onViewCreated from this fragment's own ViewModelStore. Its
     * lifecycleOwner is set to this fragment there, and queryTradeIssue needs that owner. Read it
     * through getOrderModel, which throws until the field is assigned.
     */
    public InvoiceViewModel orderModel;

    /**
     * Shared goods/tax model from ShareViewModelProvider, assigned in onViewCreated and handed
     * only to the GoodsEditor constructor.
     */
    public GoodsTaxViewModel goodsEditModel;

    /**
     * Shared model whose companyName, taxNo, selectedAccount and invoiceTypes are observed for the
     * lifetime of the view. Read it through getMFullEleShareViewModel.
     */
    public FullEleShareViewModel mFullEleShareViewModel;

    /**
     * Assigned in onCreateView. Every view lookup goes through getBinding, so a call before
     * inflation throws instead of returning null.
     */
    public GoodsIssueBaseBinding binding;

    /**
     * Editor for the single form. It is built last in onViewCreated because its constructor takes
     * multIssueHelper and goodsEditModel.
     */
    public GoodsEditor issueGoodsHelper;

    /**
     * Purchaser search on the multi form's buyer-name field. onViewCreated attaches its observers,
     * popup and text watcher right after it is built.
     */
    public PurchaserSearchHelper gfmcSearchHelper;

    /**
     * Turns goods lists and form values into an InvoiceRequestParam. It only needs orderModel, so
     * it can be built once that model exists.
     */
    public InvoiceRequestBuilder issueHelper;

    /**
     * Output of the last buildInvoiceRequest. In single mode with no current goods it is not
     * reassigned and keeps its earlier value.
     */
    public InvoiceRequestParam invoiceRequestParam;

    /**
     * Wall-clock millis of the last isDoubleClick call. It is updated on every call, including
     * calls that get rejected.
     */
    public long lastClickTime;

    /**
     * True shows lSingle and false shows lMulty. getAmountText, onSubmit, buildInvoiceRequest and
     * refreshTotals each pick which form's fields to read from it.
     */
    public boolean singleMode = true;

    public InvoiceIssueController multIssueHelper;

    /**
     * Index into issueTypeDefs for the single form, where 0 means no explicit issue type
     * (getSelectedIssueType returns null). The multi form keeps its own index on the controller.
     */
    public int issueTypeIndex;

    public ArrayList<String> issueTypeNames;

    /**
     * Issue-type codes indexed by issueTypeIndex. It must be assigned before
     * refreshIssueTypeVisibility runs, and before getSelectedIssueType runs with a non-zero index.
     */
    public ArrayList<String> issueTypeDefs;

    /**
     * showConfirmDialog shows this text when it is non-empty and a default prompt otherwise.
     * refreshTotals and confirmIssue reset it to empty before they reach the dialog.
     */
    public String confirmMessage = "";

    public static final int TYPE_DEFAULT = 0;

    public int selectedPosition;

    public String tradeIssueId = "";

    public InvoicePrintInfo issueTypePopup;

    public int invoiceTypeIndex;

    public int goodsTypeIndex;

    public InvoicePrintInfo invoiceTypePopup;

    /**
     * Queries one trade by id for the current store and merchant. AutoDispose ties the
     * subscription to orderModel.owner until ON_DESTROY, so W() must already have set the owner.
     * The order's detail goes to previewUrl (an error reply as an empty one); a failure ends the loading.
     */
    public static final void queryTradeIssue(InvoiceIssueFragment fragment, String tradeIssueId) {
        // The store and merchant ids come straight from SessionState, so the session must already
        // hold them when this runs.
        MerchantParam param = new MerchantParam();
        param.MerchantStoreID = SessionState.storeId;
        param.MerchantID = SessionState.merchantId;
        param.TradeIssueId = tradeIssueId;
        InvoiceViewModel orderModel = fragment.getOrderModel();
        InvoiceRepository repository = orderModel.repository;
        // The request runs on the io scheduler and results come back on the main thread, which
        // LiveData.setValue in onSuccess requires.
        io.reactivex.Observable observable = repository.wrap(repository.api.queryOrderDetail(param)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        com.uber.autodispose.AutoDisposeConverter converter = com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(orderModel.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // For errCode 0 the reply's obj is cast to OrderDetailBean, so the server must put that
        // type in obj. Any other code posts a fresh empty bean, so previewUrl observers still
        // fire.
        io.reactivex.functions.Consumer<com.bellaza.einvoice.net.bean.BaseResponse> onSuccess = response -> orderModel.previewUrl.setValue(
                response.getErrCode() == 0 ? (com.bellaza.einvoice.net.bean.OrderDetailBean) response.getObj() : new com.bellaza.einvoice.net.bean.OrderDetailBean());
        TradeReportCallback onError = new TradeReportCallback(orderModel, 0);
        com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) observable.as(converter);
        // Builds the same observer that subscribe(onNext, onError) would build: completion and
        // onSubscribe do nothing.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException is rethrown unchanged. Any other Throwable is wrapped by
        // FailureHelpers.subscribeFailure and thrown, and the wrapped result must be unchecked
        // because this method declares no exceptions.
        try {
            scope.subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    /** Read by the shared observers as this screen's state code. */
    public static final int STATE = 0;

    /** Popups of the account list, the issue types and the pending selection. */
    public InvoicePrintInfo accountPopWin;

    public InvoicePrintInfo goodsSelectionModel;

    public InvoicePrintInfo pendingSelectionModel;

    /** Trade id of the last issue, for the order detail and the trade query. */
    public String merchantHint = "";

    /** 1 once a trade result asks for the print-info query; each poll of it counts one up. */
    public int pendingIssueMode;

    public int pendingBankFlag;

    public int pendingCountFlag;

    /**
     * Thin alias of queryTradeIssue with the same requirement that orderModel and its
     * lifecycleOwner are already set.
     */
    public static final void fetchTradeIssue(InvoiceIssueFragment fragment, String tradeIssueId) {
        queryTradeIssue(fragment, tradeIssueId);
    }

    /** Runs the checks of refreshTotals and submits when they pass. */
    public final void checkAndSubmit() {
        refreshTotals();
    }

    /**
     * Both context getters return getContext(), which is null while the fragment is not attached.
     */
    public final android.content.Context getHostContext() {
        return getContext();
    }

    public final android.content.Context getContextSafe() {
        return getContext();
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    public final android.app.Activity getActivityRef() {
        return getActivity();
    }

    /**
     * Fragment.startActivity throws IllegalStateException if the fragment is not attached.
     */
    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Goes through setConfirmMessage, so a null message is rejected there.
     */
    public final void setWarningMessage(String message) {
        setConfirmMessage(message);
    }

    public final FullEleShareViewModel getFullEleShareViewModel() {
        return getMFullEleShareViewModel();
    }

    /**
     * requireActivity throws when detached, and the cast assumes the host activity extends
     * BaseActivity.
     */
    public final void dismissLoading() {
        ((BaseActivity) requireActivity()).dismissLoadingDialog();
    }

    /**
     * Kotlin lateinit-style accessor: a null field makes throwUninitializedPropertyAccessException
     * throw, so the throw after it is never reached. The accessors below follow the same pattern.
     */
    public final GoodsIssueBaseBinding getBinding() {
        GoodsIssueBaseBinding goodsIssueBaseBinding = this.binding;
        if (goodsIssueBaseBinding != null) {
            return goodsIssueBaseBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    /**
     * Throws until onViewCreated has built the GoodsEditor near its end.
     */
    public final GoodsEditor getIssueGoodsHelper() {
        GoodsEditor goodsEditor = this.issueGoodsHelper;
        if (goodsEditor != null) {
            return goodsEditor;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueGoodsHelper");
        throw null;
    }


    /**
     * Throws until onViewCreated has built the InvoiceRequestBuilder.
     */
    public final InvoiceRequestBuilder getIssueHelper() {
        InvoiceRequestBuilder invoiceRequestBuilder = this.issueHelper;
        if (invoiceRequestBuilder != null) {
            return invoiceRequestBuilder;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueHelper");
        throw null;
    }


    /**
     * Example: with issueTypeIndex 2 and issueTypeDefs ["a", "b", "106"] the result is "106", and
     * index 0 gives null. An index at or past the list size throws IndexOutOfBoundsException.
     */
    public final String getSelectedIssueType() {
        int issueTypeIndex = this.issueTypeIndex;
        if (issueTypeIndex != 0) {
            ArrayList<String> issueTypeDefs = this.issueTypeDefs;
            if (issueTypeDefs == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
                throw null;
            }
            return issueTypeDefs.get(issueTypeIndex);
        }
        return null;
    }


    /**
     * Throws until onViewCreated has fetched the shared model.
     */
    public final FullEleShareViewModel getMFullEleShareViewModel() {
        FullEleShareViewModel fullEleShareViewModel = this.mFullEleShareViewModel;
        if (fullEleShareViewModel != null) {
            return fullEleShareViewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFullEleShareViewModel");
        throw null;
    }

    /**
     * Throws until onViewCreated has built the controller. That happens before issueGoodsHelper
     * and updateButtonStates, which both use it.
     */
    public final InvoiceIssueController getMultIssueHelper() {
        InvoiceIssueController invoiceIssueController = this.multIssueHelper;
        if (invoiceIssueController != null) {
            return invoiceIssueController;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("multIssueHelper");
        throw null;
    }


    /**
     * Throws until onViewCreated has created the model.
     */
    public final InvoiceViewModel getOrderModel() {
        InvoiceViewModel orderModel = this.orderModel;
        if (orderModel != null) {
            return orderModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("orderModel");
        throw null;
    }

    /**
     * Single mode reads the money field, where String.valueOf turns a null Editable into the text
     * "null". Multi mode uses the controller's taxAmount. refreshTotals rejects both an empty
     * result and "null", because parseAmount turns "null" into 0.
     */
    public final String getAmountText() {
        return singleMode ? String.valueOf(getBinding().lSingle.moneyEdit.getText()) : getMultIssueHelper().taxAmount;
    }


    /**
     * Inflates fragment_issue without attaching it, since the fragment manager adds the returned
     * root view itself. The binding gets this fragment as lifecycle owner so its LiveData
     * expressions update.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding inflate = androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_issue, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…_issue, container, false)");
        this.binding = (GoodsIssueBaseBinding) inflate;
        getBinding().setLifecycleOwner(this);
        View view = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    /**
     * Setup order matters here: the models come first, then their observers and click listeners,
     * then the helpers in dependency order (search helper, controller, request builder, goods
     * editor). updateButtonStates comes last because it reads the controller's calculators.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Both shared models come from ShareViewModelProvider, while InvoiceViewModel below uses
        // this fragment's own store and factory, so it lives exactly as long as this fragment.
        androidx.lifecycle.ViewModel viewModel = ShareViewModelProvider.get(this, FullEleShareViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "get(this, FullEleShareViewModel::class.java)");
        this.mFullEleShareViewModel = (FullEleShareViewModel) viewModel;
        androidx.lifecycle.ViewModel viewModel2 = ShareViewModelProvider.get(this, GoodsTaxViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel2, "get(this, GoodsEditModel::class.java)");
        this.goodsEditModel = (GoodsTaxViewModel) viewModel2;
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        androidx.lifecycle.ViewModel viewModel3 = new androidx.lifecycle.ViewModelProvider(getViewModelStore(), factory).get(InvoiceViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel3, "ViewModelProvider(\n     …t(OrderModel::class.java)");
        this.orderModel = (InvoiceViewModel) viewModel3;
        // Set before anything can call queryTradeIssue, whose AutoDispose scope is taken from this
        // owner.
        getOrderModel().lifecycleOwner = this;
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and added again on recreation without piling up duplicates.
        getOrderModel().statusEvent.observe(getViewLifecycleOwner(), new StatisCallbackDispatcher(new ToggleActionLambda(this), 10));
        getOrderModel().previewUrl.observe(getViewLifecycleOwner(), new ForwardingObserver(new PreviewUrlLambda(this), 13));
        getOrderModel().merchantBankCheck.observe(getViewLifecycleOwner(), new LiveDataCallback(new MerchantBankCheckLambda(this), 12));
        getOrderModel().invoiceWarning.observe(getViewLifecycleOwner(), new FunctionObserver(new InvoiceWarningLambda(this), 9));
        getOrderModel().refreshInvoice.observe(getViewLifecycleOwner(), new CallbackDispatcher(new RefreshInvoiceLambda(this), 10));
        getOrderModel().messageDialog.observe(getViewLifecycleOwner(), new StatisCallbackDispatcher(new MessageDialogHandler(this), 12));
        getOrderModel().copyText.observe(getViewLifecycleOwner(), new ForwardingObserver(new CopyTextFunction(this), 14));
        getOrderModel().resultCode.observe(getViewLifecycleOwner(), new LiveDataCallback(new ResultCodeHandler(this), 13));
        getOrderModel().printInvoiceInfo.observe(getViewLifecycleOwner(), new FunctionObserver(new IssueResultHandler(this), 10));
        getOrderModel().tradeResult.observe(getViewLifecycleOwner(), new CallbackDispatcher(new TradeResultAction(this), 11));
        getOrderModel().invoiceRequest.observe(getViewLifecycleOwner(), new ForwardingObserver(new OrderCheckAction(this), 12));
        getMFullEleShareViewModel().companyName.observe(getViewLifecycleOwner(), new LiveDataCallback(new IssueModeHandler(this), 11));
        getMFullEleShareViewModel().taxNo.observe(getViewLifecycleOwner(), new FunctionObserver(new InvoiceTypeInitializer(this), 8));
        getMFullEleShareViewModel().selectedAccount.observe(getViewLifecycleOwner(), new CallbackDispatcher(new DropdownSelectHandler(this), 9));
        getMFullEleShareViewModel().invoiceTypes.observe(getViewLifecycleOwner(), new StatisCallbackDispatcher(new InvoiceTypeListHandler(this), 11));
        getBinding().singleGoodsText.setOnClickListener(new ActionClickListener2(this, 0));
        getBinding().multGoodsText.setOnClickListener(new PopupClickListener(this, 0));
        // Sets singleMode and shows the single form before any listener can fire.
        switchIssueMode(true);
        // Both type radios of the single form start unchecked, so refreshTotals refuses to submit
        // until the user picks one.
        getBinding().lSingle.qdppRadio.setChecked(false);
        getBinding().lSingle.qdzpRadio.setChecked(false);
        getBinding().lSingle.qdppRadio.setOnClickListener(new ToggleClickListener2(this, 0));
        getBinding().lSingle.qdzpRadio.setOnClickListener(new ToggleClickListener3(this, 0));
        getBinding().lSingle.generateQrButton.setOnClickListener(new ActionClickListener3(this, 0));
        getBinding().lSingle.spmxEdit.setOnClickListener(new ActionClickListener2(this, 1));
        getBinding().lSingle.spmcButton.setOnClickListener(new PopupClickListener(this, 1));
        getBinding().lSingle.tvFixCount.setOnClickListener(new ToggleClickListener2(this, 1));
        getBinding().lSingle.tvFixPrice.setOnClickListener(new ToggleClickListener3(this, 1));
        getBinding().lSingle.specAddButton.setOnClickListener(new ActionClickListener3(this, 1));
        IssueFormBaseBinding issueFormBaseBinding = getBinding().lMulty;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(issueFormBaseBinding, "binding.lMulty");
        // Bound to the multi form (lMulty), not the single one.
        this.gfmcSearchHelper = new PurchaserSearchHelper(issueFormBaseBinding, (BaseActivity) requireActivity(), getOrderModel());
        IssueFormBaseBinding issueFormBaseBinding2 = getBinding().lMulty;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(issueFormBaseBinding2, "binding.lMulty");
        this.multIssueHelper = new InvoiceIssueController(issueFormBaseBinding2, (BaseActivity) requireActivity(), requireContext(), this);
        PurchaserSearchHelper purchaserSearchHelper = this.gfmcSearchHelper;
        if (purchaserSearchHelper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gfmcSearchHelper");
            throw null;
        }
        // purchasers and purchaserOptions are observed with the helper's host as owner, not with
        // the view lifecycle used for the models above.
        purchaserSearchHelper.repository.purchasers.observe(purchaserSearchHelper.host,
                new FunctionObserver(new PurchaserListLambda(purchaserSearchHelper), 7));
        purchaserSearchHelper.repository.purchaserOptions.observe(purchaserSearchHelper.host,
                new CallbackDispatcher(new PurchaserListLambda(purchaserSearchHelper), 8));
        purchaserSearchHelper.gfmcPopWin = new PurchaserPopWindow(purchaserSearchHelper.host,
                purchaserSearchHelper.purchaserItems, new PurchaserSelectCallbacks(purchaserSearchHelper, 17));
        purchaserSearchHelper.binding.buyerNameEdit.addTextChangedListener(purchaserSearchHelper.textWatcher);
        // Controller setup mirrors the single form: its type radios start unchecked, then click
        // listeners, the goods adapter and the result launchers are attached.
        InvoiceIssueController controller = getMultIssueHelper();
        controller.binding.qdppRadio.setChecked(false);
        controller.binding.qdzpRadio.setChecked(false);
        controller.binding.qdppRadio.setOnClickListener(new ToggleClickListener(controller, 0));
        controller.binding.qdzpRadio.setOnClickListener(new ToggleClickListener(controller, 1));
        controller.binding.issueQrRadio.setOnClickListener(new ActionClickListener(controller, 1));
        controller.binding.issueDrRadio.setOnClickListener(new app.click.ActionClickListener2(controller, 20));
        controller.binding.addButton.setOnClickListener(new GoodsClickListener(controller, 1));
        controller.binding.resetButton.setOnClickListener(new RentHouseClickListener(controller, 1));
        controller.binding.expandText.setOnClickListener(new ToggleClickListener(controller, 2));
        controller.goodsAdapter = new GoodsIssueAdapter(controller.repository, new UiCallbacks(controller, 17));
        controller.binding.goodsList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        controller.binding.goodsList.setAdapter(controller.getGoodsAdapter());
        // The goods are cleared and replaced with an empty list, and the adapter is then pointed
        // at the same calculators list object. Later changes to that list therefore show up in the
        // adapter once it is notified.
        controller.goodsOperator.clearGoods(true);
        controller.goodsOperator.replaceGoods(new ArrayList<>(), true);
        GoodsIssueAdapter goodsAdapter = controller.getGoodsAdapter();
        goodsAdapter.goodsList = controller.goodsOperator.calculators;
        goodsAdapter.notifyDataSetChanged();
        // AndroidX requires registerForActivityResult to be called before the caller's lifecycle
        // reaches STARTED, so these registrations stay in this setup path and not in a click
        // handler.
        controller.goodsEditLauncher = controller.repository.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new GoodsResultCallbacks(controller));
        controller.editRentHouseResultLauncher = controller.repository.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ResponseCallbacks.MODE_RENT_HOUSE_RESULT);
        controller.binding.generateQrButton.setOnClickListener(new ActionClickListener(controller, 0));
        controller.binding.personalCheck.setOnCheckedChangeListener(new TaxNoticeCheckListener(controller));
        controller.binding.fixCountText.setOnClickListener(new GoodsClickListener(controller, 0));
        controller.binding.fixPriceText.setOnClickListener(new RentHouseClickListener(controller, 0));
        // Needs only orderModel, which was created above.
        this.issueHelper = new InvoiceRequestBuilder(getOrderModel());
        GoodsEditBaseBinding goodsEditBaseBinding = getBinding().lSingle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(goodsEditBaseBinding, "binding.lSingle");
        InvoiceViewModel orderModel2 = getOrderModel();
        // goodsEditModel is checked explicitly because it has no throwing getter.
        GoodsTaxViewModel editModel = this.goodsEditModel;
        if (editModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("goodsEditModel");
            throw null;
        }
        InvoiceIssueController invoiceIssueController2 = getMultIssueHelper();
        // The editor gets the single binding, both models, the controller and this fragment as its
        // IssueActions, which is why the controller is built first.
        this.issueGoodsHelper = new GoodsEditor(goodsEditBaseBinding, orderModel2, editModel, invoiceIssueController2, this);
        GoodsEditor goodsEditor = getIssueGoodsHelper();
        // The editor's observers are bound to the repository's lifecycleOwner rather than to
        // getViewLifecycleOwner.
        goodsEditor.repository.goodsData.observe(goodsEditor.repository.lifecycleOwner,
                new CallbackDispatcher(new ZeroTotalResultAction(goodsEditor), 14));
        goodsEditor.repository.goodsList.observe(goodsEditor.repository.lifecycleOwner,
                new StatisCallbackDispatcher(new GoodsListResultAction(goodsEditor), 14));
        goodsEditor.config.goodsSelected.observe(goodsEditor.repository.lifecycleOwner,
                new ForwardingObserver(new GoodsAddAction(goodsEditor), 15));
        goodsEditor.config.goodsAdded.observe(goodsEditor.repository.lifecycleOwner,
                new LiveDataCallback(new DefaultGoodsAddAction(goodsEditor), 14));
        goodsEditor.config.goodsUpdated.observe(goodsEditor.repository.lifecycleOwner,
                new FunctionObserver(new GoodsUpdateAction(goodsEditor), 11));
        goodsEditor.config.goodsDeleted.observe(goodsEditor.repository.lifecycleOwner,
                new CallbackDispatcher(new GoodsRemoveResultAction(goodsEditor), 15));
        updateButtonStates();
    }

    /**
     * In price mode the count button is highlighted blue and price grey, and each multi-form
     * calculator gets position 3. Otherwise the colours swap and each calculator gets position 1.
     * Only the controller's calculators are touched here; updateButtons does the same for the
     * single form's.
     */
    public final void updateButtonStates() {
        if (SessionState.isPriceModeEnabled()) {
            getBinding().lSingle.tvFixCount.setBackgroundResource(R.drawable.shape_blue_btn_rect);
            getBinding().lSingle.tvFixPrice.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        } else {
            getBinding().lSingle.tvFixCount.setBackgroundResource(R.drawable.shape_grey_btn_rect);
            getBinding().lSingle.tvFixPrice.setBackgroundResource(R.drawable.shape_blue_btn_rect);
        }
        InvoiceIssueController controller = getMultIssueHelper();
        if (SessionState.isPriceModeEnabled()) {
            controller.binding.fixCountText.setBackgroundResource(R.drawable.shape_blue_btn_rect);
            controller.binding.fixPriceText.setBackgroundResource(R.drawable.shape_grey_btn_rect);
            // The early return keeps the non-price branch below from overwriting these positions.
            Iterator it3 = controller.goodsOperator.calculators.iterator();
            while (it3.hasNext()) {
                ((GoodsCalculatorBean) it3.next()).calculator.position = 3;
            }
            return;
        }
        controller.binding.fixCountText.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        controller.binding.fixPriceText.setBackgroundResource(R.drawable.shape_blue_btn_rect);
        Iterator it4 = controller.goodsOperator.calculators.iterator();
        while (it4.hasNext()) {
            ((GoodsCalculatorBean) it4.next()).calculator.position = 1;
        }
    }

    /**
     * Applies the same 3-or-1 position rule to the single form's calculators after updating the
     * multi form through updateButtonStates. Then it clears focus from the money, price and count
     * fields.
     */
    @Override
    public final void updateButtons() {
        updateButtonStates();
        GoodsEditor goodsEditor = getIssueGoodsHelper();
        boolean isPriceMode = SessionState.isPriceModeEnabled();
        GoodsCalculatorManager goodsCalculatorManager = goodsEditor.goodsPresenter;
        if (isPriceMode) {
            Iterator it2 = goodsCalculatorManager.calculators.iterator();
            while (it2.hasNext()) {
                ((GoodsCalculatorBean) it2.next()).calculator.position = 3;
            }
        } else {
            Iterator it3 = goodsCalculatorManager.calculators.iterator();
            while (it3.hasNext()) {
                ((GoodsCalculatorBean) it3.next()).calculator.position = 1;
            }
        }
        getBinding().lSingle.moneyEdit.clearFocus();
        getBinding().lSingle.priceEdit.clearFocus();
        getBinding().lSingle.countEdit.clearFocus();
    }


    /**
     * Resets the visible form after an issue. Single mode clears count, money, remark and both
     * discount fields but leaves price. Multi mode clears the buyer fields only while issueDrRadio
     * is checked, and always unchecks personalCheck and clears the remark.
     */
    @Override
    public final void onSubmit() {
        if (this.singleMode) {
            getBinding().lSingle.countEdit.setText("");
            getBinding().lSingle.moneyEdit.setText("");
            getBinding().lSingle.remarkEdit.setText("");
            getBinding().lSingle.discountRatioEdit.setText("");
            getBinding().lSingle.discountMoneyEdit.setText("");
        } else {
            InvoiceIssueController controller = getMultIssueHelper();
            if (controller.binding.issueDrRadio.isChecked()) {
                controller.binding.buyerNameEdit.setText("");
                controller.binding.buyerTaxIdEdit.setText("");
                controller.binding.emailEdit.setText("");
                controller.binding.buyerAddressEdit.setText("");
                controller.binding.buyerPhoneEdit.setText("");
                controller.binding.buyerBankEdit.setText("");
                controller.binding.buyerAccountEdit.setText("");
            }

            controller.binding.personalCheck.setChecked(false);
            controller.binding.remarkEdit.setText("");
        }
        // The flag is raised before the merchant goods reload is requested.
        getIssueGoodsHelper().pendingSave = true;
        getOrderModel().loadMerchantGoods();
    }

    /**
     * Copies the current form into invoiceRequestParam. Example: gfBankInfo "1" and xfBankInfo "0"
     * in the session give IsShowPurchaserBankInfo "1" and IsShowMerchantBankInfo "0", because both
     * flags start at "0" and each is raised only on an exact "1".
     */
    public final void buildInvoiceRequest() {
        String qdppTag;
        if (this.singleMode) {
            String remark = String.valueOf(getBinding().lSingle.remarkEdit.getText());
            // The tag is "12" when qdppRadio is checked and "11" otherwise, including when neither
            // radio is checked.
            if (getBinding().lSingle.qdppRadio.isChecked()) {
                qdppTag = "12";
            } else {
                qdppTag = "11";
            }
            // The Goods object is changed in place, and nothing is built without it.
            Goods mCurrentGoods = getIssueGoodsHelper().currentGoods;
            if (mCurrentGoods != null) {
                ArrayList arrayList2 = new ArrayList<>();
                GoodsEditor goodsEditor = getIssueGoodsHelper();
                GoodsCalculator goodsCalculator;
                CalculatorResBean discountMoney;
                // Only the first calculator's result supplies the discount; later calculators are
                // ignored.
                if (!goodsEditor.goodsPresenter.calculators.isEmpty()
                        && (goodsCalculator = goodsEditor.goodsPresenter.calculators.get(0).calculator) != null) {
                    discountMoney = goodsCalculator.bean;
                } else {
                    discountMoney = null;
                }

                // A non-empty discount sets the amount and derives its tax and tax-excluded parts
                // from the goods tax rate. An empty discount nulls all three, so a discount from
                // an earlier build does not stay on the reused Goods object.
                if (discountMoney != null && !TextUtils.isEmpty(discountMoney.discountMoney)) {
                    mCurrentGoods.setDiscountAmount(discountMoney.discountMoney);
                    mCurrentGoods.setDiscountTax(AppUtils.taxAmount(mCurrentGoods.getDiscountAmount(), mCurrentGoods.getTaxRate()));
                    mCurrentGoods.setDiscountAmountTaxExcluded(AppUtils.stripTax(mCurrentGoods.getDiscountAmount(), mCurrentGoods.getTaxRate()));
                } else {
                    mCurrentGoods.setDiscountAmount(null);
                    mCurrentGoods.setDiscountAmountTaxExcluded(null);
                    mCurrentGoods.setDiscountTax(null);
                }
                // Money, count and price are the raw field texts, and a null Editable becomes
                // "null".
                mCurrentGoods.setMoney(String.valueOf(getBinding().lSingle.moneyEdit.getText()));
                mCurrentGoods.setCount(String.valueOf(getBinding().lSingle.countEdit.getText()));
                mCurrentGoods.setPrice(String.valueOf(getBinding().lSingle.priceEdit.getText()));
                arrayList2.add(mCurrentGoods);

                // Single mode sends no purchaser info, and the issue type comes from
                // getSelectedIssueType.
                this.invoiceRequestParam = getIssueHelper().buildRequest(arrayList2, remark, qdppTag, getSelectedIssueType(), null);
            }
        } else {
            InvoiceIssueController controller = getMultIssueHelper();
            InvoiceRequestBuilder issueHelper = getIssueHelper();
            InvoiceRequestBuilder.PurchaserInfo purchaserInfo = null;
            // Purchaser info is built only inside this branch, so purchaserType is always 1 here.
            // If issueDrRadio is unchecked, null is passed instead.
            if (controller.binding.issueDrRadio.isChecked()) {
                purchaserInfo = new InvoiceRequestBuilder.PurchaserInfo();
                purchaserInfo.purchaserType = controller.binding.issueDrRadio.isChecked() ? 1 : 0;
                purchaserInfo.purchaserName = String.valueOf(controller.binding.buyerNameEdit.getText());
                purchaserInfo.taxId = controller.binding.buyerTaxIdEdit.getText().toString();
                purchaserInfo.address = String.valueOf(controller.binding.buyerAddressEdit.getText());
                purchaserInfo.phone = controller.binding.buyerPhoneEdit.getText().toString();
                purchaserInfo.bank = String.valueOf(controller.binding.buyerBankEdit.getText());
                purchaserInfo.account = controller.binding.buyerAccountEdit.getText().toString();
                purchaserInfo.email = controller.binding.emailEdit.getText().toString();
            }
            String remark3 = String.valueOf(controller.binding.remarkEdit.getText());
            if (controller.binding.qdppRadio.isChecked()) {
                qdppTag = "12";
            } else {
                qdppTag = "11";
            }
            //不等于0表示 选择了其他的发票开具类型
            InvoiceRequestParam invoiceRequestParam = issueHelper.buildRequest(controller.applyDiscounts()
                    , remark3
                    , qdppTag
                    , controller.issueTypeIndex != 0 ? (String) controller.getIssueTypeDefs().get(controller.issueTypeIndex) : null
                    , purchaserInfo);
            // buildRequest may return null, and in that case the natural-person flag is skipped.
            if (invoiceRequestParam != null) {
                // personalCheck gives "1", and unchecked leaves the field null rather than "0".
                if (controller.binding.personalCheck.isChecked()) {
                    invoiceRequestParam.IsPurchaserNaturalPerson = "1";
                } else {
                    invoiceRequestParam.IsPurchaserNaturalPerson = null;
                }
            }
            this.invoiceRequestParam = invoiceRequestParam;
        }
        // Both bank-display flags default to "0" on any built request before the session flags are
        // applied.
        InvoiceRequestParam invoiceRequestParam2 = this.invoiceRequestParam;
        if (invoiceRequestParam2 != null) {
            invoiceRequestParam2.IsShowMerchantBankInfo = "0";
        }
        if (invoiceRequestParam2 != null) {
            invoiceRequestParam2.IsShowPurchaserBankInfo = "0";
        }
        // The session value must equal the string "1" exactly, so null or any other text leaves
        // the flag at "0".
        if (kotlin.jvm.internal.Intrinsics.areEqual(SessionState.getGfBankInfo(), "1")) {
            InvoiceRequestParam invoiceRequestParam4 = this.invoiceRequestParam;
            if (invoiceRequestParam4 != null) {
                invoiceRequestParam4.IsShowPurchaserBankInfo = "1";
            }
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(SessionState.getXfBankInfo(), "1")) {
            InvoiceRequestParam invoiceRequestParam5 = this.invoiceRequestParam;
            if (invoiceRequestParam5 != null) {
                invoiceRequestParam5.IsShowMerchantBankInfo = "1";
            }

        }
    }

    /**
     * Returns true when less than 1000 ms have passed since the previous call. Example: calls at
     * 0, 900 and 1800 ms return false, true, true, because the stamp moves on every call and each
     * gap is 900.
     */
    public final boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFastIssue = currentTimeMillis - this.lastClickTime < 1000;
        this.lastClickTime = currentTimeMillis;
        return isFastIssue;
    }

    /**
     * Opens the goods manager with GOODS_SELECT_ITEM set to true. It uses plain startActivity, so
     * no result comes back to this fragment.
     */
    public final void openGoodsManager() {
        Intent intent = new Intent(getContext(), GoodsManagerActivity.class);
        intent.putExtra("GOODS_SELECT_ITEM", true);
        startActivity(intent);
    }


    /**
     * The single form's specAddButton is VISIBLE (0) only when the selected code is "106", and
     * GONE (8) otherwise. The size check keeps an out-of-range index from throwing.
     */
    public final void refreshIssueTypeVisibility() {
        ArrayList<String> issueTypeDefs = this.issueTypeDefs;
        if (issueTypeDefs == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
            throw null;
        }
        View specAddButton;
        if (issueTypeDefs.size() > this.issueTypeIndex && kotlin.jvm.internal.Intrinsics.areEqual(issueTypeDefs.get(this.issueTypeIndex), "106")) {
            specAddButton = getBinding().lSingle.specAddButton;
            specAddButton.setVisibility(0);
        } else {
            specAddButton = getBinding().lSingle.specAddButton;
            specAddButton.setVisibility(8);
        }
    }


    /**
     * Rejects null through the Kotlin parameter check, so callers must pass a string, empty for no
     * custom text.
     */
    public final void setConfirmMessage(String s2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s2, "<set-?>");
        this.confirmMessage = s2;
    }


    /**
     * Does nothing unless a merchant is selected. Example: storeId "S1" and index 1 store "1"
     * under key "S1-showGfBankInfo", mirror it in SessionState.gfBankInfo, then tick both buyer
     * bank boxes.
     */
    public final void saveGfBankInfo(int gfBankIndex) {
        if (SessionState.isMerchantSelected()) {
            String gfBankInfoStatus = String.valueOf(gfBankIndex);
            LoginStorage.putPreference(SessionState.storeId + "-showGfBankInfo", gfBankInfoStatus);
            SessionState.gfBankInfo = gfBankInfoStatus;
            applyGfBankSelection(gfBankIndex);
        }
    }

    /**
     * 1 checks and 0 unchecks the buyer bank boxes on both forms, and any other value leaves them
     * as they are. setChecked fires an attached OnCheckedChangeListener whenever the checked state
     * changes.
     */
    public final void applyGfBankSelection(int gfBankIndex) {
        if (gfBankIndex != 0) {
            if (gfBankIndex != 1) return;
            getBinding().lSingle.gfShowBankBox.setChecked(true);
            getBinding().lMulty.buyerShowBankCheck.setChecked(true);
        } else {
            getBinding().lSingle.gfShowBankBox.setChecked(false);
            getBinding().lMulty.buyerShowBankCheck.setChecked(false);
        }
    }

    /**
     * Seller-side twin of saveGfBankInfo, using the key suffix "-showXfBankInfo" and
     * SessionState.xfBankInfo.
     */
    public final void saveXfBankInfo(int xfBankIndex) {
        if (SessionState.isMerchantSelected()) {
            String xfBankInfoStatus = String.valueOf(xfBankIndex);
            LoginStorage.putPreference(SessionState.storeId + "-showXfBankInfo", xfBankInfoStatus);
            SessionState.xfBankInfo = xfBankInfoStatus;
            applyXfBankSelection(xfBankIndex);
        }
    }

    /**
     * Same 0/1 rule as applyGfBankSelection, for the seller bank boxes on both forms.
     */
    public final void applyXfBankSelection(int xfBankIndex) {
        if (xfBankIndex != 0) {
            if (xfBankIndex != 1) return;
            getBinding().lSingle.xfShowBankBox.setChecked(true);
            getBinding().lMulty.sellerShowBankCheck.setChecked(true);
        } else {
            getBinding().lSingle.xfShowBankBox.setChecked(false);
            getBinding().lMulty.sellerShowBankCheck.setChecked(false);
        }
    }

    /**
     * Swaps the tab colours and backgrounds so the active tab is filled. It hides the inactive
     * form with GONE, so it takes no layout space.
     */
    public final void switchIssueMode(boolean singleMode) {
        if (singleMode) {
            this.singleMode = true;

            getBinding().singleGoodsText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimary2));
            getBinding().singleGoodsText.setBackgroundResource(R.drawable.shape_white_rect_r3_left);
            getBinding().multGoodsText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white));
            getBinding().multGoodsText.setBackgroundResource(R.drawable.shape_white_boarder_r3_right);
            getBinding().lMulty.bodyScroll.setVisibility(View.GONE);
            getBinding().lSingle.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.singleMode = false;

            getBinding().singleGoodsText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white));
            getBinding().singleGoodsText.setBackgroundResource(R.drawable.shape_white_boarder_r3_left);
            getBinding().multGoodsText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimary2));
            getBinding().multGoodsText.setBackgroundResource(R.drawable.shape_white_rect_r3_right);
            getBinding().lMulty.bodyScroll.setVisibility(View.VISIBLE);
            getBinding().lSingle.rootLayout.setVisibility(View.GONE);

        }
    }


    /**
     * With a merchant selected, it enables the four bank boxes and applies the stored session
     * values. Integer.parseInt throws if a stored value is not an integer. The listeners are
     * attached only afterwards, so these initial setChecked calls do not reach them. They are
     * attached even when no merchant is selected.
     */
    public final void initBankSwitchListeners() {
        if (SessionState.isMerchantSelected()) {
            getBinding().lSingle.gfShowBankBox.setEnabled(true);
            getBinding().lMulty.buyerShowBankCheck.setEnabled(true);
            getBinding().lSingle.xfShowBankBox.setEnabled(true);
            getBinding().lMulty.sellerShowBankCheck.setEnabled(true);
            String queryGfBank = SessionState.getGfBankInfo();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryGfBank, "enable");
            applyGfBankSelection(Integer.parseInt(queryGfBank));
            String queryXfBank = SessionState.getXfBankInfo();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryXfBank, "enable");
            applyXfBankSelection(Integer.parseInt(queryXfBank));
        }
        getBinding().lSingle.gfShowBankBox.setOnCheckedChangeListener(new GfShowBank1CheckListener(this));
        getBinding().lSingle.xfShowBankBox.setOnCheckedChangeListener(new XfShowBank1CheckListener(this));
        getBinding().lMulty.buyerShowBankCheck.setOnCheckedChangeListener(new GfShowBank2CheckListener(this));
        getBinding().lMulty.sellerShowBankCheck.setOnCheckedChangeListener(new XfShowBank2CheckListener(this));
    }

    public final void refreshTotals() {
        String costStr = getAmountText();
        // The checks run in order, and the first failure shows a toast and stops. Empty text or a
        // value of zero is rejected, and text that is not a number is treated as zero.
        if (TextUtils.isEmpty(costStr) || costStr.length() == 0 || parseAmount(costStr) == 0.0) {
            app.rxadapter.AppUtils.showToast("请输入金额");
            return;
        }
        // The discount is taken from the single form's field in either mode. Example: amount "10"
        // with discount "-10" sums to "0.00" after rounding to two places, and that is rejected.
        String discountMoney = String.valueOf(getBinding().lSingle.discountMoneyEdit.getText());
        if (!TextUtils.isEmpty(discountMoney)) {
            String costDiscountPrice = AppUtils.addDecimal(costStr, discountMoney);
            String costDiscountPriceRound = AppUtils.roundDecimal(costDiscountPrice, 2);
            if (kotlin.jvm.internal.Intrinsics.areEqual(costDiscountPriceRound, "0.00")) {
                app.rxadapter.AppUtils.showToast("开票金额不能为" + costDiscountPriceRound);
                return;
            }
        }
        // Only single mode needs a chosen goods item at this point.
        if (singleMode && getIssueGoodsHelper().currentGoods == null) {
            app.rxadapter.AppUtils.showToast("请添加商品");
            return;
        }

        if (!SessionState.isMerchantSelected()) {
            app.rxadapter.AppUtils.showToast("未获取到商户信息");
            return;
        }
        // A missing merchantId or a missing selected account gives the same account-info toast.
        if (SessionState.merchantId != null) {
            if (SessionState.selectedFullEleAccount != null) {
                if (singleMode) {
                    if (!getBinding().lSingle.qdppRadio.isChecked() && !getBinding().lSingle.qdzpRadio.isChecked()) {
                        app.rxadapter.AppUtils.showToast("未获取到发票类型信息");
                        return;
                    }
                } else {
                    // In multi mode the type radios are read from lMulty, one of which must be
                    // checked.
                    if (!getBinding().lMulty.qdppRadio.isChecked() && !getBinding().lMulty.qdzpRadio.isChecked()) {
                        app.rxadapter.AppUtils.showToast("未获取到发票类型信息");
                        return;
                    }
                }
                // When merchantList is null, control falls through to the merchant-info toast at
                // the end of the method.
                if (SessionState.merchantList != null) {
                    if (SessionState.fullEleInfo.MerchantAddressAndPhoneList == null || SessionState.fullEleInfo.MerchantAddressAndPhoneList.size() == 0) {
                        app.rxadapter.AppUtils.showToast("未获取到销方地址、电话信息");
                        return;
                    }

                    // The real-estate data is checked only for issue type "106", and any non-null
                    // message from checkValid blocks submission.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(getSelectedIssueType(), "106")) {
                        String validate = SpecialInvoiceRealEstateBean.checkValid(SessionState.getRealEstateBean());
                        if (validate != null) {
                            app.rxadapter.AppUtils.showToast(validate);
                            return;
                        }
                    }

                    if (!checkBankInfo()) {
                        return;
                    }
                    confirmMessage = "";
                    // A special VAT payer submits with no confirmation dialog; everyone else goes
                    // through showConfirmDialog.
                    if (SessionState.isSpecialVatPayer()) {
                        getOrderModel().submitInvoice();
                        return;
                    } else {
                        showConfirmDialog();
                        return;
                    }
                }
            } else {
                app.rxadapter.AppUtils.showToast("未获取到数电账号信息");
                return;
            }
        } else {
            app.rxadapter.AppUtils.showToast("未获取到数电账号信息");
            return;
        }

        // Reached only when merchantList is null, since every other path has already returned.
        app.rxadapter.AppUtils.showToast("未获取到商户信息");
    }

    /**
     * Example: "12.5" gives 12.5, while "abc" or "null" gives 0.0 and so counts as an empty
     * amount.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Drops the single form's goods, redraws that form, and tells the invoice view to refresh with
     * no goods.
     */
    @Override
    public final void clearSelectedGoods() {
        GoodsEditor goodsEditor = getIssueGoodsHelper();
        goodsEditor.currentGoods = null;
        goodsEditor.refreshGoodsForm();
        goodsEditor.invoiceView.refreshGoods(true, null);
    }

    /**
     * True exactly while the single form is shown.
     */
    @Override
    public final boolean isEditing() {
        return singleMode;
    }

    /**
     * Debounced through isDoubleClick. Unlike refreshTotals it runs only the bank check before the
     * same submit-or-confirm step.
     */
    @Override
    public final void confirmIssue() {
        if (isDoubleClick()) {
            return;
        }
        if (!checkBankInfo()) {
            return;
        }
        confirmMessage = "";
        if (SessionState.isSpecialVatPayer()) {
            getOrderModel().submitInvoice();
        } else {
            showConfirmDialog();
        }
    }

    public final boolean checkBankInfo() {
        // Passes if the first entry of MerchantBankAndAccountList has both a bank and an account.
        // Failing that, it passes if the session bankAccount has both. Later list entries are
        // never consulted. If neither holds, InvoiceViewModel is told and false is returned.
        if (SessionState.fullEleInfo.MerchantBankAndAccountList == null || SessionState.fullEleInfo.MerchantBankAndAccountList.size() == 0 || TextUtils.isEmpty(SessionState.fullEleInfo.MerchantBankAndAccountList.get(0).MerchantBank) || TextUtils.isEmpty(SessionState.fullEleInfo.MerchantBankAndAccountList.get(0).MerchantBankAccount)) {
            if (SessionState.bankAccount == null || TextUtils.isEmpty(SessionState.bankAccount.MerchantBankAccount) || TextUtils.isEmpty(SessionState.bankAccount.MerchantBank)) {
                getOrderModel().reportMissingBankInfo();
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog choice depends on the goods: unless the session auth type is real estate, goods
     * whose catalog code SpbmTaxLoader.isTaxCode accepts get an information dialog that cannot
     * submit. All other cases get the confirmation dialog.
     */
    public final void showConfirmDialog() {
        ConfirmDialog confirmDialog;
        boolean containsFixedOilCode = false;

        GoodsEditor goodsEditor = getIssueGoodsHelper();

        // 检查待开票商品中是否含有成品油编码
        if (!SessionState.isRealEstateAuthType()) {
            // When issuePresenter is not editing, the discounted goods list is scanned. Otherwise
            // only currentGoods is checked, and null counts as no match.
            if (!goodsEditor.issuePresenter.isEditing()) {
                // The scan stops at the first match.
                Iterator<Goods> it2 = goodsEditor.invoiceView.applyDiscounts().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Goods it3 = it2.next();
                    if (!TextUtils.isEmpty(it3.getCatalogCode()) && SpbmTaxLoader.isTaxCode(it3.getCatalogCode())) {
                        containsFixedOilCode = true;
                        break;
                    }
                }
            } else {
                Goods goods = goodsEditor.currentGoods;
                containsFixedOilCode = goods != null && !TextUtils.isEmpty(goods.getCatalogCode()) && SpbmTaxLoader.isTaxCode(goods.getCatalogCode());
            }
        }
        // The blocking dialog's only button dismisses it through DialogDismissClickListener, and
        // cancelling does nothing.
        if (containsFixedOilCode) {
            final ConfirmDialog confirmDialog2 = new ConfirmDialog(requireContext());
            confirmDialog2.setMessage("当前授权不支持开具成品油发票");
            confirmDialog2.setOkText("确定");
            confirmDialog2.hideButtons();
            confirmDialog2.okClickListener = new DialogDismissClickListener(confirmDialog2, 0);
            confirmDialog2.setOnCancelListener(NoOpCancelListener.INSTANCE);
            confirmDialog = confirmDialog2;
        } else {
            ConfirmDialog confirmDialog3 = new ConfirmDialog(requireContext());
            confirmDialog3.hideTitle();
            String message;
            // Falls back to the default prompt when confirmMessage is empty, which is the case
            // right after refreshTotals or confirmIssue reset it.
            if (TextUtils.isEmpty(confirmMessage)) {
                message = "确定提交订单?";
            } else {
                message = confirmMessage;
            }
            confirmDialog3.setMessage(message);
            // OK is handed to DialogConfirmListener with this fragment and the dialog.
            confirmDialog3.okClickListener = new DialogConfirmListener(this, confirmDialog3, 1);
            confirmDialog3.setOnCancelListener(NoOpCancelListener.INSTANCE);
            confirmDialog = confirmDialog3;
        }


        // Both branches end here, so exactly one dialog is shown per call.
        confirmDialog.show();
    }


}
