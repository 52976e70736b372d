/*
 * Re-exports the coroutine library's suspension marker; the file-wide suppression lets this code
 * reach CoroutineSingletons, which the standard library otherwise hides.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

val COROUTINE_SUSPENDED: Any get() = CoroutineSingletons.COROUTINE_SUSPENDED

private suspend inline fun <T> suspendCoroutineUninterceptedOrReturn(crossinline block: (Continuation<T>) -> Any?): T =
        throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
