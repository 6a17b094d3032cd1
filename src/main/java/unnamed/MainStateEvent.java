package unnamed;

/**
 * An event for MainActivity (see MainSubscriberIndex).
 */
public class MainStateEvent {
}
