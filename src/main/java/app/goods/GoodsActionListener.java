/*
 * Click handler for the goods list screen. Mode 0 hides the keyboard and closes the screen. Any
 * other mode builds a preset goods item from a fixed JSON template, sets its count to one and
 * passes it to the screen's addGoods.
 */
package app.goods;

import app.common.ActivityUtils;
import com.google.gson.Gson;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;

/** @noinspection NullableProblems, CallToPrintStackTrace */
public final class GoodsActionListener implements android.view.View.OnClickListener {

    public final int type;
    public final GoodsManagerActivity activity;

    public GoodsActionListener(GoodsManagerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }



    @Override
    public void onClick(android.view.View view) {
        switch (type) {
            case 0: {
                // The keyboard is hidden before finish() so it is not left open after the screen
                // closes.
                ActivityUtils.hideKeyboard(activity);
                this.activity.finish();
                return;
            }
            default: {
                GoodsManagerActivity manager = this.activity;
                // Preset lodging-fee item built from its JSON template.
                Goods goods = new Gson().fromJson("{\"CatalogCode\":\"3070402000000000000\",\"CatalogName\":\"住宿服务\",\"CatalogShortName\":\"住宿服务\",\"Count\":\"\",\"DefaultAdd\":false,\"EditMode\":4,\"IsTaxFree\":false,\"IsYhzc\":false,\"IssueNums\":0,\"ItemName\":\"住宿费\",\"Money\":\"\",\"NameWithStandard\":\"住宿费()\",\"Price\":\"\",\"Standard\":\"\",\"TaxRate\":\"0.06\",\"Unit\":\"\",\"isNoTaxMoney\":false,\"pin\":\"z\",\"pinhead\":\"zsf\",\"pinyin\":\"zsf\"}", Goods.class);
                // The template leaves Count empty, so it is set to "1" here before the item is
                // added.
                goods.setCount("1");
                // Only a list whose value is still null marks the new item as a default addition.
                // A non-null list, even an empty one, leaves DefaultAdd false as the template sets
                // it.
                if (manager.viewModel.goodsList.getValue() == null) {
                    goods.setDefaultAdd(java.lang.Boolean.TRUE);
                }
                manager.addGoods(goods);
            }
        }
    }
}
