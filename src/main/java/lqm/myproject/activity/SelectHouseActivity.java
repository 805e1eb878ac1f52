/*
 * Runs a drill-down picker for a residential property that goes from province to city to district
 * to property, with a left and a right vertical list and a horizontal breadcrumb on top. initView
 * asks the presenter for provinces, and each contract callback stores its level's list and redraws
 * the columns. Taps on the left re-pick within the current level, taps on the right step one level
 * down, and taps on the breadcrumb step back up. topList holds the chosen item of each level, and
 * the State fields keep chosen indexes so highlights return when moving back. Choosing a property
 * publishes it on EventBus and closes the screen, while the search field hands its text to
 * SearchResultActivity.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SelectHouseLeftListAdapter;
import lqm.myproject.adapter.SelectHouseRightListAdapter;
import lqm.myproject.adapter.SelectHouseTopListAdapter;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.bean.ProvinceBean;
import lqm.myproject.contract.SelectHouseContract;
import lqm.myproject.model.SelectHouseModel;
import lqm.myproject.presenter.SelectHousePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.InputMethodUtil;
import lqm.myproject.utils.network.Network;

import org.greenrobot.eventbus.EventBus;

public class SelectHouseActivity extends BaseActivity<SelectHousePresenter, SelectHouseModel> implements SelectHouseContract.View {
    @Bind(R.id.return_left)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.rv_left_recycler)
    RecyclerView rvLeftRecycler;
    @Bind(R.id.rv_right_recycler)
    RecyclerView rvRightRecycler;
    @Bind(R.id.btn_search)
    TextView btnSearch;
    @Bind(R.id.edt_search)
    ClearableEditTextWithIcon edtSearch;

    /**
     * Values for typeState, which records which list the latest tap came from; the callbacks read
     * it to decide whether both columns shift a level or only the right one changes.
     */
    private final int LEFT_LIST = 1;
    private final int RIGHT_LIST = 2;
    private final int TOP_LIST = 3;
    private SelectHouseLeftListAdapter adapterLeft;
    private SelectHouseRightListAdapter adapterRight;
    private SelectHouseTopListAdapter adapterTop;
    private List<Object> provinceList = new ArrayList<>();//省
    private List<Object> cityList = new ArrayList<>();//市
    private List<Object> cityRegionList = new ArrayList<>();//区
    private List<Object> cityRegionPropertyList = new ArrayList<>();//大楼
    /**
     * Breadcrumb of chosen items: index 0 is the province, 1 the city and 2 the district, and the
     * get methods replace or insert at those fixed indexes.
     */
    private List<Object> topList = new ArrayList<>();

    private int typeState;
    private int leftSelectState = 0;//左侧选择状态
    /**
     * Index last chosen at each level, copied into leftSelectState when that level moves back into
     * the left column.
     */
    private int provinceState = 0;
    private int cityState = 0;
    private int cityRegionState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_house;
    }

    @Override
    protected void initView() {
        // Starting as LEFT_LIST lets initCity put the first province's cities in the right column.
        typeState = LEFT_LIST;
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("选择小区");
        // initProvince is the callback that receives provinces and starts the automatic pick of
        // the first one.
        mPresenter.getProvince();
        edtSearch.setDeleteImage(R.mipmap.ic_clear_search_api_holo_light);
        InputMethodUtil.hintEditKeyBord(this, edtSearch);//去掉此处键盘的弹出
        edtSearch.setCursorVisible(false);//去掉输入框默认光标
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initProvince(ProvinceBean bean) {
        // The list is cleared before the null check, so a null bean leaves this level empty and
        // the left column is not redrawn.
        provinceList.clear();
        if (Check.isNull(bean)) {
            return;
        }
        provinceList.addAll(bean.getProvinces());
        setLeftListData(provinceList);
    }

    @Override
    public void initCity(CityBean bean) {
        cityList.clear();
        if (Check.isNull(bean)) {
            return;
        }
        cityList.addAll(bean.getCityList());
        // Cities fill the right column only when the request followed a left-column pick;
        // otherwise only cityList changes.
        if (typeState == LEFT_LIST) {
            setRightListData(cityList);
        }
    }

    @Override
    public void initCityRegion(CityRegionBean bean) {
        cityRegionList.clear();
        if (Check.isNull(bean)) {
            return;
        }
        cityRegionList.addAll(bean.getCityRegionList());
        // After a right-column city tap the columns shift: cities move to the left with the tapped
        // city highlighted through cityState, and districts fill the right.
        if (typeState == RIGHT_LIST) {
            leftSelectState = cityState;
            setLeftListData(cityList);
        }
        setRightListData(cityRegionList);
    }

    @Override
    public void initProperty(CityRegionPropertyBean bean) {
        cityRegionPropertyList.clear();
        // Unlike the other callbacks, a null bean does not return early, so the columns are still
        // refreshed and the right one shows an empty list.
        if (!Check.isNull(bean)) {
            cityRegionPropertyList.addAll(bean.getPropertys());
        }
        if (typeState == RIGHT_LIST) {
            leftSelectState = cityRegionState;
            setLeftListData(cityRegionList);
        }
        setRightListData(cityRegionPropertyList);
    }

    /**
     * 地区左侧列表
     */
    private void setLeftListData(List<Object> list) {
        // The first call builds the adapter, layout, spacing and tap handling, and auto-picks item
        // 0. Later calls swap the data and restore the highlight from leftSelectState, so callers
        // must set that field first.
        if (Check.isNull(adapterLeft)) {
            adapterLeft = new SelectHouseLeftListAdapter(rvLeftRecycler, list);
            rvLeftRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvLeftRecycler.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), true));
            rvLeftRecycler.addOnItemTouchListener(new SimpleClickListener<SelectHouseLeftListAdapter>() {
                @Override
                public void onItemClick(SelectHouseLeftListAdapter baseQuickAdapter, View view, int i) {
                    // A left tap stays on the same level: the breadcrumb entry is replaced, the
                    // children are requested, and the tapped row is highlighted.
                    typeState = LEFT_LIST;
                    getLeftListData(i);
                    adapterLeft.setState(i);//设置adapter中的状态
                    adapterLeft.notifyDataSetChanged();
                }

                @Override
                public void onItemChildClick(SelectHouseLeftListAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemChildLongClick(SelectHouseLeftListAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemLongClick(SelectHouseLeftListAdapter baseQuickAdapter, View view, int i) {
                }
            });
            rvLeftRecycler.setAdapter(adapterLeft);
            // Auto-picking item 0 starts the first load chain: province 0 enters the breadcrumb
            // and its cities are requested.
            getLeftListData(0);
            adapterLeft.setState(0);
        } else {
            adapterLeft.setNewData(list);
            adapterLeft.setState(leftSelectState);
            adapterLeft.notifyDataSetChanged();
        }
    }

    private void getLeftListData(int i) {
        // The item's type tells the level. An item already in topList returns early with no
        // request and no breadcrumb redraw; otherwise the entry at that level's index is replaced
        // and the next level is requested.
        if (adapterLeft.getItem(i) instanceof ProvinceBean.Province) {
            provinceState = i;
            ProvinceBean.Province pro = (ProvinceBean.Province) adapterLeft.getItem(i);
            String proId = pro.getProvinceId();
            if (topList.contains(pro)) {
                return;
            }
            if (!Check.isEmpty(topList)) {
                // Only index 0 is swapped; deeper breadcrumb entries stay in place.
                topList.remove(0);
            }
            topList.add(0, pro);
            mPresenter.getCity(proId);
        } else if (adapterLeft.getItem(i) instanceof CityBean.City) {
            cityState = i;
            CityBean.City city = (CityBean.City) adapterLeft.getItem(i);
            String cityId = city.getId();
            if (topList.contains(city)) {
                return;
            }
            if (topList.size() == 1) {
                topList.remove(1);
            }
            topList.remove(1);
            topList.add(1, city);
            mPresenter.getCityRegion(cityId);
        } else if (adapterLeft.getItem(i) instanceof CityRegionBean.CityRegion) {
            cityRegionState = i;
            CityRegionBean.CityRegion region = (CityRegionBean.CityRegion) adapterLeft.getItem(i);
            String regionId = region.getId();
            if (topList.contains(region)) {
                return;
            }
            topList.remove(2);
            topList.add(2, region);
            mPresenter.property(regionId);
        }
        if (typeState == TOP_LIST) {
            return;
        }
        setTopListData(topList);
    }

    private void getRightListData(int i) {
        // A right tap goes one level down. The chosen city or district is inserted at its
        // breadcrumb index, first dropping any entry already there. For example, with [province,
        // city] a new city tap removes index 1 and then adds at 1, leaving two items.
        if (adapterRight.getItem(i) instanceof CityBean.City) {
            cityState = i;
            CityBean.City city = (CityBean.City) adapterRight.getItem(i);
            String cityId = city.getId();
            if (topList.size() == 2) {
                topList.remove(1);
            }
            topList.add(1, city);
            mPresenter.getCityRegion(cityId);
        } else if (adapterRight.getItem(i) instanceof CityRegionBean.CityRegion) {
            cityRegionState = i;
            CityRegionBean.CityRegion region = (CityRegionBean.CityRegion) adapterRight.getItem(i);
            String cityRegionId = region.getId();
            if (topList.size() == 3) {
                topList.remove(2);
            }
            topList.add(2, region);
            mPresenter.property(cityRegionId);
        } else if (adapterRight.getItem(i) instanceof CityRegionPropertyBean.CityRegionProperty) {
            CityRegionPropertyBean.CityRegionProperty pro = (CityRegionPropertyBean.CityRegionProperty) adapterRight.getItem(i);
            // A property ends the picker: its name and id are written into the shared App.bean,
            // which is posted on the default EventBus before finish.
            App.bean.house = pro.getPropertyName();
            App.bean.propertyId = pro.getId();
            EventBus.getDefault().post(App.bean);
            finish();
        }
        setTopListData(topList);
    }

    /**
     * 地区右侧列表
     */
    private void setRightListData(List<Object> list) {
        // Unlike the left list, creation picks nothing automatically; the right column acts only
        // on taps, each setting typeState to RIGHT_LIST before the level shift.
        if (Check.isNull(adapterRight)) {
            adapterRight = new SelectHouseRightListAdapter(rvRightRecycler, list);
            rvRightRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvRightRecycler.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), true));
            rvRightRecycler.addOnItemTouchListener(new SimpleClickListener<SelectHouseRightListAdapter>() {
                @Override
                public void onItemClick(SelectHouseRightListAdapter baseQuickAdapter, View view, int i) {
                    typeState = RIGHT_LIST;
                    getRightListData(i);
                }

                @Override
                public void onItemChildClick(SelectHouseRightListAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemChildLongClick(SelectHouseRightListAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemLongClick(SelectHouseRightListAdapter baseQuickAdapter, View view, int i) {
                }
            });
            rvRightRecycler.setAdapter(adapterRight);
        } else {
            adapterRight.setNewData(list);
            adapterRight.notifyDataSetChanged();
        }
    }

    /**
     * 顶部地区列表
     */
    private void setTopListData(List<Object> list) {
        // setTopListData is only ever passed topList, so the adapter is built from it and later
        // given it again through setNewData.
        if (Check.isNull(adapterTop)) {
            adapterTop = new SelectHouseTopListAdapter(rvRecycler, list);
            rvRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvRecycler.addOnItemTouchListener(new SimpleClickListener<SelectHouseTopListAdapter>() {
                @Override
                public void onItemClick(SelectHouseTopListAdapter baseQuickAdapter, View view, int i) {
                    // Tapping the last breadcrumb item does nothing; otherwise every item after i
                    // is removed. Because j rises while the size falls, size 3 with i 0 removes
                    // index 1 twice and leaves 1 item, while i 1 removes index 2 once and leaves
                    // 2.
                    int size = baseQuickAdapter.getData().size();
                    int a = i + 1;
                    if (a == size) {
                        return;
                    }
                    for (int j = i; j < baseQuickAdapter.getData().size(); j++) {
                        baseQuickAdapter.getData().remove(a);
                    }
                    baseQuickAdapter.notifyDataSetChanged();
                    // The tapped level returns to the left column with its saved highlight, and
                    // its children, kept from earlier callbacks, fill the right column with no new
                    // request.
                    if (i == 0) {
                        leftSelectState = provinceState;
                        setLeftListData(provinceList);
                        setRightListData(cityList);
                    } else if (i == 1) {
                        leftSelectState = cityState;
                        setLeftListData(cityList);
                        setRightListData(cityRegionList);
                    } else {
                        leftSelectState = cityRegionState;
                        setLeftListData(cityRegionList);
                        setRightListData(cityRegionPropertyList);
                    }
                }

                @Override
                public void onItemChildClick(SelectHouseTopListAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemChildLongClick(SelectHouseTopListAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemLongClick(SelectHouseTopListAdapter baseQuickAdapter, View view, int i) {
                }
            });
            rvRecycler.setAdapter(adapterTop);
        } else {
            adapterTop.setNewData(list);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.edt_search})
    public void onClickEditView() {
        // initView hid the cursor and keyboard, so typing starts only after this tap, which also
        // reveals the search button.
        edtSearch.setCursorVisible(true);//显示光标
        InputMethodUtil.showSoftInput(this);//弹出软件盘
        btnSearch.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_search)
    public void onSearch() {
        // Empty text or no network stops here with a toast; otherwise the keyboard is hidden and
        // the text is passed to SearchResultActivity under the key searchText.
        if (Check.isEmpty(edtSearch.getText().toString())) {
            Toast.makeText(this, "请输入您要搜索的小区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Network.isConnected(this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        InputMethodUtil.hideSoftInput(this);
        Bundle bundle = new Bundle();
        bundle.putString("searchText", edtSearch.getText().toString());
        startActivity(SearchResultActivity.class, bundle);
        AppManager.getAppManager().finishActivity();
    }
}
