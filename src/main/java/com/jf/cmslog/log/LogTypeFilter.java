/*
 * Log4j filter that matches events by LogType. Only CmsLoggingEvent instances whose type equals
 * typeToMatch match, and a match returns ACCEPT or DENY according to acceptOnMatch.
 */
package com.jf.cmslog.log;

import com.jf.hcontrol.universal.common.log.enums.LogType;

import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class LogTypeFilter extends Filter {

    boolean acceptOnMatch;

    LogType typeToMatch;

    public LogTypeFilter() {
        acceptOnMatch = true;
    }

    public LogTypeFilter(boolean accept, LogType type) {
        this.acceptOnMatch = accept;
        this.typeToMatch = type;
    }

    public boolean isAcceptOnMatch() {
        return acceptOnMatch;
    }

    public void setAcceptOnMatch(boolean acceptOnMatch) {
        this.acceptOnMatch = acceptOnMatch;
    }

    public LogType getTypeToMatch() {
        return typeToMatch;
    }

    public void setTypeToMatch(LogType type) {
        this.typeToMatch = type;
    }

    @Override
    public int decide(LoggingEvent event) {
        // With no type configured every event is NEUTRAL and passes to the next filter.
        // Non-matching events, including plain LoggingEvents, are also NEUTRAL.
        if (typeToMatch == null) {
            return NEUTRAL;
        }
        boolean matched = false;
        if (event instanceof CmsLoggingEvent && typeToMatch.equals(((CmsLoggingEvent) event).getType())) {
            matched = true;
        }
        if (matched) {
            return (acceptOnMatch ? ACCEPT : DENY);
        }
        return NEUTRAL;
    }
}
