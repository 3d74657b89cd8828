package com.jf.hcontrol.universal.common.util;

import com.alibaba.fastjson.util.TypeUtils;

public class ToolUtils {
    /**
     * True when fastjson can cast obj to an int; any exception means false.
     */
    public static boolean isNumber(Object obj) {
        try {
            TypeUtils.castToInt(obj);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
