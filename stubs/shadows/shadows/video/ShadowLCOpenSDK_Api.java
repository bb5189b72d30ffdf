package shadows.video;

import com.prilevo.LCOpenSDK_Api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native stream libraries LCOpenSDK_Api loads (gnustl_shared, StreamPackage,
 * StreamParser, StreamConvertor): they are loaded for their side effect only, so nothing is loaded.
 */
@Implements(LCOpenSDK_Api.class)
public class ShadowLCOpenSDK_Api {

	/**
	 * This empty body makes Robolectric skip the whole static initializer of LCOpenSDK_Api, so any
	 * other static setup there never runs either.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}
}
