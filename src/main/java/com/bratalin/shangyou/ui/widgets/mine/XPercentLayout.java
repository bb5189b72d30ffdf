/*
 * Draws either text labels or bitmaps along the view's width, each centred at key / mMaxSize of
 * the width. Items are kept inside the view's bounds. The owner calls recover to clear both maps,
 * then fills them through addItem. onDraw draws the text map when it has entries and the bitmaps
 * only otherwise, so one instance shows one kind. Under AT_MOST, onMeasure takes its height from
 * the text bounds measured in the constructor.
 */
package com.bratalin.shangyou.ui.widgets.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelrelio.lib.sdk.utils.DensityUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XPercentLayout extends View {
	
	/**
	 * mTextSize is in dp until the constructor converts it to px. Keys act as percentages unless
	 * setMaxSize changes mMaxSize from 100.
	 */
	private int mTextSize = 11, mMaxSize = 100;
	
	private Paint mPaint = new Paint();
	
	private Rect mBound;
	
	private Rect mSrcRect,mDestRect;
	
	/**
	 * An item added at an existing key replaces the earlier one. HashMap iteration order is
	 * undefined, which matters only where items overlap.
	 */
	private Map<Integer, Bitmap> mBitmapList;//等级对应的图片
	
	private Map<Integer, String> mStrList;//等级对应文本

	private int clolor_black = Color.parseColor("#333333");
	
	public XPercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mPaint.setAntiAlias(true);
		mTextSize = DensityUtils.dp2px(mTextSize);
		mPaint.setTextSize(mTextSize);
		mBound = new Rect();
		// Measures the first three characters of a sample string. onMeasure then uses that height
		// to size the view under AT_MOST.
		mPaint.getTextBounds("距离下一等级",0,3,mBound);
		mBitmapList = new HashMap<Integer, Bitmap>();
		mStrList = new HashMap<Integer, String>();
	}
	
	public XPercentLayout(Context context) {
		this(context, null);
	}
	
	public XPercentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * 设置最大等级
	 * @param max
	 */
	public void setMaxSize(int max){
		this.mMaxSize = max;
	}
	
	public void addItem(int positon, int resId){
		// Decodes a new bitmap on every call. MyGradesLayout calls this for each level on every
		// score update.
		Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), resId);
		mBitmapList.put(positon, mBitmap);
	}
	
	public void addItem(int positon, String str){
		mStrList.put(positon, str);
	}
	
	public void recover(){
		mBitmapList.clear();
		mStrList.clear();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int maxLength = getWidth();
		if(mStrList.size() > 0){
			Iterator<Map.Entry<Integer, String>> iter = mStrList.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<Integer, String> entry = iter.next();
				int position = entry.getKey();
				String str = entry.getValue();
				// With position 300, mMaxSize 600 and width 720, this gives 0.5 * 720 = 360. An 80
				// px label then starts at 320.
				float percent = (float)position / mMaxSize * maxLength;
				
				//文本预留空间处长宽
				mPaint.getTextBounds(str,0,str.length(),mBound);

				//起始点的X点坐标
				int startX  = (int)(percent - mBound.width() / 2);

				// Clamps the label so it stays inside the view. At position 0, startX would be
				// -40, so it becomes 0. At position 600, 360 + 40 > 720, so it becomes 720 - 80 =
				// 640. The half width uses integer division.
				if (percent - mBound.width() / 2 < 0) {
					startX = 0;
				} else if (mBound.width() / 2 + percent > maxLength) {
					startX = maxLength - mBound.width();
				}

				// The baseline sits half a text height below the middle, which roughly centres the
				// glyphs vertically.
				canvas.drawText(str, startX, getHeight() / 2 + mBound.height() / 2, mPaint);
			}
		}else if(mBitmapList.size() > 0){
			Iterator<Map.Entry<Integer, Bitmap>> iter = mBitmapList.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<Integer, Bitmap> entry = iter.next();
				int position = entry.getKey();
				Bitmap bitmap = entry.getValue();
				float percent = (float)position / mMaxSize * maxLength;

				//起始点的X点坐标
				int startX  = (int)(percent - bitmap.getWidth() / 2);

				if (percent - bitmap.getWidth() / 2 < 0) {
					startX = 0;
				} else if (bitmap.getWidth() / 2 + percent > maxLength) {
					startX = maxLength - bitmap.getWidth();
				}
				
				// The source is the whole bitmap, and the destination is the same size centred
				// vertically. Horizontal placement follows the same clamping as the text.
				mSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				mDestRect = new Rect(startX, getHeight() / 2 - bitmap.getHeight() / 2,
				bitmap.getWidth() + startX, 
				getHeight() / 2 + bitmap.getHeight() / 2 );
				canvas.drawBitmap(bitmap, mSrcRect, mDestRect, mPaint);
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Under UNSPECIFIED, both dimensions stay 0.
		int width = 0;
		int height = 0;
		
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			// For AT_MOST, the width is all there is, as the items are placed along it.
			width = specSize;
			break;
		case MeasureSpec.EXACTLY:
			width = specSize;
			break;
		default:
			break;
		}
		
		specMode = MeasureSpec.getMode(heightMeasureSpec);
		specSize = MeasureSpec.getSize(heightMeasureSpec);
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			// The offered size is ignored here: with 30 px text bounds and no padding, the height
			// is 30 + 4 = 34.
			height = getPaddingTop() + getPaddingBottom() + mBound.height() + 4;
			break;
		case MeasureSpec.EXACTLY:
			height = specSize;
			break;
		default:
			break;
		}
		setMeasuredDimension(width, height);
	}
}
