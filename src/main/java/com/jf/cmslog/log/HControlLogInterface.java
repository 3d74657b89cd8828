/*
 * Callbacks to which HControlLogAppender forwards log4j events, close and the layout query.
 */
package com.jf.cmslog.log;

import org.apache.log4j.spi.LoggingEvent;

public interface HControlLogInterface {

    void close();

    boolean requiresLayout();

    void append(LoggingEvent event);

}
