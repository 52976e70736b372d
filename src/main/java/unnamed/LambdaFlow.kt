/*
 * Flow built from a suspending block; each collect reruns the block with that collector as
 * receiver.
 */
package unnamed

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class LambdaFlow<T>(val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}
