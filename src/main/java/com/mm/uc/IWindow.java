/*
 * Gives access to the SurfaceView a window displays on.
 */
package com.mm.uc;

import android.view.SurfaceView;

public interface IWindow {
	SurfaceView getDispalyView();
}
