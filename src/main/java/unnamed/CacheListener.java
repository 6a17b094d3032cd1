/*
 * Told to schedule work, at a given priority, when a cache has data waiting.
 */
package unnamed;

/**
 * 缓存有待处理的数据时的回调，priority 为调度的优先级
 */
public interface CacheListener<T> {
    void schedule(int priority);
}
