/*
 * Holds only the invoice-settings screen's state as LiveData fields and event holders, with no
 * methods of its own; whoever owns the instance sets and observes these fields.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.InvoiceTypeBean;

import java.util.List;

import app.ui.base.BaseViewModel;

public final class InvoiceSettingsViewModel extends BaseViewModel {

    public androidx.lifecycle.MutableLiveData<String> taxNo = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> companyName = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> address = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> phone = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<List<InvoiceTypeBean>> invoiceTypes = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> bankInfo = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Separate event holders keep type, save and refresh events apart from the state fields;
     * saveEvent carries a Boolean.
     */
    public SingleEventLiveData invoiceTypeEvent = new SingleEventLiveData<>();
    public KeyedSingleEventLiveData<Boolean> saveEvent = new KeyedSingleEventLiveData<>();
    public SingleEventLiveData refreshEvent = new SingleEventLiveData<>();

    public androidx.lifecycle.MutableLiveData<Boolean> enabledFlag = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> loadingFlag = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> resultFlag = new androidx.lifecycle.MutableLiveData<>();

}
