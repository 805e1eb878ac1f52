/*
 * Drives the article screens end to end and checks both the screens and the rows the stub server
 * stores. Each test logs in as an owner or a guest through Session, opens a screen, then waits
 * with until() for the app's background requests to land before asserting. The setup resets the
 * static login fields in TagStatic, the ShareSDK result and EventBus sticky events, because they
 * outlive a single test. The helpers find lists by id name among the visible views, read or tap
 * rows by adapter position, and query the server's Store by the crowdType/crowdId pair that
 * identifies the reader.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.ShareSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.SplashActivity;
import lqm.myproject.activity.accretion.AllCommentActivity;
import lqm.myproject.activity.accretion.CommentActivity;
import lqm.myproject.activity.accretion.CommentWriteActivity;
import lqm.myproject.activity.accretion.DetailActivity;
import lqm.myproject.activity.accretion.EditCommentActivity;
import lqm.myproject.activity.accretion.MyBrowseActivity;
import lqm.myproject.activity.accretion.MyCollectActivity;
import lqm.myproject.activity.accretion.MyCommentActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.fragment.MoreFragment;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;
import lqm.myproject.server.StubServer;

/** Articles: the More tab, reading, likes and collects, sharing, comments, my collects, reading history, my comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    /**
     * JUnit builds a new instance for each test, so each test boots its own driver through
     * Session.boot.
     */
    private final Driver d = Session.boot(System.out);
    private final StubServer server = Session.server();

    @Before
    public void agreedAtAnEarlierStart() {
        // The user agreement was accepted before, so MainActivity runs App.init (the image loader) at once.
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        // These statics hold the logged-in owner and the guest; clearing them keeps one test's
        // login from carrying into the next.
        TagStatic.userInfo = null;
        TagStatic.visitorBean = null;
        // Sharing is made to fail, so the share test expects the failure toast and the popup to
        // close.
        ShareSDK.setShareSucceeds(false);
        // Clearing sticky events stops a post left by an earlier test from reaching a screen
        // created in this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ---- helpers ----

    /** Settles until the condition holds (the app's requests run on their own threads). */
    private boolean until(BooleanSupplier c) {
        // Polls at most 100 times, sleeping 50 ms and settling each time, so a condition gets
        // roughly five seconds plus settle time.
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; the loop still goes on to
                // settle and check again.
                Thread.currentThread().interrupt();
            }
            d.settle();
        }
        // Checked once more after the loop, so a condition that becomes true on the last settle
        // still counts. On failure it returns false, and the caller's assertTrue fails.
        if (c.getAsBoolean()) return true;
        d.show();
        return false;
    }

    /** The list with this id on the screen (a pager keeps its neighbour pages laid out beside it). */
    private RecyclerView list(String id) {
        return shown(d.current().getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search in child order; the first match wins. A view matches only when it is a
     * RecyclerView with that id name, isShown() is true and getGlobalVisibleRect reports an
     * on-screen area. That last test skips a pager's neighbour pages, which are laid out with the
     * same id but lie off screen.
     */
    private static RecyclerView shown(View v, String id) {
        if (v instanceof RecyclerView && id.equals(Driver.idName(v)) && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) v;
        }
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = shown(((ViewGroup) v).getChildAt(i), id);
            if (r != null) return r;
        }
        return null;
    }

    private int rows(String id) {
        RecyclerView rv = list(id);
        // Gives 0 when the list or its adapter is not there yet, so until() can poll before the
        // screen is built instead of throwing.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private String row(String id, int n) {
        RecyclerView rv = list(id);
        // The row must be scrolled to and laid out before findViewHolderForAdapterPosition returns
        // a holder; a position that is still not laid out after the settle gives null and a
        // NullPointerException.
        rv.scrollToPosition(n);
        d.settle();
        return Driver.texts(rv.findViewHolderForAdapterPosition(n).itemView);
    }

    private void tapRow(String id, int n) {
        RecyclerView rv = list(id);
        rv.scrollToPosition(n);
        d.settle();
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        d.settle();
    }

    /** Turns the course-type pager to page n (a tab tap starts a smooth scroll, which does not run here). */
    private void tab(int n) {
        d.item("vp_layout", n);
    }

    /** Scrolls the list to its end, which loads the next page. */
    private void scrollToEnd(String id) {
        // 100000 px overshoots any list these tests build; RecyclerView clamps the scroll at the
        // last row.
        list(id).scrollBy(0, 100000);
        d.settle();
    }

    private void loginAsOwner(String mobile) {
        Session.loginByPhone(d, mobile);
        // Login finishes on other threads, so the test waits for MainActivity instead of asserting
        // at once.
        assertTrue(until(() -> d.current() instanceof MainActivity));
    }

    /** A first start, then the phone login screen's guest login. */
    private void loginAsGuest() {
        d.launch(SplashActivity.class, null);
        d.waitSeconds(1);
        // Page 2 of the guide holds the button that opens the phone login screen.
        d.item("vp_guide", 2);
        d.tap("tv_experience");
        d.tap("游客登录");
        // Also waits for visitorBean, because the guest's id is read from it right after this
        // returns.
        assertTrue(until(() -> d.current() instanceof MainActivity && TagStatic.visitorBean != null));
    }

    /** Opens an article as a list would. */
    private void openArticle(String courseTypeId, String id, String type) {
        Intent i = new Intent();
        // These are the same three extras a list passes to DetailActivity; the wait below ends
        // once the title is filled in from the server's reply.
        i.putExtra("subjectType", courseTypeId);
        i.putExtra("subjectId", id);
        i.putExtra("articleType", type);
        d.launch(DetailActivity.class, i);
        assertTrue(until(() -> d.text("tv_detail_title") != null && !d.text("tv_detail_title").isEmpty()));
    }

    private List<?> detailComments() {
        RecyclerView rv = (RecyclerView) d.current().findViewById(R.id.rv_comment_recycler);
        // A detail screen with no adapter counts as zero comments, so the polls below work before
        // the comments load.
        return rv.getAdapter() == null ? Collections.emptyList() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private List<JsonObject> mine(String table, String crowdType, String crowdId) {
        // crowdType and crowdId name the reader. These tests use "1" with owner id "1" for the
        // logged-in owner and "2" with the visitor's id for a guest.
        return server.store.where(table, r -> crowdType.equals(Store.str(r, "crowdType")) && crowdId.equals(Store.str(r, "crowdId")));
    }

    // ---- jobs ----

    @Test
    public void browsesTheMoreTabByCourseTypeAndPages() {
        loginAsOwner("13800138001");
        d.tap("tv_more");
        // The More tab's first page gives 11 rows; row 0 is the text header above the articles.
        assertTrue(until(() -> rows("xrv_recycler") == 11));
        assertEquals("全部 | 社区资讯 | 健康生活 | 亲子教育", Driver.texts(d.find("msg_st")));
        assertEquals("书籍是人类进步的阶梯。", row("xrv_recycler", 0));
        assertTrue(row("xrv_recycler", 1).startsWith("亲子教育 | 周末亲子活动推荐"));

        // Reaching the end asks for the next page, which brings the list to 13 rows.
        scrollToEnd("xrv_recycler");
        assertTrue(until(() -> rows("xrv_recycler") == 13));
        assertTrue(row("xrv_recycler", 12).contains("小区垃圾分类新规实施 | 从下月起小区实行垃圾分类"));

        // Each course-type page loads its own rows: 6 for page 1 and 4 for page 3. Going back to
        // page 1 must reload its 6, not keep page 3's rows.
        tab(1);
        assertTrue(until(() -> rows("xrv_recycler") == 6));
        assertEquals("远亲不如近邻，和谐社区你我共建。", row("xrv_recycler", 0));
        tab(3);
        assertTrue(until(() -> rows("xrv_recycler") == 4));
        tab(1);
        assertTrue(until(() -> rows("xrv_recycler") == 6));
        tapRow("xrv_recycler", 1);
        assertEquals(DetailActivity.class, d.current().getClass());
        assertTrue(until(() -> "社区图书角开放啦".equals(d.text("tv_detail_title"))));
    }

    @Test
    public void readsAnArticleAndOpensARelatedOneInPlace() {
        loginAsOwner("13800138001");
        openArticle("1", "103", "COURSE");
        assertEquals("消防演练视频回顾", d.text("tv_detail_title"));
        assertEquals("社区资讯", d.text("tv_detail_type"));
        assertEquals("2019-05-03", d.text("tv_detail_date"));
        WebView body = (WebView) d.current().findViewById(R.id.wv_detail_content);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("物业组织了全体业主参加消防演练"));
        assertEquals(4, rows("rv_relate_recycler"));
        // Opening the article raises its read count on the server; the test waits because the
        // update is sent in the background.
        assertTrue(until(() -> "20".equals(Store.str(server.store.find("articles", "id", "103"), "readCount"))));

        // the related article of another type (a SUBJECT beside this COURSE): its comments follow it
        tapRow("rv_relate_recycler", 3);
        assertTrue(until(() -> "小区垃圾分类新规实施".equals(d.text("tv_detail_title"))));
        assertEquals(DetailActivity.class, d.current().getClass());
        // The related article's comment list and its count of 11 come from that article, not from
        // the one first opened.
        assertTrue(until(() -> detailComments().size() == 3));
        assertEquals("11", d.text("tv_comment_num"));
        // Both opened articles, 101 and 103, leave a read row for owner 1.
        assertEquals(2, mine("reads", "1", "1").stream().filter(r -> Store.str(r, "subjectId").matches("10[13]")).count());
    }

    @Test
    public void likesAndCollectsWithTheCountsAndToasts() throws Exception {
        loginAsOwner("13800138001");
        openArticle("1", "101", "SUBJECT");
        // The seed gives article 101 two likes; one tap makes it 3 and adds a like row, as the
        // store count of 3 shows.
        assertEquals("2", d.text("tv_like_num"));
        d.tap("rl_like_btn");
        assertTrue(until(() -> "3".equals(d.text("tv_like_num"))));
        assertTrue(d.toasts.contains("点赞+1"));
        assertEquals(3, server.store.where("likes", "subjectId", "101").size());
        d.tap("rl_like_btn");
        assertTrue(until(() -> "2".equals(d.text("tv_like_num"))));
        assertTrue(d.toasts.contains("取消点赞成功"));
        // a like taken back on another device: the cancel here is refused, and says so
        d.tap("rl_like_btn");
        assertTrue(until(() -> "3".equals(d.text("tv_like_num"))));
        // Removes the like on the server behind the screen's back, so the screen still shows it as
        // liked and the next tap is a cancel the server refuses.
        MessagesTest.post(d, "subjectCrowd/cancelLike", "crowdType", "1", "crowdId", "1", "subjectType", "SUBJECT", "subjectId", "101");
        d.tap("rl_like_btn");
        assertTrue(until(() -> d.toasts.contains("取消点赞失败")));

        d.tap("rl_collect_btn");
        assertTrue(until(() -> d.toasts.contains("收藏成功")));
        // The collect is stored under owner 1 and removed again by the second tap, leaving 0 rows
        // for 101.
        assertEquals(1, mine("collects", "1", "1").stream().filter(c -> "101".equals(Store.str(c, "subjectId"))).count());
        d.tap("rl_collect_btn");
        assertTrue(until(() -> d.toasts.contains("取消收藏成功")));
        assertEquals(0, mine("collects", "1", "1").stream().filter(c -> "101".equals(Store.str(c, "subjectId"))).count());
    }

    @Test
    public void aGuestBrowsesReadsAndLikesButIsSentToLoginToCollectOrComment() {
        loginAsGuest();
        // The guest's id is what the server stores likes and reads under, with crowdType "2".
        String guest = TagStatic.visitorBean.getId();
        // a guest without a user id lands on the More tab
        assertTrue(until(() -> rows("xrv_recycler") == 11));
        tapRow("xrv_recycler", 1);
        assertTrue(until(() -> "周末亲子活动推荐".equals(d.text("tv_detail_title"))));
        d.tap("rl_like_btn");
        // A guest can like: the count rises from 0 to 1 and a row is stored under the guest.
        assertTrue(until(() -> "1".equals(d.text("tv_like_num"))));
        assertEquals(1, mine("likes", "2", guest).size());

        d.tap("rl_collect_btn");
        // Collecting as a guest opens the login screen at once and stores nothing.
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        assertTrue(mine("collects", "2", guest).isEmpty());
        // Back returns to the article so the comment button can be tried as well.
        d.back();
        d.tap("tv_comment");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());

        d.launch(MyBrowseActivity.class, null);
        // The guest's history has 2 rows, and row 1 is the article just read.
        assertTrue(until(() -> rows("rv_recycler") == 2));
        assertTrue(row("rv_recycler", 1).contains("周末亲子活动推荐"));
    }

    @Test
    public void sharesAnArticleThroughTheSharePopup() {
        loginAsOwner("13800138001");
        openArticle("1", "101", "SUBJECT");
        d.tap("rl_share_btn");
        assertNotNull(d.find("ll_Wechat"));
        d.tap("ll_Wechat");
        // The last recorded share is the one this tap made; earlier entries may come from previous
        // taps.
        HashMap<String, Object> shared = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertEquals("Wechat", shared.get("platform"));
        assertEquals("小区垃圾分类新规实施", shared.get("title"));
        // The shared link carries the course type, the article and the reader's crowd pair (owner
        // 1).
        assertTrue(((String) shared.get("url")).contains("courseTypeId=1&subjectId=101&crowdType=1&crowdId=1"));
        // The setup made sharing fail, so a failure toast comes and the popup closes.
        assertTrue(until(() -> d.toasts.contains("无法连接到Wechat，分享失败")));
        assertTrue(until(() -> d.find("ll_Wechat") == null));
    }

    @Test
    public void commentsShowInTheCountAndTheListsAndAllCommentsPage() {
        loginAsOwner("13800138001");
        openArticle("1", "101", "SUBJECT");
        assertEquals("11", d.text("tv_comment_num"));
        d.tap("tv_comment");
        assertEquals(EditCommentActivity.class, d.current().getClass());
        d.tap("tv_editcomment_ok");
        // An empty comment is rejected on the phone, before any request, with the empty-content
        // toast.
        assertTrue(d.toasts.contains("评论内容为空"));
        d.type("et_editcomment", "写得很好");
        d.tap("tv_editcomment_ok");
        // After the save the editor closes back to the detail screen and the count goes from 11 to
        // 12.
        assertTrue(until(() -> d.current() instanceof DetailActivity && "12".equals(d.text("tv_comment_num"))));
        assertTrue(d.toasts.contains("评论成功"));
        // The detail screen keeps 3 comments with the newest first.
        assertTrue(until(() -> detailComments().size() == 3 && detailComments().get(0).toString().contains("写得很好")));

        // the list's last row: the footer's all-comments button
        RecyclerView comments = (RecyclerView) d.current().findViewById(R.id.rv_comment_recycler);
        // The footer is the adapter's last item, so it must be scrolled into view before it can be
        // tapped.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        d.settle();
        d.tap("tv_footer_detail_comment_btn");
        assertEquals(AllCommentActivity.class, d.current().getClass());
        // The all-comments page loads 10 at a time: 10 rows first, then the 12th comment arrives
        // with the next page.
        assertTrue(until(() -> rows("rv_recycler") == 10));
        assertTrue(row("rv_recycler", 0).contains("小明 | 写得很好"));
        scrollToEnd("rv_recycler");
        assertTrue(until(() -> rows("rv_recycler") == 12));
    }

    @Test
    public void aRefusedCommentLeavesTheEditorOpenAndTheCountAlone() {
        loginAsOwner("13800138001");
        openArticle("1", "101", "SUBJECT");
        // the type does not name this article, so the server stores nothing
        Intent i = new Intent();
        i.putExtra("subjectType", "COURSE");
        i.putExtra("subjectId", "101");
        d.launch(EditCommentActivity.class, i);
        d.type("et_editcomment", "写得很好");
        d.tap("tv_editcomment_ok");
        assertTrue(until(() -> d.toasts.contains("文章不存在")));
        // A refused comment keeps the editor open with the text; only a success closes it.
        assertEquals(EditCommentActivity.class, d.current().getClass());
        d.tap("tv_editcomment_cancel");
        assertEquals("11", d.text("tv_comment_num"));
        // Neither the screen's count nor the store changed: still 11.
        assertEquals(11, server.store.where("comments", "subjectId", "101").size());
    }

    @Test
    public void myCollectsPageAndOpenAnArticle() {
        loginAsOwner("13800138001");
        // This bottom tab opens the collects page as its own activity instead of switching
        // fragments.
        d.tap("tab_item_main_3");
        assertEquals(MyCollectActivity.class, d.current().getClass());
        // Pages of 10: 10 rows, then the 11th after scrolling to the end; tapping that row opens
        // its article.
        assertTrue(until(() -> rows("rv_recycler") == 10));
        assertTrue(row("rv_recycler", 0).startsWith("亲子教育 | 周末亲子活动推荐"));
        scrollToEnd("rv_recycler");
        assertTrue(until(() -> rows("rv_recycler") == 11));
        tapRow("rv_recycler", 10);
        assertTrue(until(() -> "夏季用电安全提示".equals(d.text("tv_detail_title"))));
    }

    @Test
    public void myCollectsEmptyStateButtonGoesToTheMoreTab() {
        // Owner 13800138003 has no collects, so the empty state shows.
        loginAsOwner("13800138003");
        d.tap("tab_item_main_3");
        assertTrue(until(() -> "啥也没有收藏哦~~".equals(d.text("tv_content"))));
        d.tap("tv_btn");
        assertEquals(MainActivity.class, d.current().getClass());
        // The More tab's fragment carries the tag "1005"; it must be the one visible after the
        // button.
        MoreFragment more = (MoreFragment) ((MainActivity) d.current()).getSupportFragmentManager().findFragmentByTag("1005");
        assertTrue(more != null && more.isVisible());
        assertEquals("更多服务", d.text("title_text"));
    }

    @Test
    public void myReadingHistoryByCourseTypeSelectsAndDeletes() {
        loginAsOwner("13800138001");
        d.launch(MyBrowseActivity.class, null);
        // two days, latest first: a date header over each day's reads
        assertTrue(until(() -> rows("rv_recycler") == 5));
        // Row 0 is the newest date header, and reads follow under it.
        assertEquals("2019-06-21", row("rv_recycler", 0));
        assertTrue(row("rv_recycler", 1).contains("如何培养孩子的阅读习惯"));
        // Page 2 has one header and one read.
        tab(2);
        assertTrue(until(() -> rows("rv_recycler") == 2));
        assertTrue(row("rv_recycler", 1).contains("秋季养生从饮食开始"));

        // This button toggles edit mode; its text switches to the cancel label.
        d.tap("btn_text");
        assertEquals("取消", d.text("btn_text"));
        d.tap("tv_del_btn");
        // Deleting with nothing selected gives a toast and deletes nothing.
        assertTrue(d.toasts.contains("没有可删除数据"));
        tapRow("rv_recycler", 1);
        // Tapping a row in edit mode selects it, and the delete button shows how many are
        // selected.
        assertEquals("删除(1)", d.text("tv_del_btn"));
        d.tap("tv_del_btn");
        assertTrue(until(() -> "暂无浏览记录~~".equals(d.text("tv_content"))));
        // Only the selected read (106) is removed; owner 1's other two reads stay.
        assertEquals(2, mine("reads", "1", "1").size());
        assertTrue(mine("reads", "1", "1").stream().noneMatch(r -> "106".equals(Store.str(r, "subjectId"))));

        // Leaves edit mode before switching page, then enters it again on page 0.
        d.tap("btn_text");
        tab(0);
        assertTrue(until(() -> rows("rv_recycler") == 4));
        d.tap("btn_text");
        d.tap("tv_select_btn");
        // Select all counts only reads: page 0 has 4 rows but 2 reads, so the button shows 2.
        // Deleting them empties owner 1's reads.
        assertEquals("取消全选", d.text("tv_select_btn"));
        assertEquals("删除(2)", d.text("tv_del_btn"));
        d.tap("tv_del_btn");
        assertTrue(until(() -> mine("reads", "1", "1").isEmpty()));
    }

    @Test
    public void myCommentsByCourseTypeSelectAndDelete() {
        loginAsOwner("13800138001");
        d.launch(MyCommentActivity.class, null);
        assertTrue(until(() -> rows("rv_recycler") == 4));
        assertTrue(row("rv_recycler", 1).contains("银耳汤很好喝。"));
        tab(1);
        assertTrue(until(() -> rows("rv_recycler") == 2));
        assertTrue(row("rv_recycler", 1).contains("夏季用电安全提示"));
        assertTrue(row("rv_recycler", 1).contains("出门前一定记得关空调。"));

        d.tap("btn_text");
        d.tap("tv_del_btn");
        assertTrue(d.toasts.contains("没有可删除数据"));
        tapRow("rv_recycler", 1);
        assertEquals("删除(1)", d.text("tv_del_btn"));
        d.tap("tv_del_btn");
        assertTrue(until(() -> "暂无评论~~".equals(d.text("tv_content"))));
        // The selected comment is the one with id 12; deleting it leaves one comment for owner 1.
        assertEquals(null, server.store.find("comments", "id", "12"));
        assertEquals(1, mine("comments", "1", "1").size());
    }

    @Test
    public void commentScreensStartedByIntentGoBackAndForth() {
        // These screens are opened by name with no extras, and each button is checked as one step
        // forward or back.
        d.open("CommentActivity", new HashMap<>());
        assertEquals(CommentActivity.class, d.current().getClass());
        d.tap("pinglun");
        assertEquals(CommentWriteActivity.class, d.current().getClass());
        d.tap("quxiao");
        assertEquals(CommentActivity.class, d.current().getClass());
        d.tap("fanhui_comment");
        assertFalse(d.current() instanceof CommentActivity);
    }
}
