package unnamed;

/**
 * A command body with no argument: BindingCommand runs it on a click, Messenger on sendNoMsg.
 */
public interface BindingAction {
    void call();
}
