package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * The game asks how the app was launched; the host page answers through the handler.
 */
public class LaunchStatusEvent {

    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
