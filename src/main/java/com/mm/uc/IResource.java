/*
 * Supplies how a play window looks: toolbar height, paddings, gaps and flags, image ids for
 * toolbar buttons, and backgrounds.
 */
package com.mm.uc;

import android.view.View;
import android.widget.TextView;

/**
 * Images, colours and toolbar metrics of a play window.
 */
public interface IResource {
	/**
	 * Keys passed to setControlImage, one per control image.
	 */
	enum ResourceType {
		BarType_Text,
		Reflash_Image,
		Open_Image,
		Replay_Image,
		Cloud_LeftImage,
		Cloud_LeftUpImage,
		Cloud_LeftDownImage,
		Cloud_RightImage,
		Cloud_RightUpImage,
		Cloud_RightDownImage,
		Cloud_UpImage,
		Cloud_DownImage,
		Cloud_InImage,
		Cloud_OutImage,
	}

	int getWindowMoveFlag();

	boolean getToolbarPosFlag();

	int getImageBtnPaddingRight();

	int getTextPaddingLeft();

	int getImageBtnGap();

	int getToolbarHeight();

	boolean isToolbarTextMarquee();

	int getToolbarImageID(int nBtn, String strKey, boolean bNormal);

	void setToolbarProperty(TextView view);

	/**
	 * The image is applied straight to the view rather than returned.
	 */
	void setControlImage(ResourceType type, View view);

	void setPlayWinBackground(View view);

	void setSurfaceNormalBackground(View view);

	void setSurfaceFocusBackground(View view);

	void setToolbarFocusBackground(View view);

	void setToolbarNormalBackground(View view);
}
