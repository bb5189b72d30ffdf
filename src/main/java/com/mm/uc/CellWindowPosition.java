/*
 * Computes the rectangle of one cell in a split-view layout from the parent rectangle and a cell
 * index. The layout count is fixed when the object is built, and getCellWindowRect picks a helper
 * for it. Each helper divides the parent width and height with integer division and offsets from
 * the parent's left and top. Counts 1, 4, 6, 9 and 16 are handled and any other count yields null.
 * For an index outside the layout, the 6-, 9- and 16-cell helpers return an empty Rect (all
 * zeros), while the 4-cell helper returns null.
 */
package com.mm.uc;

import android.graphics.Rect;

public class CellWindowPosition
{
	/**
	 * Layout count that selects the branch in getCellWindowRect; any value other than 1, 4, 6, 9
	 * or 16 makes every lookup return null.
	 */
	int mCellNumber = 0;
	
	CellWindowPosition(int nCount)
	{
		mCellNumber = nCount;
	}
	
	/**
	 * Returns a new Rect equal to the parent, so the caller can change it without touching
	 * parentRect; the single cell always fills the whole parent.
	 */
	public Rect getOneCellWindowRect(Rect parentRect)
	{
		Rect rect = new Rect();
		rect.set(parentRect);
		return rect;
	}
	
	/**
	 * 4x4 grid filled row by row, so the column is nIndex % 4 and the row is nIndex / 4. Example:
	 * parent (0,0,1000,800) gives cells 250x200, and index 6 (row 1, column 2) is
	 * (500,200,750,400). Because of integer division, a width of 1003 still gives 250 per cell and
	 * leaves the last 3 pixels on the right uncovered.
	 */
	private Rect getSixteenCellWindowRect(int nIndex,final Rect parentRect)
	{
		// Stays (0,0,0,0) when nIndex is outside 0..15, since no case matches.
		Rect rect = new Rect();
		//4分
		int Cellwidth = (parentRect.right - parentRect.left)/4;
		
		int Cellheight = (parentRect.bottom - parentRect.top)/4;
				
		switch (nIndex)
		{
		case 0:
			rect.set(parentRect.left + Cellwidth * 0, parentRect.top, parentRect.left + Cellwidth
					* 0 + Cellwidth, parentRect.top + Cellheight);
			break;
		case 1:
			rect.set(parentRect.left + Cellwidth * 1, parentRect.top, parentRect.left + Cellwidth
					* 1 + Cellwidth, parentRect.top + Cellheight);
			break;
		case 2:
			rect.set(parentRect.left + Cellwidth * 2, parentRect.top, parentRect.left + Cellwidth
					* 2 + Cellwidth, parentRect.top + Cellheight);
			break;
		case 3:
			rect.set(parentRect.left + Cellwidth * 3, parentRect.top, parentRect.left + Cellwidth
					* 3 + Cellwidth, parentRect.top + Cellheight);
			break;
		case 4:
			rect.set(parentRect.left + Cellwidth * 0, parentRect.top
					+ Cellheight * 1, parentRect.left + Cellwidth * 0 + Cellwidth,
					parentRect.top + Cellheight * 1 + Cellheight);
			break;
		case 5:
			rect.set(parentRect.left + Cellwidth * 1, parentRect.top
					+ Cellheight * 1, parentRect.left + Cellwidth * 1 + Cellwidth,
					parentRect.top + Cellheight * 1 + Cellheight);
			break;
		case 6:
			rect.set(parentRect.left + Cellwidth * 2, parentRect.top
					+ Cellheight * 1, parentRect.left + Cellwidth * 2 + Cellwidth,
					parentRect.top + Cellheight * 1 + Cellheight);
			break;
		case 7:
			rect.set(parentRect.left + Cellwidth * 3, parentRect.top
					+ Cellheight * 1, parentRect.left + Cellwidth * 3 + Cellwidth,
					parentRect.top + Cellheight * 1 + Cellheight);
			break;
		case 8:
			rect.set(parentRect.left + Cellwidth * 0, parentRect.top
					+ Cellheight * 2, parentRect.left + Cellwidth * 0 + Cellwidth,
					parentRect.top + Cellheight * 2 + Cellheight);
			break;
		case 9:
			rect.set(parentRect.left + Cellwidth * 1, parentRect.top
					+ Cellheight * 2, parentRect.left + Cellwidth * 1 + Cellwidth,
					parentRect.top + Cellheight * 2 + Cellheight);
			break;
		case 10:
			rect.set(parentRect.left + Cellwidth * 2, parentRect.top
					+ Cellheight * 2, parentRect.left + Cellwidth * 2 + Cellwidth,
					parentRect.top + Cellheight * 2 + Cellheight);
			break;
		case 11:
			rect.set(parentRect.left + Cellwidth * 3, parentRect.top
					+ Cellheight * 2, parentRect.left + Cellwidth * 3 + Cellwidth,
					parentRect.top + Cellheight * 2 + Cellheight);
			break;
		case 12:
			rect.set(parentRect.left + Cellwidth * 0, parentRect.top
					+ Cellheight * 3, parentRect.left + Cellwidth * 0 + Cellwidth,
					parentRect.top + Cellheight * 3 + Cellheight);
			break;
		case 13:
			rect.set(parentRect.left + Cellwidth * 1, parentRect.top
					+ Cellheight * 3, parentRect.left + Cellwidth * 1 + Cellwidth,
					parentRect.top + Cellheight * 3 + Cellheight);
			break;
		case 14:
			rect.set(parentRect.left + Cellwidth * 2, parentRect.top
					+ Cellheight * 3, parentRect.left + Cellwidth * 2 + Cellwidth,
					parentRect.top + Cellheight * 3 + Cellheight);
			break;
		case 15:
			rect.set(parentRect.left + Cellwidth * 3, parentRect.top
					+ Cellheight * 3, parentRect.left + Cellwidth * 3 + Cellwidth,
					parentRect.top + Cellheight * 3 + Cellheight);
			break;
		}
		
		return rect;
	}
	
