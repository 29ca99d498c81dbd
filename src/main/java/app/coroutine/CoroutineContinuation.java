package app.coroutine;

import kotlin.jvm.internal.Intrinsics;

import continuation.Continuation;
import continuation.ContinuationInterceptor;
import continuation.CoroutineContext;

public abstract class CoroutineContinuation extends AbstractContinuation {
  public transient Continuation<Object> intercepted;
  public final CoroutineContext context;

  public CoroutineContinuation(Continuation<Object> completion) {
    super(completion);
    // The context is taken once from completion; a null completion leaves it null.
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
    // Nothing is handed back to the interceptor when intercepted is unset or is this object
    // itself.
    if (intercepted != null && intercepted != this) {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);
      int key = ContinuationInterceptor.initMarker;
      CoroutineContext.Element element = context.get(ContinuationInterceptor.Key.INSTANCE);
      Intrinsics.checkNotNull(element);
      ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
    }
    // Set on every path, including when nothing was released.
    this.intercepted = CompletedContinuation.INSTANCE;
  }
}
