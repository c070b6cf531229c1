/*
 * Empty interface extending CoroutineContext.Element, so implementers can be placed in a coroutine
 * context.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface AppCoroutineElement : CoroutineContext.Element
