/*
 * Tests the logging pieces built on log4j. LogUtil events pass through HControlLogAppender to an
 * HControlLogInterface, and LogTypeFilter decides on an event's LogType. GzRollingFileAppender
 * rolls a full log into gzip backups in a folder, or into a trace file beside the log when no
 * folder is set. GzCompressUtil must fail without leaving files open, and the hex, number and
 * sleep helpers are checked too. Each test gets a fresh TemporaryFolder, and an appender is closed
 * before its files are read so that everything written is on disk.
 */
package com.jf.cmslog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.jf.cmslog.log.CmsLoggingEvent;
import com.jf.cmslog.log.GzRollingFileAppender;
import com.jf.cmslog.log.HControlLogAppender;
import com.jf.cmslog.log.HControlLogInterface;
import com.jf.cmslog.log.LogTypeFilter;
import com.jf.cmslog.util.GzCompressUtil;
import com.jf.hcontrol.universal.common.log.enums.ControlType;
import com.jf.hcontrol.universal.common.log.enums.LogType;
import com.jf.hcontrol.universal.common.log.util.LogUtil;
import com.jf.hcontrol.universal.common.util.HexUtils;
import com.jf.hcontrol.universal.common.util.ThreadSleepUtil;
import com.jf.hcontrol.universal.common.util.ToolUtils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class LogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * LogUtil loggers are reached through the root logger, so removing its appenders keeps one
     * test's appender from receiving events logged by a later test.
     */
    @After
    public void removeAppenders() {
        Logger.getRootLogger().removeAllAppenders();
    }

    @Test
    public void logUtilWritesCmsEventsToLoggersNamedByTagAndType() {
        List<String> received = new ArrayList<>();
        HControlLogAppender appender = new HControlLogAppender(new HControlLogInterface() {
            @Override
            public void close() {
                received.add("closed");
            }

            @Override
            public boolean requiresLayout() {
                return true;
            }

            @Override
            public void append(LoggingEvent event) {
                CmsLoggingEvent cms = (CmsLoggingEvent) event;
                received.add(event.getLoggerName() + " " + event.getLevel() + " " + cms.getType() + " " + cms.getControlType()
                        + " " + event.getMessage() + (event.getThrowableInformation() != null ? " +trace" : ""));
            }
        });
        Logger.getRootLogger().addAppender(appender);
        LogUtil.log("hello");
        LogUtil.w("net", "slow");
        LogUtil.e("", LogType.ALL, "failed", new IllegalStateException());
        // A trace-level call reaches no appender, so the expected list has nothing between the
        // error event and "closed".
        LogUtil.t("net", "not enabled");
        assertTrue(appender.requiresLayout());
        appender.close();
        // Logger names are the tag, an underscore and the type. The one-argument log uses
        // User_IDE, an empty tag becomes LoggerInterfaceImpl, and an attached throwable shows as "
        // +trace".
        assertEquals(List.of("User_IDE INFO IDE User hello", "net_ZK WARN ZK System slow",
                "LoggerInterfaceImpl_ALL ERROR ALL System failed +trace", "closed"), received);
    }

    @Test
    public void logTypeFilterDecidesOnTheEventsLogType() {
        Logger logger = Logger.getLogger("filter");
        LoggingEvent ide = new CmsLoggingEvent("x", logger, Level.INFO, "m", null, LogType.IDE, ControlType.User);
        LoggingEvent zk = new CmsLoggingEvent("x", logger, Level.INFO, "m", null, LogType.ZK, ControlType.User);
        LoggingEvent plain = new LoggingEvent("x", logger, Level.INFO, "m", null);
        // The no-argument filter stays NEUTRAL. With a type, a matching event is ACCEPT when the
        // flag is true and DENY when it is false, while an event of another type, or a plain
        // LoggingEvent with no type, stays NEUTRAL.
        assertEquals(Filter.NEUTRAL, new LogTypeFilter().decide(ide));
        assertEquals(Filter.ACCEPT, new LogTypeFilter(true, LogType.IDE).decide(ide));
        assertEquals(Filter.DENY, new LogTypeFilter(false, LogType.IDE).decide(ide));
        assertEquals(Filter.NEUTRAL, new LogTypeFilter(false, LogType.IDE).decide(zk));
        assertEquals(Filter.NEUTRAL, new LogTypeFilter(true, LogType.IDE).decide(plain));
    }

    @Test
    public void rollingAppenderGzipsFullLogsIntoTheBackupFolderAndKeepsTheNewest() throws Exception {
        File dir = folder.getRoot();
        GzRollingFileAppender appender = new GzRollingFileAppender(new PatternLayout("%m%n"), dir.getPath(), "app.log");
        appender.setMaxFileSize("100");
        appender.setMaxBackupIndex(2);
        appender.setCompressFlag(true);
        appender.setBackupDirPath(new File(dir, "backup").getPath());
        Logger logger = Logger.getLogger("rolling");
        logger.addAppender(appender);
        for (int i = 0; i < 4; i++) {
            logger.info(String.format("%099d", i));
            // Debug events never reach the file, otherwise they would show up in the backup
            // contents checked below.
            logger.debug("below the filter level");
            Thread.sleep(20);
        }
        appender.close();
        File[] backups = new File(dir, "backup").listFiles();
        assertEquals(2, backups.length);
        List<String> contents = new ArrayList<>();
        for (File backup : backups) {
            // A backup is named with the log name, an underscore, 32 lowercase hex characters and
            // ".gz".
            assertTrue(backup.getName().matches("app\\.log_[0-9a-f]{32}\\.gz"));
            try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(backup))) {
                contents.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // listFiles gives no defined order, so the contents are sorted before they are compared.
        contents.sort(null);
        assertEquals(List.of(String.format("%099d%n", 2), String.format("%099d%n", 3)), contents);
        assertEquals(0, new File(dir, "app.log").length());
    }

    @Test
    public void rollingAppenderWithoutBackupFolderLeavesTraceFilesBesideTheLog() throws Exception {
        GzRollingFileAppender appender = new GzRollingFileAppender(new PatternLayout("%m%n"), folder.getRoot().getPath(), "app.log");
        // The 10-byte limit is passed by the first line, which rolls into app.log_night.trace (log
        // name, underscore, mid-fix, ".trace") because no backup folder is set. "kept" stays below
        // the limit and remains in app.log.
        appender.setMaxFileSize("10");
        appender.setMidFix("night");
        Logger logger = Logger.getLogger("trace");
        logger.addAppender(appender);
        logger.info("0123456789 rolled");
        logger.info("kept");
        appender.close();
        File trace = new File(folder.getRoot(), "app.log_night.trace");
        assertEquals("0123456789 rolled" + System.lineSeparator(), Files.readString(trace.toPath()));
        assertEquals("kept" + System.lineSeparator(), Files.readString(new File(folder.getRoot(), "app.log").toPath()));
    }

    @Test
    public void gzipIntoAMissingFolderFailsAndLeavesNoFileOpen() throws Exception {
        File source = folder.newFile("app.log");
        assertThrows(IOException.class, () -> GzCompressUtil.execute(source, new File(folder.getRoot(), "missing/app.log.gz"), false));
        // /proc/self/fd lists this process's open descriptors on Linux, and none of them may
        // resolve to the source once the gzip has failed.
        for (File open : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(source.getCanonicalPath(), open.getCanonicalPath());
        }
    }

    @Test
    public void helpersConvertHexAndNumbersAndSleep() throws Exception {
        // bytes2HexString writes uppercase pairs, hexStringToByte accepts mixed case, and the next
        // two parsers skip spaces and take lowercase.
        assertEquals("0AFF", HexUtils.bytes2HexString(new byte[]{0x0A, (byte) 0xFF}));
        assertArrayEquals(new byte[]{0x1F, (byte) 0xA0}, HexUtils.hexStringToByte("1fA0"));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF}, HexUtils.hexString2Bytes(" 0A FF"));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF}, HexUtils.hexStrToBinaryStr("0a ff"));
        // uniteBytes joins two hex characters into one byte, so 'A' and '5' give 0xA5.
        assertEquals((byte) 0xA5, HexUtils.uniteBytes((byte) 'A', (byte) '5'));
        // The newline is byte 10, which comes out as a lowercase "a" with no leading zero.
        assertEquals("a", HexUtils.str2HexStr("\n"));
        HexUtils.main(new String[0]);
        assertTrue(ToolUtils.isNumber("42"));
        assertFalse(ToolUtils.isNumber("4x"));
        // An empty string is not a number.
        assertFalse(ToolUtils.isNumber(""));
        long start = System.nanoTime();
        ThreadSleepUtil.sleep(50);
        // 50 ms of sleep must take at least 50,000,000 ns of wall time.
        assertTrue(System.nanoTime() - start >= 50_000_000L);
    }
}
