/*
 * Stops a scope's running coroutines; a scope without a Job in its context is left untouched.
 */
package com.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

object ScopeHelper {
    /** Cancels the work running in scope; the scope itself stays usable. */
    fun cancel(scope: CoroutineScope) = scope.coroutineContext[Job]?.cancelChildren()
}
