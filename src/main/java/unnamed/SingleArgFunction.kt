package unnamed

/**
 * Abstract base whose subclasses supply a one-argument invoke with untyped argument and result.
 */
abstract class SingleArgFunction : es0() {
    abstract override fun invoke(p1: Any?): Any?
}
