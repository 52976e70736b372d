package unnamed

/**
 * The value-taking body of a BindingCommand (a checkbox's state, for example). Not a `fun` interface, so
 * that a Kotlin lambda given to BindingCommand always means its BindingAction constructor.
 */
interface ValueAction<T> {
    fun call(t: T)
}
