/*
 * Screen listing the units of one element. initView reads elementId and name from the launching
 * intent and asks the presenter for apartments; the result arrives in initApartment, and
 * setListData fills the RecyclerView. Tapping a row writes the chosen id and a combined label into
 * the shared App.bean, posts it as a sticky EventBus event and closes the screen.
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
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SimpleApartmentAdapter;
import lqm.myproject.bean.ApartmentBean;
import lqm.myproject.contract.ApartmentContract;
import lqm.myproject.model.ApartmentModel;
import lqm.myproject.presenter.ApartmentPresenter;
import lqm.myproject.utils.Check;

import org.greenrobot.eventbus.EventBus;

public class ApartmentActivity extends BaseActivity<ApartmentPresenter, ApartmentModel> implements ApartmentContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    private SimpleApartmentAdapter adapter;
    /**
     * Both are set from the intent extras by getIntentMsg; name is prefixed to the chosen
     * apartment's name on click.
     */
    private String elementId;
    private String name;

    private void getIntentMsg() {
        Bundle bundle = getIntent().getExtras();
        elementId = bundle.getString("elementId");
        name = bundle.getString("name");
    }

    @Override
    protected void initView() {
        // Must run before getApartment, which is passed the elementId read here.
        getIntentMsg();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("选择单元");
        mPresenter.getApartment(elementId);
    }

    @OnClick({R.id.return_left})
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apartment;
    }

    @Override
    public void initApartment(ApartmentBean apartmentBean) {
        // A null bean leaves the list empty and the adapter unset.
        if (Check.isNull(apartmentBean)) {
            return;
        }
        setListData(apartmentBean.getApartments());
    }

    private void setListData(List<ApartmentBean.Apartment> apartments) {
        // Each call creates a new adapter and adds another decoration and touch listener, so these
        // stack up if initApartment is delivered more than once.
        adapter = new SimpleApartmentAdapter(recyclerview, apartments);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), true));
        recyclerview.addOnItemTouchListener(new SimpleClickListener<SimpleApartmentAdapter>() {
            @Override
            public void onItemClick(SimpleApartmentAdapter adapter, View view, int position) {
                // Skips positions whose item is null before any field of App.bean is touched.
                if (Check.isNull(adapter.getItem(position))) {
                    return;
                }
                ApartmentBean.Apartment item = adapter.getItem(position);
                App.bean.apartmentId = item.getId();
                // Plain concatenation with no separator: for example, name "A" and apartment name
                // "101" give "A101".
                App.bean.dong = name +item.getApartmentName();
                // Sticky posting keeps the latest event of this type, so subscribers that register
                // after this activity finishes still receive it.
                EventBus.getDefault().postSticky(App.bean);
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onItemLongClick(SimpleApartmentAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(SimpleApartmentAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(SimpleApartmentAdapter adapter, View view, int position) {

            }
        });
        recyclerview.setAdapter(adapter);
    }
}
