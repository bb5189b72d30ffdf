/*
 * Static helpers that place a play window inside a RelativeLayout by rewriting its left margin.
 * Each requires RelativeLayout.LayoutParams, since the cast fails otherwise. setWinPostion adds
 * delta to the current left margin and setWinPostionWithX sets it outright. setPreWinPostion skips
 * a null window, shifts it by delta and also sizes it to the reference window.
 */
package com.mm.uc;

import android.widget.RelativeLayout;

public class WindowMoveHelper {
	public static void setWinPostion(PlayWindow win, int delta) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
				.getLayoutParams();

		lp.setMargins(lp.leftMargin + delta,
				lp.topMargin, -2500, -2500);
		win.setLayoutParams(lp);
	}

	public static void setWinPostionWithX(PlayWindow win, int nLeft)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
				.getLayoutParams();

		lp.setMargins(nLeft,
				lp.topMargin, -2500, -2500);
		win.setLayoutParams(lp);
	}

	public static void setPreWinPostion(PlayWindow win, int delta,
			PlayWindow playWin) {
		if (win != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
					.getLayoutParams();
			lp.leftMargin = lp.leftMargin + delta;
			lp.topMargin = lp.topMargin;
			lp.rightMargin = -2500;
			lp.bottomMargin = -2500;
			lp.width = playWin.getWidth();
			lp.height = playWin.getHeight();
			win.setLayoutParams(lp);
		}
	}
}
