/*
 * Builds a LogSink by loading the class named in implementationClass, creating it with its
 * no-argument constructor and initialising it with the named resource bundle and log name.
 */
package app.logging;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LogSinkFactory {
    public static String implementationClass = JulLogSink.class.getName();

    public static LogSink create(String bundleName, String logName) {
        String className = implementationClass;
        // getBundle throws MissingResourceException when no bundle of that name exists, before any
        // class is loaded.
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        LogSink sink = null;
        Class<?> implClass = null;
        // Any class-loading or instantiation failure is swallowed and leaves sink null, which ends
        // in the MissingResourceException at the end instead.
        try {
            implClass = Class.forName(className);
        } catch (NoClassDefFoundError ex) {
        } catch (ClassNotFoundException ex) {
        }
        if (implClass != null) {
            try {
                sink = (LogSink) implClass.newInstance();
            } catch (IllegalAccessException ex) {
            } catch (InstantiationException ex) {
            } catch (ExceptionInInitializerError ex) {
            } catch (SecurityException ex) {
            }
        }
        if (sink != null) {
            sink.init(bundle, logName, null);
            return sink;
        }
        throw new MissingResourceException("Error locating the logging class", "ep.b", logName);
    }
}
