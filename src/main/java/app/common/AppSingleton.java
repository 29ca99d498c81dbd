package app.common;

public final class AppSingleton {

    public final n9.d_2<Object> provider;

    public AppSingleton() {
        n9.d_2<Object> subject = new n9.b_2<>();
        // wrap the subject unless it is already wrapped
        this.provider = !(subject instanceof n9.c_2) ? new n9.c_2<>(subject) : subject;
    }


    /**
     * INSTANCE is built once, on first access, under class-initialisation locking.
     */
    public static final class InstanceHolder {
        public static final AppSingleton INSTANCE = new AppSingleton();
    }


}
