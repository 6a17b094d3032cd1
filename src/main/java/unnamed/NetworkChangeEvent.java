package unnamed;

/**
 * Posted on the EventBus when the connection changes: 0 connected, 1 disconnected.
 */
public class NetworkChangeEvent {
    private final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
