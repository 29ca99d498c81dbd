package app.einvoice.flow;

import java.util.List;

import app.coroutine.result.Unit;
import app.function.Function1;
import app.lambda.BaseLambda;

public final class InvoiceTypesObserver extends BaseLambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        List types = (List) value;
        fragment.getFullEleShareViewModel().invoiceTypesData.j(types);
        // A successful load sets this key's failure count back to 0; FullEleAccountRetryAction
        // counts retries in the same map.
        fragment.merchantIndexMap.put("invoiceTypesFailLiveData", 0);
        return Unit.INSTANCE;
    }
    
    public InvoiceTypesObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    
}
