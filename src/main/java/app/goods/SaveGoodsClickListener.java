package app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.c_2;
import android.view.View;

import app.chinese.PinyinUtils;
import app.common.LogUtils;
import app.dialog.WheelViewDialogHelper;
import app.invoice.ActivityCallbacks;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.bellaza.dbmg.dao.Goods;
import com.bellaza.dbmg.dao.SpbmSelectedItem;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.TaxRateSelector;
import com.google.gson.Gson;
import measure.ByteLengthUtils;
import refs.TaxRateHolder;
import app.text.StringUtils;

import java.util.Date;

/**
 * Click listener for the goods edit screen. Mode 0 opens the tax-free type wheel, and any other
 * mode validates and saves the form.
 */
public final class SaveGoodsClickListener implements View.OnClickListener {
    public final int mode;

    public final ShopGoodsEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z;
        boolean z2;
        String str;
        Goods goods2;
        int i = this.mode;
        boolean z4 = true;
        if (i == 0) {
            ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
            Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
            TaxRateSelector taxModel = shopGoodsEditActivity.mTaxModel;
            if (taxModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
                throw null;
            } else if (taxModel.vatTypes.size() != 0) {
                // LslSelectListener reads this shared holder when the wheel is confirmed, and the
                // wheel starts at lslIndex.
                TaxRateHolder taxRateHolder = new TaxRateHolder();
                int dialogIndex = shopGoodsEditActivity.lslIndex;
                taxRateHolder.value = dialogIndex;
                TaxRateSelector taxModel2 = shopGoodsEditActivity.mTaxModel;
                if (taxModel2 != null) {
                    // Stored so LslSelectListener can dismiss the wheel after applying the choice.
                    shopGoodsEditActivity.mLslWheel = WheelViewDialogHelper.showWheelDialog(shopGoodsEditActivity, "请选择免税类型", taxModel2.vatTypes, new ActivityCallbacks(taxRateHolder, 8), new LslSelectListener(shopGoodsEditActivity, taxRateHolder), dialogIndex);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
                throw null;
            } else {
                return;
            }
        } else {
            // Validates the form, copies it into the goods and hands the goods back to the caller
            ShopGoodsEditActivity shopGoodsEditActivity2 = this.activity;
            Intrinsics.checkNotNullParameter(shopGoodsEditActivity2, "this$0");
            // When unfocused, the field shows the code short name in asterisks before the name, so
            // goodsName is the plain name and is used below. While focused, the field holds the
            // latest typing and is copied first.
            if (shopGoodsEditActivity2.getBinding().goodsNameInput.hasFocus()) {
                shopGoodsEditActivity2.goodsName = String.valueOf(shopGoodsEditActivity2.getBinding().goodsNameInput.getText());
            }
            SpbmSelectedItem spbmSelectedItem = shopGoodsEditActivity2.selectedSpbm;
            if (spbmSelectedItem != null) {
                Goods goods3 = shopGoodsEditActivity2.goods;
                if (goods3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("goods");
                    throw null;
                }
                // A code of zero or less counts as not chosen, the same as having no selection.
                // The catalog fields are copied onto goods before any later check, and they stay
                // there even if a later check fails.
                if (spbmSelectedItem.getSpbmCode() > 0L) {
                    goods3.setCatalogCode(String.valueOf(spbmSelectedItem.getSpbmCode()));
                    goods3.setCatalogName(spbmSelectedItem.getSpbmName());
                    goods3.setYhzcData(spbmSelectedItem.getYhzc());
                    goods3.setTaxFreeData(spbmSelectedItem.getLsl());
                    goods3.setTaxRate(spbmSelectedItem.getSpbmTaxRatio());
                    goods3.setCatalogShortName(spbmSelectedItem.getSPBMJC());
                    goods3.setIsYhzc(spbmSelectedItem.getBYhzc());
                    goods3.setIsTaxFree(spbmSelectedItem.getBLsl());
                    z = true;
                } else {
                    shopGoodsEditActivity2.showToast("未选商品编码");
                    z = false;
                }
            } else {
                shopGoodsEditActivity2.showToast("未选商品编码");
                z = false;
            }
            // The checks run in order: catalog code, then name, price, count and length, then
            // zero-rate consistency. Each failure shows one toast and stops the save.
            if (z) {
                Goods goods4 = shopGoodsEditActivity2.goods;
                if (goods4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("goods");
                    throw null;
                }
                // The name is trimmed first, so a name of only spaces counts as empty.
                shopGoodsEditActivity2.goodsName = StringUtils.trim(shopGoodsEditActivity2.goodsName).toString();
                CharSequence text = shopGoodsEditActivity2.getBinding().goodsNameInput.getText();
                Intrinsics.checkNotNull(text);
                if (text.length() > 0 && shopGoodsEditActivity2.goodsName.length() > 0) {
                    CharSequence text2 = shopGoodsEditActivity2.getBinding().priceInput.getText();
                    // An empty price is allowed. Only a non-empty price that compareDecimal finds
                    // equal to "0" is rejected.
                    if ((text2 != null ? text2.length() : 0) > 0 && AppUtils.compareDecimal(String.valueOf(shopGoodsEditActivity2.getBinding().priceInput.getText()), "0") == 0) {
                        shopGoodsEditActivity2.showToast("单价不能为0");
                        z2 = false;
                    } else {
                        CharSequence text3 = shopGoodsEditActivity2.getBinding().countInput.getText();
                        // The count follows the same rule as the price.
                        if ((text3 != null ? text3.length() : 0) > 0 && AppUtils.compareDecimal(String.valueOf(shopGoodsEditActivity2.getBinding().countInput.getText()), "0") == 0) {
                            shopGoodsEditActivity2.showToast("数量不能为0");
                            z2 = false;
                        } else {
                            int byteLength2 = ByteLengthUtils.getByteLength(shopGoodsEditActivity2.goodsName);
                            SpbmSelectedItem spbmSelectedItem2 = shopGoodsEditActivity2.selectedSpbm;
                            // selectedSpbm cannot be null here, because reaching this point
                            // required a selection.
                            Intrinsics.checkNotNull(spbmSelectedItem2);
                            // The 2 matches the two asterisks shown around the short name. For
                            // example, a 20-byte short name plus a 78-byte name plus 2 gives 100
                            // and passes, while a 79-byte name fails.
                            if (ByteLengthUtils.getByteLength(spbmSelectedItem2.getSPBMJC()) + byteLength2 + 2 <= 100) {
                                goods4.setItemName(shopGoodsEditActivity2.goodsName);
                                // Gives "name(standard)", so an empty standard still adds "()".
                                goods4.setNameWithStandard(shopGoodsEditActivity2.goodsName + "(" + ((Object) shopGoodsEditActivity2.getBinding().standardInput.getText()) + ")");
                                goods4.setTime(new Date());
                                // The stored flag is inverted, so true means the price excludes
                                // tax.
                                goods4.setIsNoTaxMoney(!shopGoodsEditActivity2.isTaxIncluded);
                                goods4.setPinyin(PinyinUtils.getPinyin(goods4.getItemName()));
                                String pinyin = goods4.getPinyin();
                                Intrinsics.checkNotNullExpressionValue(pinyin, "pinyin");
                                // pin holds only the first character of the pinyin.
                                String substring = pinyin.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                goods4.setPin(substring);
                                goods4.setPinhead(PinyinUtils.getPinyin(goods4.getItemName()));
                                goods4.setPrice(String.valueOf(shopGoodsEditActivity2.getBinding().priceInput.getText()));
                                goods4.setCount(String.valueOf(shopGoodsEditActivity2.getBinding().countInput.getText()));
                                goods4.setMoney(String.valueOf(shopGoodsEditActivity2.getBinding().moneyInput.getText()));
                                // This replaces the rate copied from the catalog item with the
                                // rate on screen, and the zero-rate checks below parse this value.
                                goods4.setTaxRate(AppUtils.formatPercentNoZero(shopGoodsEditActivity2.getBinding().taxRateView.getText().toString()));
                                goods4.setEditMode(shopGoodsEditActivity2.editMode);
                                goods4.setUnit(shopGoodsEditActivity2.getBinding().unitInput.getText().toString());
                                goods4.setStandard(shopGoodsEditActivity2.getBinding().standardInput.getText().toString());
                                goods4.setDefaultAdd(shopGoodsEditActivity2.getBinding().defaultAddCheck.isChecked());
                                // Only new goods without an id have their issue count set to 0,
                                // and existing goods keep theirs.
                                if (goods4.getId() == null) {
                                    goods4.setIssueNums(0);
                                }
                                z2 = true;
                            } else {
                                shopGoodsEditActivity2.showToast("编码简称+商品名称长度不能超过100字符或50汉字");
                                z2 = false;
                            }
                        }
                    }
                } else {
                    shopGoodsEditActivity2.showToast("商品名称不能为空");
                    z2 = false;
                }
                if (z2) {
                    Goods goods5 = shopGoodsEditActivity2.goods;
                    if (goods5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("goods");
                        throw null;
                    }
                    // A tax-free item needs a zero rate, and a zero rate needs a matching policy and type
                    Boolean isTaxFree = goods5.getIsTaxFree();
                    Intrinsics.checkNotNullExpressionValue(isTaxFree, "isTaxFree");
                    if (isTaxFree.booleanValue()) {
                        String taxRate2 = goods5.getTaxRate();
                        Intrinsics.checkNotNullExpressionValue(taxRate2, "taxRate");
                        // Rates are compared as numbers, so any written form of zero counts as
                        // zero.
                        if (Double.parseDouble(taxRate2) != 0.0) {
                            shopGoodsEditActivity2.showToast("开具零税率发票需选择正确的优惠政策与零税率类型");
                            z4 = false;
                        }
                    }
                    if (z4) {
                        String taxRate3 = goods5.getTaxRate();
                        Intrinsics.checkNotNullExpressionValue(taxRate3, "taxRate");
                        // The reverse rule: a zero rate is accepted only for a tax-free item whose
                        // policy and type form an allowed pair.
                        if (Double.parseDouble(taxRate3) == 0.0) {
                            if (goods5.getIsTaxFree()) {
                                Boolean isYhzc = goods5.getIsYhzc();
                                Intrinsics.checkNotNullExpressionValue(isYhzc, "isYhzc");
                                // With the policy flag set, the policy and type must be one of the
                                // two fixed pairs below. Without it, the type must be the ordinary
                                // zero rate.
                                if (isYhzc.booleanValue()
                                        ? (!Intrinsics.areEqual(goods5.getYhzcData(), "免税")
                                        || !Intrinsics.areEqual(goods5.getTaxFreeData(), "出口免税和其他免税优惠政策"))
                                        && (!Intrinsics.areEqual(goods5.getYhzcData(), "不征税")
                                        || !Intrinsics.areEqual(goods5.getTaxFreeData(), "不征增值税"))
                                        : !Intrinsics.areEqual(goods5.getTaxFreeData(), "普通零税率")) {
                                    shopGoodsEditActivity2.showToast("开具零税率发票需选择正确的优惠政策与零税率类型");
                                    z4 = false;
                                }
                            } else {
                                shopGoodsEditActivity2.showToast("开具零税率发票需选择正确的优惠政策与零税率类型");
                                z4 = false;
                            }
                        }
                    }
                    if (z4) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The debug log gets the goods as JSON after an "okBtn:" prefix.
                        StringBuilder builder = c_2.a("okBtn:");
                        Gson jsonParser = new Gson();
                        Goods goods6 = shopGoodsEditActivity2.goods;
                        if (goods6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("goods");
                            throw null;
                        }
                        LogUtils.logDebug(builder.append(jsonParser.toJson(goods6)).toString());
                        // The extra key tells the caller whether this was an edit or an add, and
                        // the same goods object is sent either way.
                        if (shopGoodsEditActivity2.isEdit) {
                            goods2 = shopGoodsEditActivity2.goods;
                            if (goods2 != null) {
                                str = "GOODS_EDIT_ITEM";
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("goods");
                                throw null;
                            }
                        } else {
                            goods2 = shopGoodsEditActivity2.goods;
                            if (goods2 != null) {
                                str = "GOODS_ADD_ITEM";
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("goods");
                                throw null;
                            }
                        }
                        bundle.putSerializable(str, goods2);
                        intent.putExtras(bundle);
                        // The screen closes with the goods only after every check has passed.
                        shopGoodsEditActivity2.setResult(-1, intent);
                        shopGoodsEditActivity2.finish();
                    }
                }
            }
        }
    }

    public SaveGoodsClickListener(ShopGoodsEditActivity shopGoodsEditActivity, int i) {
        this.mode = i;
        this.activity = shopGoodsEditActivity;
    }
}
