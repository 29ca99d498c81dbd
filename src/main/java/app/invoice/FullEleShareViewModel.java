package app.invoice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * State shared by the main screen's pages (home, issue, orders, settings) and the account list,
 * through ShareViewModelProvider.
 */
public class FullEleShareViewModel extends ViewModel {
    /** Name of the selected merchant. */
    public MutableLiveData<String> companyName = new MutableLiveData<>();
    /** Tax id of the selected merchant. */
    public MutableLiveData<String> taxNo = new MutableLiveData<>();
    public MutableLiveData<List> invoiceTypes = new MutableLiveData<>();
    /** The full-electronic account chosen for issuing. */
    public MutableLiveData<String> selectedAccount = new MutableLiveData<>();
    public MutableLiveData<String> defaultAccount = new MutableLiveData<>();
    public MutableLiveData<String> currentUserId = new MutableLiveData<>();
    public MutableLiveData<String> serviceEndTime = new MutableLiveData<>();
    public MutableLiveData<Object> saveEvent = new MutableLiveData<>();
    public MutableLiveData<Object> bankInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabledFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> resultFlag = new MutableLiveData<>();
    // tells the full-electronic account list to reload
    public MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
}
