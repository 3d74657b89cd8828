/*
 * Lets log4j build CmsLoggers on demand. Every logger this factory makes shares the one LogType
 * and ControlType given to its constructor, whatever the logger's name.
 */
package com.jf.cmslog.log;

import com.jf.hcontrol.universal.common.log.enums.ControlType;
import com.jf.hcontrol.universal.common.log.enums.LogType;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * Makes the CmsLogger for a name that log4j does not hold yet.
 */
public class CmsLoggerFactory implements LoggerFactory {

    private final LogType type;

    private final ControlType controlType;

    public CmsLoggerFactory(LogType type, ControlType controlType) {
        this.type = type;
        this.controlType = controlType;
    }

    @Override
    public Logger makeNewLoggerInstance(String name) {
        // Two names made by the same factory get different loggers with identical tags.
        return new CmsLogger(name, type, controlType);
    }
}
