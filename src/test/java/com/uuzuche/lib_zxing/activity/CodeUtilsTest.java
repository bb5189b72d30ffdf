package com.uuzuche.lib_zxing.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeUtilsTest {

	@Test
	public void qrCodeWithTheLogoInItsCentreDecodesToItsText() throws Exception {
		String text = "http://127.0.0.1/qr?user=商友42";
		Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.RED);

		Bitmap qr = CodeUtils.createImage(text, 400, 400, logo);

		assertEquals(Color.RED, qr.getPixel(200, 200));
		int[] pixels = new int[400 * 400];
		qr.getPixels(pixels, 0, 400, 0, 0, 400, 400);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, pixels)));
		assertEquals(text, new QRCodeReader().decode(image).getText());
	}
}
