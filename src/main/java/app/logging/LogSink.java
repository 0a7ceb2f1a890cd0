/*
 * Defines a logging back end keyed by message ids: init supplies the resource bundle and logger
 * name, isLoggable checks a numeric level, and the other methods log at fixed levels.
 */
package app.logging;

import java.util.ResourceBundle;

public interface LogSink {
    void init(ResourceBundle bundle, String name, String prefix);

    boolean isLoggable(int level);

    void logFine(String className, String methodName, String msgkey, Object[] params);

    void logFineSimple(String className, String methodName, String msgkey);

    void logFineThrown(String className, String methodName, String msgkey, Object[] params, Throwable throwing);

    void logFiner(String className, String methodName, String msgkey);

    void logSevere(String className, String methodName, String msgkey, Object[] params);

    void setPrefix(String prefix);
}
