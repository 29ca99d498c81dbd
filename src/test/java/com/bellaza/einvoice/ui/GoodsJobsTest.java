package com.bellaza.einvoice.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmSelectedItem;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.net.bean.SendSmsParam;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.dao.DaoManager;
import app.einvoice.InvoiceRepository;
import app.invoice.SessionState;
import app.system.SpbmTaxLoader;
import network.AppContext;
import stubs.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods jobs from their screens against the platform stand-in: browse, the editor's checks, delete. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends PlatformJobsTestBase {
    private static int phones;

    private InvoiceRepository repository;

    /** A fresh platform account, signed in, with its merchant chosen as the session's. */
    @Before
    public void signIn() {
        repository = new InvoiceRepository();
        String phone = "1370000" + String.format("%04d", ++phones);
        SendSmsParam sms = new SendSmsParam();
        sms.SmsType = 1;
        sms.phone = phone;
        repository.api.sendRegisterSms(sms).blockingFirst();
        RegisterParam param = new RegisterParam();
        param.Phone = phone;
        param.Pwd = "secret1";
        param.ConfirmPwd = "secret1";
        param.VCode = platform.smsCode(phone);
        BaseResponse<String> reply = repository.api.registerUser(param).blockingFirst();
        String json = new String(Base64.getDecoder().decode(reply.getObj()), StandardCharsets.UTF_8);
        AppContext.Holder.instance.setTokenBean(new Gson().fromJson(json, TokenBean.class));
        MerchantsBean merchant = repository.api.getMerIdentityList().blockingFirst().getObj().get(0);
        SessionState.merchantId = merchant.MerchantID;
        SessionState.storeId = merchant.MerchantStoreID;
    }

    private void platformGoods(String name, String code) {
        MerchantGoodsItemBean item = new MerchantGoodsItemBean();
        item.MerchantID = SessionState.merchantId;
        item.MerchantStoreID = SessionState.storeId;
        item.ItemName = name;
        item.CatalogCode = code;
        item.TaxRate = "0.13";
        item.TaxFreeType = -1;
        assertEquals(0, repository.api.saveMerchantGoodItem(item).blockingFirst().getErrCode());
    }

    private static List<?> rows(GoodsManagerActivity screen) {
        return screen.adapter.getData();
    }

    @Test
    public void browseShowsTheMerchantsGoods() throws Exception {
        platformGoods("汽油", "1070101010100000000");
        platformGoods("柴油", "1070101020100000000");
        GoodsManagerActivity screen = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();

        await("two rows", () -> rows(screen).size() == 2);
        assertEquals("汽油", screen.viewModel.goodsList.getValue().get(0).getItemName());
        assertEquals("柴油", screen.viewModel.goodsList.getValue().get(1).getItemName());
    }

    @Test
    public void saveWithoutCodeOrNameIsRefused() {
        ShopGoodsEditActivity editor = Robolectric.buildActivity(ShopGoodsEditActivity.class).setup().get();
        editor.getBinding().goodsNameInput.setText("汽油");
        editor.getBinding().saveButton.performClick();
        assertEquals("未选商品编码", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        SpbmSelectedItem code = new SpbmSelectedItem();
        code.setSpbmCode(1070101010100000000L);
        code.setSpbmName("汽油");
        code.setSPBMJC("汽油");
        code.setSpbmTaxRatio("13%");
        editor.selectedSpbm = code;
        editor.getBinding().goodsNameInput.setText("");
        editor.goodsName = "";
        editor.getBinding().saveButton.performClick();
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void deletedGoodsIsGoneFromTheNextPage() throws Exception {
        platformGoods("汽油", "1070101010100000000");
        platformGoods("柴油", "1070101020100000000");
        GoodsManagerActivity screen = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        await("two rows", () -> rows(screen).size() == 2);

        screen.editGoods(0);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivity(), 1, null);

        await("the platform drops it", () -> platform.goods(SessionState.merchantId).size() == 1);
        assertEquals("柴油", platform.goods(SessionState.merchantId).get(0).ItemName);
        screen.viewModel.queryGoods("", true);
        await("one row", () -> rows(screen).size() == 1);
        assertEquals("柴油", screen.viewModel.goodsList.getValue().get(0).getItemName());
    }

    @Test
    public void taxRateChosenOnTheWheelIsTheOneSaved() {
        ShopGoodsEditActivity editor = Robolectric.buildActivity(ShopGoodsEditActivity.class).setup().get();
        SpbmSelectedItem code = new SpbmSelectedItem();
        code.setSpbmCode(1070101010100000000L);
        code.setSpbmName("汽油");
        code.setSPBMJC("汽油");
        editor.selectedSpbm = code;
        editor.mTaxModel.applySelectedItem(code);
        editor.getBinding().goodsNameInput.setText("汽油");
        editor.goodsName = "汽油";

        String before = editor.getBinding().taxRateView.getText().toString();
        editor.getBinding().taxRateView.performClick();
        android.view.View popup = editor.taxRateDialog.rootView;
        com.bellaza.einvoice.ui.widget.WheelView wheel = popup.findViewById(com.bellaza.einvoice.R.id.wheel_view_wv);
        int last = wheel.items.size() - 1 - 2 * wheel.indexOffset;
        String chosen = wheel.items.get(last + wheel.indexOffset);
        org.junit.Assert.assertNotEquals(before, chosen);
        wheel.setSeletion(last);
        com.bellaza.einvoice.ui.widget.WheelView.notifySelected(wheel);
        popup.findViewById(com.bellaza.einvoice.R.id.ok).performClick();
        assertEquals(chosen, editor.getBinding().taxRateView.getText().toString());

        editor.getBinding().saveButton.performClick();
        org.junit.Assert.assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), editor.isFinishing());
        com.bellaza.dbmg.dao.Goods saved = (com.bellaza.dbmg.dao.Goods) org.robolectric.Shadows.shadowOf(editor)
                .getResultIntent().getSerializableExtra("GOODS_ADD_ITEM");
        assertEquals(util.AppUtils.formatPercentNoZero(chosen), saved.getTaxRate());
    }

    /**
     * The bundled tax catalogue copied in by the app's loader. The database layer keeps its sessions in
     * statics across tests, so it is first pointed at this test's application, as a fresh start would.
     */
    private static void localCatalogue() {
        DaoManager.application = RuntimeEnvironment.getApplication();
        DaoManager.reopenSpbm();
        SpbmTaxLoader.initSpbmData();
        // A general taxpayer (earlier classes leave a small-scale merchant's type): the catalogue's rates apply.
        SessionState.vatPayerType = null;
    }

    @Test
    public void codeFoundOnlineByNameShowsOnTheEditor() throws Exception {
        localCatalogue();
        platform.addTaxCode("3070401000000000000", "餐饮服务", "餐饮服务");
        ShopGoodsEditActivity editor = Robolectric.buildActivity(ShopGoodsEditActivity.class).setup().get();
        editor.getBinding().searchInput.setText("麻辣烫");
        editor.getBinding().searchInput.requestFocus();
        editor.getBinding().searchButton.performClick();
        await("the refusal", () -> ShadowToast.showedToast("未匹配到商品编码"));
        assertNull(editor.spbmCode);

        editor.getBinding().searchInput.setText("餐饮");
        editor.getBinding().searchButton.performClick();
        await("the found code", () -> "3070401000000000000".equals(editor.spbmCode));
        assertEquals("餐饮服务", editor.getBinding().spbmNameView.getText().toString());
        assertEquals("6%", editor.getBinding().taxRateView.getText().toString());
    }

    @Test
    public void codePickedFromTheLocalCatalogueComesBackToTheEditor() {
        localCatalogue();
        ShopGoodsEditActivity editor = Robolectric.buildActivity(ShopGoodsEditActivity.class).setup().get();
        editor.getBinding().spbmSelectButton.performClick();
        ShadowActivity shadow = Shadows.shadowOf(editor);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertEquals(editor.spbmRequestCode, opened.requestCode);
        SpbmSelectActiviry tree = Robolectric.buildActivity(SpbmSelectActiviry.class, opened.intent).setup().get();
        for (String row : new String[]{"销售服务", "生活服务", "餐饮住宿服务", "住宿服务"}) {
            tapRow(tree, row);
        }
        tree.saveButton.performClick();
        ShadowActivity picked = Shadows.shadowOf(tree);
        assertTrue(tree.isFinishing());
        shadow.receiveResult(opened.intent, picked.getResultCode(), picked.getResultIntent());

        assertEquals("3070402000000000000", editor.spbmCode);
        assertEquals("住宿服务", editor.getBinding().spbmNameView.getText().toString());
    }

    /** Taps the catalogue row of that name at the current level of the tree. */
    private static void tapRow(SpbmSelectActiviry tree, String name) {
        RecyclerView list = tree.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < tree.itemAdapter.getItemCount(); i++) {
            if (name.equals(((SpbmItem) tree.itemAdapter.visibleItems.get(i)).getCatalog_name())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Turns the open wheel to the label and confirms it. */
    private static void spin(app.popup.PopupDialog popup, String label) {
        com.bellaza.einvoice.ui.widget.WheelView wheel = popup.rootView.findViewById(com.bellaza.einvoice.R.id.wheel_view_wv);
        int row = wheel.items.indexOf(label);
        assertTrue(label, row >= 0);
        wheel.setSeletion(row - wheel.indexOffset);
        com.bellaza.einvoice.ui.widget.WheelView.notifySelected(wheel);
        popup.rootView.findViewById(com.bellaza.einvoice.R.id.ok).performClick();
    }

    @Test
    public void policyAndZeroRateTypeChosenOnTheirWheelsAreSaved() throws Exception {
        localCatalogue();
        await("the policies' rates", () -> SpbmTaxLoader.taxRates.containsKey("免税"));
        ShopGoodsEditActivity editor = Robolectric.buildActivity(ShopGoodsEditActivity.class).setup().get();
        // The name finds its code in the local catalogue when the field is left.
        editor.getBinding().goodsNameInput.requestFocus();
        editor.getBinding().goodsNameInput.setText("稻谷");
        editor.getBinding().priceInput.requestFocus();
        assertEquals("稻谷", editor.getBinding().spbmNameView.getText().toString());
        assertEquals("9%", editor.getBinding().taxRateView.getText().toString());

        editor.getBinding().yhzcView.performClick();
        spin(editor.mYhzcWheel, "免税");
        assertEquals("免税", editor.getBinding().yhzcView.getText().toString());
        // A zero rate whose policy and type do not form an allowed pair is refused.
        editor.getBinding().lslView.performClick();
        spin(editor.mLslWheel, "不征增值税");
        assertEquals("0%", editor.getBinding().taxRateView.getText().toString());
        editor.getBinding().saveButton.performClick();
        assertEquals("开具零税率发票需选择正确的优惠政策与零税率类型", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.getBinding().lslView.performClick();
        spin(editor.mLslWheel, "出口免税和其他免税优惠政策");
        editor.getBinding().saveButton.performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), editor.isFinishing());
        com.bellaza.dbmg.dao.Goods saved = (com.bellaza.dbmg.dao.Goods) Shadows.shadowOf(editor)
                .getResultIntent().getSerializableExtra("GOODS_ADD_ITEM");
        assertEquals("1010101010000000000", saved.getCatalogCode());
        assertTrue(saved.getIsYhzc());
        assertEquals("免税", saved.getYhzcData());
        assertTrue(saved.getIsTaxFree());
        assertEquals("出口免税和其他免税优惠政策", saved.getTaxFreeData());
        assertEquals(0.0, Double.parseDouble(saved.getTaxRate()), 0.0);
    }
}
