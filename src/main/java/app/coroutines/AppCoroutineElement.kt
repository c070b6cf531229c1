package app.coroutines

import kotlin.coroutines.experimental.CoroutineContext

/**
 * Marker for coroutine context elements that belong to this app.
 */
interface AppCoroutineElement : CoroutineContext.Element
