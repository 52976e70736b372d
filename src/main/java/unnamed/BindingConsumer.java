package unnamed;

/**
 * Receives the message that Messenger.send delivers for a token.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
