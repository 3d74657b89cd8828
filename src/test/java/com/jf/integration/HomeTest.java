package com.jf.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.integration.activity.BootActivity;
import com.jf.integration.activity.HomeActivity;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.vo.ProjectInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void closeDb() throws Exception {
        x.getDb(DataBaseUtil.DAO_CONFIG).close();
    }

    @Test
    public void bootOpensHomeAfterTwoSecondsAndHomeListsSavedDevices() {
        BootActivity boot = Robolectric.setupActivity(BootActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(shadowOf(boot).getNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(boot.isFinishing());

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_empty).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.gv_view).getVisibility());

        ProjectInfo info = new ProjectInfo();
        info.setId("1");
        info.setName("Hall");
        info.setIp("127.0.0.9");
        info.setHttpPort("8080");
        DataBaseUtil.update(info);
        home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.gv_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lv_empty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
