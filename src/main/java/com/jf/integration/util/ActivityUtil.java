package com.jf.integration.util;

import com.jf.integration.activity.WebClientActivity;

public class ActivityUtil {

    /**
     * The open device page, null when there is none.
     */
    public static WebClientActivity webClientActivity;
}
