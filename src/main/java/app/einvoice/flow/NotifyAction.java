/*
 * Adapts a no-argument callback to a one-argument function. The incoming Integer is ignored, and
 * each call posts a new StartupTask that wraps the callback together with the value 5 through
 * MainThreadPoster.
 */
package app.einvoice.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.startup.StartupTask;
import app.common.MainThreadPoster;

public final class NotifyAction extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    @Override
    public final Object invoke(Object value) {
        Integer code = (Integer) value;
        // The code that arrives has no effect on what is posted, so every call posts one task.
        MainThreadPoster.getInstance().post(new StartupTask(callback, 5));
        return Unit.INSTANCE;
    }
    
    public NotifyAction(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    
}
