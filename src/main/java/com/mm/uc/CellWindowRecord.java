/*
 * Shows a record icon and an elapsed-time label in hh:mm:ss as a horizontal strip for a
 * CellWindow. startTimeCount starts a java.util.Timer that posts one message per second to a
 * Handler. The Handler runs on the looper of the thread that built the view, and there it advances
 * the counters and rewrites the label. stopTimeCount cancels the timer and resets to zero, while
 * setRecordStartTime seeds the counters so later ticks continue from a given time. Icons come from
 * the parent window's resource provider, keyed by the parent's toolbar text.
 */
package com.mm.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.Common.CommonUtils;
import com.mm.UIControl.UCImageView;

import java.util.Timer;
import java.util.TimerTask;

public class CellWindowRecord extends LinearLayout {

	private final int RecordTextViewID = 1593835528;
	private final int RecordButtonID = 1593835527;
	private CellWindow mParentWin;
	private IResource mResource;
	private TextView mRecordTextView;
	private Timer m_timer;
	private int seconds;
	private int minutes;
	private int hours;
	private UCImageView mRecordButton;

	public CellWindowRecord(Context context, final CellWindow cellWin) {
		super(context);
		this.mParentWin = cellWin;
		this.mResource = cellWin.getCusResource();
		this.seconds = 0;
		this.minutes = 0;
		this.hours = 0;
		mRecordButton = new UCImageView(context);
		initCellWindowRecord(context);
	}

	/**
	 * Each message is one second. Seconds carry into minutes at 60 and minutes into hours at 60,
	 * so 00:59:59 becomes 01:00:00 on the next tick; hours have no upper bound.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// one tick per second: advance the elapsed time
			seconds++;
			if (seconds == 60) {
				minutes++;
				seconds = 0;
			}
			if (minutes == 60) {
				hours++;
				minutes = 0;
			}
			// %02d pads to two digits only as a minimum, so an hour count of 100 or more widens
			// the label.
			mRecordTextView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
		}
	};

	private void initCellWindowRecord(Context context) {
		this.setPadding(1, 0, 0, 0);
		this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mResource.setPlayWinBackground(this);
		// The button is added before the text, so in this horizontal LinearLayout the icon sits to
		// the left of the time.
		AddRecordButton(context, this, RecordButtonID, 0);
		AddRecordText(context, this);
	}

	/**
	 * Returns 0 until the strip has a parent. During the constructor it has none yet, so the first
	 * icon load receives 0, and reLoadResource repeats the lookup after the strip is attached.
	 */
	private int getResourceID(int nBtn, boolean bNormal) {
		if(this.getParent() == null) {
			return 0;
		}

		// The parent's toolbar text is used as the lookup key, and button number 2 selects the
		// record icon.
		String strKey = mParentWin.mToolbarText;
		return mResource.getToolbarImageID(nBtn, strKey, bNormal);
	}

	private void AddRecordButton(Context context, CellWindowRecord vg, int ID, int index) {
		mRecordButton.setId(ID);
		mRecordButton.setLayoutParams(new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

		mRecordButton.setNormalSrc(CommonUtils.loadBitmap(context,
				getResourceID(2, true)));
		mRecordButton.setFocusSrc(CommonUtils.loadBitmap(context,
				getResourceID(2, false)));

		mRecordButton.setTouchEnable(false);
		vg.addView(mRecordButton);
		mRecordButton.bringToFront();
		mRecordButton.setFocusState();
	}

	private void AddRecordText(Context context, CellWindowRecord vg) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// A weight of 1 lets the label take the width left over after the icon.
		layoutParams.weight = 1.0f;
		mRecordTextView = new TextView(context);
		mRecordTextView.setId(RecordTextViewID);
		mResource.setToolbarProperty(mRecordTextView);
		mRecordTextView.setPadding(0, 0, 0, 0);
		mRecordTextView.setGravity(Gravity.CENTER_VERTICAL);
		mRecordTextView.setLayoutParams(layoutParams);
		mRecordTextView.setSingleLine();
		vg.addView(mRecordTextView);
		mRecordTextView.setText("00:00:00");
		mRecordTextView.bringToFront();

	}

	public void reLoadResource() {
		mRecordButton.setNormalSrc(CommonUtils.loadBitmap(getContext(),
				getResourceID(2, true)));
		mRecordButton.setFocusSrc(CommonUtils.loadBitmap(getContext(),
				getResourceID(2, false)));
	}
	
	public void refreshRecordbar()
	{
		mRecordButton.setFocusState();
	}

	public void startTimeCount() {

		// Cancels any running timer first so that two tickers never run at once, which would count
		// double.
		if (m_timer != null) {
			m_timer.cancel();
			m_timer = null;
		}

		// The counters are not reset here, so a start after setRecordStartTime continues from the
		// seeded time. With a delay of 0 the first tick fires at once, so from zero the label
		// shows 00:00:01 immediately.
		m_timer = new Timer();
		m_timer.schedule(new TimerTask() {
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 0, 1000);
	}

	public void stopTimeCount() {
		if (m_timer != null) {
			m_timer.cancel();
			m_timer = null;
		}
		seconds = 0;
		minutes = 0;
		hours = 0;
		mRecordTextView.setText("00:00:00");
	}
	
	/**
	 * Drops tick messages that are already queued, but the timer keeps posting new ones until
	 * stopTimeCount cancels it.
	 */
	public void removeAllMsgHandle()
	{
		if(handler != null)
		{
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	
	/**
	 * Reads the label rather than the counters, so a time seeded by setRecordStartTime shows up
	 * only after the next tick.
	 */
	public String getCurrentRecordTime() {

		if (mRecordTextView == null) {
			return "00:00:00";
		}
		return mRecordTextView.getText().toString();
	}

	/**
	 * Expects at least three colon-separated integers such as "01:02:03". Fewer parts throw
	 * ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException. The label
	 * is not updated here, so the next tick shows 01:02:04.
	 */
	public void setRecordStartTime(String time) {
		if(mRecordTextView != null)
		{
			String[] strArray = time.split(":"); 
			hours = Integer.parseInt(strArray[0]);
			minutes = Integer.parseInt(strArray[1]);
			seconds = Integer.parseInt(strArray[2]);
			
		}
	}

}
