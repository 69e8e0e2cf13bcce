/*
 * Carries a coroutine context; LazyCoroutine's block runs with this as receiver.
 */
package com.ads

import kotlin.coroutines.CoroutineContext

interface ScopeContext {
    val coroutineContext: CoroutineContext
}
