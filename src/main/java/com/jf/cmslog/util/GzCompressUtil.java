package com.jf.cmslog.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.helpers.LogLog;

/**
 * Gzips one file into destFile and can delete the source afterwards.
 */
public class GzCompressUtil {
    private static final int BUF_SIZE = 8102;

    /**
     * Returns false without creating destFile when the source is missing. Returns true once the
     * archive is written, even if deleting the source fails.
     */
    public static boolean execute(File needZipFile, File destFile, boolean deleteSrc) throws IOException {
        if (needZipFile.exists()) {
            // The streams close in reverse order, also on an exception: the outer stream first
            // flushes the buffer into the gzip stream, which then writes its trailer. Closing
            // outputStream earlier would cut the archive short.
            try (FileInputStream inputStream = new FileInputStream(needZipFile);
                 FileOutputStream outputStream = new FileOutputStream(destFile);
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(gzipOutputStream)) {
                byte[] b = new byte[BUF_SIZE];
                int len;
                while ((len = inputStream.read(b)) != -1) {
                    bufferedOutputStream.write(b, 0, len);
                }
            }
            // The source is removed only after every stream is closed. A failed delete is logged,
            // not thrown.
            if (deleteSrc) {
                if (!needZipFile.delete()) {
                    LogLog.warn("Unable to delete " + needZipFile.toString() + ".");
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
