package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A QR code the app makes (exchange-code share) is read back by the app's own decoder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilsTest {
    @Test
    public void madeCodeReadsBack() {
        Bitmap code = QrCodeUtils.encodeQrBitmap("pofibrush://cdkey?code=AB12CD34", 400);
        assertEquals(400, code.getWidth());
        assertEquals("pofibrush://cdkey?code=AB12CD34", QrCodeUtils.decodeQrBitmap(code));
    }
}
