package unnamed;

/**
 * Posted on the EventBus while the config is fetched: 0 started, 1 answered (with the data), 2 failed.
 */
public class ConfigFetchEvent {
    private final int what;
    private final Object data;

    public ConfigFetchEvent(int what) {
        this(what, null);
    }

    public ConfigFetchEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
