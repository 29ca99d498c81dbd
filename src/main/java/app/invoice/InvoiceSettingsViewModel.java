package app.invoice;

import com.bellaza.einvoice.net.bean.InvoiceTypeBean;

import java.util.List;

import app.ui.base.BaseViewModel;

/**
 * Holds only the observable fields of the invoice settings screen; no request starts here.
 */
public final class InvoiceSettingsViewModel extends BaseViewModel {

    public androidx.lifecycle.o_2<String> taxNo = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<String> companyName = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<String> address = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<String> phone = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<List<InvoiceTypeBean>> invoiceTypes = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<String> bankInfo = new androidx.lifecycle.o_2<>();

    /**
     * invoiceTypeEvent and refreshEvent have no type argument, so the compiler does not check what
     * value type they carry.
     */
    public SingleEventLiveData invoiceTypeEvent = new SingleEventLiveData<>();
    public SingleEventLiveData2<Boolean> saveEvent = new SingleEventLiveData2<>();
    public SingleEventLiveData refreshEvent = new SingleEventLiveData<>();

    public androidx.lifecycle.o_2<Boolean> enabledFlag = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> loadingFlag = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> resultFlag = new androidx.lifecycle.o_2<>();

}
