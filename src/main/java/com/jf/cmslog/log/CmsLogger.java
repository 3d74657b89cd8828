/*
 * Tags each log event with a fixed LogType and ControlType. The constructor stores both, and the
 * overridden forcedLog wraps every event that passes log4j's level check in a CmsLoggingEvent
 * built with them.
 */
package com.jf.cmslog.log;

import com.jf.hcontrol.universal.common.log.enums.ControlType;
import com.jf.hcontrol.universal.common.log.enums.LogType;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * A log4j Logger whose events are CmsLoggingEvents carrying its LogType and ControlType.
 */
public class CmsLogger extends Logger {

    private final LogType type;

    private final ControlType controlType;

    protected CmsLogger(String name, LogType type, ControlType controlType) {
        super(name);
        this.type = type;
        this.controlType = controlType;
    }

    @Override
    protected void forcedLog(String fqcn, Priority level, Object message, Throwable t) {
        // Filters and appenders can read the type from the event, because a plain LoggingEvent has
        // no such field.
        callAppenders(new CmsLoggingEvent(fqcn, this, level, message, t, type, controlType));
    }
}
