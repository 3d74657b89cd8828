/*
 * Static logging facade that picks its implementation once, during class initialization. The class
 * name comes from the system property com.jf.loggerImpl, defaulting to
 * com.jf.cmslog.log.LoggerInterfaceImpl, and reflection creates an instance of it into a static
 * field. Every public method checks that field and, when it is set, forwards its arguments
 * unchanged to the LoggerInterface method of the same name and shape. If loading failed, the field
 * stays null and every call returns silently. Callers need no setup call, because the JVM runs the
 * static block before the first method call.
 */
package com.jf.hcontrol.universal.common.log.util;

import com.jf.hcontrol.universal.common.log.api.LoggerInterface;
import com.jf.hcontrol.universal.common.log.enums.LogType;

public class LogUtil {
    public static final String SystemTag = "System";

    /**
     * Read only once, at class initialization, so changing the property afterwards does not switch
     * implementations.
     */
    private static String className = System.getProperty("com.jf.loggerImpl", "com.jf.cmslog.log.LoggerInterfaceImpl");

    /**
     * Written only inside the static block; class initialization makes that write visible to every
     * thread, so reads need no lock.
     */
    private static LoggerInterface loggerInterface;

    static {
        try {
            // The named class must have an accessible no-argument constructor and implement
            // LoggerInterface; otherwise forName, newInstance or the cast throws.
            Class<?> klass = Class.forName(className);
            loggerInterface = (LoggerInterface) klass.newInstance();
        } catch (Exception e) {
            // Any Exception from lookup, construction or the cast ends here: the stack trace on
            // standard error is the only trace, and the class still initializes with a null
            // logger.
            e.printStackTrace();
        }
    }

    public static void log(Object obj) {
        // Null here means loading failed; the message is dropped rather than throwing, and the
        // same guard opens every method below.
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.log(obj);
    }

    public static void log(String klass, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.log(klass, obj);
    }

    public static void t(String klass, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.t(klass, obj);
    }

    /**
     * The LogType overloads pass the enum through untouched; this facade makes no choice based on
     * it.
     */
    public static void t(String klass, LogType logType, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.t(klass, logType, obj);
    }

    /**
     * The Throwable forms hand the exception object on as is, so the implementation decides how to
     * print it.
     */
    public static void t(String klass, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.t(klass, obj, t);
    }

    public static void t(String klass, LogType logType, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.t(klass, logType, obj, t);
    }

    public static void d(String klass, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.d(klass, obj);
    }

    public static void d(String klass, LogType logType, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.d(klass, logType, obj);
    }

    public static void d(String klass, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.d(klass, obj, t);
    }

    public static void d(String klass, LogType logType, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.d(klass, logType, obj, t);
    }

    public static void i(String klass, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.i(klass, obj);
    }

    public static void i(String klass, LogType logType, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.i(klass, logType, obj);
    }

    public static void i(String klass, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.i(klass, obj, t);
    }

    public static void i(String klass, LogType logType, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.i(klass, logType, obj, t);
    }

    public static void w(String klass, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.w(klass, obj);
    }

    public static void w(String klass, LogType logType, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.w(klass, logType, obj);
    }

    public static void w(String klass, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.w(klass, obj, t);
    }

    public static void w(String klass, LogType logType, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.w(klass, logType, obj, t);
    }

    public static void e(String klass, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.e(klass, obj);
    }

    public static void e(String klass, LogType logType, Object obj) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.e(klass, logType, obj);
    }

    public static void e(String klass, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.e(klass, obj, t);
    }

    public static void e(String klass, LogType logType, Object obj, Throwable t) {
        if (loggerInterface == null) {
            return;
        }
        loggerInterface.e(klass, logType, obj, t);
    }
}
