/*
 * Implements LoggerInterface on top of log4j, sending every call to a logger named from the tag
 * and the LogType. log() writes at INFO as LogType.IDE with ControlType.User. The t, d, i, w and e
 * families map to TRACE, DEBUG, INFO, WARN and ERROR with ControlType.System, and their overloads
 * without a type use LogType.ZK. All calls end in logToLogger, which gets the logger through
 * CmsLogger with a CmsLoggerFactory that carries the type and control type.
 */
package com.jf.cmslog.log;

import com.jf.hcontrol.universal.common.log.api.LoggerInterface;
import com.jf.hcontrol.universal.common.log.enums.ControlType;
import com.jf.hcontrol.universal.common.log.enums.LogType;

import java.util.Locale;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LoggerInterfaceImpl implements LoggerInterface {

    /**
     * Fallback logger-name prefix, the runtime class's simple name, used when the tag is null or
     * empty.
     */
    private String TAG = getClass().getSimpleName();

    private static final String BOX_TAG = "box";

    private final String USER_TAG = "User";

    @Override
    public void log(Object msg) {
        // Untagged messages go under the tag User.
        log(USER_TAG, msg);
    }

    @Override
    public void log(String tag, Object msg) {
        logToLogger(tag, LogType.IDE, ControlType.User, Level.INFO, msg, null);
    }

    @Override
    public void t(String tag, Object msg) {
        t(tag, LogType.ZK, msg);
    }

    @Override
    public void t(String tag, LogType type, Object msg) {
        logSystem(tag, type, Level.TRACE, msg, null);
    }

    @Override
    public void t(String tag, Object msg, Throwable tr) {
        t(tag, LogType.ZK, msg, tr);
    }

    @Override
    public void t(String tag, LogType type, Object msg, Throwable tr) {
        logSystem(tag, type, Level.TRACE, msg, tr);
    }

    @Override
    public void d(String tag, Object msg) {
        d(tag, LogType.ZK, msg);
    }

    @Override
    public void d(String tag, LogType type, Object msg) {
        logSystem(tag, type, Level.DEBUG, msg, null);
    }

    @Override
    public void d(String tag, Object msg, Throwable tr) {
        d(tag, LogType.ZK, msg, tr);
    }

    @Override
    public void d(String tag, LogType type, Object msg, Throwable tr) {
        logSystem(tag, type, Level.DEBUG, msg, tr);
    }

    @Override
    public void i(String tag, Object msg) {
        i(tag, LogType.ZK, msg);
    }

    @Override
    public void i(String tag, LogType type, Object msg) {
        logSystem(tag, type, Level.INFO, msg, null);
    }

    @Override
    public void i(String tag, Object msg, Throwable tr) {
        i(tag, LogType.ZK, msg, tr);
    }

    @Override
    public void i(String tag, LogType type, Object msg, Throwable tr) {
        logSystem(tag, type, Level.INFO, msg, tr);
    }

    @Override
    public void w(String tag, Object msg) {
        w(tag, LogType.ZK, msg);
    }

    @Override
    public void w(String tag, LogType type, Object msg) {
        logSystem(tag, type, Level.WARN, msg, null);
    }

    @Override
    public void w(String tag, Object msg, Throwable tr) {
        w(tag, LogType.ZK, msg, tr);
    }

    @Override
    public void w(String tag, LogType type, Object msg, Throwable tr) {
        logSystem(tag, type, Level.WARN, msg, tr);
    }

    @Override
    public void e(String tag, Object msg) {
        e(tag, LogType.ZK, msg);
    }

    @Override
    public void e(String tag, LogType type, Object msg) {
        logSystem(tag, type, Level.ERROR, msg, null);
    }

    @Override
    public void e(String tag, Object msg, Throwable tr) {
        e(tag, LogType.ZK, msg, tr);
    }

    @Override
    public void e(String tag, LogType type, Object msg, Throwable tr) {
        logSystem(tag, type, Level.ERROR, msg, tr);
    }

    private void logSystem(String tag, LogType type, Level level, Object msg, Throwable tr) {
        logToLogger(tag, type, ControlType.System, level, msg, tr);
    }

    private void logToLogger(String tag, LogType type, ControlType controlType, Level level, Object msg, Throwable tr) {
        Logger logger = getLogger(tag, type, controlType);
        // The tag is passed in log4j's caller-class-name argument, and tr may be null.
        logger.log(tag, level, msg, tr);
    }

    private Logger getLogger(String tag, LogType type, ControlType controlType) {
        // The name is tag_TYPE, formatted in the English locale. For example, tag net with
        // LogType.ZK gives net_ZK, and an empty tag gives LoggerInterfaceImpl_ZK. A null type is
        // named ZK but still reaches the factory as null.
        return CmsLogger.getLogger(String.format(Locale.ENGLISH, "%s_%s", (tag == null || "".equals(tag)) ? TAG : tag, type == null ? LogType.ZK.name() : type.name()), new CmsLoggerFactory(type, controlType));
    }

    private Logger getLogger(String tag) {
        return getLogger(tag, LogType.ZK, ControlType.System);
    }
}
