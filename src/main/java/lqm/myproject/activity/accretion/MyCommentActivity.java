/*
 * Screen listing the user's comments in tabs, one per course type, with an edit mode for selecting
 * and deleting them. initView sets up the header, resets the selection state, and then either
 * shows the network-error panel or asks the presenter for course types. The couseType callback
 * builds one MyCommentFragment per type and attaches them to the tab strip and pager. Selection
 * state lives in public fields (delComments, numbers, isEdit, isAllSelect), and changes are
 * announced as sticky EventBus string events. Deletion collects ids from delComments, sends them
 * through the presenter, and the cancelComment callback posts "delComment".
 */
package lqm.myproject.activity.accretion;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlario.android.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CommentSection;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.contract.accretion.MyCommentContract;
import lqm.myproject.fragment.MyCommentFragment;
import lqm.myproject.model.accretion.MyCommentModel;
import lqm.myproject.presenter.accretion.MyCommentPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.MyViewPager;

import ma.popupwindow.util.SimpleAnimationUtils;

import org.greenrobot.eventbus.EventBus;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * 我的评论列表
 */
public class MyCommentActivity extends BaseActivity<MyCommentPresenter, MyCommentModel> implements MyCommentContract.View
{
    @Bind(R.id.return_left_icon)
    TextView returnLeft;        // 返回图标
    @Bind(R.id.title_text)
    TextView titleText;         // 标题
    @Bind(R.id.btn_text)
    TextView editerView;        // 编辑
    @Bind(R.id.ll_del_layout)
    LinearLayout linearLayout;  // 删除布局
    @Bind(R.id.msg_st)
    SlidingTabLayout msgSt;     // 指示条
    @Bind(R.id.vp_layout)
    MyViewPager mViewPager;     // 视图切换
    @Bind(R.id.tv_select_btn)
    TextView tvSelectBtn;       // 全选
    @Bind(R.id.tv_del_btn)
    TextView tvDelBtn;          // 删除
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;      // 网络提示
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;// 网络错误布局
    /**
     * Set to true by a pager page change; the tab listener only records the tab index while this
     * is still false.
     */
    private boolean isClick = false;    // 判断是否点击
    /**
     * Holds -1 after initView until a tab or page is selected, then the last selected position.
     */
    private int oldIndex;               // 点击后指示条position
    private List<CouseTypeBean.CouseType> couseTypes; // 科目
    /**
     * One fragment per tab, in the same order as the tab titles built in setData.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();  // fragment

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_mycomment;
    }
    // data
    public List<CommentSection> delComments = new ArrayList<>();
    /**
     * Count shown in the delete button label; upDateDelNumbers only copies it into the label and
     * does not recount.
     */
    public int numbers = 0;
    public boolean isEdit = false;
    public boolean isAllSelect = false;
    /**
     * 重新加载
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // Without a connection nothing changes and the error panel stays visible.
        if (!Network.isConnected(MyCommentActivity.this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        mPresenter.getCouseType();
    }


    /**
     * Resets selection to empty, with the labels "删除(0)" and "全选". It runs on init, on each tab or
     * page change and on each edit toggle, so a selection never carries over between tabs.
     */
    public void initStatus() {
        delComments.clear();
        numbers = 0;
        isAllSelect = false;
        tvDelBtn.setText("删除("+numbers+")");
        tvSelectBtn.setText("全选");
    }


    @Override
    public void comment(CommentBean info) {
    }

    /**
     * 取消评论
     */
    @Override
    public void cancelComment()
    {
        // Sticky, so a subscriber that registers after the post still receives the string.
        EventBus.getDefault().postSticky("delComment");
    }

    @Override
    public void couseType(CouseTypeBean info) {
        // A null or empty response leaves the tabs unbuilt.
        if(!Check.isNull(info) && !Check.isEmpty(info.getRespDatas()))
        {
            couseTypes = info.getRespDatas();
            setData();
        }
    }

    @Override
    public void onError(String info) {

    }

    @Override
    protected void initView()
    {
        // The icon typeface makes returnLeft's text render as a glyph.
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("我的评论");
        setEditerView("编辑");
        // 删除相关状态数据
        saveOldStatu(-1);
        initStatus();
        // The course-type request is only sent when connected; otherwise the panel with "暂无网络"
        // lets the user retry through loadData.
        if (!Network.isConnected(context)) {
            tvNetworkMsg.setText("暂无网络");
            rlNetworkErr.setVisibility(View.VISIBLE);
        } else {
            rlNetworkErr.setVisibility(View.GONE);
            mPresenter.getCouseType();
        }
    }


