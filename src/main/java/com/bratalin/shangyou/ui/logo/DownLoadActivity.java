/*
 * Downloads the H5 resource archive described by the UpdateDomain in the launching Intent, unpacks
 * it into the H5 cache directory, records the new H5 version, and stores the cache's folder count
 * and size in shared preferences. When that succeeds it finishes with RESULT_OK after a short
 * delay. onCreate starts the first download through refresh(), and after a failure the retry
 * button runs refresh() again. The canfinish flag, set by a failed download, is what lets a back
 * press leave during a forced update.
 */
package com.bratalin.shangyou.ui.logo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.logo.UpdateDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelrelio.lib.sdk.tool.FileTool;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.tool.ZIP;
import com.pelrelio.lib.sdk.utils.ClickUtils;
import com.pelrelio.lib.sdk.utils.NetUtil;
import com.pelrelio.lib.sdk.utils.PathUtil;

import java.io.File;

import okhttp.callback.FileCallBack;

import okhttp3.Call;

public class DownLoadActivity extends BaseActivity {

    /**
     * Shows the percentage written by inProgress and is reset to 0 when a download fails.
     */
    public NumberProgressBar progressBar;

    private UpdateDomain updateDomain;

    /**
     * Set to true only in onError and never cleared, so after one failure a back press can leave
     * this screen.
     */
    private boolean canfinish;

    private Button bt_retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScream();
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_load_layout);

        // The update must be present under "download", the key LogoActivity uses; refresh and
        // onBackPressed dereference it without a null check.
        updateDomain = (UpdateDomain) getIntent().getSerializableExtra("download");

        progressBar = (NumberProgressBar) findViewById(R.id.progressBar);
        bt_retry = (Button) findViewById(R.id.bt_retry);
        bt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the tap only shows a toast and leaves the retry button
                // visible.
                if (ClickUtils.allowClick()) {
                    if (!NetUtil.isNetConnect(DownLoadActivity.this)) {
                        showTost("网络未连接");
                    }else {
                        refresh();
                    }
                }
            }
        });
        refresh();
    }

    /**
     * With network, no failure and a forced update, none of the branches runs, so back is ignored.
     */
    @Override
    public void onBackPressed() {
        //网络未连接
        if (!NetUtil.isNetConnect(this)) {
            finish();
        }

        if (canfinish) {
            finish();
        }

        //是否强制下载
        if (!updateDomain.isForceUpdate()){
            super.onBackPressed();
        }
    }

    @Override
    public void refresh() {
        // Hidden while a download is running; onError shows it again.
        bt_retry.setVisibility(View.GONE);
        // Saves to cacheMainPath as WebApp.zip, the same path LogoActivity copies the bundled
        // archive to, so the new download replaces it.
        MHttp.downLoadFile(TAG, updateDomain.getHref(), new FileCallBack(PathUtil.cacheMainPath, "WebApp.zip") {
            @Override
            public void onError(Call call, Exception e, int id) {
                canfinish = true;
                bt_retry.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onResponse(File response, int id) {
                try {
                    // Any exception from unzipping through back() is passed to onError, so a bad
                    // archive shows the retry button just like a network failure.
                    ZIP.unZipFiles(response, PathUtil.CACHE_H5);

                    BratalinApplication.updateH5Version(updateDomain.getVersion());

                    //保存h5的缓存包属性
                    File file = new File(PathUtil.CACHE_H5);
                    // Uses the same h5_num and h5_length keys that LogoActivity writes on first
                    // launch.
                    if (file.exists()) {
                        int num = FileTool.getFolderNum(file);
                        long length = FileTool.getFileFolderSize(PathUtil.CACHE_H5);
                        MLog.e("下载更新包的数字", "" + num);
                        MLog.e("下载更新包的大小", "" + length);

                        SharedPreferencesTool.setEditor(context, "h5_num", num);
                        SharedPreferencesTool.setEditor(context, "h5_length", length);
                    }
                    back();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, id);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Computed in float and then truncated by the cast; for example, progress 512 with
                // total 2048 gives 25.0, which becomes 25.
                progressBar.setProgress((int) (progress / total * 100));
            }

        });
    }

    /**
     * Only this path sets RESULT_OK; any other finish leaves the default RESULT_CANCELED, which
     * LogoActivity treats as a failed update.
     */
    private void back() {
        baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.activity_open, R.anim.activity_open);
            }
        }, 500);
    }


}