	/**
	 * The parent is cut into a 3x3 grid of equal cells. Index 0 covers the top-left 2x2 block,
	 * indices 1 and 2 stack in the right column of the top two rows, and indices 3..5 fill the
	 * bottom row from left to right. Example: parent (0,0,900,600) gives cells 300x200, so index 0
	 * is (0,0,600,400), index 2 is (600,200,900,400) and index 4 is (300,400,600,600).
	 */
	private Rect getSixCellWindowRect(int nIndex,final Rect parentRect)
	{
		// Stays empty for any index outside 0..5.
		Rect rect = new Rect();
		int Cellwidth = (parentRect.right - parentRect.left)/3;
		
		int Cellheight = (parentRect.bottom - parentRect.top)/3;
		
		switch (nIndex)
		{
		case 0:// 大
			rect.set(parentRect.left+Cellwidth*0,parentRect.top,parentRect.left+Cellwidth*1+Cellwidth,parentRect.top+Cellheight*1+Cellheight);
			break;
		case 1:// 小
			rect.set(parentRect.left+Cellwidth*2,parentRect.top,parentRect.left+Cellwidth*2+Cellwidth,parentRect.top+Cellheight);
			break;
		case 2:// 小
			rect.set(parentRect.left+Cellwidth*2,parentRect.top+Cellheight*1,parentRect.left+Cellwidth*2+Cellwidth,parentRect.top+Cellheight*1+Cellheight);
			break;
		case 3:	
			rect.set(parentRect.left+Cellwidth*0,parentRect.top+Cellheight*2,parentRect.left+Cellwidth*0+Cellwidth,parentRect.top+Cellheight*2+Cellheight);
			break;
		case 4:
			rect.set(parentRect.left+Cellwidth*1,parentRect.top+Cellheight*2,parentRect.left+Cellwidth*1+Cellwidth,parentRect.top+Cellheight*2+Cellheight);
			break;
		case 5:
			rect.set(parentRect.left+Cellwidth*2,parentRect.top+Cellheight*2,parentRect.left+Cellwidth*2+Cellwidth,parentRect.top+Cellheight*2+Cellheight);
			break;
		}

		return rect;
	}

