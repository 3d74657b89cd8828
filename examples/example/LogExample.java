/*
 * Example of the logging library: LogUtil writes through log4j into a GzRollingFileAppender that rolls at
 * 1 KB, gzips each full log into a backup folder and keeps the three newest, behind a LogTypeFilter that
 * drops ZK events. It then shows the log file and the backups. Run: see README.
 */
package example;

import com.jf.cmslog.log.GzRollingFileAppender;
import com.jf.cmslog.log.LogTypeFilter;
import com.jf.hcontrol.universal.common.log.enums.LogType;
import com.jf.hcontrol.universal.common.log.util.LogUtil;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class LogExample {

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "target/log-example");
        File backups = new File(dir, "backup");
        GzRollingFileAppender appender = new GzRollingFileAppender(new PatternLayout("%d{HH:mm:ss.SSS} %-5p %c - %m%n"), dir.getPath(), "app.log");
        appender.setMaxFileSize("1KB");
        appender.setMaxBackupIndex(3);
        appender.setCompressFlag(true);
        appender.setBackupDirPath(backups.getPath());
        appender.setFilterLevel(Level.DEBUG);
        appender.addFilter(new LogTypeFilter(false, LogType.ZK));
        Logger.getRootLogger().addAppender(appender);

        for (int i = 1; i <= 100; i++) {
            LogUtil.i("example", LogType.IDE, "event " + i + " of 100");
            LogUtil.d("example", "a ZK event, dropped by the filter");
        }
        LogUtil.log("done");
        appender.close();

        System.out.println("== " + new File(dir, "app.log"));
        System.out.print(new String(Files.readAllBytes(new File(dir, "app.log").toPath())));
        File[] rolled = backups.listFiles();
        Arrays.sort(rolled);
        for (File file : rolled) {
            System.out.println("== " + file + " (" + file.length() + " bytes, gzip)");
        }
    }
}
