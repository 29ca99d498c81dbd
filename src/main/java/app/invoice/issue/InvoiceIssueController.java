/*
 * Holds the state of the invoice issue form and drives its views. A GoodsCalculatorManager owns
 * the goods list; isIssueValid checks that list together with SessionState and the bound form, and
 * applyDiscounts copies per-item discounts onto the goods. The remaining methods switch layout
 * visibility between print-QR and issue modes and between the collapsed and expanded remark area.
 * issueTypeIndex is set from outside, by IssueTypeClickListener, and read by the validity and
 * real-estate methods. The constructor leaves goodsAdapter, the issue-type lists and the launchers
 * null, so callers must assign them before refreshGoodsView or any type lookup runs.
 */
package app.invoice.issue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean;

import java.util.ArrayList;

import app.calculator.GoodsCalculatorBean;
import app.calculator.GoodsCalculatorManager;
import app.invoice.ResultHandler;
import app.invoice.SessionState;
import app.invoice.adapter.GoodsIssueAdapter;
import app.ui.base.BaseActivity;
import util.AppUtils;
import binding.IssueFormBaseBinding;
import ui.password.InvoicePrintInfo;

/**
 * 发票开具界面的控制器，管理商品数据、表单校验与界面状态。
 */
public final class InvoiceIssueController {

    // --- 依赖注入 ---
    public IssueFormBaseBinding binding;
    public BaseActivity repository;
    public Context context;
    public IssueActions presenter;

    // --- 状态变量 ---
    public int pageMode;
    public int tempMode;
    public InvoicePrintInfo printInfo;
    /**
     * Remembered remark-area state that setPrintQrMode reapplies when leaving print-QR mode;
     * setExpanded itself never writes this field.
     */
    public boolean expanded;
    /**
     * Shared index into issueTypeDefs and issueTypeNames; isIssueValid skips the def lookup when
     * it is 0, whereas updateRealEstateView looks up index 0 as well.
     */
    public int issueTypeIndex;
    public int selectedPosition;
    /**
     * Parallel lists: the def at an index is the code that is stored and compared (for example
     * "106"), and the name at the same index is the text shown in issueTypeText.
     */
    public ArrayList<String> issueTypeDefs;
    public ArrayList<String> issueTypeNames;
    /**
     * Invoice total as a decimal string, starting at "0"; isIssueValid rejects empty or zero
     * values, and non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    public String taxAmount;

    // --- 商品运算 ---
    public GoodsCalculatorManager goodsOperator;

    public GoodsIssueAdapter goodsAdapter;
    public ActivityResultLauncher<Intent> editRentHouseResultLauncher;
    public ActivityResultLauncher<Intent> goodsEditLauncher;

    /**
     * Stores the injected collaborators and creates the goods manager with a ResultHandler tied to
     * this controller; every field not assigned here stays null or zero until a caller sets it.
     */
    public InvoiceIssueController(
        IssueFormBaseBinding binding,
        BaseActivity repository,
        Context context,
        IssueActions presenter
    ) {
        this.binding = binding;
        this.repository = repository;
        this.context = context;
        this.presenter = presenter;

        // 初始默认值
        this.taxAmount = "0";

        // 初始化商品计算管理器
        this.goodsOperator = new GoodsCalculatorManager(new ResultHandler(this, 12));
    }


    public final GoodsIssueAdapter getGoodsAdapter() {
        return this.goodsAdapter;
    }

    public final ArrayList<String> getIssueTypeDefs() {
        return this.issueTypeDefs;
    }

