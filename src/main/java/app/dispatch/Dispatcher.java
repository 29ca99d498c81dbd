package app.dispatch;

/** Delivers a task's outcome, a success or an error text (DispatchRunnable picks which). */
public abstract class Dispatcher {
    /** A unit of work a Dispatcher runs. */
    public interface Task extends Runnable {
    }

    public abstract void deliverSuccess(String value);

    public abstract void deliverError(String message);
}
