/*
 * A source that accepts a TypedObserver of T or of any supertype.
 */
package reactive;

public interface ObservableSource<T> {
    void subscribe(TypedObserver<? super T> observer);
}
