/*
 * Lists the elements of one building and lets the user pick one. initView reads the building id
 * and name from the launching intent, then asks the presenter for that building's elements. The
 * result comes back through initElement, the ElementContract.View callback, which builds the
 * RecyclerView. Tapping a row opens ApartmentActivity with the element's id and a combined name,
 * then closes this screen.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SimpleElementAdapter;
import lqm.myproject.bean.ElementBean;
import lqm.myproject.contract.ElementContract;
import lqm.myproject.model.ElementModel;
import lqm.myproject.presenter.ElementPresenter;
import lqm.myproject.utils.Check;

public class ElementActivity extends BaseActivity<ElementPresenter, ElementModel> implements ElementContract.View {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    private SimpleElementAdapter adapter;
    private String buildingName;
    private String buildingId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_element;

    }

    /**
     * The intent must carry extras, because getExtras() returns null when there are none and the
     * next line would then throw. A missing key only leaves the matching field null.
     */
    private void getIntentMsg() {
        Bundle bundle = getIntent().getExtras();
        buildingId = bundle.getString("buildingId");
        buildingName = bundle.getString("name");
    }

    @Override
    protected void initView() {
        // Must run before getElement, which uses the buildingId read here.
        getIntentMsg();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("选择单元");
        mPresenter.getElement(buildingId);
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initElement(ElementBean data) {
        // When the data is null, the list stays empty and no adapter is attached.
        if (Check.isNull(data)) return;
        setListData(data.getElements());
    }

    /**
     * Meant to run once per screen, since each call adds another decoration and touch listener to
     * the same RecyclerView.
     */
    private void setListData(List<ElementBean.element> data) {
        adapter = new SimpleElementAdapter(recyclerview, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds 2 dp of spacing, converted to pixels, around the items.
        recyclerview.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), true));
        recyclerview.addOnItemTouchListener(new SimpleClickListener<SimpleElementAdapter>() {
            @Override
            public void onItemClick(SimpleElementAdapter adapter, View view, int position) {
                if (Check.isNull(adapter.getItem(position))) return;
                ElementBean.element current = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("elementId", current.getId());
                // The building name is prefixed, so building "A" with element "1" passes the name
                // "A1" on to ApartmentActivity.
                bundle.putString("name", buildingName + current.getElementName());
                startActivity(ApartmentActivity.class, bundle);
                // Finishing after startActivity removes this picker from the back stack, so
                // pressing Back in ApartmentActivity skips this screen.
                finish();
            }

            @Override
            public void onItemLongClick(SimpleElementAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(SimpleElementAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(SimpleElementAdapter adapter, View view, int position) {

            }
        });

        recyclerview.setAdapter(adapter);
    }

}
