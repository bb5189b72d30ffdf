/*
 * Lists the live page's cameras, plays the picked one in an embedded play window, and sends
 * pan-tilt-zoom commands while the user swipes or pinches on the video. onCreate points the open
 * API at the authority of appInfo's host, then sets up the window with PTZListener and the list.
 * It then calls refresh, which loads the page for baseAction, lists recommend entries before list
 * entries, and switches between the loading, content and error views. camera holds the last pick:
 * onResume restarts it, onPause stops the stream, and controlPTZ does nothing until a camera is
 * chosen.
 */
package com.bratalin.shangyou.ui.live;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.live.LiveInfoDomain;
import com.bratalin.shangyou.domain.live.LivePageDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.mm.Api.PlayerComponentApi;
import com.mm.uc.IWindowListener;
import com.mm.uc.LCOpenSDK_EventListener;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;
import com.prilevo.LCOpenSDK_Api;
import com.prilevo.LCOpenSDK_PlayWindow;
import com.torvavik.client.LCOpenApi.ControlPTZ;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店直播: lists the cameras of the live page, plays the chosen one's live stream, and turns swipes
 * and pinches on the picture into pan-tilt-zoom commands.
 */
public class LiveListActivity extends BaseActivity {

    /**
     * Created once in onCreate and used by play, onPause and the PTZ commands; onPause stops it
     * even before any camera has been chosen.
     */
    private LCOpenSDK_PlayWindow playWindow;
    private LiveAdapter adapter;
    private TextView tvName;
    /**
     * The camera now playing or last played; null until a row is tapped, and kept across a pause
     * so onResume can replay it.
     */
    private LiveInfoDomain camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // baseAction comes from the Intent in BaseActivity.onCreate, so this screen must be opened
        // with an action, or this line throws a NullPointerException.
        getToolBar().setTitle(baseAction.getText());
        getToolBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // the open API is answered by the app's own server
        LCOpenSDK_Api.setHost(Uri.parse(BratalinApplication.appInfo.getHost()).getEncodedAuthority());
        playWindow = new LCOpenSDK_PlayWindow();
        playWindow.initPlayWindow(this, (ViewGroup) findViewById(R.id.fl_live_window));
        playWindow.setWindowListener(new PTZListener());
        playWindow.enablePTZ();
        tvName = (TextView) findViewById(R.id.tv_live_name);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveAdapter(R.layout.item_live);
        adapter.setItemClickListener(new BasicRecyViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping a row starts that camera and replaces any stream already playing.
                play(adapter.getData(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // The retry click from the error view reloads the whole camera list.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        refresh();
    }

    @Override
    public void refresh() {
        showLoadingView();
        MHttp.doNewHttp(TAG, null, baseAction, new ObjectCallback<LivePageDomain>(LivePageDomain.class) {
            @Override
            public void onSuccess(LivePageDomain response) {
                // Recommended cameras come first, then the rest, and each part may be missing. For
                // example, 2 recommended and 5 listed give 7 rows, and a camera in both lists
                // appears twice.
                List<LiveInfoDomain> cameras = new ArrayList<>();
                if (response.getRecommend() != null) {
                    cameras.addAll(response.getRecommend());
                }
                if (response.getList() != null) {
                    cameras.addAll(response.getList());
                }
                // camera is not reset here, so a stream already playing keeps going after a
                // refresh.
                adapter.refreshDatas(cameras);
                showContentView();
            }

            @Override
            public void onError(Exception e) {
                // onFinish is empty, so only showContentView or showErrorView ends the loading
                // view.
                showErrorView();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void play(LiveInfoDomain camera) {
        // The current stream is stopped before the new one starts, so the window never plays two
        // at once.
        playWindow.stopRtspReal();
        // Set before playback starts, so a gesture during start-up already targets the new camera.
        this.camera = camera;
        tvName.setText(camera.getName());
        // Plays using the app's token and the camera's device id and channel id.
        playWindow.playRtspReal(BratalinApplication.appInfo.getToken(), camera.getDeviceId(), camera.getChannelId(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the last camera when the screen returns, since onPause stopped its stream;
        // before any pick, nothing plays.
        if (camera != null) {
            play(camera);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the stream whenever the screen leaves the foreground, so video does not keep
        // running behind other screens.
        playWindow.stopRtspReal();
    }

    /**
     * 云台控制: sent off the main thread, as the open API answers synchronously.
     */
    void controlPTZ(Cloud cloud) {
        // Gestures made before a camera is picked send nothing.
        if (camera == null) {
            return;
        }
        final ControlPTZ req = new ControlPTZ();
        req.data.token = BratalinApplication.appInfo.getToken();
        req.data.deviceId = camera.getDeviceId();
        req.data.channelId = String.valueOf(camera.getChannelId());
        // Only stop sends the operation "stop"; every other value, zoom included, is a move whose
        // h, v and z give the direction.
        req.data.operation = cloud == Cloud.stop ? "stop" : "move";
        // h is horizontal, with right as 1 and left as -1. v is vertical, with up as 1 and down as
        // -1. z is zoom, with in as 1 and out as -1. For example, rightUp sends h=1 and v=1, and
        // the switch leaves z untouched.
        switch (cloud) {
            case up:
                req.data.v = 1;
                break;
            case down:
                req.data.v = -1;
                break;
            case left:
                req.data.h = -1;
                break;
            case right:
                req.data.h = 1;
                break;
            case leftUp:
                req.data.h = -1;
                req.data.v = 1;
                break;
            case rightUp:
                req.data.h = 1;
                req.data.v = 1;
                break;
            case leftDown:
                req.data.h = -1;
                req.data.v = -1;
                break;
            case RightDown:
                req.data.h = 1;
                req.data.v = -1;
                break;
            case zoomin:
                req.data.z = 1;
                break;
            case zoomout:
                req.data.z = -1;
                break;
            // stop sets no axis here and changes only the operation.
            default:
                break;
        }
        // Each command gets its own new thread; commands are not queued, and nothing waits for one
        // to finish before the next starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LCOpenSDK_Api.request(req, 5000);
                } catch (Exception e) {
                    // A failure is only logged: the user sees no message and the command is not
                    // retried.
                    MLog.e(TAG, "controlPTZ " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Maps the window's eight swipe directions to the matching Cloud moves, and any other
     * direction to stop. For example, Left_up gives leftUp, which controlPTZ turns into h=-1 and
     * v=1.
     */
    static Cloud toCloud(IWindowListener.Direction direction) {
        switch (direction) {
            case Up:
                return Cloud.up;
            case Down:
                return Cloud.down;
            case Left:
                return Cloud.left;
            case Right:
                return Cloud.right;
            case Left_up:
                return Cloud.leftUp;
            case Right_up:
                return Cloud.rightUp;
            case Left_down:
                return Cloud.leftDown;
            case Right_down:
                return Cloud.RightDown;
            default:
                return Cloud.stop;
        }
    }

    /**
     * Turns window gestures into PTZ commands. A swipe's start sends the move and its end sends
     * stop, so movement is bounded by the swipe. A pinch sends one zoom step when it ends.
     */
    private class PTZListener extends LCOpenSDK_EventListener {
        @Override
        public void onSlippingBegin(IWindowListener.Direction direction) {
            controlPTZ(toCloud(direction));
        }

        @Override
        public void onSlippingEnd(IWindowListener.Direction direction) {
            // The end direction is ignored; every swipe end sends stop.
            controlPTZ(Cloud.stop);
        }

        @Override
        public void onPTZZoomEnd(int nWinIndex, IWindowListener.ZoomType type) {
            // Any zoom type other than ZOOM_IN is sent as zoom out.
            controlPTZ(type == IWindowListener.ZoomType.ZOOM_IN ? Cloud.zoomin : Cloud.zoomout);
        }

        @Override
        public void onPlayerResult(int nWinIndex, int mainCode, int subCode) {
            // Toasts only when mainCode is not 1 and subCode is not RESULT_SOURCE_STOP. For
            // example, mainCode 2 with the stop subCode stays silent, while mainCode 2 with
            // another subCode toasts with 2 appended.
            if (mainCode != 1 && subCode != PlayerComponentApi.RESULT_SOURCE_STOP) {
                showTost("播放失败: " + mainCode);
            }
        }
    }

    /**
     * Adapter for the camera rows; each row shows the camera's name and its picture.
     */
    static class LiveAdapter extends HFSingleTypeRecyAdapter<LiveInfoDomain, LiveAdapter.RecyViewHolder> {

        LiveAdapter(int itemLayoutId) {
            super(itemLayoutId);
        }

        @Override
        public RecyViewHolder buildViewHolder(View itemView) {
            return new RecyViewHolder(itemView);
        }

        public void bindDataToHolder(RecyViewHolder holder, LiveInfoDomain data, int position) {
            holder.tv_name.setText(data.getName());
            // The picture is filled from picUrl through BitmapHelp's shared bitmap utility.
            BitmapHelp.getBitmapUtils().display(holder.iv_live, data.getPicUrl());
        }

        static class RecyViewHolder extends BasicRecyViewHolder {
            ImageView iv_live;
            TextView tv_name;

            RecyViewHolder(View view) {
                super(view);
                iv_live = (ImageView) view.findViewById(R.id.iv_live);
                tv_name = (TextView) view.findViewById(R.id.tv_camera_name);
            }
        }
    }
}