	/**
	 * Splits the parent into a 3x3 grid, with index 0..8 taken row by row.
	 */
	private Rect getNineCellWindowRect(int nIndex,final Rect parentRect)
	{
		// Example: parent (0,0,900,600) with index 5 gives row 1, column 2, that is
		// (600,200,900,400). An index outside 0..8 leaves this Rect at all zeros.
		Rect rect = new Rect();
		//3分
		int Cellwidth = (parentRect.right - parentRect.left)/3;
		
		int Cellheight = (parentRect.bottom - parentRect.top)/3;
		
		switch (nIndex)
		{
			case 0:
				rect.set(parentRect.left+Cellwidth*0,parentRect.top,parentRect.left+Cellwidth*0+Cellwidth,parentRect.top+Cellheight);
				break;
			case 1:
				rect.set(parentRect.left+Cellwidth*1,parentRect.top,parentRect.left+Cellwidth*1+Cellwidth,parentRect.top+Cellheight);
				break;
			case 2:
				rect.set(parentRect.left+Cellwidth*2,parentRect.top,parentRect.left+Cellwidth*2+Cellwidth,parentRect.top+Cellheight);
				break;
			case 3:	
				rect.set(parentRect.left+Cellwidth*0,parentRect.top+Cellheight*1,parentRect.left+Cellwidth*0+Cellwidth,parentRect.top+Cellheight*1+Cellheight);
				break;
			case 4:
				rect.set(parentRect.left+Cellwidth*1,parentRect.top+Cellheight*1,parentRect.left+Cellwidth*1+Cellwidth,parentRect.top+Cellheight*1+Cellheight);
				break;
			case 5:
				rect.set(parentRect.left+Cellwidth*2,parentRect.top+Cellheight*1,parentRect.left+Cellwidth*2+Cellwidth,parentRect.top+Cellheight*1+Cellheight);
				break;
			case 6:
				rect.set(parentRect.left+Cellwidth*0,parentRect.top+Cellheight*2,parentRect.left+Cellwidth*0+Cellwidth,parentRect.top+Cellheight*2+Cellheight);
				break;
			case 7:	
				rect.set(parentRect.left+Cellwidth*1,parentRect.top+Cellheight*2,parentRect.left+Cellwidth*1+Cellwidth,parentRect.top+Cellheight*2+Cellheight);
				break;
			case 8:
				rect.set(parentRect.left+Cellwidth*2,parentRect.top+Cellheight*2,parentRect.left+Cellwidth*2+Cellwidth,parentRect.top+Cellheight*2+Cellheight);
				break;
		}
		
		return rect;
	}

	/**
	 * Halves the parent in each direction. The right and bottom cells end exactly at the parent's
	 * right and bottom edges, so an odd size gives the extra pixel to them. Example: left 0 and
	 * right 101 give a half of 50, so the left cells span 0..50 and the right cells span 50..101.
	 */
	private Rect getFourCellWindowRect(int nIndex,final Rect parentRect)
	{
		Rect rect = new Rect();

		switch (nIndex)
		{
		case 0:// 左上
			rect.set(parentRect.left, parentRect.top,
					(parentRect.right - parentRect.left) / 2
							+ parentRect.left,
					(parentRect.bottom - parentRect.top) / 2 + parentRect.top);
			break;
		case 1:// 右上
			rect.set((parentRect.right - parentRect.left) / 2 + parentRect.left,
					parentRect.top, parentRect.right,
					(parentRect.bottom - parentRect.top) / 2 + parentRect.top);
			break;
		case 2:// 左下
			rect.set(parentRect.left,
					(parentRect.bottom - parentRect.top) / 2 + parentRect.top,
					(parentRect.right - parentRect.left) / 2 + parentRect.left,
					parentRect.bottom);
			break;
		case 3:// 右下
			rect.set((parentRect.right - parentRect.left) / 2 + parentRect.left,
					(parentRect.bottom - parentRect.top) / 2 + parentRect.top,
					parentRect.right, parentRect.bottom);
			break;
		default:
			// Unlike the other helpers, an unknown index here gives null, so callers of
			// getCellWindowRect must check for null.
			rect = null;
			break;
		}
		
		return rect;
	}

	/**
	 * Main entry point. nIndex is ignored in the 1-cell layout, and an unsupported mCellNumber
	 * leaves rect null.
	 */
	public Rect getCellWindowRect(int nIndex,final Rect parentRect)
	{
		Rect rect = null;
 		switch (mCellNumber)
		{
		case 1:
			rect = getOneCellWindowRect(parentRect);
			break;
		case 4:
			rect = getFourCellWindowRect(nIndex,parentRect);
			break;
		case 6:
			rect = getSixCellWindowRect(nIndex,parentRect);
			break;
		case 9:
			rect = getNineCellWindowRect(nIndex,parentRect);
			break;
		case 16:
			rect = getSixteenCellWindowRect(nIndex,parentRect);
			break;
		}

		return rect;
	}
}
