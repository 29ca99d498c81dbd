/*
 * Serves two roles: as an AutoDispose corresponding-events function it maps a lifecycle event to
 * the event that closes it, and as a LiveData observer it receives Boolean values. Both static
 * instances are the same stateless class.
 */
package app.click;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;

public final class LifecycleEndMapper implements Observer, CorrespondingEventsFunction {

    public static final LifecycleEndMapper NOOP_CONSUMER = new LifecycleEndMapper();
    public static final LifecycleEndMapper ENDING_MAPPER = new LifecycleEndMapper();

    // Maps a lifecycle event to the event that ends the scope opened by it.
    @Override
    public final Object apply(Object obj) {
        Lifecycle.Event event = (Lifecycle.Event) obj;
        switch (event) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            default:
                // ON_STOP, ON_DESTROY and ON_ANY have no closing event, so a scope started after
                // them fails with LifecycleEndedException.
                throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean loginSuccess = (Boolean) obj;
        // The value is only unboxed and then dropped; a null value throws NullPointerException.
        loginSuccess.booleanValue();
    }
}
