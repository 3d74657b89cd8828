package com.jf.integration.util;

import com.jf.integration.BuildConfig;

public class FlavorsUtils {

    /**
     * The platform id that search requests carry and replies must match.
     */
    public static String getCid() {
        return BuildConfig.CID;
    }
}
