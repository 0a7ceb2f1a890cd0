/*
 * Implements LogSink on top of java.util.logging. init binds a named Logger and a resource bundle.
 * Each log method maps its numeric level to a Level and does nothing if the logger would drop that
 * level. Otherwise it looks the message key up in a bundle, formats it with the arguments and logs
 * a LogRecord that carries the prefix, source class, method and logger name.
 */
package app.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class JulLogSink implements LogSink {
    public ResourceBundle bundle = null;
    public ResourceBundle fallbackBundle = null;
    public String loggerName = null;
    public Logger log = null;
    public String prefix = null;

    /**
     * Maps 1 to 7 onto SEVERE through FINEST, so 6 gives FINER; any other number gives null.
     */
    public static Level toLevel(int level) {
        switch (level) {
            case 1:
                return Level.SEVERE;
            case 2:
                return Level.WARNING;
            case 3:
                return Level.INFO;
            case 4:
                return Level.CONFIG;
            case 5:
                return Level.FINE;
            case 6:
                return Level.FINER;
            case 7:
                return Level.FINEST;
            default:
                return null;
        }
    }

    @Override
    public void logFiner(String className, String methodName, String msgkey) {
        logWithFallbackBundle(6, className, methodName, msgkey, null, null);
    }

    @Override
    public void logFineThrown(String className, String methodName, String msgkey, Object[] objects, Throwable ex) {
        logWithFallbackBundle(5, className, methodName, msgkey, objects, ex);
    }

    @Override
    public void logSevere(String className, String methodName, String msgkey, Object[] objects) {
        logWithBundle(1, className, methodName, msgkey, objects, null);
    }

    @Override
    public void logFine(String className, String methodName, String msgkey, Object[] objects) {
        logWithFallbackBundle(5, className, methodName, msgkey, objects, null);
    }

    @Override
    public boolean isLoggable(int level) {
        return this.log.isLoggable(toLevel(level));
    }

    @Override
    public void init(ResourceBundle bundle, String loggerName, String resourceBundleName) {
        // init resets the prefix to null, so setPrefix takes effect only if it is called after
        // init; both bundle fields end up holding the given bundle.
        this.fallbackBundle = this.bundle;
        this.prefix = null;
        this.loggerName = loggerName;
        this.log = Logger.getLogger(loggerName);
        this.bundle = bundle;
        this.fallbackBundle = bundle;
        // ResourceBundle.getString throws MissingResourceException for an absent key, so init
        // fails unless the bundle defines the key 0.
        bundle.getString("0");
    }

    @Override
    public void logFineSimple(String className, String methodName, String msgkey) {
        logWithFallbackBundle(5, className, methodName, msgkey, null, null);
    }

    @Override
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void logWithBundle(int level, String className, String methodName, String msgkey, Object[] objects, Throwable ex) {
        Level javaLogLevel = toLevel(level);
        if (this.log.isLoggable(javaLogLevel)) {
            logRecord(javaLogLevel, className, methodName, this.bundle, msgkey, objects, null);
        }
    }

    /**
     * A key that is found in the bundle is replaced by its text, otherwise the key itself becomes
     * the pattern. For example, key conn.fail mapped to "Failed {0}" with argument x yields the
     * message "<prefix>: Failed x".
     */
    public final void logRecord(Level level, String className, String methodName, ResourceBundle bundle, String msgkey, Object[] objects, Throwable ex) {
        // Keys containing "=====" are logged as they are, without lookup or formatting.
        if (msgkey.indexOf("=====") == -1) {
            try {
                msgkey = bundle.getString(msgkey);
            } catch (MissingResourceException e) {
            }
            msgkey = MessageFormat.format(msgkey, objects);
        }
        LogRecord logRecord = new LogRecord(level, this.prefix + ": " + msgkey);
        logRecord.setSourceClassName(className);
        logRecord.setSourceMethodName(methodName);
        logRecord.setLoggerName(this.loggerName);
        // Only logFineThrown hands a non-null throwable down to this method, so only its records
        // carry a stack trace.
        if (ex != null) {
            logRecord.setThrown(ex);
        }
        this.log.log(logRecord);
    }

    /**
     * Used by every log method except logSevere, which reads this.bundle instead; init sets both
     * fields to the same bundle, so they differ only if a field is reassigned later.
     */
    public void logWithFallbackBundle(int level, String className, String methodName, String msgkey, Object[] objects, Throwable ex) {
        Level javaLogLevel = toLevel(level);
        if (this.log.isLoggable(javaLogLevel)) {
            logRecord(javaLogLevel, className, methodName, this.fallbackBundle, msgkey, objects, ex);
        }
    }
}
