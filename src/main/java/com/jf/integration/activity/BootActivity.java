package com.jf.integration.activity;

import android.content.Intent;
import android.os.Handler;

import com.jf.integration.R;
import com.jf.integration.application.MyApplication;

import org.xutils.view.annotation.ContentView;

/**
 * 开屏页
 */
@ContentView(R.layout.activity_boot)
public class BootActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected void init() {
        super.init();
        MyApplication.getIPAddress();
        MyApplication.getMask();
        MyApplication.getGateway();
        // After 2000 ms the splash opens HomeActivity and finishes itself, so Back does not return
        // here. Leaving the splash earlier cancels it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the fade replaces the slide that BaseActivity has just
        // set.
        overridePendingTransition(R.anim.fade,R.anim.hold);
    }
}
