/*
 * Displays the parking payment result page. initView sets the title text and applies the app's
 * icon typeface to the icon and parking-lot views. Tapping backout finishes the activity.
 */
package lqm.myproject.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.App;
import lqm.myproject.R;

public class PayResultsActivity extends BaseActivity{

    @Bind(R.id.icon) TextView icon;
    @Bind(R.id.pay_results_title) TextView pay_results_title;
    @Bind(R.id.title_city) TextView title_city;
    @Bind(R.id.parking_lot) TextView parking_lot;
    @Override
    protected void initView() {
        title_city.setText("停车缴费结果");
        icon.setTypeface(App.getIconTypeFace());
        parking_lot.setTypeface(App.getIconTypeFace());
    }

    @OnClick(R.id.backout)
    public void backout() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_results;
    }
}
