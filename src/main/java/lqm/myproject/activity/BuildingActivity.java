/*
 * Lists the buildings of one property so the user can pick one. initView reads the property id
 * from the launching intent and asks the presenter for its buildings; the presenter replies
 * through initBuilding, which either shows the no-data layout or fills the list. Picking a row
 * opens ElementActivity with that building's id and name and closes this screen.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SimpleBuildingAdapter;
import lqm.myproject.bean.BuildingBean;
import lqm.myproject.contract.BuildingContract;
import lqm.myproject.model.BuildingModel;
import lqm.myproject.presenter.BuildingPresenter;
import lqm.myproject.utils.Check;

public class BuildingActivity extends BaseActivity<BuildingPresenter, BuildingModel> implements BuildingContract.View {
    @Bind(R.id.return_left)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private SimpleBuildingAdapter adapter;
    /**
     * Read from the "propertyId" extra; the launching intent must carry an extras bundle, since
     * getExtras is dereferenced directly.
     */
    private String propertyId;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;


    /**
     * Only a null bean shows the no-data layout; a bean with an empty building list hides it and
     * shows an empty list.
     */
    @Override
    public void initBuilding(BuildingBean buildingBean) {
        if (Check.isNull(buildingBean)){
           rlNodata.setVisibility(View.VISIBLE);
            return;
        }
        rlNodata.setVisibility(View.GONE);
        setListData(buildingBean.getBuildings());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_building;
    }

    private void getIntentMsg() {
        propertyId = getIntent().getExtras().getString("propertyId");
    }

    @Override
    protected void initView() {
        getIntentMsg();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("选择楼座");
        mPresenter.getBuilding(propertyId);
    }
    /**
     * Creates the adapter, then attaches it with a vertical layout manager, 2 dp spacing and a row
     * click listener.
     */
    private void setListData(List<BuildingBean.building> list) {
        adapter = new SimpleBuildingAdapter(recyclerview, list);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), true));
        recyclerview.addOnItemTouchListener(new SimpleClickListener<SimpleBuildingAdapter>() {
            @Override
            public void onItemClick(SimpleBuildingAdapter adapter, View view, int position) {
                // Rows whose item is null are ignored.
                if (Check.isNull(adapter.getItem(position))) return;
                BuildingBean.building item = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("buildingId", item.getId());
                bundle.putString("name", item.getBuildingName());
                startActivity(ElementActivity.class, bundle);
                // This screen is finished right after starting ElementActivity, so going back from
                // there skips the building list.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onItemLongClick(SimpleBuildingAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(SimpleBuildingAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(SimpleBuildingAdapter adapter, View view, int position) {

            }
        });

    }


    @OnClick({R.id.return_left})
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }


}
