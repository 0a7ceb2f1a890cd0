/*
 * Declares a component that can be activated, deactivated and checked for enablement.
 */
package app.lifecycle;

public interface Lifecycle {
    void activate();

    void deactivate();

    boolean isEnabled();

    void values();
}
