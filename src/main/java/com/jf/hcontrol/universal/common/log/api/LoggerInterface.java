/*
 * Logging contract that LogUtil instantiates by reflection and forwards every call to. Besides two
 * log overloads, each of t, d, i, w and e comes in four shapes: klass and obj alone, or with a
 * LogType added, a Throwable added, or both.
 */
package com.jf.hcontrol.universal.common.log.api;

import com.jf.hcontrol.universal.common.log.enums.LogType;

public interface LoggerInterface {
    void log(Object obj);

    void log(String klass, Object obj);

    void t(String klass, Object obj);

    /**
     * Implementations receive a LogType of IDE, ZK or ALL and decide for themselves how to honour
     * it.
     */
    void t(String klass, LogType logType, Object obj);

    void t(String klass, Object obj, Throwable t);

    void t(String klass, LogType logType, Object obj, Throwable t);

    void d(String klass, Object obj);

    void d(String klass, LogType logType, Object obj);

    void d(String klass, Object obj, Throwable t);

    void d(String klass, LogType logType, Object obj, Throwable t);

    void i(String klass, Object obj);

    void i(String klass, LogType logType, Object obj);

    void i(String klass, Object obj, Throwable t);

    void i(String klass, LogType logType, Object obj, Throwable t);

    void w(String klass, Object obj);

    void w(String klass, LogType logType, Object obj);

    void w(String klass, Object obj, Throwable t);

    void w(String klass, LogType logType, Object obj, Throwable t);

    void e(String klass, Object obj);

    void e(String klass, LogType logType, Object obj);

    void e(String klass, Object obj, Throwable t);

    void e(String klass, LogType logType, Object obj, Throwable t);
}
