package app.invoice;

public final class CountdownMapper implements io.reactivex.functions.Function {
    public final int type;

    public CountdownMapper(int i) {
        this.type = i;
    }

    // maps elapsed ticks to the seconds left of a 60 second countdown
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            // Tick 0 yields 60 and tick 15 yields 45; a tick above 60 would yield a negative
            // number.
            case 0:
                return Integer.valueOf(60 - ((Long) obj).intValue());
            default:
                return Integer.valueOf(60 - ((Long) obj).intValue());
        }
    }
}
