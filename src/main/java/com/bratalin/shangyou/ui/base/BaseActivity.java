/*
 * Extends MBaseActivity with the app's own toolbar, the ActionDomain from the launching Intent, an
 * on-demand location client and EasyPermissions result routing. onCreate reads the action into
 * both baseAction and actionDomain. initToolbar builds a TitleLayout, which turns on web mode only
 * if setWebToolBar ran first. getLocation creates one LocationClient lazily and reuses it.
 * stopLocation stops that client without unregistering its listeners.
 */
package com.bratalin.shangyou.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bratalin.shangyou.ui.widgets.TitleLayout;
import com.pelrelio.lib.sdk.base.activity.MBaseActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;

import java.util.List;

import cn.finalteam.galleryfinal.permission.EasyPermissions;

/**
 * The app's activity base, the twin of BaseRecyleActivity: its own TitleLayout toolbar, the action
 * it was started with, location and runtime permissions.
 */
public abstract class BaseActivity extends MBaseActivity implements EasyPermissions.PermissionCallbacks {

    private TitleLayout newToolBar;

    protected ActionDomain baseAction;

    protected ActionDomain actionDomain;

    private boolean isWebToolBar; /* 用于webview的 toolbar标志 */

    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starter put no action under IntentTool.ACTIONDOMAIN; subclasses that read
        // baseAction without a check need it to be present.
        baseAction = (ActionDomain) getIntent().getSerializableExtra(IntentTool.ACTIONDOMAIN);
        // Both fields start as the same object; a subclass may reassign actionDomain while
        // baseAction keeps the one from the Intent.
        actionDomain = baseAction;
    }

    /**
     * 使用自己的toolbar
     */
    @Override
    protected View initToolbar() {
        newToolBar = new TitleLayout(this);
        if (isWebToolBar) {
            newToolBar.setWebMode();
        }
        return newToolBar;
    }

    protected TitleLayout getToolBar() {
        return newToolBar;
    }

    /**
     * Must be called before setContentView builds the toolbar.
     */
    protected void setWebToolBar() {
        this.isWebToolBar = true;
    }

    public void getLocation(BDLocationListener listener) {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
        }
        // Each call adds the listener without removing those added before, and start is called
        // again even when the client is already running.
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity; both are empty here, left for subclasses to
        // override.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
    }
}
