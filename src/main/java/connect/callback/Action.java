package connect.callback;

/**
 * A piece of work that is kept and run later.
 */
public interface Action {
    void run();
}
