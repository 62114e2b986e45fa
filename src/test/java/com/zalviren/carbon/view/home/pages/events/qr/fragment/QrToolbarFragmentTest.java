/*
 * Robolectric tests that drive the app to the "My badge" component, take the QR bitmap set as the
 * image view's background, decode it with ZXing and compare the text with a code built from Ada's
 * attendee id. setUp builds that expected code, opens the component and waits for the image before
 * either test runs. The first test grants storage up front and checks the share intent and the PNG
 * written to the cache. The second changes the code stored in Realm, reopens the component to show
 * the kept image is reused, then denies the permission and expects the settings dialog with no
 * share intent.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.karumi.dexter.DexterActivity;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.pages.events.Landing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import io.realm.Realm;

/**
 * The QR component shows Ada's code (GET …/qr, encoded with ZXing, kept in Realm) and shares
 * a picture of it once the storage permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class QrToolbarFragmentTest {

    /**
     * JUnit 4 makes a fresh test instance per test method, so each test drives its own runner.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * Expected decoded text; set in setUp and compared by both tests.
     */
    private String code;

    @Before
    public void setUp() {
        BackendStandIn backend = AppRunner.backend();
        // The prefix plus the attendee id the backend holds for Ada; an id of 5002, for example,
        // gives "CARBON-101-5002".
        code = "CARBON-101-" + Landing.adaAttendeeId(backend);
        Landing.openComponent(runner, backend, "My badge");
        // Blocks until shownQr stops returning null, so the tests start with a bitmap on screen.
        runner.until(() -> shownQr() != null);
    }

    @Test
    public void theShownCodeIsAdasAndIsSharedOnceStorageIsGranted() throws Exception {
        assertEquals(code, decode(shownQr()));

        // Granted before the tap, so the download goes straight to sharing instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Landing.tap(runner, "Download");
        // runner.outside collects intents aimed at other apps; waits for any ACTION_SEND among
        // them.
        runner.until(() -> runner.outside.stream().anyMatch(intent -> Intent.ACTION_SEND.equals(intent.getAction())));
        // The share is taken as the most recent outside intent.
        Intent share = runner.outside.get(runner.outside.size() - 1);
        assertEquals("image/png", share.getType());
        assertEquals("content://com.zalviren.carbon.file_provider/images/image.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void theImageKeptInRealmIsShownAgainAndARefusedPermissionOffersTheSettings() throws Exception {
        // the image kept in Realm is shown again, not one made from the (changed) code
        try (Realm realm = Realm.getDefaultInstance()) {
            // If the screen rebuilt the image from the stored code, decoding below would yield
            // "CHANGED" instead of the expected code.
            realm.executeTransaction(r -> r.where(QrItem.class).equalTo("componentId", 1013L).findFirst().setCode("CHANGED"));
        }
        // Back to the landing and in again, so the component loads anew from what Realm holds.
        runner.top().onBackPressed();
        runner.until(() -> Landing.shows(runner, "My badge"));
        Landing.tap(runner, "My badge");
        runner.until(() -> shownQr() != null);
        assertEquals(code, decode(shownQr()));

        // No grant in this test, so the tap leads to a permission request.
        Landing.tap(runner, "Download");
        runner.until(() -> runner.top() instanceof DexterActivity && shadowOf(runner.top()).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(runner.top()).getLastRequestedPermission();
        // Answers the recorded request with its own code and permissions, denied, as the system
        // would.
        runner.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        runner.until(() -> Landing.dialogShows(RuntimeEnvironment.getApplication().getString(R.string.frame_permission_title)));
        assertTrue(runner.outside.stream().noneMatch(intent -> Intent.ACTION_SEND.equals(intent.getAction())));
    }

    /**
     * Null while the view is absent or its background is not yet a bitmap, which makes it usable
     * as a wait condition.
     */
    private Bitmap shownQr() {
        ImageView image = Landing.screen(runner).findViewById(R.id.image_qr);
        return image != null && image.getBackground() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getBackground()).getBitmap() : null;
    }

    /**
     * The code read with ZXing's core, as a scanner reads it.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        // ZXing reads ARGB ints: getPixels copies row by row with a stride of width,
        // RGBLuminanceSource turns them into luminance, HybridBinarizer into black and white, and
        // MultiFormatReader tries its formats and throws if none finds a code.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
