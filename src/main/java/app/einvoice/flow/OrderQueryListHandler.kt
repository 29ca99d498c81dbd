/*
 * Serves the order-query screen in two roles: it applies the filters returned by a filter screen
 * to the OrderQueryFragment and reloads the orders, and it reacts to taps on child views inside
 * order list rows. Both paths work on the fragment passed in.
 */
package app.einvoice.flow

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.LogUtils
import com.bellaza.einvoice.R
import com.bellaza.einvoice.net.bean.QueryOrdersBean
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity
import java.util.Date

class OrderQueryListHandler(private val owner: OrderQueryFragment) : ActivityResultCallback<ActivityResult>, com.chad.library.adapter.base.listener.OnItemChildClickListener {
    /**
     * The result code is not checked, so any result that carries data is applied. Missing int
     * extras become 0 and missing dates become Date(0). purName keeps its old value when gfmc is
     * absent, while orderNum is overwritten even with null.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.data != null) {
            var name = result.data!!.getStringExtra("gfmc")
            if (name != null) {
                owner.purName = name
            }
            owner.invoiceVariety = result.data!!.getIntExtra("fppz", 0)
            owner.invoiceKindIndex= result.data!!.getIntExtra("fplx", 0);
            val beginDate = result.data!!.getLongExtra("beginDate", 0L)
            val endDate = result.data!!.getLongExtra("endDate", 0L)
            var num = result.data!!.getStringExtra("tradeOrder")
            owner.orderNum = num
            owner.beginDate = Date(beginDate)
            owner.endDate = Date(endDate)
            owner.binding.subtitleText.setText(owner.dateFormat.format(owner.beginDate).toString() + " 至 " + owner.dateFormat.format(
                owner.endDate))
            LogUtils.logDebug("refreshData2")
            owner.refreshOrders(false)
        }
    }

    /**
     * For retry-enabled rows, the checkbox or the left blank area toggles the check mark and
     * redraws only that row, the right blank area opens details after the fast-click guard, and
     * any other child view does nothing. Other rows open details from any child view, also behind
     * the guard.
     */
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
        val bean = adapter.getItem(i) as QueryOrdersBean.QueryOrderBean
        if (bean.isEnableRetry) {
            if (view.id == R.id.checkbox || view.id == R.id.v_empty_left) {
                bean.isCheched = !bean.isCheched
                adapter.notifyItemChanged(i)
                return
            }
            if (view.id == R.id.v_empty_right) {
                if (owner.isFastClick()) {
                    return
                }
            } else {
                return
            }
        } else {
            if (owner.isFastClick()) {
                return
            }
        }
        OrderDetailActivity.start(owner.requireContext(), bean)
    }
}
