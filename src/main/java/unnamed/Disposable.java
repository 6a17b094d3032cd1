package unnamed;

/**
 * A presenter bound to a screen's life: started, stopped, and disposed of with its requests.
 */
public interface Disposable {
    void dispose();

    void onStart();

    void onStop();
}
