/*
 * Shows a fixed list of common questions. A static initializer fills allMaps, which maps each
 * section title to a list of single-entry maps from question to answer lines. initView flattens
 * this into helperSectionBeans through makeData and hands the list to HelperAdapter on a vertical
 * RecyclerView. Clicking a child view of a row toggles that row's unfold flag, and the back
 * control finishes the current activity through AppManager.
 */
package lqm.myproject.activity.accretion;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.accretion.HelperAdapter;
import lqm.myproject.bean.accretion.HelperSectionBean;

/**
 * 常见问题
 */

public class HelperActivity extends BaseActivity {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.rlv_recyclerView)
    RecyclerView rlvRecyclerView;
    /**
     * The static block uses these as keys: childTitle entries 0 and 1 go under titles[0], and
     * entries 2 to 4 under titles[1].
     */
    private static final String[] titles = {"物业认证问题", "开门问题"};
    private static final String[] childTitle = {"如何完善物业认证", "业主如何邀请其他用户", "如何使用手机开门", "如何使用人脸识别开门", "如何使用二维码开门"};
    private HelperAdapter helperAdapter;
    private List<HelperSectionBean> helperSectionBeans = new ArrayList<>();
    /**
     * Static and filled once per class load. The reversed comparator orders sections by descending
     * String.compareTo, so "物业认证问题" (first char U+7269) comes before "开门问题" (U+5F00).
     */
    private static Map<String, List<Map<String, List<String>>>> allMaps = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o2.compareTo(o1);//降序排列
        }
    });

    static {
        // Each question sits in its own HashMap with a single key, so the list order, not hash
        // order, decides the order of questions within a section.
        List<Map<String, List<String>>> listOne = new ArrayList<>();
        Map<String, List<String>> mapOne = new HashMap<>();
        List<String> listOneOne = new ArrayList<>();
        listOneOne.add("业主：请联系物业管理处登记物业信息。");
        listOneOne.add("其他人：待业主完成物业认证后，联系业主进行物业授权邀请操作。");
        mapOne.put(childTitle[0], listOneOne);
        Map<String, List<String>> mapTwo = new HashMap<>();
        List<String> listOneTwo = new ArrayList<>();
        listOneTwo.add("1.登录客户端或公众号，点击右下角【个人中心】；");
        listOneTwo.add("2.点击左上方【物业授权】；");
        listOneTwo.add("3.选择相关物业，填写相关信息(用户手机号需已注册安居通)；");
        listOneTwo.add("4.点击【下一步】完成物业授权邀请；");
        listOneTwo.add("5.被邀请用户登录后，点击【个人中心】-【消息中心】-【通知】确认物业授权信息。");
        mapTwo.put(childTitle[1], listOneTwo);
        listOne.add(mapOne);
        listOne.add(mapTwo);

        List<Map<String, List<String>>> listTwo = new ArrayList<>();
        Map<String, List<String>> mapThree = new HashMap<>();
        List<String> listTwoOne = new ArrayList<>();
        listTwoOne.add("1.完善物业认证后，登录客户端或公众号，点击左下角【门禁控制】；");
        listTwoOne.add("2.点击相关门禁图标，进行开门操作。");
        mapThree.put(childTitle[2], listTwoOne);
        Map<String, List<String>> mapFour = new HashMap<>();
        List<String> listTwoTwo = new ArrayList<>();
        listTwoTwo.add("1.登录客户端或公众号，按引导完成人脸录入操作；");
        listTwoTwo.add("2.完善物业认证；");
        listTwoTwo.add("3.在门禁设备摄像头的捕捉区域内，使用人脸识别进行开门操作。");
        mapFour.put(childTitle[3], listTwoTwo);
        Map<String, List<String>> mapFive = new HashMap<>();
        List<String> listTwoThree = new ArrayList<>();
        listTwoThree.add("1.登录客户端或公众号，点击左下角【扫码开门】；");
        listTwoThree.add("2.将生成的二维码对准门禁设备的扫码区域，进行扫码开门操作。");
        mapFive.put(childTitle[4], listTwoThree);
        listTwo.add(mapThree);
        listTwo.add(mapFour);
        listTwo.add(mapFive);

        allMaps.put(titles[0], listOne);
        allMaps.put(titles[1], listTwo);
    }

    @Override
    @TargetApi(23)
    protected void initView() {
        titleText.setText("常见问题");
        returnLeft.setTypeface(App.getIconTypeFace());
        // Fills helperSectionBeans before the list is handed to the adapter.
        makeData();
        helperAdapter = new HelperAdapter(rlvRecyclerView, R.layout.helper_header, helperSectionBeans);
        rlvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlvRecyclerView.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(15), true));
        // These 300 ms animations play when notifyItemChanged redraws a toggled row.
        rlvRecyclerView.getItemAnimator().setChangeDuration(300);
        rlvRecyclerView.getItemAnimator().setMoveDuration(300);
        rlvRecyclerView.setAdapter(helperAdapter);
        rlvRecyclerView.addOnItemTouchListener(new SimpleClickListener<HelperAdapter>() {
            @Override
            public void onItemClick(HelperAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(HelperAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(HelperAdapter adapter, View view, int position) {
                // Flips the unfold flag of the bean at position and rebinds only that row; how the
                // flag is shown is left to HelperAdapter.
                if (adapter.getData().get(position).isUnfold()) {
                    adapter.getData().get(position).setUnfold(false);
                } else {
                    adapter.getData().get(position).setUnfold(true);
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onItemChildLongClick(HelperAdapter adapter, View view, int position) {

            }
        });
    }

    private void makeData() {
        // Adds one header bean per section, then one bean per question carrying its answer lines.
        // With the data above this gives a header, 2 questions, a header and 3 questions, 7 beans
        // in total.
        for (String key : allMaps.keySet()) {//标题  物业认证问题
            HelperSectionBean helperSectionBean = new HelperSectionBean(true, key);
            helperSectionBeans.add(helperSectionBean);
            for (Map<String, List<String>> map : allMaps.get(key)) {
                for (String keyChild : map.keySet()) {//子标题 如何完善物业认证
                    HelperSectionBean helperSectionBeanChild = new HelperSectionBean(keyChild);
                    helperSectionBeanChild.setShowContent(map.get(keyChild));
                    helperSectionBeans.add(helperSectionBeanChild);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper;
    }

    @OnClick(R.id.return_left)
    public void back() {
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 跳转到web界面
     *
     * @param type
     */
    private void goToHelperWeb(int type) {
        // Passes the value in the extras under the key "type".
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(HelperWebActivity.class, bundle);
    }
}
