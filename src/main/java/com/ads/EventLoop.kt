package com.ads

import kotlinx.coroutines.CoroutineDispatcher

/** A dispatcher that runs its blocks on a thread of its own (kotlinx keeps its own internal). */
internal abstract class EventLoop : CoroutineDispatcher()
