package app.einvoice.flow;

import app.coroutine.result.Unit;
import app.function.Function1;
import app.function.OperationTask;
import app.lambda.BaseLambda;
import app.startup.StartupTask;
import app.common.MainThreadPoster;

public final class NotifyAction extends BaseLambda implements Function1 {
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
        super();
        this.callback = callback;
    }

    
}
