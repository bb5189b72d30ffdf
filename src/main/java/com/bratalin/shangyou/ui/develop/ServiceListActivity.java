/*
 * Developer screen that loads a server list with the "app.pt.serverList" action read from the
 * local database, topped by a header where a custom host can be typed. Picking a list entry or
 * confirming the typed host opens a dialog. Accepting it resets the app, stores the new host and
 * restarts at LogoActivity. The activity registers with EventBus in onCreate, unregisters in
 * onDestroy and closes itself on any FinishEvent.
 */
package com.bratalin.shangyou.ui.develop;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.develop.ServiceDomain;
import com.bratalin.shangyou.domain.develop.ServiceInfoDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.adapter.ServiceListAdapter;
import com.bratalin.shangyou.ui.base.BaseRecyleActivity;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.event.FinishEvent;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.utils.AppUtils;
import com.pelrelio.lib.sdk.widgets.recycleView.HFLineVerComDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开发人员的服务列表
 */

public class ServiceListActivity extends BaseRecyleActivity {

    /**
     * Read once in onCreate and reused by every refresh request.
     */
    private ActionDomain actionDomain;
    private View head;

    private EditText etHost;
    private Button btSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setTitle("服务器选择");
        getToolBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paired with the unregister in onDestroy; without it a posted FinishEvent would not close
        // this screen.
        EventBus.getDefault().register(this);
        DBAction dbAction = DBAction.getInstance(this);
        // The lookup must finish before the first refresh below, since refresh sends actionDomain;
        // the database is closed right after the single read.
        dbAction.open();
        actionDomain = dbAction.getActionByRel("app.pt.serverList");
        dbAction.close();
        // Retrying from the error view reruns the same full list request.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        recyclerView.addItemDecoration(new HFLineVerComDecoration(5,getResources().getColor(R.color.translucent)));
        setAdapter(new ServiceListAdapter(R.layout.layout_servicelist_item));
        // The whole list comes from one request, so onLoadMore is left empty.
        setAutoLoadMoreEnable(false);
        refresh();

        // The button's tag is parsed as text into a position in the adapter data, e.g. tag "2"
        // selects the third server; a tag that is not a number would throw NumberFormatException.
        adapter.addSubViewListener(R.id.item_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceDomain domain = (ServiceDomain) adapter.getData(Integer.valueOf(view.getTag().toString()));
                showDialog(domain);
            }
        });
        // Inflated with no parent and added to the list as a header at the end of onCreate.
        head = getLayoutInflater().inflate(R.layout.activity_service_list, null);
        etHost = (EditText) head.findViewById(R.id.et_test_path);
        btSure =(Button)head.findViewById(R.id.btn_sure);

        String host = SharedPreferencesTool.getHost(this);
        // Shows the saved host, or MHttp.DEFAULT_HOST when none is saved.
        etHost.setText(TextUtils.isEmpty(host)? MHttp.DEFAULT_HOST:host);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected; any other text is offered as the http path under
                // the label for a custom server.
                if(!TextUtils.isEmpty(etHost.getText().toString())) {
                    ServiceDomain domain = new ServiceDomain();
                    domain.setHttpPath(etHost.getText().toString());
                    domain.setText("自定义服务器");
                    showDialog(domain);
                }else{
                    showTost("请输入正确地址");
                }
            }
        });
        addHead(head);
    }

    private void showDialog(final ServiceDomain domain){
        // The dialog text shows the entry's label and path on separate lines so the target can be
        // checked before switching.
        new MaterialDialog.Builder(this)
                .title("切换服务器")
                .content("是否确定切换至: " + domain.getText() + "\n" + domain.getHttpPath())
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // These steps run only from the positive button; cancelling or dismissing
                        // keeps the current host.
                        BratalinApplication.resetApp(ServiceListActivity.this);
                        String host = domain.getHttpPath();
                        BratalinApplication.updateHost(host);
                        AppUtils.restart(ServiceListActivity.this,LogoActivity.class);
                    }
                })
                .show();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads the entire list rather than appending.
        refresh();
    }

    @Override
    public void refresh() {
        // An error swaps in the error view, while success shows the content and replaces the list
        // with the returned server list; refreshComplete is called from onFinish rather than from
        // each branch.
        MHttp.doNewHttp(TAG, null, actionDomain, new ObjectCallback<ServiceInfoDomain>(ServiceInfoDomain.class) {

            @Override
            public void onError(Exception e) {
                showErrorView();
            }

            @Override
            public void onSuccess(ServiceInfoDomain result) {
                showContentView();
                refreshList(result.getServerList());
            }

            @Override
            public void onFinish() {
                refreshComplete();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
