package unnamed;

/**
 * Posted on the EventBus while a page of the list loads: 10 started, 11 failed, 12 loaded.
 */
public class PageLoadEvent {
    private final int what;

    public PageLoadEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
