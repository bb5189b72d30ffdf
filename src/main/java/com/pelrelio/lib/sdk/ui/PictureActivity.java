/*
 * Full-screen viewer that shows the image named by the "url" intent extra in a zoomable PhotoView,
 * loaded through BitmapHelp's shared loader.
 */
package com.pelrelio.lib.sdk.ui;

import android.os.Bundle;

import com.bm.library.PhotoView;
import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.base.activity.MBaseActivity;
import com.pelrelio.lib.sdk.tool.BitmapHelp;

public class PictureActivity extends MBaseActivity {
    private PhotoView photoView;

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScream();
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        photoView = (PhotoView) findViewById(R.id.img);

        photoView.enable();
        String url = getIntent().getStringExtra("url");

        // Uses the loader with the loading placeholder, so the view shows the default image until
        // the download finishes.
        BitmapHelp.getBitmapUtils().display(photoView,url);
    }
}
