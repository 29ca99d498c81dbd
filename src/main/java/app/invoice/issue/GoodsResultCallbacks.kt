/*
 * Handles two events for InvoiceIssueController: a pick in the issue-type list and the result of
 * the goods edit screen. A type change applies at once when applyDiscounts returns no rows;
 * otherwise IssueTypeSwitchListener applies it after the user confirms. An edited Goods item goes
 * to goodsOperator under the controller's tempMode, and the goods view is redrawn.
 */
package app.invoice.issue

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.ConfirmDialog
import app.invoice.IssueModeStore
import ui.password.InvoicePrintInfo
import com.bellaza.dbmg.dao.Goods

internal class GoodsResultCallbacks(private val owner: InvoiceIssueController) :
    ActivityResultCallback<ActivityResult>, InvoicePrintInfo.OnSelectListener {
    override fun onSelected(item: String, index: Int) {
        // Picking the type that is already current does nothing.
        if (index != owner.issueTypeIndex) {
            val data = owner.applyDiscounts()
            if (data.size == 0) {
                owner.issueTypeIndex = index
                owner.binding.issueTypeText.setText(owner.getIssueTypeNames()[owner.issueTypeIndex])
                owner.updateRealEstateView()

                // The chosen definition is also saved into IssueModeStore, so the shared issue
                // type follows the screen.
                IssueModeStore.INSTANCE.setIssueType(owner.getIssueTypeDefs()[owner.issueTypeIndex])
            } else {
                // Switching clears the entered goods, so ask first
                val dialog = ConfirmDialog(owner.context)
                dialog.setMessage("切换类型后，您填写的商品明细与特定信息会清空，确定切换吗？")
                dialog.setOkText("切换")
                dialog.okClickListener = IssueTypeSwitchListener(owner, index, dialog)
                dialog.setOnCancelListener(DialogCancelListener(dialog))
                dialog.show()
            }
        }
    }

    override fun onActivityResult(result: ActivityResult?) {
        if (result != null) {
            try {
                val resultCode = result.resultCode
                val intent = result.data
                // Only codes other than RESULT_CANCELED (0) and 1 apply the edit; RESULT_OK (-1)
                // does.
                if (resultCode != Activity.RESULT_CANCELED && resultCode != 1) {
                    if (intent != null) {
                        val item = intent.getSerializableExtra("GOODS_EDIT_ITEM") as Goods
                        owner.goodsOperator.updateGoods(owner.tempMode, item)
                        owner.refreshGoodsView()
                    }
                }
            } catch (e: Exception) {
                // A failed cast or a missing extra is printed and the result ignored, which leaves
                // the goods list as it was.
                e.printStackTrace()
            }
        }
    }

}
