package com.jf.hcontrol.universal.common.util;

import com.alibaba.fastjson.util.TypeUtils;

public class ToolUtils {
    /**
     * True when fastjson can cast obj to an int. An exception, or the null it gives for null and "",
     * means false.
     */
    public static boolean isNumber(Object obj) {
        try {
            return TypeUtils.castToInt(obj) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
