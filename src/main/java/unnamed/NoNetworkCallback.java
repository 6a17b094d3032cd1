package unnamed;

/**
 * Called when the no-network dialog asks to retry.
 */
public interface NoNetworkCallback {
    void onRetry();
}
