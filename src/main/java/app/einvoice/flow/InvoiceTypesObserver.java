/*
 * Success callback for the invoice type list. It posts the list to the shared view model's
 * invoiceTypes value and resets the invoiceTypesFailLiveData counter in merchantIndexMap to 0.
 */
package app.einvoice.flow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InvoiceTypesObserver extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        List types = (List) value;
        // postValue can be called off the main thread, and observers receive the list later on the
        // main thread.
        fragment.getFullEleShareViewModel().invoiceTypes.postValue(types);
        fragment.merchantIndexMap.put("invoiceTypesFailLiveData", 0);
        return Unit.INSTANCE;
    }
    
    public InvoiceTypesObserver(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    
}
