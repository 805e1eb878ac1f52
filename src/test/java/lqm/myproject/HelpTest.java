/*
 * Checks help and feedback through the Driver. It covers the two routes to the help menu, the
 * question list that unfolds and folds its answers, and the help web page's offline error and
 * retry. It also covers sending feedback with a type, text and a gallery picture, read back
 * afterwards from the stub server's store. The last test confirms that locally kept feedback types
 * are neither doubled by the server's list nor lost when the server and memory have none. login
 * seeds the policy flag before logging in, so the feedback screens open without the agreement
 * step.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;

import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import lqm.myproject.activity.accretion.FeedBackActivity;
import lqm.myproject.activity.accretion.FeedBackSuccessActivity;
import lqm.myproject.activity.accretion.HelperActivity;
import lqm.myproject.activity.accretion.HelperAndFeedback;
import lqm.myproject.activity.accretion.HelperWebActivity;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;

/** Help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private final Driver d = Session.boot(System.out);

    @Test
    public void helpMenuOpensFromTheMineTabAndFromSettings() {
        login();
        d.tap("tab_item_main_4");
        d.tap("helper_layout");
        assertEquals(HelperAndFeedback.class, d.current().getClass());
        // back returns to the mine tab, from which the settings route is then tried.
        d.back();
        d.tap("setting_layout");
        d.tap("feedback_layout");
        assertEquals(HelperAndFeedback.class, d.current().getClass());
        d.tap("rl_question");
        assertEquals(HelperActivity.class, d.current().getClass());
        d.back();
        d.tap("rl_feedback_layout");
        assertEquals(FeedBackActivity.class, d.current().getClass());
    }

    @Test
    public void helpQuestionUnfoldsItsAnswerAndFoldsAgain() {
        d.launch(HelperActivity.class, null);
        RecyclerView list = (RecyclerView) d.find("rlv_recyclerView");
        // The seven rows mix section headers and questions: row 0 is a header and row 1 a
        // question. Driver.texts joins a row's texts with " | ", and the last sign shows whether
        // the answer is folded (✚) or open (−).
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("物业认证问题", Driver.texts(list.getChildAt(0)));
        assertEquals("如何完善物业认证 | ✚", Driver.texts(list.getChildAt(1)));
        // The question is tapped by its text. The first tap adds the sign change and the two
        // answer lines, and the second tap folds the row back to two texts.
        d.tap("如何完善物业认证");
        assertEquals("如何完善物业认证 | − | 业主：请联系物业管理处登记物业信息。 | 其他人：待业主完成物业认证后，联系业主进行物业授权邀请操作。",
                Driver.texts(list.getChildAt(1)));
        d.tap("如何完善物业认证");
        assertEquals("如何完善物业认证 | ✚", Driver.texts(list.getChildAt(1)));
    }

    @Test
    public void helpPageLoadsItsTypeAndOfflineOffersARetry() {
        ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        d.launch(HelperWebActivity.class, new Intent().putExtra("type", 3));
        WebView web = (WebView) d.find("wv_webView");
        // With no active network, the page shows its error layout and loads no URL at all.
        assertTrue(d.find("rl_network_err").isShown());
        assertNull(shadowOf(web).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        d.tap("rl_network_err");
        // The retry checks the network again and loads the help page with the type extra, 3, as
        // its query value.
        assertEquals("http://helpdesk.example/static/H5/help/help.html?type=3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithAPictureFromTheGalleryIsSent() throws Exception {
        login();
        d.launch(FeedBackActivity.class, null);
        RecyclerView types = (RecyclerView) d.find("xrv_recycler");
        assertEquals(4 + 1, types.getAdapter().getItemCount());     // and XRecyclerView's header row
        // Content is checked before type, so with neither filled in only the content message
        // shows.
        d.tap("btn_commit");
        assertEquals("请填写要反馈的内容", last(d.toasts));
        d.type("edt_couple", "门口机反应太慢");
        d.tap("btn_commit");
        assertEquals("请选择反馈类型", last(d.toasts));
        // Position 2 counts XRecyclerView's header row as position 0, and the stored typeId
        // checked below is "2".
        d.item("xrv_recycler", 2);   // 开门问题

        // the gallery hands back a picture
        d.item("gridView", 0);
        // Tile 0 of an empty grid is the add tile. It starts a chooser for a result rather than a
        // plain activity.
        ShadowActivity.IntentForResult pick = shadowOf(d.current()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picture = jpeg(new File(d.app().getCacheDir(), "gallery.jpg"));
        // The result is delivered straight to the activity as a file Uri of a freshly written
        // JPEG, and settle lets the grid rebuild.
        shadowOf(d.current()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        d.settle();
        assertEquals(2, ((GridView) d.find("gridView")).getAdapter().getCount());   // the picture and the add tile

        d.tap("btn_commit");
        assertEquals(FeedBackSuccessActivity.class, d.current().getClass());
        List<JsonObject> sent = Session.server().store.where("feedbacks", "userId", "1");
        // Exactly one feedback for owner 1, carrying the chosen type, the typed text and a single
        // upload id.
        assertEquals(1, sent.size());
        assertEquals("2", Store.str(sent.get(0), "typeId"));
        assertEquals("门口机反应太慢", Store.str(sent.get(0), "content"));
        assertEquals(1, sent.get(0).getAsJsonArray("files").size());
        for (com.google.gson.JsonElement id : sent.get(0).getAsJsonArray("files")) {
            JsonObject upload = Session.server().store.find("uploads", "id", id.getAsString());
            byte[] bytes = Base64.getDecoder().decode(Store.str(upload, "content"));
            // A JPEG starts with the bytes FF D8, so this shows each upload holds the encoded
            // image rather than a path or an empty body.
            assertTrue(bytes.length > 0 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);   // a JPEG
        }

        // Finishing removes both feedback screens from the activity stack, not only the success
        // screen.
        d.tap("tv_finish_btn");
        for (Activity a : d.activities()) {
            assertFalse(a instanceof FeedBackActivity || a instanceof FeedBackSuccessActivity);
        }
    }

    @Test
    public void feedbackTypesAreKeptForTheNextTime() {
        login();
        d.launch(FeedBackActivity.class, null);
        // The first visit fetches the types and keeps them, and back then closes the screen.
        d.back();
        // the kept types and the server's are shown once, not twice
        d.launch(FeedBackActivity.class, null);
        // Again four types plus the header, so on the second visit the kept copy and the server's
        // list are merged rather than appended.
        assertEquals(4 + 1, ((RecyclerView) d.find("xrv_recycler")).getAdapter().getItemCount());
        d.back();

        // the server has no types to give: the ones kept in the database show
        App.getInstance().setQuestionData(new ArrayList<>());
        // Emptying both the in-memory list and the server's list leaves the database as the only
        // source of types.
        Session.server().store.root.remove("feedbackTypes");
        d.launch(FeedBackActivity.class, null);
        RecyclerView types = (RecyclerView) d.find("xrv_recycler");
        assertEquals(4 + 1, types.getAdapter().getItemCount());
        // Row 0 is the header, so row 1 is the first type.
        assertEquals("功能建议", Driver.texts(types.getChildAt(1)));
    }

    // ---- helpers ----

    /** A logged-in owner who agreed to the policy before (so App.init has run, which Fresco needs). */
    private void login() {
        // With the flag stored beforehand, the agreement screen that FaceTest's mineTab taps
        // through does not appear.
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        Session.loginByPhone(d, "13800138001");
    }

    private static File jpeg(File file) throws Exception {
        // Creates the cache folder if it is missing, because ImageIO.write needs an existing
        // parent directory.
        file.getParentFile().mkdirs();
        // A blank 640 x 480 image is enough here, since only its JPEG encoding is checked later.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static String last(List<String> list) {
        // Returns null on an empty list, so assertEquals fails with a comparison rather than an
        // index error.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