    public final ArrayList<String> getIssueTypeNames() {
        return this.issueTypeNames;
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing one toast
     * and returning false, so only the earliest problem is reported; for example, an empty goods
     * list with a zero total reports the zero total. A true result means every check passed.
     */
    public final boolean isIssueValid() {
        String amount = this.taxAmount;
        if (TextUtils.isEmpty(amount) || amount.length() == 0 || Double.parseDouble(amount) == 0) {
            AppUtils.showToast("开票金额不能为0");
            return false;
        }

        // 商品检测
        if (goodsOperator.goodsList.isEmpty()) {
            AppUtils.showToast("请添加商品");
            return false;
        }

        // 商户检测
        if (!SessionState.isMerchantSelected()) {
            AppUtils.showToast("未获取到商户信息");
            return false;
        }

        // 数电账号检测
        if (SessionState.merchantId == null || SessionState.selectedFullEleAccount == null) {
            AppUtils.showToast("未获取到数电账号信息");
            return false;
        }

        // 发票类型检测
        if (!binding.qdppRadio.isChecked() && !binding.qdzpRadio.isChecked()) {
            AppUtils.showToast("未获取到发票类型信息");
            return false;
        }

        // 商户列表检测
        if (SessionState.merchantList == null) {
            AppUtils.showToast("未获取到商户信息");
            return false;
        }

        // 销方地址、电话检测
        if (SessionState.fullEleInfo.MerchantAddressAndPhoneList == null ||
                SessionState.fullEleInfo.MerchantAddressAndPhoneList.size() == 0) {
            AppUtils.showToast("未获取到销方地址、电话信息");
            return false;
        }

        // 检测商品项是否存在零金额
        String s = "";
        // i is the 1-based item number; the positions of zero-amount goods are joined with '、', so
        // with items 2 and 4 at zero s becomes "2、4" and the toast reads "第2、4项商品金额为0".
        int i = 0;
        for (Object item : goodsOperator.goodsList) {
            if (i < 0) {
                AppUtils.throwIndexOverflow();
            }
            i++;
            Goods goods = (Goods) item;
            CharSequence money = goods.getMoney();
            // An empty money text counts as zero here; isNumberZero adds values that
            // AppUtils.compare judges equal to "0".
            if (money.length() == 0 || isNumberZero(goods.getMoney())) {
                StringBuilder append = s.length() == 0
                    ? new StringBuilder()
                    : new StringBuilder().append(s).append('、');
                s = append.append(i).toString();
            }
        }
        if (s.length() != 0) {
            AppUtils.showToast("第" + s + "项商品金额为0");
            return false;
        }

        // 勾选 issueDrRadio 时需要填写购方名称
        if (binding.issueDrRadio.isChecked()) {
            CharSequence buyerName = binding.buyerNameEdit.getText();
            if (buyerName.length() == 0) {
                AppUtils.showToast("请输入购方名称");
                return false;
            }

            // Inside the issueDrRadio branch the buyer tax ID is required only when qdzpRadio is
            // checked; with qdppRadio the name alone is enough.
            if (binding.qdzpRadio.isChecked()) {
                CharSequence buyerTaxId = binding.buyerTaxIdEdit.getText();
                if (buyerTaxId.length() == 0) {
                    AppUtils.showToast("请输入购方税号");
                    return false;
                }
            }
        }

        // 开票为不动产时检测规则
        String defStr = (issueTypeIndex != 0) ? getIssueTypeDefs().get(issueTypeIndex) : null;
        // An index of 0 gives null, so TextUtils.equals is false and the real-estate rules are
        // skipped; any other index compares its def with "106".
        if (TextUtils.equals(defStr, "106")) {
            if (goodsOperator.goodsList.size() != 1) {
                AppUtils.showToast("不动产经营租赁服务发票只支持一条商品明细");
                return false;
            } else {
                // A non-null return from checkValid is shown as the toast text and blocks issuing;
                // null lets validation continue to true.
                String check = SpecialInvoiceRealEstateBean.checkValid(SessionState.getRealEstateBean());
                if (check != null) {
                    AppUtils.showToast(check);
                    return false;
                }
            }
        }

        return true;
    }

    // 金额非空且与 "0" 比较相等时视为零，比较出错时不视为零
    private static boolean isNumberZero(String money) {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
        // Any exception from AppUtils.compare makes the item count as non-zero, so it is not
        // listed among the zero-amount items.
        try {
            return AppUtils.compare(money, "0") == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 将各商品对应计算项中的折扣金额写入商品，并返回商品列表
     */
    public final ArrayList<Goods> applyDiscounts() {
        // Goods and calculators are paired by position, so goods i takes its discount from
        // calculators[i]; goods at positions past the end of the calculator list are left
        // unchanged.
        int index = 0;
        for (Object item : goodsOperator.goodsList) {
            int currentIndex = index++;
            if (currentIndex < 0) {
                AppUtils.throwIndexOverflow();
            }
            Goods goods = (Goods) item;
            if (!goodsOperator.calculators.isEmpty() && goodsOperator.calculators.size() > currentIndex) {
                // 检查对应的计算项是否存在
                GoodsCalculatorBean bean = (GoodsCalculatorBean) goodsOperator.calculators.get(currentIndex);

                // 若存在折扣金额，则更新商品对象的折扣信息
                CharSequence discountAmt = bean.calculator.bean.discountMoney;
                // Three cases: a null discount clears all three discount fields, an empty one
                // leaves the goods' existing values, and a non-empty one is stored with its tax
                // and tax-excluded amount derived using the tax rate of the calculator's own
                // goods.
                if (discountAmt != null) {
                    if (discountAmt.length() > 0) {
                        goods.setDiscountAmount(bean.calculator.bean.discountMoney);
                        goods.setDiscountTax(AppUtils.taxAmount(goods.getDiscountAmount(), bean.goods.getTaxRate()));
                        goods.setDiscountAmountTaxExcluded(AppUtils.amountWithoutTax(goods.getDiscountAmount(), bean.goods.getTaxRate()));
                    }
                } else {
                    goods.setDiscountAmount(null);
                    goods.setDiscountAmountTaxExcluded(null);
                    goods.setDiscountTax(null);
                }
            }
        }
        // 返回最终的商品列表
        return goodsOperator.goodsList;
    }

    /**
     * 刷新商品列表显示，并根据需求重置相关数据与界面
     */
    public final void refreshGoods(boolean isReset, ArrayList<Goods> goodsList) {
        // With isReset true the manager is emptied and the total shows "0.00元" first, so the add
        // step below runs whenever goodsList has items; with false, items are added only if the
        // manager was already empty, otherwise goodsList is ignored.
        if (isReset) {
            // 重置总金额显示
            binding.moneyTotalText.setText("0.00元");

            // 解绑当前所有商品
            goodsOperator.unbindAll();
            goodsOperator.clearGoods(true);

            // 替换现有商品列表
            goodsOperator.replaceGoods(new ArrayList<>(), false);

            // 刷新界面上的商品视图
            refreshGoodsView();

            // 隐藏开具按钮
            binding.generateQrButton.setVisibility(View.GONE);
        }

        // 如果当前列表为空且外部传入非空列表，则重新添加商品
        if (goodsOperator.goodsList.isEmpty()) {
            if (goodsList != null && goodsList.size() > 0) {
                for (Goods goods : goodsList) {
                    goodsOperator.addGoods(goods);
                    // The generate button becomes visible only once at least one item is added; a
                    // null or empty goodsList after a reset leaves it hidden.
                    binding.generateQrButton.setVisibility(View.VISIBLE);
                }
                refreshGoodsView();
            }
        }
    }

    /**
     * Unbinds all goods in the manager, then notifies the adapter; if goodsAdapter has not been
     * assigned, this throws NullPointerException.
     */
    public final void refreshGoodsView() {
        // 解绑当前所有商品
        goodsOperator.unbindAll();
        // 刷新商品适配器视图
        getGoodsAdapter().notifyDataSetChanged();
    }

    /**
     * Print-QR mode hides the buyer and email inputs and calls setExpanded(false), which hides
     * remarkLayout, then shows remarkLayout again, so the order of those two calls matters. Issue
     * mode reapplies the stored expanded flag, and both modes relabel generateQrButton.
     */
    public final void setPrintQrMode(boolean printQr) {
        TextView buttonText;

        if (printQr) {
            // 打印开票二维码模式
            binding.buyerNameLayout.setVisibility(View.GONE);
            binding.buyerTaxIdLayout.setVisibility(View.GONE);
            binding.emailLayout.setVisibility(View.GONE);
            setExpanded(false);
            binding.remarkLayout.setVisibility(View.VISIBLE);
            buttonText = binding.generateQrButton;
            buttonText.setText("打印开票二维码");
        } else {
            // 发票开具模式
            binding.buyerNameLayout.setVisibility(View.VISIBLE);
            binding.buyerTaxIdLayout.setVisibility(View.VISIBLE);
            binding.emailLayout.setVisibility(View.VISIBLE);

            if (expanded) {
                setExpanded(true);
                binding.remarkLayout.setVisibility(View.VISIBLE);
            } else {
                setExpanded(false);
                binding.remarkLayout.setVisibility(View.GONE);
            }
            buttonText = binding.generateQrButton;
            buttonText.setText("发票开具");
        }
    }

    // 根据开票类型更新不动产信息入口的显示
    public final void updateRealEstateView() {
        // The size guard avoids an out-of-range lookup; for example, an index of 3 with only 2
        // defs simply hides specAddButton.
        if (getIssueTypeDefs().size() > issueTypeIndex) {

            // 开具为经营租赁服务，则显示不动产
            if (TextUtils.equals(getIssueTypeDefs().get(issueTypeIndex), "106")) {
                binding.specAddButton.setVisibility(View.VISIBLE);
            } else {
                binding.specAddButton.setVisibility(View.GONE);
            }

        } else {
            // 默认隐藏不动产视图
            binding.specAddButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置展开或收起备注信息的状态。
     * @param isExpanded 是否展开备注信息。
     */
    public final void setExpanded(boolean isExpanded) {
        // Shows or hides remarkLayout and expandLayout together and swaps the label and arrow
        // icon; callers that need the state remembered must set expanded themselves.
        TextView descText;

        Drawable drawable;
        // 如果未展开，则设置按钮文本为“展开”并显示展开图标
        if (!isExpanded) {
            // 隐藏备注及额外展开区域
            binding.remarkLayout.setVisibility(View.GONE);
            binding.expandLayout.setVisibility(View.GONE);

            descText = binding.expandText;
            descText.setText("展开");

            TextView targetText = binding.expandText;
            Context ctx1 = context;
            // The icon is loaded through AppCompatResources with the controller's context and
            // placed only in the right-hand drawable slot.
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx1, R.mipmap.drop_down_blue);

            targetText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // 完全展开模式：显示备注与扩展区域
            binding.remarkLayout.setVisibility(View.VISIBLE);
            binding.expandLayout.setVisibility(View.VISIBLE);

            TextView collapseText = binding.expandText;
            collapseText.setText("收起");

            // 设置图标为蓝色上箭头
            TextView expandText2 = binding.expandText;
            Context ctx2 = context;

            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx2, R.mipmap.drop_up_blue);
            expandText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
