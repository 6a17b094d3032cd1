package unnamed;

/**
 * May take over a task before it runs ({@link RunnableInterceptors}): returns true when it did,
 * and the caller then doesn't run it.
 */
public interface RunnableInterceptor<T> {
    boolean interceptRun(T task);
}
