/*
 * Runs the parking fee payment screen. The user picks a plate prefix in a pop-up and types the
 * rest of the plate; after a one-second pause the presenter is asked for scene data and, while the
 * first radio option is active, for the monthly fee. Presenter callbacks write results into shared
 * fields (mPreCars, mTheList, parkingCode, calcid, paidin). A non-empty paidin enables pay, and
 * confirmPay forwards these values to PayReadyOrderActivity. initView must run after binding
 * because it reads the bound views; it also registers with EventBus, which onDestroy undoes.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlario.android.library.base.BaseFragment;
import com.tencent.mm.opensdk.utils.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.PayReadyOrderActivity;
import lqm.myproject.bean.MonthCarFeeBean;
import lqm.myproject.bean.PreCarBaen;
import lqm.myproject.bean.StudentEvent;
import lqm.myproject.bean.TheSceneBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.PayCostContract;
import lqm.myproject.model.PayCostModel;
import lqm.myproject.presenter.PayCostPreserter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.DateUtil;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.CustomDatePicker;
import lqm.myproject.widget.LicensePlatePopWindow;
import lqm.myproject.widget.YardPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * ${停车缴费}
 */
public class ServiceFragment extends BaseFragment<PayCostPreserter, PayCostModel> implements PayCostContract.View {

