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
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions

/**
 * One class serves several callback roles. The mode number picks the branch in accept, and the
 * instances are shared through the companion constants.
 */
class ResponseCallbacks(private val mode: Int) : Consumer<Any>, Function<Any, Any>, ActivityResultCallback<ActivityResult> {

    // Turns a "please log in again" response into an error so the retry logic can log in again
    override fun apply(o1: Any): Any {
        val baseResponse = o1 as BaseResponse<*>
        val observable: Observable<*>
        // Both errCode 2 and the message text must match. Any other response is passed on
        // unchanged.
        if (baseResponse.errCode == 2 && baseResponse.errMsg.contains("请重新登录")) {
            val error = ReLoginException()
            val supplier = Functions.justCallable(error)
            observable = Observable.error<Any>(supplier)
        } else {
            observable = Observable.just(baseResponse)
        }
        return observable
    }

    override fun accept(o: Any) {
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
                val preferenceStr = Gson().toJson(item)
                // The key is scoped per store: store "S01" gives "S01-specialInvoiceRealEstate".
                LoginStorage.putPreference("${SessionState.storeId}-specialInvoiceRealEstate", preferenceStr)
                // The session and the stored preference both get the same item.
                SessionState.realEstateBean = item
            }
        }
    }

    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Each constant is a single shared instance, and its number selects its branch in accept.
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
        val MODE_RENT_HOUSE_RESULT = ResponseCallbacks(4)
        @JvmField
        val MODE_RELOGIN_CHECK = ResponseCallbacks(5)
    }
}
