package unnamed;

/**
 * A task left for later in {@link PendingTaskHolder}.
 */
public interface PendingTask {
}
