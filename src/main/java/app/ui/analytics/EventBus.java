/*
 * Forwards messages to one listener held by a process-wide instance, which setInstance replaces.
 */
package app.ui.analytics;

public class EventBus {
    public static EventBus instance;
    public EventListener listener;

    public interface EventListener {
        void onEvent(Message message);
    }

    public EventBus(EventListener eventListener) {
        this.listener = eventListener;
    }

    // Without an installed instance a listener-less bus is returned and not stored.
    public static EventBus getInstance() {
        return instance == null ? new EventBus(null) : instance;
    }

    public static void setInstance(EventListener listener) {
        // Replaces any previous instance.
        instance = new EventBus(listener);
    }

    /**
     * Messages are dropped when no listener is set, so dispatching through the fallback bus does
     * nothing.
     */
    public void dispatch(Message message) {
        if (listener != null) {
            listener.onEvent(message);
        }
    }
}
