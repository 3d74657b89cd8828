/*
 * Log4j appender that hands each event, the close call and the layout question to the
 * HControlLogInterface given at construction. AppenderSkeleton's threshold and filters still apply
 * before append.
 */
package com.jf.cmslog.log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class HControlLogAppender extends AppenderSkeleton {

    private HControlLogInterface hControlLogInterface;

    public HControlLogAppender(HControlLogInterface hControlLogInterface) {
        this.hControlLogInterface = hControlLogInterface;
    }

    @Override
    public void close() {
        this.hControlLogInterface.close();
    }

    @Override
    public boolean requiresLayout() {
        return this.hControlLogInterface.requiresLayout();
    }

    @Override
    protected void append(LoggingEvent loggingEvent) {
        this.hControlLogInterface.append(loggingEvent);
    }
}
