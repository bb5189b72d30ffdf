/*
 * Shows a grid of action cells filled from a list of ActionDomain. setDates stores the list and
 * builds the children. refresh then binds item i to child i: its text, a default image, an
 * override image, and a click handler that passes the item and its position to the registered
 * listener. refresh swaps between 4x3 and 3x3 when the data holds exactly 9 or 12 items.
 * notifyDataSetChanged reruns refresh on the same list, so edits made to that list show up.
 */
package com.bratalin.shangyou.ui.widgets.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.widgets.home.XGridLayout;
import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.ResUtils;

import java.util.List;

public class MyGridLayout extends XGridLayout {

	private List<ActionDomain> dates;
	
	private BitmapUtils finalBitmap;
	
	private onItemClickListener listener;
	
	private Context context;
	
	public MyGridLayout(Context context) {
		this(context, null);
	}
	public MyGridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		finalBitmap = BitmapHelp.getBitmapUtils();
		// The default grid is 4 rows by 3 columns with no gap, giving 12 cells.
		setRow(4);
		setColumn(3);
		setGap_width(0);
	}
	
	public void setDates(List<ActionDomain> dates) {
		this.dates = dates;
		// Each call makes row*column children (12 by default) before refresh, in place of those of
		// an earlier call.
		removeAllViews();
		for(int i = 0 ; i < getRow() * getColumn() ; i ++){
			View itemView = getItemView(R.layout.mine_item_layout);
			addView(itemView);
		}
		refresh();
	}
	
	private void refresh(){
		//刷新布局，进行判断是否要多一行出来
		if(dates.size() == 9 && getChildCount() == 12){
			setRow(3);setColumn(3);
			removeAllViews();
			for(int i = 0 ; i < getRow() * getColumn() ; i ++){
				View itemView = getItemView(R.layout.mine_item_layout);
				addView(itemView);
			} 
		}else if(getChildCount() == 9 && dates.size() == 12){
			setRow(4);setColumn(3);
			removeAllViews();
			for(int i = 0 ; i < getRow() * getColumn() ; i ++){
				View itemView = getItemView(R.layout.mine_item_layout);
				addView(itemView);
			}
		}
		for(int i = 0 ; i < dates.size() ; i ++){
			//item 数据源
			final ActionDomain item = dates.get(i); 
			final int position = i;
			
			//获取子界面-每一个子界面，都有各自的文本、图片数据
			View itemView = getChildAt(i);
			
			//获取图片控件
			ImageView iv = (ImageView) itemView.findViewById(R.id.iv_image);
			//获取文本控件
			TextView tv = (TextView) itemView.findViewById(R.id.tv_info);
			
			//设置默认图片
			iv.setImageResource(item.getResID());
			
			//设置文本
			tv.setText(item.getText());
			
			//加载图片
			int resId = ResUtils.getResIdByName(context, item.getIcon());
			if(resId > 0){
				iv.setImageResource(resId);
			}else if(item.getImage() != null && !TextUtils.isEmpty(item.getImage().getSrc())){
				finalBitmap.display(iv, item.getImage().getSrc());
			}
			
			//处理点击事件
			if(!TextUtils.isEmpty(item.getHref())){
				// item and position are captured per cell. The listener field is read at click
				// time, so a listener set after binding is still called.
				itemView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(listener != null){
							listener.onClick(item, position);
						}
					}
				});
			}else{
				// Cells are reused by later refreshes, so a cell without href has its listener
				// cleared. Otherwise it would keep a handler bound to an earlier item.
				itemView.setOnClickListener(null);
			}
			
		}
		emptyCells(dates.size(), R.id.tv_info);
	}
	
	public void setOnChoiceListener(onItemClickListener l){
		this.listener = l;
	}
	
	public void notifyDataSetChanged(){
		refresh();
	}
	
	public interface onItemClickListener{
		void onClick(ActionDomain domain, int position);
	}
	
}
