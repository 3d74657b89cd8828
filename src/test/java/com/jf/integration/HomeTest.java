/*
 * Tests the home screen under Robolectric: the saved-device list and its empty view, the add
 * dialog and its validation, row selection, editing and deleting through a row's popup, and
 * PopupMenuView on its own. The static helpers add, field, row, popupItem, latestPopup and idle
 * are shared with DeviceTest. row and popupItem run the main looper before each lookup so the
 * RecyclerView has bound the view holders they read. Tests depend on database order: a device
 * saved again moves to the end of findAll and of the list.
 */
package com.jf.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.integration.activity.HomeActivity;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.view.PopupMenuView;
import com.jf.integration.view.RadiusView;
import com.jf.integration.view.WrapContent;
import com.jf.integration.vo.ProjectInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends App {

    @Test
    public void bootOpensHomeAfterTwoSecondsAndHomeListsSavedDevices() throws Exception {
        // With an empty database the empty view shows and the list stays hidden.
        HomeActivity home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_empty).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.gv_view).getVisibility());

        ProjectInfo info = new ProjectInfo();
        info.setId("1");
        info.setName("Hall");
        info.setIp("127.0.0.9");
        info.setHttpPort("8080");
        // No status is set, so the int default of 0 shows the online icon.
        DataBaseUtil.update(info);
        // The list is read when the home screen starts, so it is started again to show the saved
        // device.
        home = startHome();
        assertEquals(View.GONE, home.findViewById(R.id.lv_empty).getVisibility());
        assertEquals("(online) [Hall] [127.0.0.9] [8080]", screen(row(home, 0)));
    }

    @Test
    public void addSelectEditAndDeleteDevices() throws Exception {
        HomeActivity home = startHome();
        // Valid input saves the device and closes the dialog.
        assertFalse(add(home, "Hall", "127.0.0.2", "8080").isShowing());
        add(home, "Lobby", "127.0.0.3", "80");
        assertEquals(2, DataBaseUtil.findAll().size());
        assertEquals("(online) [Lobby] [127.0.0.3] [80]", screen(row(home, 1)));

        // a tap selects a row, a second tap or a touch elsewhere clears it
        row(home, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.bottom_opera).getVisibility());
        assertEquals(home.getColor(R.color.white), ((TextView) row(home, 0).findViewById(R.id.device_name)).getCurrentTextColor());
        // While row 0 is selected, the other rows hide their more button.
        assertEquals(View.INVISIBLE, row(home, 1).findViewById(R.id.iv_more).getVisibility());
        row(home, 0).performClick();
        idle();
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.bottom_opera).getVisibility());
        row(home, 1).performClick();
        idle();
        // An ACTION_UP touch at (5, 5) on the activity clears the selection.
        home.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(View.INVISIBLE, row(home, 1).findViewById(R.id.iv_more).getVisibility());

        // edit: the dialog saves the device itself
        popupItem(home, 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("127.0.0.2", field(edit, R.id.device_IP).getText());
        field(edit, R.id.device_name).setText("Hall 2");
        edit.findViewById(R.id.btn_save).performClick();
        idle();
        assertFalse(edit.isShowing());
        // saved again, it comes last
        assertEquals("Hall 2", DataBaseUtil.findAll().get(1).getName());
        assertEquals("(online) [Hall 2] [127.0.0.2] [8080]", screen(row(home, 1)));

        // delete asks first; Cancel keeps the device, OK deletes it
        popupItem(home, 0, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Delete the device Lobby?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        assertEquals(2, DataBaseUtil.findAll().size());
        popupItem(home, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(1, DataBaseUtil.findAll().size());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.gv_view)).getAdapter().getItemCount());
    }

    @Test
    public void addDialogKeepsBadInputOpenWithItsReason() throws Exception {
        HomeActivity home = startHome();
        add(home, "Hall", "127.0.0.2", "8080");
        // Each case holds name, IP, port and the expected warning. An octet of 256 and a port of
        // 65536 are one past the allowed ranges, and the last case repeats Hall's IP.
        String[][] cases = {
                {"", "127.0.0.4", "80", "Name must not be empty."},
                {"Hall", "", "80", "IP address must not be empty."},
                {"Hall", "127.0.0.4", "", "Port must not be empty."},
                {"Hall", "127.0.0.256", "80", "IP address is not valid."},
                {"Hall", "127.0.0.4", "65536", "Port is not valid."},
                {"Hall", "127.0.0.2", "80", "A device with this IP address is already in the list."},
        };
        for (String[] input : cases) {
            Dialog dialog = add(home, input[0], input[1], input[2]);
            // Bad input keeps the dialog open and shows the first failed rule in wrap_warning.
            assertTrue(dialog.isShowing());
            assertEquals(input[3], ((TextView) dialog.findViewById(R.id.wrap_warning)).getText().toString());
            dialog.findViewById(R.id.btn_cancel).performClick();
            assertFalse(dialog.isShowing());
        }
        // None of the rejected inputs was saved, so only Hall remains.
        assertEquals(1, DataBaseUtil.findAll().size());
    }

    @Test
    public void popupMenuOpensBelowOrAboveItsAnchorAndReportsClicks() throws Exception {
        HomeActivity home = startHome();
        View anchor = home.findViewById(R.id.btn_scan);
        List<String> clicks = new ArrayList<>();
        PopupMenuView menu = new PopupMenuView(home);
        PopupMenuView.PopupListListener listener = new PopupMenuView.PopupListListener() {
            @Override
            public boolean showPopupList(View anchorView, View contextView, int contentPosition) {
                // Returning true lets the popup open.
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contentPosition, int position) {
                clicks.add((contextView == anchor) + " " + contentPosition + " " + position);
            }

            @Override
            public void onPopupDismiss() {
                clicks.add("dismiss");
            }
        };
        assertFalse(menu.isShow());
        // dismiss before anything is shown leaves the menu closed and throws nothing.
        menu.dismiss();
        menu.showPopupListWindow(anchor, 3, 0, 0, Arrays.asList("Copy", "Paste"), listener);
        PopupWindow below = latestPopup();
        ViewGroup content = (ViewGroup) below.getContentView();
        // Shown this way, the list sits at child 1 of the content. With 100000 as the last
        // argument it moves to child 0, the other placement.
        assertTrue(content.getChildAt(1) instanceof RadiusView);
        ViewGroup items = (ViewGroup) content.getChildAt(1);
        // The second item sits at child index 2, so the items are separated by other child views.
        assertEquals("Paste", ((TextView) items.getChildAt(2)).getText().toString());
        items.getChildAt(2).performClick();
        // A click reports the anchor, the content position 3 and the item position 1, then closes
        // the popup and reports the dismissal.
        assertEquals(Arrays.asList("true 3 1", "dismiss"), clicks);
        assertFalse(below.isShowing());

        // a longer list gets a wider window
        menu.showPopupListWindow(anchor, 0, 0, 100000, Arrays.asList("Copy", "Paste", "Select all"), listener);
        content = (ViewGroup) latestPopup().getContentView();
        assertTrue(content.getChildAt(0) instanceof RadiusView);
        // Three entries, one of them longer, give a wider window than two.
        assertTrue(latestPopup().getWidth() > below.getWidth());
    }

    static Dialog add(HomeActivity home, String name, String ip, String port) {
        home.findViewById(R.id.btn_manual_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        field(dialog, R.id.device_name).setText(name);
        field(dialog, R.id.device_IP).setText(ip);
        field(dialog, R.id.device_port).setText(port);
        dialog.findViewById(R.id.btn_save).performClick();
        idle();
        return dialog;
    }

    static WrapContent field(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    static View row(HomeActivity home, int position) {
        // Running the looper first lets the RecyclerView bind its rows. Without it
        // findViewHolderForAdapterPosition can return null and the lookup fails.
        idle();
        RecyclerView list = home.findViewById(R.id.gv_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Selects the row, opens its popup with iv_more and taps the popup's item.
     */
    static void popupItem(HomeActivity home, int position, int item) {
        row(home, position).performClick();
        idle();
        row(home, position).findViewById(R.id.iv_more).performClick();
        RecyclerView popupList = latestPopup().getContentView().findViewById(R.id.poplist);
        // Robolectric lays out no popup content, so the popup's list is measured and laid out at
        // 300 by 300 to create its item holders.
        popupList.measure(0, 0);
        popupList.layout(0, 0, 300, 300);
        popupList.findViewHolderForAdapterPosition(item).itemView.performClick();
        idle();
    }

    static PopupWindow latestPopup() {
        // Gives the popup window the application showed most recently.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
