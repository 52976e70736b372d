/*
 * Keeps one shared list of registrations, each tying a recipient and a token to either an action
 * or a typed consumer. Registration, removal and the token lookup hold the instance lock. send and
 * sendNoMsg then call back outside the lock on a copied list, so a callback may register or
 * unregister without disturbing the loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-process message bus keyed by token: send(msg, token) reaches the consumers registered for that
 * token whose class accepts msg; sendNoMsg(token) runs the actions registered for it. A recipient's
 * registrations last until unregister(recipient) (BaseViewModel does it in onCleared).
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    private final List<Entry> entries = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object recipient, Object token, BindingAction action) {
        entries.add(new Entry(recipient, token, null, action, null));
    }

    /**
     * Registering the same consumer twice adds two entries, and each of them runs on send.
     */
    public synchronized <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> consumer) {
        entries.add(new Entry(recipient, token, tClass, null, consumer));
    }

    public synchronized void unregister(Object recipient) {
        // Matches recipients by identity, so an equal but distinct object removes nothing.
        entries.removeIf(e -> e.recipient == recipient);
    }

    @SuppressWarnings("unchecked")
    public void send(Object msg, Object token) {
        for (Entry e : snapshot(token)) {
            // Action-only entries for the same token are skipped here. For example, a consumer
            // registered with String.class ignores send(42, token).
            if (e.consumer != null && e.tClass.isInstance(msg)) {
                ((BindingConsumer<Object>) e.consumer).call(msg);
            }
        }
    }

    public void sendNoMsg(Object token) {
        for (Entry e : snapshot(token)) {
            if (e.action != null) {
                e.action.call();
            }
        }
    }

    private synchronized List<Entry> snapshot(Object token) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : entries) {
            // Tokens are compared with equals, and entries keep their registration order.
            if (e.token.equals(token)) {
                list.add(e);
            }
        }
        return list;
    }

    private static final class Entry {
        final Object recipient;
        final Object token;
        final Class<?> tClass;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Entry(Object recipient, Object token, Class<?> tClass, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
