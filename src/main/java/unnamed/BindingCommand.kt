package unnamed

/**
 * What a bound view runs: `execute` on a click, `consumer` with a value (a checkbox's checked state).
 */
class BindingCommand<T>(private val execute: BindingAction?) {
    private var consumer: ValueAction<T>? = null

    constructor(consumer: ValueAction<T>) : this(null as BindingAction?) {
        this.consumer = consumer
    }

    fun execute() {
        execute?.call()
    }

    fun execute(parameter: T) {
        consumer?.call(parameter)
    }
}
