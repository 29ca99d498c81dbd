package app.invoice

import android.app.Activity
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.net.ReLoginException
import app.rxadapter.AppUtils
import app.session.LoginStorage
import com.bellaza.einvoice.net.bean.BaseResponse
import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean

/**
 * One class serves several callback roles. The mode number picks the branch in c, and the
 * instances are shared through the companion constants.
 */
class ResponseCallbacks(private val mode: Int) : z8.c_2<Any>, z8.d_2<Any, Any>, ActivityResultCallback<ActivityResult> {

    // Turns a "please log in again" response into an error so the retry logic can log in again
    override fun b(o1: Any): Any {
        val baseResponse = o1 as BaseResponse<*>
        val observable: v8.f_2<*>
        // Both errCode 2 and the message text must match. Any other response is passed on
        // unchanged.
        if (baseResponse.errCode == 2 && baseResponse.errMsg.contains("请重新登录")) {
            val error = ReLoginException()
            val supplier = b9.a_2.g_2(error)
            observable = g9.k_2(supplier)
        } else {
            observable = v8.f_2.n(baseResponse)
        }
        return observable
    }

    override fun c(o: Any) {
        when (mode) {
            0 -> {
                val baseResponse = o as BaseResponse<*>
            }
            1 -> {
                (o as Throwable).printStackTrace()
            }
            else -> {
                // Every mode other than 0 and 1, including 3 to 5, shows the config-failure toast.
                val throwable = o as Throwable
                AppUtils.showToast("获取配置失败")
                throwable.printStackTrace()
            }
        }
    }

    override fun onActivityResult(result: ActivityResult?) {
        // Only RESULT_OK with data saves the edited item.
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val item = data.getSerializableExtra("EDIT_ITEM") as SpecialInvoiceRealEstateBean
                val preferenceStr = r7.i_2().g(item)
                // The key is scoped per store: store "S01" gives "S01-specialInvoiceRealEstate".
                LoginStorage.putPreference("${SessionState.storeId}-specialInvoiceRealEstate", preferenceStr)
                // The session and the stored preference both get the same item.
                SessionState.realEstateBean = item
            }
        }
    }

    fun isMainThread(): Boolean {
        val mainThreadCheck = q8.a_2.a
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Each constant is a single shared instance, and its number selects its branch in c.
     */
    companion object {
        @JvmField
        val MODE_RETRY_LOGIN = ResponseCallbacks(0)
        @JvmField
        val MODE_PRINT_ERROR = ResponseCallbacks(1)
        @JvmField
        val MODE_CONFIG_ERROR = ResponseCallbacks(2)
        @JvmField
        val MODE_EDIT_RESULT = ResponseCallbacks(3)
        @JvmField
        val MODE_MAIN_THREAD = ResponseCallbacks(4)
        @JvmField
        val MODE_RELOGIN_CHECK = ResponseCallbacks(5)
    }
}
