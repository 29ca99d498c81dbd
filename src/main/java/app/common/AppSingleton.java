/*
 * Shares one event stream across the app: InstanceHolder.INSTANCE is created when the holder class
 * first loads, and its serialized PublishSubject passes items only to current subscribers,
 * ordering emissions that come from different threads.
 */
package app.common;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class AppSingleton {

    public final Subject<Object> provider;

    public AppSingleton() {
        Subject<Object> subject = PublishSubject.create();
        // wrap the subject unless it is already wrapped
        this.provider = subject.toSerialized();
    }


    public static final class InstanceHolder {
        public static final AppSingleton INSTANCE = new AppSingleton();
    }


}
