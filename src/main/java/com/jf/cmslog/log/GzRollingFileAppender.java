/*
 * Log4j file appender that writes events at or above a level threshold. Once the counted byte size
 * reaches maxFileSize, it moves the current file aside as a renamed or gzip-compressed backup and
 * reopens an empty log. subAppend writes through the CountingQuietWriter installed by
 * setQWForFiles and calls rollOver when the count has passed both maxFileSize and nextRollover.
 * rollOver names the backup from getSuffix, can place it in backupDirPath, and then prunes the
 * oldest backups so that at most maxBackupIndex remain. A constructor or setFile(String) must set
 * dirPath and logName before a roll, because naming and pruning use them.
 */
package com.jf.cmslog.log;

import com.jf.cmslog.util.GzCompressUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.LoggingEvent;

public class GzRollingFileAppender extends FileAppender {

    /**
     * Defaults to 1024 * 1024 * 10 = 10485760 bytes.
     */
    protected long maxFileSize = 1024 * 1024 * 10;

    /**
     * Number of backups kept after pruning; at 0 or below, rollOver keeps no backup and only
     * reopens the log empty.
     */
    protected int maxBackupIndex = 1;

    /**
     * Byte count the writer must also reach before the next roll. It is raised at each roll
     * attempt and reset to 0 after a successful one, so a failed roll is retried only after
     * another maxFileSize bytes.
     */
    private long nextRollover = 0;

    /**
     * subAppend drops events below this level.
     */
    private Level filterLevel = Level.INFO;

    private String dirPath;

    private String logName;

    private boolean compressFlag = false;

    /**
     * Added to the backup name when compressFlag is set; setCompressFix replaces it only with
     * values that start with a dot.
     */
    private String compressFix = ".gz";

    private String backupDirPath;

    /**
     * When null, backup names carry no timestamp.
     */
    private SimpleDateFormat sdf;

    private String midFix;

    public GzRollingFileAppender() {
    }

    public GzRollingFileAppender(Layout layout, String dirPath, String logName) throws IOException {
        super(layout, dirPath + File.separator + logName);
        this.dirPath = dirPath;
        this.logName = logName;
    }

    public GzRollingFileAppender(Layout layout, String dirPath, String logName, boolean append) throws IOException {
        super(layout, dirPath + File.separator + logName, append);
        this.dirPath = dirPath;
        this.logName = logName;
    }

    public int getMaxBackupIndex() {
        return maxBackupIndex;
    }

    public long getMaximumFileSize() {
        return maxFileSize;
    }

