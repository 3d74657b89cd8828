package com.jf.integration;

import com.jf.integration.activity.HomeActivity;

import org.junit.Test;

/**
 * The start command (README): the app from its launcher activity to the home screen, which it prints. With
 * -Dscan=SECONDS it then taps Scan, lets the search run that long, prints the screen and taps Stop.
 */
public class StartApp extends App {

    @Test
    public void start() throws Exception {
        onLoopback();
        HomeActivity home = startHome();
        System.out.println("=== " + home.getClass().getSimpleName() + "\n" + screen(home));
        long seconds = Long.getLong("scan", 0);
        if (seconds > 0) {
            home.findViewById(R.id.btn_scan).performClick();
            run(seconds * 1000);
            System.out.println("=== after Scan, " + seconds + " s\n" + screen(home));
            home.findViewById(R.id.btn_scan).performClick();
        }
    }
}
