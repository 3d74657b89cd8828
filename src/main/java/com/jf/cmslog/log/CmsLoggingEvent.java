/*
 * Extends log4j's event with two read-only tags, the LogType and ControlType, which CmsLogger
 * fills in when it builds the event. Everything else, from timestamp to message, comes from the
 * parent constructor.
 */
package com.jf.cmslog.log;

import com.jf.hcontrol.universal.common.log.enums.ControlType;
import com.jf.hcontrol.universal.common.log.enums.LogType;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A LoggingEvent that tells which LogType and ControlType its logger writes for.
 */
public class CmsLoggingEvent extends LoggingEvent {

    private final LogType type;

    private final ControlType controlType;

    public CmsLoggingEvent(String fqcn, Category logger, Priority level, Object message, Throwable throwable,
                           LogType type, ControlType controlType) {
        // The parent records fqcn, logger, level, message and throwable as for any event; the two
        // tags are set afterwards and never change.
        super(fqcn, logger, level, message, throwable);
        this.type = type;
        this.controlType = controlType;
    }

    public LogType getType() {
        return type;
    }

    public ControlType getControlType() {
        return controlType;
    }
}
