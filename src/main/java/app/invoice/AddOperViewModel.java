/*
 * Holds observable state for the add-operator flow on top of FullEleAccountViewModel: a repository
 * instance, LiveData holders for the add result, loading and saved flags, the CIP user-authority
 * list, and several Boolean events. It has no methods, so other code fills and observes these
 * holders.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.AddOperBean;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import app.einvoice.InvoiceRepository;

public final class AddOperViewModel extends FullEleAccountViewModel {
    /**
     * A separate repository instance, created with each view model.
     */
    public InvoiceRepository addOperRepository = new InvoiceRepository();
    public MutableLiveData<AddOperBean> addOperResult = new MutableLiveData();
    public MutableLiveData<Boolean> addOperLoading = new MutableLiveData();
    public MutableLiveData<Boolean> addOperSaved = new MutableLiveData();
    public MutableLiveData<ArrayList<CipUserAuthsBean>> cipUserAuths = new MutableLiveData();
    // the operator screens' events (AddOperatorActivity, its callbacks)
    public MutableLiveData<Boolean> loading3 = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveSuccess2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshList = new MutableLiveData<>();
    public MutableLiveData<Boolean> unbindEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
}
