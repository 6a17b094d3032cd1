package unnamed;

/**
 * Shows an int value (see {@link IntTextBinder}).
 */
public interface IntValueSink {
    void setDisplayedValue(int value);
}
