/*
 * Drives face enrolment end to end through a Driver over Robolectric, then reads the results back
 * from the stub server's store and the app's shared preferences. The tests log in, open the face
 * screens, feed the camera a frame and a detected face, capture, and confirm. frame sets both the
 * picture and the detection result, so it has to run while the collect screen is open and before
 * the capture button is tapped. enrol chains the taps of one enrolment and serves both first and
 * repeat enrolments. The tests also cover the detector's refusals, a denied camera permission,
 * enrolment from the first-login guide, and the detect screen's pulse.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.JsonObject;
import com.vise.face.DetectorProxy;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lqm.myproject.activity.FaceCollectActivity;
import lqm.myproject.activity.FaceDetectorActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.accretion.FaceDetectActivity;
import lqm.myproject.activity.accretion.FirstGuideActivity;
import lqm.myproject.run.Driver;
import lqm.myproject.run.FrameCamera;
import lqm.myproject.run.Session;

/** Face enrolment: the collect screens, the detector's refusals, the crop, scale and upload of the photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class FaceTest {
    /**
     * JUnit builds a new FaceTest for each test method, so each test boots its own session and
     * driver through this initializer.
     */
    private final Driver d = Session.boot(System.out);

    /** The camera sees a 480 x 640 picture with a face at the rectangle (screen pixels), or none. */
    private void frame(Rect face) throws Exception {
        // The drawn oval only gives the JPEG some content. Whether a face is found, and where,
        // comes only from the rectangle passed to deliverFrame, so the picture and the detection
        // need not agree.
        BufferedImage img = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillOval(140, 120, 200, 260);
        File f = File.createTempFile("frame", ".jpg");
        ImageIO.write(img, "jpeg", f);
        // FrameCamera, installed as a shadow by the class's Config, hands these bytes back as the
        // taken photo, so they must be set before the capture tap.
        FrameCamera.picture = Files.readAllBytes(f.toPath());
        DetectorProxy.deliverFrame(f.getPath(), face);
        d.settle();
    }

    /**
     * Shares its top and bottom with the refused rectangle (10, 80, 200, 250), so in these tests
     * only the horizontal position decides inside or outside the guide.
     */
    private static final Rect INSIDE = new Rect(80, 80, 240, 250);

    /** Logs in, accepts the agreement MainActivity shows first, opens "mine". */
    private void mineTab() {
        Session.loginByPhone(d, "13800138001");
        // The agreement stands in front of the tabs after login, so it has to be accepted before
        // the mine tab can be tapped.
        d.tap("tv_agree");
        d.tap("tab_item_main_4");
    }

    /** Takes the photo of a face inside the guide and confirms it. */
    private void enrol() throws Exception {
        // find returns null for an absent view. A first enrolment shows the start button and a
        // repeat shows the recollect one, so this line serves both cases.
        d.tap(d.find("face_collect_btn_start") != null ? "face_collect_btn_start" : "face_recollect_btn_start");
        frame(INSIDE);
        d.tap("face_detector_btn");
        // The photo panel shows only once a capture has been accepted, which is checked here
        // before submitting.
        assertEquals(View.VISIBLE, d.find("ll_photo").getVisibility());
        d.tap("btn_submit");
        assertEquals("确认提交？", d.text("nim_easy_dialog_message"));
        d.tap("确定");
    }

    private JsonObject owner1() {
        // Owner 1 is the account that mineTab's phone number logs in as, which the faceUrl prefix
        // check relies on.
        return Session.server().store.find("owners", "id", "1");
    }

    @Test
    public void enrolsMyFaceAndTheBadgeGoes() throws Exception {
        mineTab();
        // The status badge is shown while no face is stored, and it is gone from the view tree
        // once enrolment succeeds.
        assertEquals(View.VISIBLE, d.find("tv_face_showStatu").getVisibility());
        d.tap("ll_face_auth");
        assertEquals(FaceCollectActivity.class, d.current().getClass());
        enrol();

        assertEquals(MainActivity.class, d.current().getClass());
        assertTrue(d.toasts.contains("人脸采集成功"));
        String url = str(owner1(), "faceUrl");
        assertTrue(url.startsWith("/face/1_"));
        assertEquals(url, SPUtils.getSharedStringData(d.app(), "faceUrl"));
        assertNull(d.find("tv_face_showStatu"));
        // the 480 x 640 frame, scaled to 640 on its short side and turned by MePresenter
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(
                str(Session.server().store.find("uploads", "path", url), "content"))));
        // The short side 480 scaled to 640 is a factor of 4/3, so the long side 640 becomes
        // 853.33, kept as 853. The quarter turn then makes 853 the width and 640 the height.
        assertEquals(853, sent.getWidth());
        assertEquals(640, sent.getHeight());
    }

    @Test
    public void reEnrolShowsTheStoredPhotoAndReplacesIt() throws Exception {
        mineTab();
        d.tap("ll_face_auth");
        enrol();
        String first = str(owner1(), "faceUrl");
        d.tap("ll_face_auth");

        assertEquals(str(owner1(), "faceUpdateTime"), d.text("tv_face_date"));
        // The recollect screen fetches the stored photo. The stub server logs each request as its
        // path followed by its body, which is {} here.
        assertTrue(Session.server().log.contains("/images" + first + " {}"));
        enrol();
        assertFalse(first.equals(str(owner1(), "faceUrl")));
        assertEquals(str(owner1(), "faceUrl"), SPUtils.getSharedStringData(d.app(), "faceUrl"));
    }

    @Test
    public void theDetectorRefusesNoFaceAFaceOutsideTheGuideAndNoCamera() throws Exception {
        mineTab();
        d.tap("ll_face_auth");
        d.tap("face_collect_btn_start");
        // Tapping capture before any frame has been delivered is refused the same way as a frame
        // with no face.
        d.tap("face_detector_btn");
        assertEquals("没有检测到人脸", last());
        frame(null);
        d.tap("face_detector_btn");
        assertEquals("没有检测到人脸", last());
        // Same vertical span as INSIDE but shifted left, so a face is found yet lies outside the
        // guide.
        frame(new Rect(10, 80, 200, 250));
        d.tap("face_detector_btn");
        assertEquals("检测到脸部没有正对图案", last());
        // The photo panel may not exist yet, so a missing view counts as GONE.
        assertEquals(View.GONE, d.find("ll_photo") == null ? View.GONE : d.find("ll_photo").getVisibility());
        // None of the refused captures uploaded anything, so the owner's faceUrl is still the
        // empty string.
        assertEquals("", str(owner1(), "faceUrl"));

        // the camera permission turned off and refused again where MainActivity asks for it
        org.robolectric.Shadows.shadowOf(d.app()).denyPermissions(android.Manifest.permission.CAMERA);
        // With the driver's automatic grant switched off, the runtime request comes back refused.
        // MainActivity is relaunched so that it asks again.
        d.grantPermissions = false;
        d.launch(MainActivity.class, null);
        d.tap("tab_item_main_4");
        d.tap("ll_face_auth");
        d.tap("face_collect_btn_start");
        assertEquals("权限申请被拒绝，请进入设置打开权限再试！", last());
        assertEquals(FaceCollectActivity.class, d.current().getClass());
    }

    @Test
    public void theFirstLoginGuideEnrolsTheFaceInStepTwo() throws Exception {
        Session.loginByPhone(d, "13800138002");
        // A first login opens the guide: step one needs a name, and step two is the face.
        d.type("edt_name", "李红");
        d.tap("tv_next_btn");
        d.tap("tv_face_btn");
        assertEquals(FaceDetectorActivity.class, d.current().getClass());
        frame(INSIDE);
        d.tap("face_detector_btn");
        d.tap("btn_submit");
        d.tap("确定");

        // After the upload the guide comes back for its last step instead of going on to
        // MainActivity.
        assertEquals(FirstGuideActivity.class, d.current().getClass());
        assertTrue(str(Session.server().store.find("owners", "id", "2"), "faceUrl").startsWith("/face/2_"));
        d.tap("tv_finish_btn");
        assertEquals(MainActivity.class, d.current().getClass());
    }

    @Test
    public void faceDetectActivityOpensItsCameraViewAndAnimation() {
        // started by intent; only created, as the endless pulse on a shown window keeps the main looper busy for good
        FaceDetectActivity a = Robolectric.buildActivity(FaceDetectActivity.class).create().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sfv_surfaceView).getVisibility());
        assertTrue(a.findViewById(R.id.tv_effect).getScaleX() != 1f);   // the pulse (1.2 to 0.8) has begun
    }

    private String last() {
        // Throws when no toast has been shown, unlike HelpTest's version, which returns null.
        return d.toasts.get(d.toasts.size() - 1);
    }

    private static String str(JsonObject o, String f) {
        return o.get(f).getAsString();
    }
}
