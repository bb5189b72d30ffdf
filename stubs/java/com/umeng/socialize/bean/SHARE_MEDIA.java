package com.umeng.socialize.bean;

/**
 * Stands in for Umeng share's SHARE_MEDIA: the platforms the app signs in with and shares to.
 */
public enum SHARE_MEDIA {
	SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
