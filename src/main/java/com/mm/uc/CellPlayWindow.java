/*
 * A single video cell view: a RelativeLayout that stacks a full-size SurfaceView under centred
 * open, replay and refresh buttons and a progress bar, plus pan and zoom arrow images shown
 * briefly after gestures. Button clicks and surface lifecycle callbacks are passed to the parent
 * CellWindow. Backgrounds come from the parent's resource, while control images come from
 * mResource. mPlaying and mCellFocus together decide which background is drawn and whether the
 * surface stays visible. initCellPlayWindow attaches the children on its first call; later calls
 * only reset layout and visibility. Gesture images are added on demand and removed by handler
 * after mImageShowTime, and bShowImageFlag keeps one image on screen at a time.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class CellPlayWindow extends RelativeLayout implements SurfaceHolder.Callback {

	/**
	 * Set by the first initCellPlayWindow call. It decides between adding the children and only
	 * resetting them, and showDefaultView does nothing while it is false.
	 */
	private boolean mInitFlag = false;
	/**
	 * Picks the focus or normal background in showBackGround. showFocus and lostFocus act only
	 * when this value actually changes.
	 */
	private boolean mCellFocus = false;
	/**
	 * Set by playVideo and cleared by stopVideo. While false, showBackGround hides the surface.
	 */
	private boolean mPlaying;

	/**
	 * Supplies the control and arrow images and the layout background. reInit replaces it. The
	 * focus and normal backgrounds come from the parent's resource instead.
	 */
	private IResource mResource;
	private CellWindow mParent;

	private ImageView mReflashView; // 刷新图片
	private ImageView mReplayView; // 重播图片
	private ImageView mOpenView; // 打开播放窗口图片
	private SurfaceView mSurfaceView; // 视频显示
	private ProgressBar mProgressBar; // 滚动等待
	private ImageView mOutImage;
	private ImageView mInImage;
	private ImageView mLeftImage;
	private ImageView mLeftUpImage;
	private ImageView mLeftDownImage;
	private ImageView mRightImage;
	private ImageView mRightUpImage;
	private ImageView mRightDownImage;
	private ImageView mUpImage;
	private ImageView mDownImage;

	/**
	 * One instance is shared by the four centred controls. refreshLayout replaces it with a fresh
	 * instance.
	 */
	private RelativeLayout.LayoutParams mCenterLayoutParams;

	/**
	 * Bound to the looper of the thread that constructs this view, so the delayed image removals
	 * run on that thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Milliseconds a gesture image stays attached before it is removed.
	 */
	private int mImageShowTime = 500;
	/**
	 * True from the moment a gesture image is shown until its delayed removal runs. While it is
	 * true, onFling and onZoom ignore new input.
	 */
	boolean bShowImageFlag = false;

	/**
	 * Creates every child but attaches none; initCellPlayWindow adds them. The holder callback is
	 * registered here, so surface events reach the parent once the surface exists.
	 */
	public CellPlayWindow(Context context, IResource resource, CellWindow parent) {
		super(context);
		mResource = resource;
		mParent = parent;

		mOutImage = new ImageView(getContext());
		mInImage = new ImageView(getContext());
		mLeftImage = new ImageView(getContext());
		mLeftUpImage = new ImageView(getContext());
		mLeftDownImage = new ImageView(getContext());
		mRightImage = new ImageView(getContext());
		mRightUpImage = new ImageView(getContext());
		mRightDownImage = new ImageView(getContext());
		mUpImage = new ImageView(getContext());
		mDownImage = new ImageView(getContext());

		mCenterLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mCenterLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mCenterLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		mReflashView = new ImageView(getContext());
		mReflashView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onControlClick(IWindowListener.ControlType.Control_Reflash);
			}
		});

		mReplayView = new ImageView(getContext());
		mReplayView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onControlClick(IWindowListener.ControlType.Control_Replay);
			}
		});

		mOpenView = new ImageView(getContext());
		mOpenView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onControlClick(IWindowListener.ControlType.Control_Open);
			}
		});

		mSurfaceView = new SurfaceView(getContext());
		mSurfaceView.getHolder().addCallback(this);
		mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);

		mProgressBar = new ProgressBar(getContext());
	}

	public IResource getCusResource() {
		return mResource;
	}

	// 播放窗口
	public void playVideo() {
		// Hides the open button and shows the surface. The surface background is then made fully
		// transparent so it does not cover the frames drawn on the surface.
		hideOpenBtn();
		mSurfaceView.setVisibility(View.VISIBLE);// 显示播放窗口
		if (mSurfaceView.getBackground() != null) {
			mSurfaceView.getBackground().setAlpha(0);
		}
		mPlaying = true;
	}

	public void stopVideo() {
		// The flag is cleared before showBackGround runs so that showBackGround hides the surface
		// and gives it a static background.
		mPlaying = false;
		if (mSurfaceView != null && mSurfaceView.getBackground() != null) {
			// Restores full opacity to the surface background that playVideo made transparent.
			mSurfaceView.getBackground().setAlpha(255);
		}
		showBackGround();
	}

	/**
	 * Clicks from all three centred buttons go through here to the parent, tagged with their
	 * control type.
	 */
	public void onControlClick(IWindowListener.ControlType control) {
		mParent.onControlClick(control);
	}

	/**
	 * Swaps in the new resource and re-runs initCellPlayWindow. After the first initialisation,
	 * that call only resets layout and visibility and does not apply images from the new resource.
	 */
	public void reInit(IResource resource, IMessage msgHandle) {
		mResource = resource;
		initCellPlayWindow();
	}

	/**
	 * showCellWindow runs while mCellFocus is still false. When not playing, it first sets the
	 * normal surface background, and showBackGround then replaces it with the focus background.
	 */
	protected void showFocus() { // 窗口获得焦点时
		if (!mCellFocus) {
			showCellWindow();
			mCellFocus = true;
			showBackGround();

			// Only below KitKat are the four centred controls raised again above the surface after
			// the background change.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				mReflashView.bringToFront();
				mOpenView.bringToFront();
				mProgressBar.bringToFront();
				mReplayView.bringToFront();
			}
		}
	}

	protected void lostFocus() {
		if (mCellFocus) {
			mCellFocus = false;
			showBackGround();
		}
	}

	// 显示窗口
	protected void showCellWindow() {

		// When playing, the surface is shown with a transparent background. Otherwise only the
		// surface's normal background is set, and its visibility is left as it is.
		if (mPlaying) {
			mSurfaceView.setVisibility(View.VISIBLE);
			if (mSurfaceView.getBackground() != null) {
				mSurfaceView.getBackground().setAlpha(0);
			}
		} else {
			mParent.getCusResource().setSurfaceNormalBackground(mSurfaceView);
		}
	}

	protected void hidPlayWindow() { // 隐藏播放窗口
		mSurfaceView.setVisibility(View.GONE);
	}

	public SurfaceView getSurfaceView() {
		return mSurfaceView;
	}

	// 图片的大小
	public int getImageSize() {
		// One sixth of the smaller side, using integer division. For example, 600 wide by 400 high
		// gives 400 / 6 = 66. The result is 0 before the view has been laid out.
		return getHeight() > getWidth() ? getWidth() / 6 : getHeight() / 6;
	}

	// 初始化窗口
	public void initCellPlayWindow() {
		if (!mInitFlag) {
			mInitFlag = true;
			// ------------添加ImageView---------------------------
			RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mSurfaceView.setLayoutParams(lwp);
			// The surface stays hidden until playVideo.
			mSurfaceView.setVisibility(View.GONE); // 开始时不显示播放窗口

			mOpenView.setLayoutParams(mCenterLayoutParams);
			mOpenView.setVisibility(View.VISIBLE);
			mResource.setControlImage(IResource.ResourceType.Open_Image, mOpenView);

			mReplayView.setLayoutParams(mCenterLayoutParams);
			mReplayView.setVisibility(View.GONE);
			mResource.setControlImage(IResource.ResourceType.Replay_Image, mReplayView);

			mReflashView.setLayoutParams(mCenterLayoutParams);
			// In door mode hidden controls are GONE; otherwise they are INVISIBLE, which still
			// keeps their place in the layout.
			mReflashView.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);
			mResource.setControlImage(IResource.ResourceType.Reflash_Image, mReflashView);

			mProgressBar.setLayoutParams(mCenterLayoutParams);
			mProgressBar.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);

			// Adding order sets the stacking: the surface at the bottom and the progress bar on
			// top, until a later bringToFront call changes it.
			addView(mSurfaceView);
			addView(mOpenView);
			addView(mReplayView);
			addView(mReflashView);
			addView(mProgressBar);
			mResource.setPlayWinBackground(this);

			// The open button starts above the other controls so it can receive clicks.
			mOpenView.bringToFront();

		} else { // 再次初始化
			// Children are already attached, so addView is skipped here, which avoids adding the
			// same child twice. Control images are not set again.
			RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mSurfaceView.setLayoutParams(lwp);

			mReflashView.setLayoutParams(mCenterLayoutParams);
			mReflashView.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);

			mOpenView.setLayoutParams(mCenterLayoutParams);
			mOpenView.setVisibility(View.VISIBLE);

			mReplayView.setLayoutParams(mCenterLayoutParams);
			mReplayView.setVisibility(View.GONE);

			mProgressBar.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);
			mProgressBar.setLayoutParams(mCenterLayoutParams);

			mOpenView.bringToFront();
		}

		// 1-pixel side padding. stopVideo then leaves every initialisation path in the not-playing
		// state with matching backgrounds.
		setPadding(1, 0, 1, 0);
		stopVideo();
	}

	/**
	 * Gives each control a fresh size and centring rule and pads all four sides by 1 pixel, unlike
	 * initCellPlayWindow's 0 top and bottom. Visibility is not touched.
	 */
	public void refreshLayout() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mSurfaceView.setLayoutParams(lwp);

		mCenterLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mCenterLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mCenterLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		mReflashView.setLayoutParams(mCenterLayoutParams);
		mOpenView.setLayoutParams(mCenterLayoutParams);
		mReplayView.setLayoutParams(mCenterLayoutParams);
		mProgressBar.setLayoutParams(mCenterLayoutParams);

		setPadding(1, 1, 1, 1);
	}

	/**
	 * Repeats initCellPlayWindow's reset branch with a local params object, so mCenterLayoutParams
	 * is kept. It does not call stopVideo or change padding, and it does nothing before
	 * initialisation.
	 */
	public void showDefaultView() {
		if (mInitFlag) {
			{
				RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				mSurfaceView.setLayoutParams(lwp);

				RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
				mReflashView.setLayoutParams(centerParams);
				mReflashView.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);

				mOpenView.setLayoutParams(centerParams);
				mOpenView.setVisibility(View.VISIBLE);

				mReplayView.setLayoutParams(centerParams);
				mReplayView.setVisibility(View.GONE);

				mProgressBar.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);
				mProgressBar.setLayoutParams(centerParams);

				mOpenView.bringToFront();
			}
		}
	}

	// ------增加云台图片----------------------------------------------------------------------------------
	public void addCloudLeftImage() {
		// Each add method attaches its image INVISIBLE with edge or centre rules. Android's
		// addView throws IllegalStateException if the child already has a parent, so each add has
		// to be matched by the delayed removal in showImage before the same image is added again.
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_VERTICAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLeftImage.setLayoutParams(lwp);
		mLeftImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_LeftImage, mLeftImage);
		addView(mLeftImage);
	}

	public void addCloudRightImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_VERTICAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRightImage.setLayoutParams(lwp);
		mRightImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_RightImage, mRightImage);
		addView(mRightImage);
	}

	public void addCloudUpImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mUpImage.setLayoutParams(lwp);
		mUpImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_UpImage, mUpImage);
		addView(mUpImage);
	}

	public void addCloudDownImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mDownImage.setLayoutParams(lwp);
		mDownImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_DownImage, mDownImage);
		addView(mDownImage);
	}

	public void addCloudLeftUpImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mLeftUpImage.setLayoutParams(lwp);
		mLeftUpImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_LeftUpImage, mLeftUpImage);
		addView(mLeftUpImage);
	}

	public void addCloudLeftDownImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mLeftDownImage.setLayoutParams(lwp);
		mLeftDownImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_LeftDownImage, mLeftDownImage);
		addView(mLeftDownImage);
	}

	public void addCloudRightUpImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRightUpImage.setLayoutParams(lwp);
		mRightUpImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_RightUpImage, mRightUpImage);
		addView(mRightUpImage);
	}

	public void addCloudRightDownImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRightDownImage.setLayoutParams(lwp);
		mRightDownImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_RightDownImage, mRightDownImage);
		addView(mRightDownImage);
	}

	/**
	 * The zoom-in and zoom-out images both sit at the centre, unlike the eight pan images, which
	 * sit on the edges.
	 */
	public void addCloudInImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lwp.addRule(RelativeLayout.CENTER_VERTICAL);
		mInImage.setLayoutParams(lwp);
		mInImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_InImage, mInImage);
		addView(mInImage);
	}

	public void addCloudOutImage() {
		RelativeLayout.LayoutParams lwp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lwp.addRule(RelativeLayout.CENTER_VERTICAL);
		mOutImage.setLayoutParams(lwp);
		mOutImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_OutImage, mOutImage);
		addView(mOutImage);
	}

	/**
	 * The image is attached first because showImage schedules its removal from this layout.
	 */
	public void showCloudOutImage() {
		addCloudOutImage();
		showImage(IResource.ResourceType.Cloud_OutImage, mOutImage);
	}

	public void showCloudInImage() {
		addCloudInImage();
		showImage(IResource.ResourceType.Cloud_InImage, mInImage);
	}

	// 重置图片大小
	public void setImageViewSize(ImageView image) {
		// The cast expects RelativeLayout params, which the add methods set. The params are
		// reassigned only when the size differs, which avoids a needless relayout.
		RelativeLayout.LayoutParams lwp = (RelativeLayout.LayoutParams) image.getLayoutParams();
		if (lwp.width != getImageSize() || lwp.height != getImageSize()) {
			lwp.width = getImageSize();
			lwp.height = getImageSize();
			image.setLayoutParams(lwp);
		}
	}

	/**
	 * Makes the image visible and raises it to the top. It then schedules one runnable that both
	 * clears bShowImageFlag and detaches the image after mImageShowTime.
	 */
	private void showImage(IResource.ResourceType type, final ImageView image) {
		mResource.setControlImage(type, image);
		image.setVisibility(View.VISIBLE);
		image.bringToFront();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing the flag here is what lets the next gesture image through.
				bShowImageFlag = false;
				removeView(image);
			}
		}, mImageShowTime);
	}

	/**
	 * Only visible children are removed. The add methods attach images INVISIBLE, and only
	 * showImage makes them VISIBLE.
	 */
	private void removeViews(View... views) {
		for (View view : views) {
			if (view.getVisibility() == View.VISIBLE) {
				removeView(view);
			}
		}
	}

	/**
	 * Covers the eight pan images; the zoom images are not included.
	 */
	public void hideAllCloudImage() {
		removeViews(mLeftImage, mLeftDownImage, mLeftUpImage, mRightImage, mRightDownImage, mRightUpImage, mUpImage, mDownImage);
	}

	public void onFling(IWindowListener.Direction direction) {
		// The flag is set before the image is shown and cleared only by that image's removal, so
		// fast repeated flings show a single arrow.
		if (!bShowImageFlag) {
			bShowImageFlag = true;
			switch (direction) {
				case Up:
					addCloudUpImage();
					showImage(IResource.ResourceType.Cloud_UpImage, mUpImage);
					break;
				case Down:
					addCloudDownImage();
					showImage(IResource.ResourceType.Cloud_DownImage, mDownImage);
					break;
				case Left:
					addCloudLeftImage();
					showImage(IResource.ResourceType.Cloud_LeftImage, mLeftImage);
					break;
				case Right:
					addCloudRightImage();
					showImage(IResource.ResourceType.Cloud_RightImage, mRightImage);
					break;
				case Left_up:
					addCloudLeftUpImage();
					showImage(IResource.ResourceType.Cloud_LeftUpImage, mLeftUpImage);
					break;
				case Left_down:
					addCloudLeftDownImage();
					showImage(IResource.ResourceType.Cloud_LeftDownImage, mLeftDownImage);
					break;
				case Right_up:
					addCloudRightUpImage();
					showImage(IResource.ResourceType.Cloud_RightUpImage, mRightUpImage);
					break;
				case Right_down:
					addCloudRightDownImage();
					showImage(IResource.ResourceType.Cloud_RightDownImage, mRightDownImage);
					break;
			}
		}
	}

	/**
	 * Uses the same one-image-at-a-time guard as onFling, showing the centred zoom-in or zoom-out
	 * image.
	 */
	public void onZoom(IWindowListener.ZoomType type) {
		if (!bShowImageFlag) {
			bShowImageFlag = true;
			if (type == IWindowListener.ZoomType.ZOOM_IN) {
				showCloudInImage();
			} else if (type == IWindowListener.ZoomType.ZOOM_OUT) {
				showCloudOutImage();
			}
		}
	}

	// ------------显示或隐藏图片---------------------------------------------------------------------------
	public void hideAllBtn() {
		// Hides the replay, refresh, progress and open controls in turn. The surface and any
		// gesture images are left alone.
		hideReplayBtn();
		hideRefreshBtn();
		hideWaitProgress();
		hideOpenBtn();
	}

	public void hideReplayBtn() {
		mReplayView.setVisibility(View.GONE);
	}

	public void showReplayBtn() {
		mReplayView.setVisibility(View.VISIBLE);
		mReplayView.bringToFront();
	}

	public void hideRefreshBtn() {
		// Like every hide method here, it uses GONE in door mode and INVISIBLE otherwise.
		mReflashView.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);
	}

	public void showRefreshBtn() {
		// Each show method raises its control so it is not covered by a sibling added later.
		mReflashView.setVisibility(View.VISIBLE);
		mReflashView.bringToFront();
	}

	public void hideWaitProgress() {
		mProgressBar.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);
	}

	public void showWaitProgress() {
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.bringToFront();
	}

	public void hideOpenBtn() {
		mOpenView.setVisibility(PlayWindow.isDoorMode ? View.GONE : View.INVISIBLE);
	}

	public void showOpenBtn() {
		mOpenView.setVisibility(View.VISIBLE);
		mOpenView.bringToFront();
	}

	/**
	 * The layout always gets the focus or normal background. The surface is hidden and given the
	 * same background only when not playing; while playing, it is left untouched.
	 */
	protected void showBackGround() {
		if (mCellFocus) {
			mParent.getCusResource().setSurfaceFocusBackground(this);
		} else {
			mParent.getCusResource().setSurfaceNormalBackground(this);
		}

		if (!mPlaying && mSurfaceView != null) {
			mSurfaceView.setVisibility(View.GONE);
			if (mCellFocus) {
				mParent.getCusResource().setSurfaceFocusBackground(mSurfaceView);
			} else {
				mParent.getCusResource().setSurfaceNormalBackground(mSurfaceView);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mParent.onSurfaceCreated(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mParent.onSurfaceChanged(holder, width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mParent.onSurfaceDestroyed(holder);
	}

	/**
	 * Drops pending image removals. An image already on screen stays attached, and bShowImageFlag
	 * keeps its current value.
	 */
	public void removeAllMsgHandle() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
