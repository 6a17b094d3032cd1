/*
 * Lifecycle contract offering pause and resume besides start and stop.
 */
package unnamed;

/**
 * 可启停的计时器
 */
public interface TimerControl {
    void start();

    void resume();

    void pause();

    void stop();
}
