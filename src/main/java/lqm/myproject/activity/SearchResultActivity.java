/*
 * Shows the properties that match a search text passed in the intent, and lets the user pick one.
 * initView sends the text to the presenter, which returns matches through returnSearchProperty.
 * That method stores the list and wires it into the RecyclerView through SearchAdapter. Tapping a
 * row copies that property's name and id into the shared App.bean, posts App.bean on the default
 * EventBus, and closes the activity.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.contract.SearchResultContract;
import lqm.myproject.model.SearchResultModel;
import lqm.myproject.presenter.SearchResultPresenter;
import lqm.myproject.utils.Check;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 搜索小区结果
 */
public class SearchResultActivity extends BaseActivity<SearchResultPresenter, SearchResultModel>
        implements SearchResultContract.View {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private String searchText;
    /**
     * The property list from the last result. The click handler looks rows up in it by position,
     * so it must match the adapter's contents.
     */
    List<CityRegionPropertyBean.CityRegionProperty> data;
    /**
     * Created on the first result and reused after that. Later results only replace its data.
     */
    SearchAdapter adapter;

    private void getIntentMsg() {
        Bundle bundle = getIntent().getExtras();
        // Precondition: the intent must carry extras, because the bundle is read without a null
        // check.
        searchText = bundle.getString("searchText");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_house;
    }

    @Override
    protected void initView() {
        getIntentMsg();
        titleText.setText("选择小区");
        returnLeft.setTypeface(App.getIconTypeFace());
        // The search runs once when the screen opens, and this screen offers no way to run it
        // again.
        mPresenter.searchProperty(null,searchText);
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void returnSearchProperty(CityRegionPropertyBean bean) {
        // Only a null bean shows the no-data panel. Any non-null bean hides it.
        if (Check.isNull(bean)) {
            rlNodata.setVisibility(View.VISIBLE);
            return;
        }
        rlNodata.setVisibility(View.GONE);
        data = bean.getPropertys();
        setRecyclerView();
    }

    private void setRecyclerView() {
        if (Check.isNull(adapter)) {
            adapter = new SearchAdapter(rvRecycler, data);
        } else {
            adapter.setNewData(data);
        }
        rvRecycler.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, LinearLayoutManager.VERTICAL, false));
        rvRecycler.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), true));
        rvRecycler.setAdapter(adapter);
        // Only onItemClick does anything. Long clicks and clicks on child views are ignored.
        rvRecycler.addOnItemTouchListener(new SimpleClickListener<SearchAdapter>() {
            @Override
            public void onItemClick(SearchAdapter adapter, View view, int position) {
                // The position indexes data, which is the same list the adapter displays.
                App.bean.house = data.get(position).getPropertyName();
                App.bean.propertyId=data.get(position).getId();
                // Posts the updated App.bean so any subscribers receive the chosen property, then
                // closes this screen.
                EventBus.getDefault().post(App.bean);
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onItemLongClick(SearchAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(SearchAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(SearchAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * Displays each property as one row of item_search_house.
     */
    class SearchAdapter extends BaseQuickAdapter<CityRegionPropertyBean.CityRegionProperty, BaseViewHolder> {

        public SearchAdapter(RecyclerView recyclerView, List<CityRegionPropertyBean.CityRegionProperty> data) {
            super(recyclerView, R.layout.item_search_house, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityRegionPropertyBean.CityRegionProperty item, int pos, boolean isScrolling) {
            // Puts the property name into the row's tv_text view.
            TextView tv = helper.getView(R.id.tv_text);
            tv.setText(item.getPropertyName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-button click through
        // SearchResultActivity$$ViewBinder, using this activity's content view.
        ButterKnife.bind(this);
    }

}
