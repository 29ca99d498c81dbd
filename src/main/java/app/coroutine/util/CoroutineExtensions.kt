package app.coroutine.util

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// Resumes with the exception on a dispatcher thread instead of throwing it directly.
suspend fun suspendAndThrow(exp: Exception): Nothing {
    // Returning COROUTINE_SUSPENDED makes the caller wait. The exception only arrives when the
    // dispatched runnable resumes it.
    suspendCoroutineUninterceptedOrReturn<Nothing> { c ->
        Dispatchers.Default.dispatch(c.context, Runnable { c.intercepted().resumeWithException(exp) })
        COROUTINE_SUSPENDED
    }
}
