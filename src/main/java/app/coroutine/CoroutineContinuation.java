/*
 * Base Kotlin continuation that caches its completion's coroutine context and hands an intercepted
 * continuation back to that context's interceptor once it is released. After a release the
 * intercepted field holds the completed marker, so later calls skip the interceptor.
 */
package app.coroutine;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineContinuation extends BaseContinuationImpl {
  public transient Continuation<Object> intercepted;
  public final CoroutineContext context;

  public CoroutineContinuation(Continuation<Object> completion) {
    super(completion);
    // A null completion leaves context null, and getContext then fails its not-null check.
    this.context = completion != null ? completion.getContext() : null;
  }

  @Override
  public final CoroutineContext getContext() {
    CoroutineContext context = this.context;
    Intrinsics.checkNotNull(context);
    return context;
  }

  @Override
  public final void releaseIntercepted() {
    Continuation<Object> intercepted = this.intercepted;
    // Nothing is handed back when no interception happened or when the interceptor returned this
    // continuation itself.
    if (intercepted != null && intercepted != this) {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
      CoroutineContext.Element element = context.get(key);
      Intrinsics.checkNotNull(element);
      ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
    }
    this.intercepted = CompletedContinuation.INSTANCE;
  }
}