    /**
     * Example: with maxFileSize 10485760 and a count of 10485800, nextRollover becomes 20971560.
     * If the rename or compression then fails, the log is reopened in append mode and no roll
     * happens until the count reaches that value.
     */
    public void rollOver() {
        if (qw != null) {
            long size = ((CountingQuietWriter) qw).getCount();
            LogLog.debug("rolling over count=" + size);
            nextRollover = size + maxFileSize;
        }
        boolean rolled = true;
        if (maxBackupIndex > 0) {
            rolled = false;
            try {
                // The default name sits beside the log as fileName_suffix.trace. A usable backup
                // directory replaces it with backupDirPath/logName_suffix, without .trace. A path
                // that is not a directory, or a failed mkdirs, only logs a warning and keeps the
                // default.
                String newRollFileName = fileName + "_" + getSuffix() + ".trace";
                if (backupDirPath != null) {
                    File dir = new File(backupDirPath);
                    if (dir.exists()) {
                        if (dir.isDirectory()) {
                            newRollFileName = backupDirPath + File.separator + logName + "_" + getSuffix();
                        } else {
                            LogLog.warn("(" + backupDirPath + ") exists,but not dir.");
                        }
                    } else if (dir.mkdirs()) {
                        newRollFileName = backupDirPath + File.separator + logName + "_" + getSuffix();
                    } else {
                        LogLog.warn("dir (" + backupDirPath + ") create failed.");
                    }
                }
                if (compressFlag) {
                    newRollFileName = newRollFileName + compressFix;
                }
                File backupFile = new File(newRollFileName);
                // The file must be closed before it is renamed or compressed.
                closeFile();
                File oldFile = new File(fileName);
                if (compressFlag) {
                    // Either result decides whether the old file counts as rolled, and an
                    // IOException leaves rolled false.
                    rolled = GzCompressUtil.execute(oldFile, backupFile, false);
                } else {
                    rolled = oldFile.renameTo(backupFile);
                }
            } catch (IOException e) {
            }

            if (rolled) {
                // without a backup directory the backups sit beside the log file
                String backupDir = backupDirPath != null ? backupDirPath : dirPath;
                // Only regular files named logName_ followed by anything are counted, so the live
                // log named logName is never pruned even when backups share its directory.
                // listFiles returns null for an unreadable directory, which skips pruning.
                File[] backupFiles = backupDir == null ? null : new File(backupDir).listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname.isFile() && pathname.getName().startsWith(logName + "_");
                    }
                });
                if (backupFiles != null && backupFiles.length > maxBackupIndex) {
                    // newest first, so everything past maxBackupIndex is the oldest
                    Arrays.sort(backupFiles, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // Maps the long difference to -1, 0 or 1, because casting it to int
                            // could flip its sign for large gaps.
                            long diff = file1.lastModified() - file2.lastModified();
                            if (diff > 0) {
                                return -1;
                            } else if (diff == 0) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    // Stops at the first delete that fails; the log is reopened all the same.
                    boolean deleted = true;
                    // Example: maxBackupIndex 1 with three matching files keeps index 0, the
                    // newest, and deletes indices 1 and 2.
                    for (int i = maxBackupIndex; i < backupFiles.length && deleted; i++) {
                        deleted = backupFiles[i].delete();
                    }
                }
            } else {
                try {
                    // The roll failed, so the unchanged file is reopened in append mode and
                    // logging continues.
                    setFile(fileName, true, this.bufferedIO, bufferSize);
                } catch (IOException e) {
                    if (e instanceof InterruptedIOException) {
                        Thread.currentThread().interrupt();
                    }
                    LogLog.error("setFile(" + fileName + ", true) call failed.", e);
                }
            }
        }

        if (rolled) {
            try {
                // append false creates or truncates the log. When maxBackupIndex is 0 or less this
                // is the only step, and the old contents are discarded.
                setFile(fileName, false, this.bufferedIO, bufferSize);
                nextRollover = 0;
            } catch (IOException e) {
                if (e instanceof InterruptedIOException) {
                    Thread.currentThread().interrupt();
                }
                LogLog.error("setFile(" + fileName + ", false) call failed.", e);
            }
        }
    }

    @Override
    public void setFile(String fileName) {
        super.setFile(fileName);
        // The path must contain File.separator; for logs/app.log with a / separator this gives
        // dirPath logs and logName app.log.
        dirPath = this.fileName.substring(0, this.fileName.lastIndexOf(File.separator));
        logName = this.fileName.substring(this.fileName.lastIndexOf(File.separator) + 1);
    }

    @Override
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize)
            throws IOException {
        // When appending, the counter starts at the file's current length, so bytes already on
        // disk count toward maxFileSize.
        super.setFile(fileName, append, this.bufferedIO, this.bufferSize);
        if (append) {
            File f = new File(fileName);
            ((CountingQuietWriter) qw).setCount(f.length());
        }
    }

    public void setMaxBackupIndex(int maxBackupIndex) {
        this.maxBackupIndex = maxBackupIndex;
    }

    public void setMaximumFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /**
     * Set the maximum size that the output file is allowed to reach before
     * being rolled over to backup files.
     * <p/>
     * <p>In configuration files, the <b>MaxFileSize</b> option takes an
     * long integer in the range 0 - 2^63. You can specify the value with the
     * suffixes "KB", "MB" or "GB" so that the integer is interpreted being
     * expressed respectively in kilobytes, megabytes or gigabytes. For example,
     * the value "10KB" will be interpreted as 10240.
     */
    public void setMaxFileSize(String value) {
        // If the value cannot be parsed, OptionConverter returns the default passed here,
        // maxFileSize + 1, for example 10485761 for the initial 10485760.
        maxFileSize = OptionConverter.toFileSize(value, maxFileSize + 1);
    }

    @Override
    protected void setQWForFiles(Writer writer) {
        // rollOver, subAppend and setFile cast qw to CountingQuietWriter, so every opened file
        // needs this writer.
        this.qw = new CountingQuietWriter(writer, errorHandler);
    }

    public Level getFilterLevel() {
        return filterLevel;
    }

    public void setFilterLevel(Level filterLevel) {
        this.filterLevel = filterLevel;
    }

    /**
     * Hook for subclasses: returning true drops an event that passed the level check. Here it is
     * always false.
     */
    protected boolean isFilter(LoggingEvent event) {
        return false;
    }

    @Override
    protected void subAppend(LoggingEvent event) {
        if (event.getLevel().isGreaterOrEqual(this.getFilterLevel()) && !isFilter(event)) {
            super.subAppend(event);
            if (fileName != null && qw != null) {
                long size = ((CountingQuietWriter) qw).getCount();
                // Reaching maxFileSize starts a roll, while nextRollover holds it back after a
                // failed one.
                if (size >= maxFileSize && size >= nextRollover) {
                    rollOver();
                }
            }
        }
    }

    public String getMidFix() {
        return midFix;
    }

    public void setMidFix(String midFix) {
        this.midFix = midFix;
    }

    public void setBackupDirPath(String backupDirPath) {
        this.backupDirPath = backupDirPath;
    }

    public void setDateFormatStr(String dateFormatStr) {
        // A blank or null value keeps the previous format, if there is one.
        if (dateFormatStr != null && dateFormatStr.trim().length() > 0) {
            sdf = new SimpleDateFormat(dateFormatStr);
        }
    }

    public void setCompressFlag(boolean compressFlag) {
        this.compressFlag = compressFlag;
    }

    public void setCompressFix(String compressFix) {
        // For example, .zip is accepted, while gz, .gz. or a value ending in the separator is
        // ignored and the current suffix stays.
        if (compressFix != null && compressFix.startsWith(".") && !compressFix.endsWith(".") && !compressFix.endsWith(File.separator)) {
            this.compressFix = compressFix;
        }
    }

    /**
     * Returns midFix when it is not blank, otherwise a random UUID without dashes (32 hex
     * characters). If sdf is set, _ and the current time in that format follow, so midFix node1
     * gives node1_ followed by the formatted time.
     */
    String getSuffix() {
        StringBuilder sb = new StringBuilder();
        if (midFix != null && midFix.trim().length() > 0) {
            sb.append(midFix);
        } else {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        if (sdf != null) {
            sb.append("_").append(sdf.format(new Date()));
        }
        return sb.toString();
    }
}
