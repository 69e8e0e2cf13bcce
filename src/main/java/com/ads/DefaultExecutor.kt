/*
 * Its daemon thread starts on first use and runs loop forever, never keeping the process alive.
 */
package com.ads

/** The shared loop thread that runs the delayed tasks other event loops hand it. */
internal object DefaultExecutor : EventLoopImplBase() {
    private val thread = Thread({ loop() }, "DefaultExecutor").apply {
        isDaemon = true
        start()
    }

    override fun getThread(): Thread = thread
}
