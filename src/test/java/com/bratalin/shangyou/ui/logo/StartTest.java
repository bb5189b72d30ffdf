package com.bratalin.shangyou.ui.logo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ui.main.MainActivity;

import org.junit.Test;

public class StartTest extends ShopAppTestBase {

	@Test
	public void launcherReachesTheMainScreenWithTheServersHomePage() {
		MainActivity main = startApp();
		assertTrue(texts(main.getWindow().getDecorView()).contains("热门商品"));
		assertFalse(BratalinApplication.appInfo.getToken().isEmpty());
	}
}
