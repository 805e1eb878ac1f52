/*
 * Hosts a two-step visitor booking flow in one activity. initView reads the selected company from
 * the launching intent, seeds a shared ApplyForModel with the room type and owner id, and shows
 * the first step. swichTwoFragment advances only after the first fragment validates and saves its
 * data. Each switch replaces the fragment in booking_replace and pushes a back-stack entry, and
 * chooseFragment recolours the two step labels to mark the current step. Back, by button or system
 * key, pops a step or finishes the activity.
 */
package lqm.myproject.activity.accretion;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.ApplyForModel;
import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.fragment.BookingOneFragemt;
import lqm.myproject.fragment.BookingTwoFragemt;
import lqm.myproject.utils.Check;

public class BookingApplyForActivity extends BaseActivity {

    /**
     * Public and created in each initView; it carries the booking type and owner id set there.
     */
    public ApplyForModel applyForModel;

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.bkapplyfor_txt1)
    TextView bkapplyforTxt1;
    @Bind(R.id.bkapplyfor_txt2)
    TextView bkapplyforTxt2;


    private FragmentManager fm;
    private FragmentTransaction ft;
    private BookingOneFragemt oneFragemt;
    private BookingTwoFragemt twoFragemt;

    public final int FRAGMENT_ONE = 0;
    public final int FRAGMENT_TWO = 1;



    public CompanyBean.Company company;

    private void getIntentMsg() {
        // Expects extras holding a serializable under the key Company; getExtras returns null when
        // the intent has no extras.
        company = (CompanyBean.Company) getIntent().getExtras().getSerializable("Company");
    }

    @Override
    protected void initView() {
        getIntentMsg();

        applyForModel = new ApplyForModel();
        // Type and owner come from global static state in TagStatic; with no user signed in, the
        // owner id is left unset.
        applyForModel.setType(String.valueOf(TagStatic.roomType));
        if (!Check.isNull(TagStatic.userInfo)) {
            applyForModel.setOwnerId(TagStatic.userInfo.getId());
        }

        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("访客来访");
        chooseFragment(FRAGMENT_ONE);

        oneFragemt = new BookingOneFragemt();
        twoFragemt = new BookingTwoFragemt();

        swichOneFragment();

    }

    @SuppressLint("ResourceType")
    private void swichFragment(Fragment fragment) {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Every switch, including the first, adds a back-stack entry, so the stack holds one entry
        // on step one and two on step two; back depends on that count.
        ft.addToBackStack(null);
        ft.setCustomAnimations(R.anim.slide_from_right,R.anim.slide_to_left,R.anim.slide_from_left,R.anim.slide_to_right);
        ft.replace(R.id.booking_replace, fragment);
        ft.commit();
    }


    /**
     * 切换到第一个fragment
     */
    public void swichOneFragment() {
        swichFragment(oneFragemt);
        chooseFragment(FRAGMENT_ONE);
    }

    /**
     * 切换第二个fragment
     */
    public void swichTwoFragment() {
        // When checkData returns false nothing changes: step one stays visible and the labels keep
        // their colours.
        if (oneFragemt.checkData()) {
            oneFragemt.saveData();
            swichFragment(twoFragemt);
            chooseFragment(FRAGMENT_TWO);
        }
    }

    public void chooseFragment(int fragment) {
        if (fragment == FRAGMENT_ONE) {
            bkapplyforTxt1.setTextColor(getResources().getColor(R.color.color4));
            bkapplyforTxt2.setTextColor(getResources().getColor(R.color.color47));
        } else {
            bkapplyforTxt1.setTextColor(getResources().getColor(R.color.color47));
            bkapplyforTxt2.setTextColor(getResources().getColor(R.color.color4));
        }
    }

    @OnClick(R.id.return_left)
    public void back() {
        // A count of one means the first step, so the activity closes instead of popping to an
        // empty container; otherwise popping returns to step one, hence the fixed FRAGMENT_ONE
        // colouring.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
            chooseFragment(FRAGMENT_ONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
            chooseFragment(FRAGMENT_ONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_booking_applyfor;
    }
}
