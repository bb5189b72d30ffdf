/*
 * Keeps a lazily created singleton pool of 16 CellWindow views, built hidden with the first
 * context supplied. getWindow initialises the first nCount windows from a PlayWindow and attaches
 * any that have no parent; releaseWindow detaches all of the PlayWindow's children and keeps the
 * pool for reuse.
 */
package com.mm.uc;

import android.content.Context;
import android.view.View;

/**
 *  管理所有CellWindow的管理器
 */
public class CellWindowManager
{
    final int         MAX_NUMBER = 16;
    // 窗口数组
    CellWindow[]      mCellWindow;
    // 单件模式
    private static CellWindowManager s_Manager = null;

    private CellWindowManager()
    {
    }

    // 初始化每一个窗口
    void initManager(Context context)
    {
        if (mCellWindow == null)
        {
            mCellWindow = new CellWindow[MAX_NUMBER];
            for (int i = 0; i < MAX_NUMBER; i++)
            {
                if (mCellWindow[i] == null)
                {
                    mCellWindow[i] = new CellWindow(context);
                    mCellWindow[i].setVisibility(View.GONE);
                }
            }
        }
    }

    static CellWindowManager getInstance()
    {
        if (s_Manager == null)
            s_Manager = new CellWindowManager();
        return s_Manager;
    }

    // 与播放窗口进行关联，并把CellWindow加入播放窗口内
    CellWindow[] getWindow(PlayWindow win, int nCount)
    {
        if (mCellWindow == null)
            initManager(win.getContext());
        for (int i = 0; i < nCount; i++)
        {
            mCellWindow[i].initCellWindow(win.getCustomResource(), win.getEventHandle(), win.getPolicy());
            // Windows that already have any parent are reinitialised but not added again.
            if (mCellWindow[i].getParent() == null)
                win.addView(mCellWindow[i]);
        }
        return mCellWindow;
    }

    // 移除播放窗口内的所有子窗口
    void releaseWindow(PlayWindow win, CellWindow[] cellArray)
    {
        // Removes every child of win, and the pool keeps the windows for later getWindow calls.
        win.removeAllViews();
    }

}
