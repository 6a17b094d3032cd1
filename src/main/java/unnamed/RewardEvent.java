package unnamed;

/**
 * The launch reward ad's result, posted by RewardAdLoader to MainActivity.
 */
public class RewardEvent {

    public final boolean result;

    public RewardEvent(boolean result) {
        this.result = result;
    }
}
