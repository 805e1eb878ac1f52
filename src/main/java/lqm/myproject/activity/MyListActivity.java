/*
 * Builds a house-search screen with a drop-down menu of three filters over a placeholder list; the
 * intent's "type" extra chooses the filters, 1 for rent and 2 for sale. initView finds the menu
 * and title bar and creates one ListView per filter, each backed by a ListDropDownAdapter over a
 * fixed string array. It collects them in popupviews in display order and hands them to
 * DropDownMenu with the header titles and a content ListView. Headers and popup views are matched
 * by position, so each titles array needs as many entries as menus added.
 */
package lqm.myproject.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garlario.android.library.base.BaseActivity;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.adapter.ListDropDownAdapter;
import lqm.myproject.widget.EaseTitleBar;

public class MyListActivity extends BaseActivity {
    /**
     * Header labels paired by index with popupviews. This array, with 租金 in slot 1, is used for
     * type 1, where slot 1 holds the prices menu.
     */
    private String[] SaleHousetitles = {"区域", "租金", "户型"};
    /**
     * Used for type 2, where slot 1 holds the houseSalePrices menu.
     */
    private String[] RentHousetitles = {"区域", "售价", "户型"};
    /**
     * Each option array begins with 不限, so that choice sits at position 0 of every menu.
     */
    private String[] citys = {"不限","武汉", "北京", "上海", "成都", "广州", "深圳", "重庆", "天津", "西安", "南京", "杭州"};
    private String[] prices = {"不限","800元以下", "800-1500元", "1500-2000元", "2000-3000", "3000-5000","5000-6500","6500-8000","8000以上"};
    private String[] houseTypes = {"不限","一室", "二室", "三室",  "四室","四室以上"};
    private String[] houseSalePrices = {"不限","100万以下", "100-150万", "150-200万", "200-250万", "250-300万","300-400万","400-600万","600-1000万","1000万以上"};

    private DropDownMenu dropDownMenu;
    private ListDropDownAdapter cityAdapter;
    private ListDropDownAdapter priceAdapter;
    private ListDropDownAdapter houseTypesAdapter;
    private ListDropDownAdapter houseSalePriceAdapter;
    private ListView cityList;
    private ListView typeList;
    private EaseTitleBar titleBar;

    private List<View> popupviews = new ArrayList<>();

    /**
     * Defaults to -1 when the extra is missing. Any value other than 1 or 2 leaves the menu unset
     * and the title as laid out.
     */
    private int type ;

    @Override
    protected void initView() {
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        titleBar  = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", -1);
        // Content shown below the menu headers: a full-size ListView using the fixed two-row
        // ListAdapter.
        ListView view = new ListView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ListAdapter adapter = new ListAdapter();
        view.setAdapter(adapter);
        switch (type){
            case 1:
                titleBar.setTitle("我要租房");
                cityList = new ListView(this);
                cityList.setDividerHeight(0);
                cityAdapter = new ListDropDownAdapter(this, Arrays.asList(citys));
                cityList.setAdapter(cityAdapter);
                popupviews.add(cityList);

                ListView priceList = new ListView(this);
                priceList.setDividerHeight(0);
                priceAdapter = new ListDropDownAdapter(this, Arrays.asList(prices));
                priceList.setAdapter(priceAdapter);
                popupviews.add(priceList);

                typeList = new ListView(this);
                typeList.setDividerHeight(0);
                houseTypesAdapter = new ListDropDownAdapter(this, Arrays.asList(houseTypes));
                typeList.setAdapter(houseTypesAdapter);
                popupviews.add(typeList);
                // Three titles for three popup views, in the order the views were added.
                dropDownMenu.setDropDownMenu(Arrays.asList(SaleHousetitles), popupviews, view);

                break;
            case 2:
                titleBar.setTitle("我要买房");
                //init city menu
                cityList = new ListView(this);
                cityList.setDividerHeight(0);
                cityAdapter = new ListDropDownAdapter(this, Arrays.asList(citys));
                cityList.setAdapter(cityAdapter);
                popupviews.add(cityList);
                //init sale price menu
                ListView houseSalePriceList = new ListView(this);
                houseSalePriceList.setDividerHeight(0);
                houseSalePriceAdapter = new ListDropDownAdapter(this, Arrays.asList(houseSalePrices));
                houseSalePriceList.setAdapter(houseSalePriceAdapter);
                popupviews.add(houseSalePriceList);
                //init typeList
                typeList = new ListView(this);
                typeList.setDividerHeight(0);
                houseTypesAdapter = new ListDropDownAdapter(this, Arrays.asList(houseTypes));
                typeList.setAdapter(houseTypesAdapter);
                popupviews.add(typeList);

                dropDownMenu.setDropDownMenu(Arrays.asList(RentHousetitles), popupviews, view);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mylist;
    }


    /**
     * Placeholder adapter that always reports two rows of R.layout.list_item with no backing data.
     * getItem therefore returns null, and item ids are just positions.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is returned as is. A new one is inflated with a null parent, so
                // the root layout params of the row layout are not applied.
                convertView = LayoutInflater.from(MyListActivity.this).inflate(R.layout.list_item, null);
            }
            return convertView;
        }
    }
}
