/*
 * Lists the logged-in user's houses and lets the user delete one, open its resident list, or add
 * another. onResume asks the presenter for the list each time the screen comes to the front. The
 * presenter answers through getOwnersAps(HouseBean) and deleteOwnerAp. bindRecyclerViewData builds
 * the RecyclerView and its adapter once and only swaps the data after that. The index field
 * carries the tapped row from the delete callback to the delete response.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SimpleHouseListAdatper;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.HouseAttestationContract;
import lqm.myproject.model.HouseAttestationModel;
import lqm.myproject.presenter.HouseAttestationPresenter;
import lqm.myproject.utils.Check;

/*
 *       描述: 房屋列表
 */

public class HouseListActivity extends BaseActivity<HouseAttestationPresenter, HouseAttestationModel> implements HouseAttestationContract.View {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_add_text)
    TextView btnAddText;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_nodata_img)
    TextView tvNodataImg;
    @Bind(R.id.ll_nodata)
    LinearLayout llNodata;
    //RecyclerView数据
    private List<HouseBean.House> houses;
    private SimpleHouseListAdatper adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here refreshes the list whenever the screen returns to the front, for example
        // after HouseAddAttestationActivity finishes.
        getOwnersAps();
    }

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());//左边返回
        titleText.setText("房屋认证");
        btnAddText.setTypeface(App.getIconTypeFace());
        btnAddText.setVisibility(View.VISIBLE);
        tvNodataImg.setTypeface(App.getIconTypeFace());
    }

    private void getOwnersAps(){
        // With no logged-in user nothing is requested, and the list and no-data layout keep
        // whatever state they already had.
        if (Check.isNull(TagStatic.userInfo)) return;
        mPresenter.getOwnersAps(TagStatic.userInfo.getId());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list;
    }

    @OnClick({R.id.return_left, R.id.btn_add_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_left:
                finish();
                break;
            case R.id.btn_add_text:
                goToAddHoseAuthentication();
                break;
        }
    }
    private void goToAddHoseAuthentication(){
        startActivity(HouseAddAttestationActivity.class);
    }

    @Override
    public void getOwnersAps(HouseBean bean) {
        // A null response shows the no-data layout. A non-null one hides it and hands its
        // apartments to the adapter.
        if (Check.isNull(bean)){
            llNodata.setVisibility(View.VISIBLE);
            return;
        }
        llNodata.setVisibility(View.GONE);
        houses=bean.getApartments();
        bindRecyclerViewData(houses);
    }
    //item位置
    private int index;
    @Override
    public void deleteOwnerAp(BaseRespose<Object> respose) {
        if (Check.isNull(respose)) return;
        Toast.makeText(this,respose.getMessage(),Toast.LENGTH_SHORT).show();
        // On success, the row at index is removed from houses and the list is re-submitted, and
        // the no-data layout shows once the last row is gone. The message toast appears whether or
        // not the delete succeeded.
        if (respose.success()){
            houses.remove(index);
            if (Check.isEmpty(houses)){
                llNodata.setVisibility(View.VISIBLE);
            }else llNodata.setVisibility(View.GONE);
            adapter.setNewData(houses);
        }
    }

    @Override
    public void onError(String error) {

    }
    private void bindRecyclerViewData(List<HouseBean.House> list) {
        // Setup runs only on the first response. Calling addItemDecoration and
        // addOnItemTouchListener on every onResume would stack them, so later calls just replace
        // the data.
        if (Check.isNull(adapter)) {
            adapter = new SimpleHouseListAdatper(recyclerview, R.layout.item_house_list, list);
            recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            //设置间距
            recyclerview.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), false));
            recyclerview.setAdapter(adapter);
            adapter.onViewClick(new SimpleHouseListAdatper.OnViewClick() {
                @Override
                public void onViewClick(View view, final int position) {
                    if (Check.isNull(TagStatic.userInfo))return;
                    // index records the tapped position before the request is sent, so
                    // deleteOwnerAp knows which row to drop when the response arrives. The
                    // apartment id is read from the adapter's current data at that position.
                    index=position;
                    mPresenter.deleteOwnerAp(TagStatic.userInfo.getId(), adapter.getData().get(position).getId());
                }
            });
            // Row taps come through this touch listener, while the delete control uses the
            // adapter's own onViewClick callback.
            recyclerview.addOnItemTouchListener(simpleClickListener);
        } else {
            adapter.setNewData(list);
        }
    }

    private SimpleClickListener <SimpleHouseListAdatper> simpleClickListener=new SimpleClickListener<SimpleHouseListAdatper>() {
        @Override
        public void onItemClick(SimpleHouseListAdatper adatper, View view, int position) {
            if (Check.isNull(adatper.getData())) return;
            if (Check.isNull(adatper.getData().get(position))) return;
            // Only an apOwnerType of "1", which is the OWNER code in HouseAddAttestationActivity,
            // opens ResidentListActivity with the house id under "apartmentId". Any other type
            // gets a permission toast instead.
            if (adatper.getData().get(position).getApOwnerType().equals("1")){
                Bundle b=new Bundle();
                b.putString("apartmentId",adatper.getData().get(position).getId());
                startActivity(ResidentListActivity.class,b);
            }else {
                Toast.makeText(context,"您没有权限查看住户列表",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onItemChildClick(SimpleHouseListAdatper adatper, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(SimpleHouseListAdatper adatper, View view, int position) {

        }

        @Override
        public void onItemLongClick(SimpleHouseListAdatper adatper, View view, int position) {

        }
    };
}
