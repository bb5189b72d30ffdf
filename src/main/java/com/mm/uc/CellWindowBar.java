/*
 * Builds the toolbar strip shown on a playback cell. The strip holds a weighted title text, a red
 * video-mode text and a bit-rate text, all styled through the IResource taken from the parent
 * CellWindow. It also holds three UCImageView buttons whose normal and focus bitmaps come from
 * that same resource. A button flashes through a per-index daemon Timer that posts its index to a
 * Handler, and the Handler flips the button's focus state every 500 ms. reInit swaps the resource
 * and reloads images and texts, showDefaultView cancels all timers and resets everything, and
 * removeAllMsgHandle drops toggles already queued.
 */
package com.mm.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.Common.CommonUtils;
import com.mm.UIControl.UCImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  播放窗口工具条
 */
@SuppressLint("HandlerLeak") public class CellWindowBar extends LinearLayout
{
    /**
     * Supplies the resource at construction and the mToolbarText that serves both as the title and
     * as the key for button images.
     */
    private CellWindow   mParentWin;    // 父窗口
    private IResource    mResource;     // 自定义资源句柄
    private UCImageView  mButton1;      // 第一个按钮
    private UCImageView  mButton2;      // 第二个按钮
    private UCImageView  mButton3;      // 第三个按钮
    private TextView     mVideoModeTextView;    // 视频类型文本
    private TextView     mBitRateTextView;      // 码流大小文本
    private TextView     mTextView;     // 文本
    
    /**
     * Fixed IDs given to the child views as they are created in the Add* methods and addButton.
     */
    private final int textID = 0x5f000001;      // 文本ID
    private final int videoModeTextID = 0x5f000002;      // 视频类型文本ID
    private final int bitRateTextID = 0x5f000003;      // 码流文本ID
    
    private final int button1ID = 0x5f000004;   // 按钮ID
    private final int button2ID = 0x5f000005;
    private final int button3ID = 0x5f000006;

    /**
     * One Timer slot per button index 0 to 2; startShining replaces the slot, while stopShining
     * and showDefaultView cancel it.
     */
    private Timer[] mTimer = new Timer[3];

    // 创建VIEW
    public CellWindowBar(Context context, CellWindow cellWin)
    {
        super(context);
        mParentWin = cellWin;
        mResource = cellWin.getCusResource();
        mButton1 = new UCImageView(context);
        mButton2 = new UCImageView(context);
        mButton3 = new UCImageView(context);
        // Runs last because every styling step inside needs mResource to be set already.
        initCellWindowBar(context);
    }

    // 按钮是否可视
    public void setToolbarImageVisible(int nBtnIndex, int visibility)
    {
        // Indexes above 2 are only logged; 0, 1 and 2 map to the three buttons.
        if (nBtnIndex > 2)
        {
            Log.d("apptest", "setToolbarImageVisible fail");
        }
        else
        {
            if (nBtnIndex == 0)
            {
                mButton1.setVisibility(visibility);
            }
            else if (nBtnIndex == 1)
            {
                mButton2.setVisibility(visibility);
            }
            else if (nBtnIndex == 2)
            {
                mButton3.setVisibility(visibility);
            }
            else
            {
                Log.d("apptest", "setToolbarImageVisible fail " + nBtnIndex);
            }
        }
    }

