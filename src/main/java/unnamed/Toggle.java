package unnamed;

/**
 * An on/off setting (see {@link PrefToggle}); setEnabled returns whether it was saved.
 */
public interface Toggle {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