    private void setEditerView(String content) {
        editerView.setText(content);
        // setPadding takes pixels, while setTextSize(15) is in scaled sp units.
        editerView.setPadding(10, 8, 5, 8);
        editerView.setTextSize(15);
        editerView.setTextColor(getResources().getColor(R.color.text2));
        editerView.setVisibility(View.VISIBLE);
    }
    /**
     * 保存老数据的状态
     */
    private void saveOldStatu(int index) {
        oldIndex = index;
    }
    private void setData() {
        // Index 0 is always replaced by "全部" with id 0, so the first element's own type is not
        // used. For example, types A, B, C give the tabs 全部, B, C with ids 0, id(B), id(C). Ids
        // must be numeric strings, or Integer.valueOf throws NumberFormatException.
        String[] types = new String[couseTypes.size()];
        int[] typeId = new int[couseTypes.size()];
        for (int i = 0; i < couseTypes.size(); i++) {
            if (i == 0) {
                types[i] = "全部";
                typeId[i] = 0;
            } else {
                types[i] = couseTypes.get(i).getCourseType();
                typeId[i] = Integer.valueOf(couseTypes.get(i).getId());
            }
            // 初始化科目
            MyCommentFragment fragment = MyCommentFragment.getInstance(typeId[i]);
            mFragments.add(fragment);
        }
        // 绑定TAB
        msgSt.setViewPager(mViewPager, types, this, mFragments);
        // Opens on the first tab, which is "全部".
        mViewPager.setCurrentItem(0);
        msgSt.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (!isClick) {
                    saveOldStatu(i);
                    isClick = false;
                }
                // Selection is cleared before switching the page so the old tab's picks are
                // dropped.
                initStatus();
                mViewPager.setCurrentItem(i);
            }
            @Override
            public void onTabReselect(int i) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // A swipe or any page change records the position, moves the tab strip to match
                // and clears the selection.
                isClick = true;
                saveOldStatu(position);
                msgSt.setCurrentTab(position);
                initStatus();
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    /**
     * 用户操作提示
     */
    @Override
    public void onErrorToast(String error) {
        // Maps the known ExceptionCode strings to messages, and anything else to "其它错误".
        showToastWithImg(
                error.equals(ExceptionCode.ERR_NO_CONNECTION) ? "暂无网络" :
                        error.equals(ExceptionCode.ERR_SERVICE) ? "服务器出错" :
                                error.equals(ExceptionCode.ERR_TIME_OUT) ? "网络超时" :
                                        "其它错误", R.mipmap.network_err);
    }
    /**
     * 编辑
     */
    @OnClick(R.id.btn_text)
    public void editer() {
        // Entering edit mode shows the delete bar, relabels the button "取消" and disables tab
        // clicks and paging, so selection stays within one tab until edit mode is left.
        if (isEdit) {
            isEdit = false;
            showDelView(false);
            setEditerView("编辑");
            // 允许点击
            msgSt.setClick(true);
            // 允许滑动
            mViewPager.setScrollble(true);
        } else {
            isEdit = true;
            showDelView(true);
            setEditerView("取消");
            msgSt.setClick(false);
            mViewPager.setScrollble(false);
        }
        // 初始化全选，删除，数量文本
        initStatus();
        // fragment状态更新
        EventBus.getDefault().postSticky("updateCommentEditData");
    }
    /**
     * Visibility is set before the animation is attached, so the bar is already visible or gone
     * when the animation plays.
     */
    private void showDelView(boolean show) {
        if (show) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setAnimation(initShowAnimation());
        } else {
            linearLayout.setVisibility(View.GONE);
            linearLayout.setAnimation(initExitAnimation());
        }

    }

    /**
     * The show and exit animations call the same helper with the from/to values swapped (1.0f→0.0f
     * versus 0.0f→1.0f), both with 500.
     */
    protected Animation initShowAnimation() {
        Animation myAnimation_Translate = SimpleAnimationUtils.
                getTranslateVerticalAnimation(1.0f, 0.0f, 500);
        return myAnimation_Translate;
    }

    protected Animation initExitAnimation() {
        Animation myAnimation_Translate = SimpleAnimationUtils.
                getTranslateVerticalAnimation(0.0f, 1.0f, 500);
        return myAnimation_Translate;
    }

    public void upDateDelNumbers() {
        tvDelBtn.setText("删除("+numbers+")");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 点击返回键销毁当前Activity
     */
    @OnClick({R.id.return_left})
    public void back() {
        finish();
    }
    /**
     * 全选
     */
    @OnClick({R.id.tv_select_btn})
    public void allSelect() {
        // Toggles between selecting all and none and resets numbers to 0 without touching
        // delComments; fragments act on the sticky "allSelect" or "notAllSelect" string.
        String postMsg = "";
        if (isAllSelect) {
            tvSelectBtn.setText("全选");
            isAllSelect = false;
            postMsg = "notAllSelect";
        } else {
            tvSelectBtn.setText("取消全选");
            isAllSelect = true;
            postMsg = "allSelect";
        }
        numbers =0;
        EventBus.getDefault().postSticky(postMsg);
    }
    /**
     * 删除
     */
    @OnClick({R.id.tv_del_btn})
    public void del() {
        // 放入消息队列中执行
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // With nothing selected a toast is shown and no request is made. Otherwise each
                // selected section's id fills an array of the same size; for example, two
                // selections give a two-element id array.
                if (Check.isEmpty(delComments)) {
                    Toast.makeText(MyCommentActivity.this, "没有可删除数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] id = new String[delComments.size()];
                for (int i = 0; i <  delComments.size(); i++) {
                    id[i] =  delComments.get(i).t.getId();
                }
                // Connectivity is checked only after the ids are gathered; offline, the ids are
                // dropped and a toast appears.
                if (!Network.isConnected(context)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                mPresenter.cancelComment(id);
            }
        });
    }
}
