package com.mm.uc;

/**
 * Flags that tune play window behaviour, plus a factory for the move handler and an init hook that
 * receives the play window.
 */
public interface IWindowPolicy {
	boolean isSupportWindowPageAnimate();

	IWindowMove createMoveWindowPolicy();

	boolean isToolbarOnTop();

	void initWindowPolicy(PlayWindow win);

	boolean isWindowSwapInMoving();

	boolean isWindowSwapInMoveEnd();

	boolean isWindowSwapEventHappen(CellWindow orgWin, CellWindow moveWin);

	boolean isPageCountWithLastUse();

	boolean isRemoveAllReset();

	boolean isShowSwapWindowColor();
}
