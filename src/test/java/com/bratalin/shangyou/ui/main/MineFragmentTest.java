package com.bratalin.shangyou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.profile.AboutActivity;
import com.bratalin.shangyou.ui.profile.QrActivity;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.widgets.BadgeView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MineFragmentTest extends MineTestBase {

	@Test
	public void signingInFillsTheUserCentreWhoseTapsOpenItsActions() {
		openMine();
		assertTrue(texts(mine).contains("登录/注册"));
		assertEquals(View.GONE, mine.findViewById(R.id.gradeslayout).getVisibility());

		signIn();
		List<String> shown = texts(mine);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("SY13800000000", "1280", "银卡会员", "还需3500分升级金卡会员")));
		assertFalse(shown.contains("登录/注册"));
		assertEquals(1500 * 100 / 20000, ((ProgressBar) mine.findViewById(R.id.pb)).getProgress());
		BadgeView badge = mine.findViewById(R.id.red_dot);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		assertEquals("编辑资料", opened(R.id.mine_head, ExtWebDetailActivity.class).getText());
		assertEquals("消息中心", opened(R.id.mine_message, ExtWebDetailActivity.class).getText());
		assertEquals("我的二维码", opened(R.id.erweima, QrActivity.class).getText());
		opened(R.id.mine_setting, AboutActivity.class);
	}

	private ActionDomain opened(int view, Class<?> screen) {
		mine.findViewById(view).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return (ActionDomain) next.getSerializableExtra(IntentTool.ACTIONDOMAIN);
	}
}
