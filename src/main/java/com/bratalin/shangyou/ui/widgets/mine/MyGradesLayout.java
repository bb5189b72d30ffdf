/*
 * Shows level progress as a bar filled by score against a maximum, with a row of diamond images
 * and a row of level titles each placed at its level's threshold. setMaxGrades and setVipList must
 * run before setNowGrades, which divides by max and walks the sorted list. setNowGrades picks the
 * level whose range holds the score, rebuilds both XPercentLayout rows from scratch, and gives
 * that level's diamond a distinct drawable. getKind returns the chosen title.
 */
package com.bratalin.shangyou.ui.widgets.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.mine.LevelsDomain;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的等级界面
 */
@SuppressWarnings("deprecation")
public class MyGradesLayout extends FrameLayout {

	private float grades;//当前等级分数
	
	private int max;//最大等级值
	
	private List<LevelsDomain> dates;//数据源
	
	private ProgressBar mProgressBar;//进度条
	
	private XPercentLayout mDimondLayout;//钻石
	
	private XPercentLayout mTextLayuout;//等级名称
	
	private String nowFocus;//目前的等级
	
	private TextView tv_info;//提示信息
	
	public MyGradesLayout(Context context) {
		this(context, null);
	}
	
	public MyGradesLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyGradesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view = inflate(context, R.layout.rates_layout, this);
		tv_info = (TextView) view.findViewById(R.id.tv_info);
		mDimondLayout = (XPercentLayout) view.findViewById(R.id.dimond_layout);
		mTextLayuout = (XPercentLayout) view.findViewById(R.id.text_layout);
		mProgressBar = (ProgressBar) view.findViewById(R.id.pb);
	}
	
	/**
	 * 设置最大等级值
	 * @param i
	 */
	public void setMaxGrades(int i){
		this.max = i;
		mDimondLayout.setMaxSize(max);
		mTextLayuout.setMaxSize(max);
	}
	
	/**
	 * 设置当前等级分数
	 * @param grades
	 */
	public void setNowGrades(float grades){
		this.grades = grades;
		// Float division because grades is a float: a score of 150 with max 600 gives 0.25 * 100 =
		// 25.
		mProgressBar.setProgress((int) (grades / max * 100));
		
		// The list is sorted by exp, so level i covers [its exp, next exp) and the last level
		// covers its exp and above. With thresholds 0, 100 and 300, a score of 150 fails at i = 0
		// and matches at i = 1. A score of 350 reaches the last level. A score below the first
		// threshold gives "". With an empty list, nowFocus keeps its earlier value.
		for (int i = 0; i < dates.size(); i++) {
			LevelsDomain item = dates.get(i);  
			if(i < dates.size() - 1){
				LevelsDomain next = dates.get(i + 1);
				if(grades < next.getExp() && grades >= item.getExp()){
					nowFocus = item.getTitle();
					break;
				}else if( grades < item.getExp()){
					nowFocus = "";
					break;
				}
			}else if( grades >= item.getExp()){
				nowFocus = item.getTitle();
			}
		}
		
		// Both rows are keyed by exp, so clearing first drops the items from an earlier call.
		mDimondLayout.recover();
		mTextLayuout.recover();
		
		// 钻石部分图显示
		for(LevelsDomain myVipDomain:dates){
			// The match is by title, so when nowFocus is "" no diamond gets the focus drawable
			// unless some title is itself empty.
			if(myVipDomain.getTitle().equals(nowFocus)){
				mDimondLayout.addItem(myVipDomain.getExp(), R.drawable.dimon_foucus);
			}else{
				mDimondLayout.addItem(myVipDomain.getExp(), R.drawable.diomd_other);
			}
			mTextLayuout.addItem(myVipDomain.getExp(), myVipDomain.getTitle());
		}
		mDimondLayout.postInvalidate();
		mTextLayuout.postInvalidate();
	}
	
	/**
	 * 提示部分,数值为0时只返回等级名称
	 * @param i
	 * @param text
	 * @return
	 */
	private String getText(float i, String text){
		// A non-zero amount is printed as a float, so 20 becomes "20.0" inside the message. Zero
		// returns the title alone.
		return (i != 0) ? "还需" + i + "分升级" + text : text;
	}
	
	/**
	 * 设置提示信息
	 * @param status 提示文本
	 */
	public void setHint(String status){
		tv_info.setText(status);
	}
	
	public void setVipList(List<LevelsDomain> vipList) {
		 // The caller's list is sorted in place and kept by reference. The ascending order is what
		 // the range search in setNowGrades relies on.
		 Collections.sort(vipList, new ExpComparator());
		 this.dates = vipList;
	}
	
	public String getKind(){
		return nowFocus;
	}
	
	/**
	 * Orders levels by exp, ascending. Equal exp values compare as 0.
	 */
	public class ExpComparator implements Comparator<LevelsDomain>{

		@Override
		public int compare(LevelsDomain lhs, LevelsDomain rhs) {
			int one = lhs.getExp();
			int two = rhs.getExp();
			int flags = 0;
			if(one < two){
				flags = -1;
			}else if(one > two){
				flags = 1;
			}
			return flags;
		}
	}
}
