/*
 * Signs in, opens the "my QR code" screen, copies the bitmap from its ImageView and decodes it
 * with ZXing's QRCodeReader. The decoded text must match the code the test server gives the
 * signed-in account.
 */
package com.bratalin.shangyou.ui.profile;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.main.MineTestBase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

public class QrActivityTest extends MineTestBase {

	@Test
	public void myQrCodeDecodesToTheServersCode() throws Exception {
		openMine();
		signIn();
		mine.findViewById(R.id.erweima).performClick();
		QrActivity qr = follow(main, QrActivity.class);
		ImageView image = qr.findViewById(R.id.iv_qr);
		// The image is filled in asynchronously, so the test waits for a BitmapDrawable before
		// reading pixels.
		waitUntil("the code", () -> image.getDrawable() instanceof BitmapDrawable);
		Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		// Copies ARGB pixels row by row (stride equals width), which is the layout
		// RGBLuminanceSource expects.
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals("SY13800000000", new QRCodeReader().decode(binary).getText());
	}
}