    @Bind(R.id.WeChat_payment)
    TextView WeChat_payment;
    @Bind(R.id.treasure_payment)
    TextView treasure_payment;
    @Bind(R.id.WeChat_paymen_icon)
    TextView WeChat_paymen_icon;
    @Bind(R.id.treasure_paymen_icon)
    TextView treasure_paymen_icon;
    @Bind(R.id.radioFemale_title)
    TextView radioFemale_title;
    @Bind(R.id.radioMale_title)
    TextView radioMale_title;
    @Bind(R.id.province_title)
    TextView province_title;
    @Bind(R.id.letter_title)
    TextView letter_title;
    @Bind(R.id.province_icon)
    TextView province_icon;
    @Bind(R.id.letter_icon)
    TextView letter_icon;
    @Bind(R.id.parking_date)
    TextView parking_date;
    @Bind(R.id.Pay_cost_date)
    TextView Pay_cost_date;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioMale)
    RadioButton radioMale;
    @Bind(R.id.radioFemale)
    RadioButton radioFemale;
    @Bind(R.id.Pay_cost)
    RelativeLayout Pay_cost;
    @Bind(R.id.In_the_bartender_layout)
    LinearLayout In_the_bartender_layout;
    @Bind(R.id.pay)
    LinearLayout pay;
    @Bind(R.id.payJz)
    TextView payJz;
    @Bind(R.id.input)
    EditText input;//输入车牌
    @Bind(R.id.return_left)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    /**
     * The plate and yard pop-ups, both created in initView from a separately inflated layout.
     */
    private YardPopWindow mYardPopWindow;
    private CustomDatePicker customDatePicker1;
    private LicensePlatePopWindow platePopWindow;
    private Calendar calendar;
    private int yardPosition;
    /**
     * The full plate last queried, built as the province prefix, then the letter, then the typed
     * text. It starts empty, and the radio listener sends it to the presenter even while it is
     * still empty.
     */
    private String number = "";
    /**
     * Province short names that PreCar appends and PopWindow shows in the plate picker. The list
     * is empty until the first PreCar callback.
     */
    private List<String> mPreCars = new ArrayList<>();
    List<TheSceneBean.TheScene> mTheList = new ArrayList<>();
    /**
     * yb is true while radioMale is checked, and only then does typing trigger getMonthCarFee. lb
     * is true while radioFemale is checked.
     */
    private boolean yb = false;
    private boolean lb = false;
    /**
     * These three are copied from the first monthly-fee entry and sent by confirmPay. They stay
     * empty until a fee result arrives.
     */
    String parkingCode = "";
    String calcid = "";
    String paidin = "";
    /**
     * The full "yyyy-MM-dd HH:mm" string of the chosen time. The label shows only its first seven
     * characters, the "yyyy-MM" part, and payCost reopens the picker at this value.
     */
    private String dateNow;

    /**
     * Sets up the screen; with no network it also shows the error strip.
     */
    @Override
    protected void initView() {
        if (!Network.isConnected(getContext())) {
            tvNetworkMsg.setText("暂无网络");
            rlNetworkErr.setVisibility(View.VISIBLE);
        } else {
            rlNetworkErr.setVisibility(View.GONE);
        }
        titleText.setText("停车缴费");
        returnLeft.setVisibility(View.GONE);
        // Registers this fragment with EventBus; helloEventBus receives StudentEvent posts only
        // after this line.
        EventBus.getDefault().register(this);
        typeface();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        dateNow = sdf.format(new Date());
        Pay_cost_date.setText(dateNow.substring(0, 7));


        // Both pop-ups receive a fresh copy of fragment_service inflated with a null parent, not
        // the view this fragment displays.
        LayoutInflater ll = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View views = ll.inflate(R.layout.fragment_service, null);
        platePopWindow = new LicensePlatePopWindow(getActivity(), views);
        mYardPopWindow = new YardPopWindow(getActivity(), views);

        initDatePicker();
        // yb starts true, so typing triggers fee lookups before any radio change. pay stays
        // disabled until theMonthCarFee sees a non-empty paidin.
        yb = true;
        pay.setEnabled(false);
        initListener();

        // The debounce passes on a text only after it has stayed unchanged for 1000 ms, and
        // observeOn delivers it on the main thread, where the labels are read and the presenter is
        // called.
        mRxManager.add(RxTextView.textChangeEvents(input)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        System.out.println("==数据==" + textViewTextChangeEvent.text().toString());
                        // A lookup runs only when the trimmed text is non-empty, differs from
                        // number and is longer than five characters. For example, text "ABC123"
                        // with labels "X" and "Y" gives number "XYABC123".
                        if (textViewTextChangeEvent.text().toString().trim().equals("")) {
                        } else {
                            if (!number.equals(textViewTextChangeEvent.text().toString().trim())) {
                                if (textViewTextChangeEvent.text().toString().trim().length() > 5) {
                                    number = province_title.getText().toString().trim() + letter_title.getText().toString().trim() + textViewTextChangeEvent.text().toString().trim();
                                    mPresenter.onTheScene(number);
                                    // onTheScene runs in both modes; the monthly fee is fetched
                                    // only while yb is set.
                                    if (yb) {
                                        mPresenter.getMonthCarFee(number, TagStatic.PROPERTY_ID);
                                    }
                                    if (lb) {

                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Puts the App icon typeface on the eight glyph labels, covering the payment icons, the radio
     * titles and the two plate icons.
     */
    private void typeface() {
        WeChat_payment.setTypeface(App.getIconTypeFace());
        treasure_payment.setTypeface(App.getIconTypeFace());
        WeChat_paymen_icon.setTypeface(App.getIconTypeFace());
        treasure_paymen_icon.setTypeface(App.getIconTypeFace());
        radioMale_title.setTypeface(App.getIconTypeFace());
        radioFemale_title.setTypeface(App.getIconTypeFace());
        province_icon.setTypeface(App.getIconTypeFace());
        letter_icon.setTypeface(App.getIconTypeFace());
    }

    /**
     * The picker's range runs from the fixed start to the current minute, so later times cannot be
     * picked. On a pick, the handler stores the full string in dateNow and shows its year-month
     * part.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker1 = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                dateNow = time;
                Pay_cost_date.setText(time.substring(0, 7));
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(true);
    }

    /**
     * Makes WeChat_payment color19 and treasure_payment color18; treasurePayment swaps the two.
     * Only the label colors change, and confirmPay's payType does not depend on this choice.
     */
    @OnClick(R.id.WeChat)
    public void WeChatPayment() {
        treasure_payment.setTextColor(getResources().getColor(R.color.color18));
        WeChat_payment.setTextColor(getResources().getColor(R.color.color19));

    }

    @OnClick(R.id.treasure)
    public void treasurePayment() {
        treasure_payment.setTextColor(getResources().getColor(R.color.color19));
        WeChat_payment.setTextColor(getResources().getColor(R.color.color18));
    }

    @OnClick(R.id.parking)
    public void parking() {
    }

    @OnClick(R.id.province)
    public void province() {
        PopWindow();
    }

    @OnClick(R.id.letter)
    public void letter() {
        PopWindow();
    }

    /**
     * Opens the plate picker over mPreCars with a start index from DateUtil.getIndex. The chosen
     * province and letter go into the two title labels, which the text watcher puts in front of
     * the typed text to build number.
     */
    private void PopWindow() {
        platePopWindow.showHint(mPreCars, DateUtil.getIndex(mPreCars), new LicensePlatePopWindow.onLicense() {
            @Override
            public void chineseLetter(String province, String letter) {
                province_title.setText(province);
                letter_title.setText(letter);
            }
        });
    }

    @SuppressLint("WrongConstant")
    @OnClick(R.id.Pay_cost)
    public void payCost() {
        // Opens the month picker at dateNow, which holds the initial time or the last pick.
        customDatePicker1.show(dateNow);
    }

    private void initListener() {
        // On radioMale it shows Pay_cost, hides In_the_bartender_layout, sets yb and refetches the
        // fee for the current number. On radioFemale it swaps the visibility and sets lb without a
        // fetch. Any other id changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioMale.getId()) {
                    Pay_cost.setVisibility(View.VISIBLE);
                    In_the_bartender_layout.setVisibility(View.GONE);
                    radioFemale_title.setTextColor(getResources().getColor(R.color.color10));
                    radioMale_title.setTextColor(getResources().getColor(R.color.color8));
                    yb = true;
                    lb = false;
                    mPresenter.getMonthCarFee(number, TagStatic.PROPERTY_ID);
                } else if (checkedId == radioFemale.getId()) {
                    radioFemale_title.setTextColor(getResources().getColor(R.color.color8));
                    radioMale_title.setTextColor(getResources().getColor(R.color.color10));
                    In_the_bartender_layout.setVisibility(View.VISIBLE);
                    Pay_cost.setVisibility(View.GONE);
                    yb = false;
                    lb = true;
                }
            }
        });
    }

    @OnClick(R.id.pay)
    public void confirmPay() {
        // Every value travels as a string. The plate and fee fields are whatever was stored last,
        // and pay is clickable only once theMonthCarFee has seen a non-empty paidin.
        Bundle bundle = new Bundle();
        bundle.putString("money", "" + paidin);
        bundle.putString("carNo", number);
        bundle.putString("parkingCode", parkingCode);
        bundle.putString("carOrderType", "2");
        bundle.putString("calcid", calcid);
        bundle.putString("action", "1");
        bundle.putString("payType", "ZFB");
        startActivity(PayReadyOrderActivity.class, bundle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // While offline it returns at once and the strip stays visible. Once online, it hides the
        // strip and reloads the province names.
        if (!Network.isConnected(getContext())) return;
        rlNetworkErr.setVisibility(View.GONE);
        mPresenter.getPreCar();
    }

    @Override
    public void onError(String message) {
        // Maps the presenter's error codes to a message for the error strip, and any other code
        // gets the timeout text. equals is called on message, so a null message throws.
        String msg = "";
        if (message.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (message.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (message.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "网络超时";
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters from EventBus, which initView registered.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * POSTING mode runs this handler on the thread that posted the event, and the event's message
     * text is passed to getOpenID.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StudentEvent message) {
        Log.d("KOP", message.getId() + "=" + message.getMessage());
        mPresenter.getOpenID(message.getMessage());
    }

    @Override
    public void PreCar(List<PreCarBaen.PreCar> Date) {
        // Appends each short name in order without clearing mPreCars, so each delivery adds to the
        // names already there.
        for (int i = 0; i < Date.size(); i++) {
            mPreCars.add(Date.get(i).getShortName());
        }
    }

    @Override
    public void theScene(List<TheSceneBean.TheScene> Date) {
        // Replaces the whole scene list with the latest result.
        mTheList.clear();
        mTheList.addAll(Date);
    }


    /**
     * Only the first entry is used, so an empty list throws here. A result with an empty paidin
     * disables the button and leaves the label as it was.
     */
    @Override
    public void theMonthCarFee(List<MonthCarFeeBean.MonthCarFee> Date) {
        parkingCode = Date.get(0).getParkingCode();
        calcid = Date.get(0).getCalcid();
        paidin = Date.get(0).getPaidin();
        if (!"".equals(paidin)) {
            pay.setEnabled(true);
            // The button background is set only when enabling, so disabling later keeps whatever
            // background was set before.
            pay.setBackgroundResource(R.drawable.btn_bg);
            payJz.setText("" + paidin);
        } else {
            pay.setEnabled(false);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. Offline, it shows the strip without
        // changing its message and skips the reload. Online, it hides the strip, refreshes owner
        // data if userInfo is set, and reloads the province names.
        if (!hidden) {
            if (!Network.isConnected(getContext())) {
                rlNetworkErr.setVisibility(View.VISIBLE);
                return;
            } else {
                rlNetworkErr.setVisibility(View.GONE);
            }
            if (!Check.isNull(TagStatic.userInfo)) {
                App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
            }
            mPresenter.getPreCar();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class and returns that same
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn the view down, so no view field
        // may be used after this point.
        ButterKnife.unbind(this);
    }
}
