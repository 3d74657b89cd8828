/*
 * Keeps a list of controller devices stored through DataBaseUtil and refreshes it with a repeating
 * UDP search that runs while the search animation plays. loadDatas reads the stored list into the
 * shared listDatas field; the scan thread builds copies of it, swaps the field and posts refresh
 * on refreshHandler, which updates the grid or empty view on the main thread and, when asked,
 * writes the list back. A device's status is 0 when it answered or its address gives the same
 * BinaryUtils value as the phone's, 1 when a later pass got no reply, and 2 when that value
 * differs. Clicks on a row open edit, delete, info, web access or status actions for that entry.
 */
package com.jf.integration.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.jf.hcontrol.universal.common.util.ThreadSleepUtil;
import com.jf.integration.R;
import com.jf.integration.adapter.ControllerListAdapter;
import com.jf.integration.application.MyApplication;
import com.jf.integration.layout.ConfigControllerDialog;
import com.jf.integration.layout.ConfigInfoControllerDialog;
import com.jf.integration.layout.ConfigMessageControllerDialog;
import com.jf.integration.layout.ConfigProjectInfoDialog;
import com.jf.integration.listener.CallbackListener;
import com.jf.integration.util.AppUtils;
import com.jf.integration.util.BinaryUtils;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.util.FlavorsUtils;
import com.jf.integration.util.FormatUtil;
import com.jf.integration.view.LQRRecyclerView;
import com.jf.integration.view.PopupWindowView;
import com.jf.integration.vo.OperateStatus;
import com.jf.integration.vo.PopWindowVo;
import com.jf.integration.vo.ProjectInfo;
import com.jf.integration.vo.UDPRequest;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * home 页
 * 
 */
