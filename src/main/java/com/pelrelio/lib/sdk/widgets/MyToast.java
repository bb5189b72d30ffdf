/*
 * Shows a toast with a custom layout: text and an icon view, with the text drawn in white.
 * makeText inflates that layout and keeps its text and icon views in static fields. The showTost
 * methods cancel the previous shared toast and build a new one. They show it only when content is
 * non-empty; the two-argument form hides the icon, the three-argument form shows it.
 */
package com.pelrelio.lib.sdk.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelio.lib.R;

public class MyToast extends Toast {

    /**
     * Static, so they always point at the views from the latest makeText call; setText and
     * showTost write to those, not to a per-instance view.
     */
    private static TextView textView;
    private static View iv_icon;

    public MyToast(Context context) {
        super(context);
    }

    /**
     * 设置Toast的显示信息
     */
    public static MyToast makeText(Context context, CharSequence text, int duration) {

        MyToast result = new MyToast(context.getApplicationContext());

        View layout = View.inflate(context.getApplicationContext(), R.layout.widget_toast, null);
        textView = (TextView) layout.findViewById(R.id.text0);
        iv_icon = layout.findViewById(R.id.iv_icon);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        result.setView(layout);
        result.setDuration(duration);

        return result;
    }

    /**
     * 设置Toast要显示的字符
     */
    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }
    public static MyToast mToast = null;


    public static void showTost(Context ct, String content) {

        if (ct != null) {
            if (mToast != null) {
                mToast.cancel();
            }
            // Text starts empty and is filled below; with empty content the old toast is still
            // cancelled but nothing new is shown.
            mToast = MyToast.makeText(ct, "", Toast.LENGTH_SHORT);

            if (!TextUtils.isEmpty(content)) {
                mToast.setText(content);
                iv_icon.setVisibility(View.GONE);
                mToast.show();
            }
        }
    }


    public static void showTost(Context ct, String content,int flag) {

        if (ct != null) {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = MyToast.makeText(ct, "", Toast.LENGTH_SHORT);

            if (!TextUtils.isEmpty(content)) {
                mToast.setText(content);
                iv_icon.setVisibility(View.VISIBLE);
                // Any flag other than 1 keeps the icon background from the inflated layout.
                if(flag == 1){
                    iv_icon.setBackgroundResource(R.drawable.base_icon_cloese);
                }
                mToast.show();
            }
        }
    }

}