    // 设置按钮图片
    public void setToolbarImage(int nBtnIndex, String strKey)
    {
        // The lookup passes true for the normal state, so only the normal bitmap changes and the
        // focus bitmap keeps what reLoadResource loaded; an index outside 0 to 2 still performs
        // the lookup but changes no button.
        int resourceID = mResource.getToolbarImageID(nBtnIndex, strKey, true);
        switch (nBtnIndex)
        {
        case 0:
            mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(), resourceID));
            break;
        case 1:
            mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(), resourceID));
            break;
        case 2:
            mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(), resourceID));
            break;
        default:
            break;
        }
    }
    
    // 设置播放窗口视频类型
    public void setToolbarVideoModeText(String videoModeString)
    {
        if (mVideoModeTextView != null)
            mVideoModeTextView.setText(videoModeString); 
    }
    
    // 清除播放窗口视频类型
    public void clearToolbarVideoModeText(String videoModeString)
    {
        // The argument is ignored; the text is always set to empty.
        if (mVideoModeTextView != null)
            mVideoModeTextView.setText(""); 
    }
    
    // 设置播放窗口码流大小
    public void setToolbarBitRateText(String bitRateString)
    {
        if (mBitRateTextView != null)
            mBitRateTextView.setText(bitRateString); 
    }
    
    // 清除播放窗口码流大小
    public void clearToolbarBitRateText(String bitRateString)
    {
        // The argument is ignored, as in clearToolbarVideoModeText.
        if (mBitRateTextView != null)
            mBitRateTextView.setText(""); 
    }

    // 按钮开始闪烁，Normal模式下仅显示焦点状态
    public boolean startShining(int nBtnIndex, IWindowComponent.FlashMode mode)
    {
        // The result is false only for an index above 2; Normal mode sets the focus state once and
        // starts no timer.
        boolean result = true;
        if (nBtnIndex > 2)
        {
            result = false;
        }
        else
        {
            if (mode == IWindowComponent.FlashMode.Normal)
            {
                UCImageView tmp = getBtnByIndex(nBtnIndex);
                tmp.setFocusState();
            }
            else
            {
                // The old timer is cancelled first, otherwise two timers would toggle the same
                // button and could cancel each other's flips.
                if (mTimer[nBtnIndex] != null)
                {
                    mTimer[nBtnIndex].cancel();
                }
                mTimer[nBtnIndex] = new Timer(true);
                // Zero delay and a 500 ms period give focus at 0 ms, normal at 500 ms, focus at
                // 1000 ms, so one on-off cycle per second.
                mTimer[nBtnIndex].schedule(new BtnTimerTask(nBtnIndex), 0, 500);
            }

        }
        return result;
    }

    // 按钮停止闪烁，恢复普通状态
    public boolean stopShining(int nBtnIndex, IWindowComponent.FlashMode mode)
    {
        boolean result = true;
        if (nBtnIndex > 2)
        {
            result = false;
        }
        else
        {
            if (mode == IWindowComponent.FlashMode.Normal)
            {
                UCImageView tmp = getBtnByIndex(nBtnIndex);
                tmp.setNormalState();
            }
            else
            {
                // After the timer stops, the button is forced back to normal because the last
                // toggle may have left it focused.
                if (mTimer[nBtnIndex] != null)
                {
                    mTimer[nBtnIndex].cancel();
                }
                UCImageView btn = getBtnByIndex(nBtnIndex);
                btn.setNormalState();
            }

        }
        return result;
    }

    // 切换皮肤
    public void reInit(Context ctx, IResource resource)
    {
        // The ctx argument is not used; images are reloaded before the texts are refreshed.
        mResource = resource;
        reLoadResource();
        refreshToolbar();
    }

    // 为文本工具条资源赋值
    public void refreshToolbar()
    {
        // The title is restyled with the current resource, and the bit-rate text is reset to
        // "0kb/s" at triple horizontal scale, the same state showDefaultView sets.
        mResource.setToolbarProperty(mTextView);
        String text = mParentWin.mToolbarText;
        mTextView.setText(text);
        
        mBitRateTextView.setTextScaleX(3.00f);
        mBitRateTextView.setText("0kb/s");

    }

    // 重新加载播放窗口工具条资源
    public void reLoadResource()
    {
        // getResourceID yields 0 while the bar has no parent, so loadBitmap receives 0 if this
        // runs before the bar is attached.
        mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(), getResourceID(0, true)));
        mButton1.setFocusSrc(CommonUtils.loadBitmap(getContext(), getResourceID(0, false)));
        mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(), getResourceID(1, true)));
        mButton2.setFocusSrc(CommonUtils.loadBitmap(getContext(), getResourceID(1, false)));
        mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(), getResourceID(2, true)));
        mButton3.setFocusSrc(CommonUtils.loadBitmap(getContext(), getResourceID(2, false)));
    }

    // 显示默认界面
    public void showDefaultView()
    {
        // Every flashing timer stops before the buttons are reset, so no pending tick re-focuses a
        // button after the loop.
        for (int i = 0; i < 3; i++)
        {
            if (mTimer[i] != null)
            {
                mTimer[i].cancel();
            }
        }
        mButton1.setNormalState();
        mButton2.setNormalState();
        mButton3.setNormalState();
        mTextView.setText(mParentWin.mToolbarText);
        mVideoModeTextView.setText("");
        mBitRateTextView.setText("0kb/s");
        mBitRateTextView.setTextScaleX(3.00f);
    }

    // 设置焦点背景
    protected void showFocus()
    {
        // The resource itself paints the bar's background, for the focused and normal looks alike.
        mResource.setToolbarFocusBackground(this);
    }

    protected void lostFocus()
    {
        mResource.setToolbarNormalBackground(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Returns null for any index other than 0, 1 or 2, so the public callers reject indexes above
     * 2 before calling.
     */
    private UCImageView getBtnByIndex(int index)
    {
        UCImageView tmp = null;
        switch (index)
        {
        case 0:
            tmp = mButton1;
            break;
        case 1:
            tmp = mButton2;
            break;
        case 2:
            tmp = mButton3;
            break;
        default:
            break;
        }
        return tmp;
    }

    private void initCellWindowBar(Context context)
    {
        // Right gravity packs the fixed-width texts toward the right edge, while the weighted
        // title takes the remaining width.
        setPadding(1, 0, 1, 1);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mResource.setPlayWinBackground(this);
       
        AddText(context, this);
        
        AddVideoModeText(context, this);
        
        AddBitRateText(context, this);

    }

    /**
     * With no parent the result is 0; otherwise the image is chosen by button index, by state and
     * by the parent window's current toolbar text.
     */
    private int getResourceID(int nBtn, boolean bNormal)
    {
        int resID = 0;
        if (getParent() == null)
        {
            resID = 0;
        }
        else
        {
            String strKey =  mParentWin.mToolbarText ;
            resID = mResource.getToolbarImageID(nBtn, strKey, bNormal);
        }
        return resID;
    }

    private void addButton(Context context, LinearLayout parent, UCImageView button, int buttonID, int resID)
    {
        button.setId(button3ID);
        button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The right padding from getImageBtnGap spaces consecutive buttons, and
        // setTouchEnable(false) turns off the button's own touch handling.
        button.setPadding(0, 0, mResource.getImageBtnGap(), 0);
        button.setNormalSrc(CommonUtils.loadBitmap(context, getResourceID(2, true)));
        button.setFocusSrc(CommonUtils.loadBitmap(context, getResourceID(2, false)));
        button.setTouchEnable(false);
        parent.addView(button);
    }

    private void AddText(Context context, LinearLayout parent)
    {
        LinearLayout.LayoutParams wrapLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1.0 makes the title absorb the leftover width and push the other two texts to the
        // right.
        wrapLp.weight = 1.0f;
        mTextView = new TextView(context);
        mTextView.setId(textID);
        mResource.setToolbarProperty(mTextView);
        
        mTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setLayoutParams(wrapLp);

        mTextView.setSingleLine();
        if (mResource.isToolbarTextMarquee())
        {
            mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll indefinitely, and the view must be
            // focusable in touch mode for the marquee to run.
            mTextView.setMarqueeRepeatLimit(-1);
            mTextView.setFocusableInTouchMode(true);
        }
        parent.addView(mTextView);
    }
    
    private void AddVideoModeText(Context context, LinearLayout parent)
    {
        LinearLayout.LayoutParams wrapLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mVideoModeTextView = new TextView(context);
        mVideoModeTextView.setId(videoModeTextID);
        mResource.setToolbarProperty(mVideoModeTextView);
        
        mVideoModeTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);
        mVideoModeTextView.setGravity(Gravity.CENTER_VERTICAL);
        mVideoModeTextView.setLayoutParams(wrapLp);

        mVideoModeTextView.setSingleLine();
        if (mResource.isToolbarTextMarquee())
        {
            mVideoModeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mVideoModeTextView.setMarqueeRepeatLimit(-1);
            mVideoModeTextView.setFocusableInTouchMode(true);
        }
        parent.addView(mVideoModeTextView);
        // Set after setToolbarProperty so that red overrides whatever colour the resource applied.
        mVideoModeTextView.setTextColor(Color.RED);
    }
    
    private void AddBitRateText(Context context, LinearLayout parent)
    {
        LinearLayout.LayoutParams wrapLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mBitRateTextView = new TextView(context);
        mBitRateTextView.setId(bitRateTextID);
        mResource.setToolbarProperty(mBitRateTextView);
        
        mBitRateTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);
        mBitRateTextView.setGravity(Gravity.CENTER_VERTICAL);
        mBitRateTextView.setLayoutParams(wrapLp);

        mBitRateTextView.setSingleLine();
        if (mResource.isToolbarTextMarquee())
        {
            mBitRateTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mBitRateTextView.setMarqueeRepeatLimit(-1);
            mBitRateTextView.setFocusableInTouchMode(true);
        }
        parent.addView(mBitRateTextView);
    }
    
    /**
     * Runs on the Timer's background thread and only posts its button index as msg.what, which
     * moves the view change onto the Handler's thread.
     */
    class BtnTimerTask extends TimerTask
    {

        int mIndex = 0;

        BtnTimerTask(int index)
        {
            mIndex = index;
        }

        @Override
        public void run()
        {
            Message msg = new Message();
            msg.what = mIndex;
            handler.sendMessage(msg);
        }
    }

    // 切换按钮的焦点状态，实现闪烁
    final Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Each message flips the button between focus and normal, which produces the flashing;
            // msg.what is always an index 0 to 2 posted by BtnTimerTask.
            UCImageView tmp = getBtnByIndex(msg.what);
            if (tmp.isFocus())
            {
                tmp.setNormalState();
            }
            else
            {
                tmp.setFocusState();
            }
        }
    };

    public void removeAllMsgHandle()
    {
        // Clears toggle messages already queued, but running timers are not cancelled here and
        // will keep posting.
        if(null != handler)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
