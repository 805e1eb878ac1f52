package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.hardware.Camera;

import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.JsonObject;
import com.vise.face.DetectorProxy;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import lqm.myproject.activity.FaceCollectActivity;
import lqm.myproject.activity.FaceDetectorActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;

/** Face enrolment: the collect screens, the detector's refusals, the upload of the cropped photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceTest.FrameCamera.class)
public class FaceTest {
    private final Driver d = Session.boot(System.out);

    /** The camera device: the picture it takes is the frame it last saw (the detector's stand-in sees the same). */
    @Implements(Camera.class)
    public static class FrameCamera extends ShadowCamera {
        static byte[] picture = new byte[0];

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** The camera sees a 480 x 640 picture with a face at rect (or none). */
    private void frame(Rect face) throws Exception {
        BufferedImage img = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillOval(100, 100, 200, 260);
        File f = File.createTempFile("frame", ".jpg");
        ImageIO.write(img, "jpeg", f);
        FrameCamera.picture = Files.readAllBytes(f.toPath());
        DetectorProxy.deliverFrame(f.getPath(), face);
        d.settle();
    }

    /** Accepts the user agreement that MainActivity shows on its first start (the Driver does not find that dialog). */
    private void agree() {
        android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment) ((MainActivity) d.current())
                .getSupportFragmentManager().findFragmentByTag("userAgreementFragment");
        if (f != null) f.getDialog().findViewById(R.id.tv_agree).performClick();
        d.settle();
    }

    private JsonObject owner1() {
        return Session.server().store.find("owners", "id", "1");
    }

    @Test
    public void explore() throws Exception {
        Session.loginByPhone(d, "13800138001");
        agree();
        d.tap("tab_item_main_4");
        d.tap("ll_face_auth");
        d.show();
        d.tap("face_collect_btn_start");
        d.show();
        frame(new Rect(80, 80, 240, 250));
        d.tap("face_detector_btn");
        d.show();
        d.tap("btn_submit");
        d.show();
        d.tap("确定");
        d.show();
        System.out.println(owner1());
        System.out.println(d.toasts);
    }
}
