package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.function.OperationTask;
import kotlin.jvm.internal.Lambda;
import app.startup.StartupTask;
import app.common.MainThreadPoster;

public final class NotifyAction extends Lambda implements Function1 {
    public final OperationTask<Unit> callback;

    @Override
    public final Object invoke(Object value) {
        Integer code = (Integer) value;
        // The code value is ignored. The callback is posted through MainThreadPoster rather than
        // run here.
        MainThreadPoster.getInstance().post(new StartupTask(callback, 5));
        return Unit.INSTANCE;
    }
    
    public NotifyAction(OperationTask<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    
}