@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

    public static final String TAG = "HomeActivity";

    private ControllerListAdapter adapter;

    /**
     * The list reference is swapped rather than added to or removed from here, by loadDatas on the
     * main thread and by the scan threads; volatile so each thread reads the latest reference.
     * Null when DataBaseUtil.findAll returns null.
     */
    private volatile List<ProjectInfo> listDatas = new ArrayList<>();
    private boolean webExit = true;
    @ViewInject(R.id.btn_scan)
    private Button mRestart;
    /**
     * Time of the last Back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @ViewInject(R.id.giv_search)
    private GifImageView givSearch;
    /**
     * Whether this drawable is playing is also the scan's on/off switch: findLocalNatCrossInfos
     * loops only while it plays, and stop() ends the scan by stopping it.
     */
    private GifDrawable gifDrawable;
    /**
     * Created in init on the main thread, so everything posted to it runs on the main thread,
     * including work posted from the scan threads.
     */
    private Handler refreshHandler;
    /**
     * Non-null only while a row's popup is open; onPopupDismiss clears it.
     */
    private PopupWindowView bubblePopup;
    /**
     * Popup entries in display order; the index the popup reports, 0 for edit and 1 for delete, is
     * what onPopupListClick checks.
     */
    private List<PopWindowVo> popWindowVos = new ArrayList<>();
    @ViewInject(R.id.btn_manual_add)
    private Button btnAdd;

    @ViewInject(R.id.gv_view)
    protected LQRRecyclerView gridView;
    @ViewInject(R.id.lv_empty)
    protected LinearLayout emptyView;
    @ViewInject(R.id.scan_text)
    protected TextView scanText;

    @Override
    protected void init() {
        super.init();

        popWindowVos.add(new PopWindowVo(0, R.drawable.edit, getString(R.string.title_edit)));
        popWindowVos.add(new PopWindowVo(1, R.drawable.delete, getString(R.string.title_delete)));

        gifDrawable = (GifDrawable) givSearch.getDrawable();
        // Resets the button, hint text and animation so the screen opens with no scan running.
        stop();

        refreshHandler = new Handler();

        // Starts with no data; refresh fills it with listDatas.
        adapter = new ControllerListAdapter(this, null, R.layout.item_controller_device);
        gridView.setAdapter(adapter);

        addEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from storage every time the screen comes back, for example after the web page or
        // a dialog.
        loadDatas();
    }

    public void loadDatas() {
        listDatas = DataBaseUtil.findAll();
        // A null result leaves listDatas null and skips the refresh, so the grid keeps its
        // previous contents.
        if (listDatas != null) {
            refresh(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A finger lifted on an area no child handled clears the selection; -1 means no row is
        // selected.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.setSelectedItem(-1);
            refresh(false);
        }

        return super.onTouchEvent(event);
    }

    public void addEvent() {

        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The popup is anchored to a row's view, so it is closed as soon as the list
                // starts being dragged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (null != bubblePopup && bubblePopup.isShow()) {
                        bubblePopup.dismiss();
                    }
                }
            }
        });

        // 手动添加
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog = new ConfigControllerDialog(mContext, new CallbackListener<OperateStatus>() {
                    @Override
                    public void callback(OperateStatus operate) {
                        // Status 0 means the dialog confirmed; its data is the new device as JSON,
                        // which is stored and then read back with the rest of the list.
                        if (operate.getStatus() == 0) {
                            ProjectInfo projectInfo = JSON.parseObject(operate.getData(), ProjectInfo.class);
                            DataBaseUtil.update(projectInfo);
                            mBaseDialog.dismiss();
                            loadDatas();
                            Log.d(TAG, "====" + projectInfo.getIp());
                        }
                    }
                });
                mBaseDialog.show();
            }
        });

        mRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The animation is started before scan(), because the scan loop checks isPlaying
                // at its start and would end at once if it were still stopped.
                if (!gifDrawable.isPlaying()) {
                    scanText.setText(getString(R.string.scan_text));
                    scanText.setTextColor(getColor(R.color.them_color));
                    mRestart.setText(getString(R.string.Button_stop));
                    gifDrawable.start();
                    scan();
                } else {
                    // Stopping only halts the animation; the running pass still finishes, which
                    // takes until 3 s pass with no reply, and the loop then exits.
                    stop();
                }
            }
        });

        adapter.setOnItemClickListner((v, position) -> {
            adapter.setSelectedItem(position);
            refresh(false);
        });

        adapter.setOnViewClickListner(new ControllerListAdapter.OnViewClickListner() {
            @Override
            public void onViewClickListner(View v, int position) {
                if (v.getId() == R.id.iv_more) {
                    // position is the adapter index, and it is used on listDatas because refresh
                    // hands that same list to the adapter in the same order.
                    ProjectInfo data = listDatas.get(position);
                    bubblePopup = new PopupWindowView(mContext, popWindowVos, R.layout.popup_window_layout, v, 0, 0);

                    bubblePopup.setListener(new PopupWindowView.PopupListListener() {
                        @Override
                        public void onPopupListClick(View contentView, int position) {
                            // This position is the popup entry index and shadows the row position;
                            // data was taken from the row before the popup opened.
                            if (position == 0) {
                                // 编辑资料
                                mBaseDialog = new ConfigInfoControllerDialog(mContext, data, new CallbackListener<OperateStatus>() {
                                    @Override
                                    public void callback(OperateStatus operate) {
                                        if (operate.getStatus() == 0) {
                                            // 修改资料
                                            loadDatas();
                                            bubblePopup.dismiss();
                                        }
                                    }
                                });
                                mBaseDialog.show();
                            } else if (position == 1) {
                                // 删除
                                String msg = FormatUtil.format(getString(R.string.Msg_delete), data.getName());
                                mBaseDialog = new ConfigMessageControllerDialog(mContext, msg, new CallbackListener<OperateStatus>() {
                                    @Override
                                    public void callback(OperateStatus operate) {
                                        if (operate.getStatus() == 0) {
                                            DataBaseUtil.deleteProject(data);
                                            loadDatas();  // 刷新数据
                                            bubblePopup.dismiss();
                                        }
                                    }
                                });
                                mBaseDialog.show();
                            }
                        }

                        @Override
                        public void onPopupDismiss() {
                            // Clearing the field lets the scroll listener see that no popup is
                            // open.
                            bubblePopup = null;
                        }
                    });
                } else if (v.getId() == R.id.btn_access) {
                    // 访问
                    ProjectInfo data = listDatas.get(position);
                    // Only devices with status 0 can be opened; the chosen device is put in
                    // MyApplication.projectInfo before WebClientActivity starts, and the scan is
                    // stopped 200 ms later.
                    if (data.getStatus() == 0) {
                        MyApplication.projectInfo = data;
                        webExit = false;
                        startAnimActivity(new Intent(mContext, WebClientActivity.class));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stop();
                            }
                        }, 200);
                    }
                } else if (v.getId() == R.id.btn_information) {
                    // 查看信息
                    ProjectInfo data = listDatas.get(position);
                    if (data.getStatus() == 0) {
                        mBaseDialog = new ConfigProjectInfoDialog(mContext, data);
                        mBaseDialog.show();
                    }
                } else if (v.getId() == R.id.iv_status) {
                    // 状态
                    ProjectInfo data = listDatas.get(position);
                    // Status 1, no reply in a later pass, shows the Msg_offline message with an
                    // empty callback; status 2, a differing network value, shows the device's info
                    // dialog.
                    if (data.getStatus() == 1) {
                        mBaseDialog = new ConfigMessageControllerDialog(mContext, getString(R.string.Msg_offline), true, new CallbackListener<OperateStatus>() {
                            @Override
                            public void callback(OperateStatus operate) {
                            }
                        });
                        mBaseDialog.show();
                    } else if (data.getStatus() == 2) {
                        mBaseDialog = new ConfigProjectInfoDialog(mContext, data);
                        mBaseDialog.show();
                    }
                }
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: a press at 10 000 ms shows the toast and records 10 000; a second press
                // at 11 500 ms is 1 500 ms later, within 2 000, so the home screen is brought up.
                // This only sends the task to the background; the activity is not finished.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    mExitTime = System.currentTimeMillis();
                    AppUtils.showToast(mContext, getString(R.string.Msg_exit));
                } else {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
            }
        });

    }

    public void scan() {
        // The phone's address and mask are read again before each scan, and LOCAL_WIFI_CHECK
        // becomes the BinaryUtils value that each device address is later compared with under the
        // same mask.
        MyApplication.APP_IP_ADDRESS = MyApplication.getIPAddress();
        MyApplication.APP_MASK_ADDRESS = MyApplication.getMask();

        MyApplication.LOCAL_WIFI_CHECK = BinaryUtils.toBinary(MyApplication.APP_IP_ADDRESS, MyApplication.APP_MASK_ADDRESS);

        // 扫描逻辑
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "开始扫描");
                // Network I/O runs on a worker thread. UI updates go through refreshHandler.
                findLocalNatCrossInfos();
            }
        }, "scanThread").start();
    }

    public void stop() {
        Log.d(TAG, "停止扫描");
        mRestart.setText(getString(R.string.Button_scan));

        scanText.setText(getString(R.string.scan_normal_text));
        scanText.setTextColor(getColor(R.color.scan_normal_color));
        // seekTo(0) rewinds the animation so the next scan shows it from the first frame.
        gifDrawable.stop();
        gifDrawable.seekTo(0);
    }

    // 刷新设置界面
    public void refresh(boolean save) {
        // Returns early if called before init created the adapter.
        if (adapter == null)
            return;
        // Saving writes the whole current listDatas through DataBaseUtil.addAllList on the calling
        // thread, which may be a scan thread.
        if (save) {
            DataBaseUtil.addAllList(listDatas);
            webExit = true;
        }
        Log.d(TAG, "end====");
        // The view work is posted because refresh is also called from scan threads. listDatas is
        // read when the post runs, not when it was posted, so the latest list is shown.
        refreshHandler.post(() -> {
            // Visibility is switched only on a change between empty and non-empty, so repeated
            // refreshes leave the views as they are.
            if (listDatas == null || listDatas.size() == 0) {
                // 无数据显示 无数据界面
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // 有数据显示 列表界面
                if (gridView.getVisibility() == View.GONE) {
                    gridView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged(listDatas);
        });

    }

    /**
     * 扫描 UDP 广播功能实现
     */
    private int scanCount = 1;
    /**
     * Set true when a reply from a device of this platform arrives in the pass; the thread started
     * in finally reads it to decide whether it must update statuses and save, then clears it.
     */
    private volatile boolean scan;


    private void findLocalNatCrossInfos() {

        while (gifDrawable.isPlaying()) {
            // scanCount starts at 1, is raised to 2 only by a pass that is not a later pass, and
            // is never reset. So the first pass after launch runs at once; every other pass,
            // including those of later scans, waits 1 s and marks known devices 1 before
            // listening. If the socket fails before the increment, scanCount stays 1 and the quick
            // pass repeats.
            boolean isLaterPass = scanCount % 2 == 0;
            if (isLaterPass) {
                ThreadSleepUtil.sleep(1000);
            }

            // tempList holds the same ProjectInfo objects as startList, so status and address
            // changes made below also show through startList.
            List<ProjectInfo> tempList = new ArrayList<>();
            // The list this pass copies. Once loadDatas has replaced it, the copy is out of date and
            // the finally thread does not put it back.
            List<ProjectInfo> startList = listDatas;
            MulticastSocket multicastSocket = null;

            try {
                // 广播IP地址
                String broadcastAddress = BinaryUtils.calculateBroadcastAddress(MyApplication.APP_IP_ADDRESS, MyApplication.APP_MASK_ADDRESS);

                // 扫描端口
                int PORT_LOCAL = 5959;
                String MULTICAST_ADDRESS = "224.1.0.253";
                String MULTICAST_ADDRESS2 = "224.2.0.253";
                // 创建组播 Socket
                multicastSocket = new MulticastSocket(PORT_LOCAL);
                // The request goes to two multicast groups and to the subnet broadcast address;
                // only the two group addresses are joined.
                String[] multicastAddresses = {MULTICAST_ADDRESS, MULTICAST_ADDRESS2, broadcastAddress};

                Log.d(TAG, "广播地址:" + broadcastAddress);

                // 发送设备搜索请求
                UDPRequest vo = new UDPRequest();
                vo.setComhead("ip device search");
                // 平台类型
                vo.setCid(FlavorsUtils.getCid());
                // 用户ID
                vo.setUid(MyApplication.getAppId());
                // 版本
                vo.setVersion("V1.0.0");
                // 序列号
                vo.setSn("");
                // 网管用户名
                vo.setUser("");
                // 网管用户密码
                vo.setPassword("");

                // The escape in the literal appends a backslash and the letter r, not a carriage
                // return.
                String requestMessage = JSON.toJSONString(vo) + "\\r";
                Log.d(TAG, requestMessage);

                if (!isLaterPass) scanCount = scanCount + 1;

                byte[] requestData = requestMessage.getBytes();
                // A null listDatas gives an empty tempList, so only devices that answer in this
                // pass appear.
                if (startList != null) tempList.addAll(startList);

                for (ProjectInfo item : tempList) {
                    if (item.getMac() == null) continue;
                    // In a later pass every device with a MAC starts at status 1; a matching reply
                    // sets it back to 0, and the network-value check may then set 2.
                    if (isLaterPass) item.setStatus(1);
                }
                multicastSocket.setTimeToLive(64);
                // 向多个组播地址组发送组播数据包
                for (String address : multicastAddresses) {
                    InetAddress multicastGroup = InetAddress.getByName(address);
                    if (!address.equals(broadcastAddress))
                        multicastSocket.joinGroup(multicastGroup);
                    DatagramPacket requestPacket = new DatagramPacket(requestData, requestData.length, multicastGroup, PORT_LOCAL);
                    multicastSocket.send(requestPacket);
                }

                multicastSocket.setLoopbackMode(true);

                // 接收设备响应
                byte[] responseData = new byte[1024];
                DatagramPacket responsePacket = new DatagramPacket(responseData, responseData.length);
                // The 3 s timeout is the only way out of the receive loop: receive throws
                // SocketTimeoutException, an IOException, which ends the pass in the outer catch
                // and then finally.
                multicastSocket.setSoTimeout(3000);

                // 循环接收设备响应
                while (true) {
                    multicastSocket.receive(responsePacket);

                    // 获取设备 IP 地址
                    String deviceAddress = responsePacket.getAddress().getHostAddress();
                    Log.d(TAG, "发现设备: " + deviceAddress);

                    // 解析设备响应信息
                    responseData = responsePacket.getData();
                    String responseMessage = new String(responseData, 0, responsePacket.getLength());
                    Log.d(TAG + "===========", "报文: " + responseMessage);
                    try {
                        if (!StringUtils.isTrimEmpty(responseMessage)) {
                            ProjectInfo project = JSON.parseObject(responseMessage, ProjectInfo.class);
                            // Replies from other platforms are ignored; scan is set only for
                            // matching ones.
                            if (FlavorsUtils.getCid().equals(project.getCid())) {
                                scan = true;
                                project.setHostAddress(deviceAddress);
                                // The sender address picks which interface block, clan or vlan,
                                // fills the main ip, gateway, mac and netmask. If it matches
                                // neither, these keep what parsing gave them.
                                if (deviceAddress.equals(project.getClan_ip())) {
                                    // 改IP mac 网关 掩码
                                    project.setIp(project.getClan_ip());
                                    project.setGateway(project.getClan_gateway());
                                    project.setMac(project.getClan_mac());
                                    project.setNetmask(project.getClan_netmask());
                                } else if (deviceAddress.equals(project.getVlan_ip())) {
                                    project.setIp(project.getVlan_ip());
                                    project.setGateway(project.getVlan_gateway());
                                    project.setMac(project.getVlan_mac());
                                    project.setNetmask(project.getVlan_netmask());
                                }
                                // A reply whose ip is still null at this point is dropped without
                                // changing the list.
                                if (project.getIp() != null) {
                                    // 解析 JSON 字符串
                                    JSONObject jsonObject = JSON.parseObject(responseMessage);

                                    // 获取 各个端口 web版本 系统版
                                    String httpPort = jsonObject.getString("http port");
                                    // These keys contain spaces, so they are read from the generic
                                    // JSONObject parse of the same text rather than through the
                                    // ProjectInfo mapping.
                                    String httpsPort = jsonObject.getString("https port");
                                    String tcpPort = jsonObject.getString("tcp port");
                                    String webVersion = jsonObject.getString("web version");
                                    String systemVersion = jsonObject.getString("system version");

                                    // Each reply gets a new random id, and ip is overwritten by
                                    // the sender address whichever interface block was chosen.
                                    project.setId(UUID.randomUUID().toString());
                                    project.setIp(deviceAddress);
                                    project.setHttpPort(httpPort);
                                    project.setHttpsPort(httpsPort);
                                    project.setTcpPort(tcpPort);
                                    project.setWebVersion(webVersion);
                                    project.setSystemVersion(systemVersion);

                                    boolean isRepeat = false;
                                    Log.d(TAG, "scan start=====1");
                                    // Known devices are matched by MAC; a match is marked 0 and
                                    // takes the reply's address, and the reply's own object is
                                    // then not added. Every item, matched or not, then goes
                                    // through the same network-value check as in finally.
                                    for (ProjectInfo item : tempList) {
                                        if (item.getMac() != null) {
                                            if (item.getMac().equals(project.getMac())) {
                                                isRepeat = true;
                                                item.setStatus(0);
                                                item.setIp(project.getIp());
                                                item.setHostAddress(project.getIp());
                                            }
                                        }


                                        // 解析本地地址
                                        int binaryAddress = BinaryUtils.toBinary(item.getIp(), MyApplication.APP_MASK_ADDRESS);

                                        // A value of 0 on either side is treated as unknown and
                                        // leaves the status unchanged. Equal values set 0 only for
                                        // items without a MAC; a difference sets 2, even for a
                                        // device that just answered. Example: a device answering
                                        // from an address whose value differs from
                                        // LOCAL_WIFI_CHECK goes to 0 on the MAC match and then to
                                        // 2 here.
                                        if (binaryAddress == 0 || MyApplication.LOCAL_WIFI_CHECK == 0) continue;
                                        if (binaryAddress == MyApplication.LOCAL_WIFI_CHECK) {
                                            if (item.getMac() == null)
                                                item.setStatus(0);
                                            continue;
                                        }
                                        item.setStatus(2);
                                    }
                                    // A new device gets status 0 and is appended after the check
                                    // loop, so it skips the network-value check for this reply.
                                    if (!isRepeat) {
                                        Log.d(TAG, "没有重复的属性值" + project.getIp());
                                        project.setStatus(0);
                                        tempList.add(project);
                                    } else {
                                        Log.d(TAG, "有重复的属性值" + project.getIp());
                                    }
                                    // listDatas is swapped from the scan thread for a copy, which
                                    // later replies no longer change while the list shows or saves
                                    // it. refresh(true) runs 500 ms later and saves the list.
                                    listDatas = new ArrayList<>(tempList);
                                    // Each accepted reply posts its own delayed refresh, so a
                                    // burst of replies saves the list several times.
                                    refreshHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            refresh(true);
                                        }
                                    }, 500);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A reply that fails to parse is logged and the loop waits for the next
                        // one.
                        Log.e(TAG, e.getMessage());
                        Log.e(TAG, responseMessage);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } finally {
                // The socket is closed on every exit of the pass, including the timeout.
                if (multicastSocket != null) multicastSocket.close();
                // The follow-up runs on its own thread after 1 s, so the next pass can already be
                // running while it waits.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadSleepUtil.sleep(1000);
                        // Only when no matching reply arrived does this thread install the pass's
                        // copy, with its status-1 marks, and save it; a pass with replies was
                        // already saved by the delayed refresh.
                        if (!scan) {
                            if (listDatas == startList) listDatas = tempList;
                            if (listDatas != null) {
                                for (ProjectInfo item : listDatas) {
                                    // 解析本地地址
                                    int binaryAddress = BinaryUtils.toBinary(item.getIp(), MyApplication.APP_MASK_ADDRESS);
                                    if (binaryAddress == 0 || MyApplication.LOCAL_WIFI_CHECK == 0)
                                        continue;
                                    if (binaryAddress == MyApplication.LOCAL_WIFI_CHECK) {
                                        if (item.getMac() == null)
                                            item.setStatus(0);
                                        continue;
                                    }
                                    item.setStatus(2);
                                }
                            }
                            refresh(true);
                        }
                        scan = false;
                        // The network values are read again for the next pass, so a change of
                        // network is picked up between passes.
                        MyApplication.APP_IP_ADDRESS = MyApplication.getIPAddress();
                        MyApplication.APP_MASK_ADDRESS = MyApplication.getMask();
                        MyApplication.LOCAL_WIFI_CHECK = BinaryUtils.toBinary(MyApplication.APP_IP_ADDRESS, MyApplication.APP_MASK_ADDRESS);
                        Log.d(TAG, "End of device search.");
                    }
                }).start();
            }
        }
    }
}
