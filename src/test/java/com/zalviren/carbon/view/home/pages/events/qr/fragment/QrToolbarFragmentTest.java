package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import io.realm.Realm;

/**
 * J28: the QR component shows Ada's code (GET …/qr, encoded with ZXing, kept in Realm) and shares
 * it once the storage permission is granted. Drawn with Robolectric's native graphics, so the
 * shared picture of the view is what a device draws.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class QrToolbarFragmentTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;
    private String code;

    @Before
    public void setUp() {
        backend = AppRunner.backend();
        code = "CARBON-101-" + Landing.adaAttendeeId(backend);
        Landing.openComponent(runner, backend, "My badge");
        runner.until(() -> shownQr() != null);
    }

    @Test
    public void theShownCodeIsAdasAndIsSharedOnceStorageIsGranted() throws Exception {
        assertEquals(code, decode(shownQr()));
        try (Realm realm = Realm.getDefaultInstance()) {
            QrItem qrItem = realm.where(QrItem.class).equalTo("componentId", 1013L).findFirst();
            assertEquals(code, qrItem.getCode());
            assertTrue(qrItem.getQrImage().length() > 0);
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Landing.tap(runner, "Download");
        runner.until(() -> runner.outside.stream().anyMatch(intent -> Intent.ACTION_SEND.equals(intent.getAction())));
        Intent share = runner.outside.get(runner.outside.size() - 1);
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zalviren.carbon.file_provider/images/image.png", image.toString());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/image.png");
        byte[] png = Files.readAllBytes(file.toPath());
        assertEquals(code, decode(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    @Test
    public void theCachedImageShowsTheSameCodeAndARefusedPermissionOffersTheSettings() throws Exception {
        // opened again, the screen takes the image kept in Realm
        runner.top().onBackPressed();
        runner.until(() -> Landing.shows(runner, "My badge"));
        Landing.tap(runner, "My badge");
        runner.until(() -> shownQr() != null);
        assertEquals(code, decode(shownQr()));

        Landing.tap(runner, "Download");
        runner.until(() -> runner.top() instanceof DexterActivity
                && shadowOf(runner.top()).getLastRequestedPermission() != null);
        Activity dexter = runner.top();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(dexter.getString(R.string.frame_permission_title)));
        assertTrue(runner.outside.stream().noneMatch(intent -> Intent.ACTION_SEND.equals(intent.getAction())));
    }

    private Bitmap shownQr() {
        ImageView image = Landing.screen(runner).findViewById(R.id.image_qr);
        return image != null && image.getBackground() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getBackground()).getBitmap() : null;
    }

    /**
     * Reads the code with ZXing's core, as a scanner would.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
