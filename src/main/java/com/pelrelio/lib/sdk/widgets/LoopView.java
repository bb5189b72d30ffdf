/*
 * Hosts an image carousel: the layout supplies a LoopViewPager and a CircleIndicator, and refresh
 * builds a LoopAdapter from the current string list, attaches the indicator and turns auto-looping
 * on only when there is more than one item. refresh first runs when the view is attached to a
 * window. Until a refresh with a non-empty list succeeds, setDatas only stores the list. After
 * that, each setDatas call rebuilds the adapter at once.
 */
package com.pelrelio.lib.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.widgets.adViewPager.CircleIndicator;
import com.pelrelio.lib.sdk.widgets.adViewPager.LoopAdapter;
import com.pelrelio.lib.sdk.widgets.adViewPager.LoopViewPager;

import java.util.List;

public class LoopView extends FrameLayout{

    LoopViewPager viewPager;
    CircleIndicator indicator;
    /**
     * Set only by a refresh that had a non-empty list; a null or empty list leaves it unchanged.
     */
    private  boolean isShow;
    private LoopAdapter.onClickListener loopClick;
    private List<String> list;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View  inflate =  inflate(context, R.layout.laout_loop,this);
        viewPager = (LoopViewPager) inflate.findViewById(R.id.loop_viewpage);
        indicator = (CircleIndicator) inflate.findViewById(R.id.ci);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        refresh();
    }


    private void refresh() {
        // A null or empty list leaves the pager, indicator and auto-loop exactly as they were.
        if(list == null || list.size()  == 0 ){
            return ;
        }
        LoopAdapter mAdapter  = new LoopAdapter(getContext(),list);
        mAdapter.setOnItemClickListener(new LoopAdapter.onClickListener(){

            @Override
            public void onClick(View v, int position) {
                // loopClick is read at click time, so a listener given to onPagerClick after
                // refresh still receives clicks.
                if(loopClick != null) LoopView.this.loopClick.onClick(v,position);
            }
        });
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        indicator.setViewPager(viewPager);

        indicator.reCalculate();
        // A single item gets auto-loop switched off; two or more loop with the value 3000.
        if(list.size() > 1 ){
            viewPager.setAutoLoop(true, 3000);
        }else{
            viewPager.setAutoLoop(false, 0);
        }

        isShow =  true;
    }

    public void setDatas(List<String> list) {
        this.list = list;
        if(isShow){
            refresh();
        }
    }

    public LoopView onPagerClick(LoopAdapter.onClickListener loopClick) {
        this.loopClick = loopClick;
        return  this;
    }
}
