/*
 * Shows the Kotlin forms of BindingCommand (trailing lambda, lambda in parentheses, the named
 * execute argument, and a BindingAction object) that the Kotlin view models use, each run through
 * execute(). It also shows Messenger's register with a Java class and a trailing lambda; the
 * result is the five values in call order.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Kotlin call forms of BindingCommand and Messenger that the Kotlin view models use. */
class BindingCommandKtTest {
    @Test
    fun kotlinFormsRunTheirBodies() {
        val got = mutableListOf<Any?>()
        BindingCommand<Any> { got.add("lambda") }.execute()
        BindingCommand<Any>({ got.add("paren") }).execute()
        BindingCommand<Any?>(execute = { got.add("named") }).execute()
        BindingCommand<Any?>(object : BindingAction {
            override fun call() {
                got.add("object")
            }
        }).execute()
        Messenger.getDefault().register(this, "token_now_space_change", String::class.java) { got.add(it) }
        Messenger.getDefault().send("space 2", "token_now_space_change")
        Messenger.getDefault().unregister(this)
        assertEquals(listOf("lambda", "paren", "named", "object", "space 2"), got)
    }
}
