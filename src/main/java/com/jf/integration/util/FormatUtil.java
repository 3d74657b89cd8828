package com.jf.integration.util;

public class FormatUtil {

    /**
     * Puts each argument in place of its {0}, {1} … in the template.
     */
    public static String format(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            template = template.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return template;
    }
}
