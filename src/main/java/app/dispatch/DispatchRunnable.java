/*
 * A task that forwards a stored string to a Dispatcher, choosing success or error delivery by a
 * mode fixed at construction.
 */
package app.dispatch;

public final class DispatchRunnable implements Dispatcher.Task {
    public final int mode;
    public final Dispatcher target;
    public final String argument;

    public DispatchRunnable(Dispatcher dispatcher, String s, int nmode) {
        this.mode = nmode;
        this.target = dispatcher;
        this.argument = s;
    }

    @Override
    public final void run() {
        // Only mode 0 counts as success; any other value, negatives included, goes to
        // deliverError.
        switch (this.mode){
            case 0:
                this.target.deliverSuccess(this.argument);
                break;
            default:
                this.target.deliverError(this.argument);
                break;
        }
    }
}
