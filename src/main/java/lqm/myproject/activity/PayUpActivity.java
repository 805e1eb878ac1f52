/*
 * Lets the user prepare a parking payment: pick a plate from a drop-down menu, a year through a
 * month picker, a month cell in the grid and a payment method, then open a payment popup. initView
 * builds the popup, the plate menu, the shared calendar and the grid adapter, so every click
 * handler depends on it having run. The calendar keeps the chosen year and month between picker
 * openings. The selected grid cell and payment method are shown only through view colours and
 * backgrounds.
 */
package lqm.myproject.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.adapter.MonthsAdapter;
import lqm.myproject.utils.DateUtil;
import lqm.myproject.widget.MonPickerDialog;
import lqm.myproject.widget.PayPopWindow;
import lqm.myproject.widget.PopMenu;
import lqm.myproject.widget.UserMenu;

public class PayUpActivity extends BaseActivity {

    @Bind(R.id.gridview) GridView gridview;
    @Bind(R.id.number) TextView number;
    @Bind(R.id.year) TextView years;
    @Bind(R.id.WeChat_payment) TextView WeChat_payment;
    @Bind(R.id.treasure_payment) TextView treasure_payment;
    @Bind(R.id.title_number_layout) LinearLayout title_number_layout;

    /**
     * Backs the month grid; year() asks it to redraw after the calendar changes.
     */
    private MonthsAdapter monthsAdapter;

    /**
     * Plate texts in menu order; the menu listener indexes this list by the selected position, so
     * entries added to mMenu must stay in the same order as the list.
     */
    private List<String> mList;
    private UserMenu mMenu;
    /**
     * Starts at the current date and keeps the last year and month picked in year(), which seeds
     * the next picker.
     */
    private Calendar calendar;

    private PayPopWindow mPayPopWindow;//支付的弹窗
    @Override
    protected void initView() {
        View contentView = ((LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pay_popup_window,null);
        mPayPopWindow = new PayPopWindow(this,contentView);

        mMenu = new UserMenu(context,R.color.white,1);
        calendar=Calendar.getInstance();

        monthsAdapter = new MonthsAdapter(context);
        // A transparent selector hides the default pressed highlight, so the colour changes in the
        // item click listener are the only selection cue.
        gridview.setSelector(new ColorDrawable(0));
        gridview.setAdapter(monthsAdapter);

        mList = new ArrayList<String>();
        mList.add("A1366");
        mList.add("A1367");
        mList.add("A1368");
        mList.add("A1369");
        mMenu.addItem(mList.get(0), 1);
        mMenu.addItem(mList.get(1), 2);
        mMenu.addItem(mList.get(2), 3);
        mMenu.addItem(mList.get(3), 4);

        mMenu.setOnItemSelectedListener(new PopMenu.OnItemSelectedListener() {

            @Override
            public void selected(ListView view, int position) {

                number.setText(mList.get(position));
            }
        });


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only on-screen cells exist as children, so child i stands for adapter position
                // getFirstVisiblePosition()+i. With the first visible position 4 and a tap on
                // position 6, child 2 is highlighted and the others are reset. Cells scrolled out
                // of view are not touched.
                for(int i=0;i<gridview.getChildCount();i++)
                {
                    TextView textView = (TextView)(gridview.getChildAt(i).findViewById(R.id.title));
                    TextView view_heng = (TextView)(gridview.getChildAt(i).findViewById(R.id.title_icon));
                    if(position==gridview.getFirstVisiblePosition()+i)
                    {
                        view_heng.setBackgroundColor(Color.parseColor("#13a5b5"));
                        textView.setTextColor(Color.parseColor("#40d2db"));
                    }else
                    {
                        view_heng.setBackgroundColor(Color.parseColor("#ffffffff"));
                        textView.setTextColor(Color.parseColor("#a3a2a2"));

                    }

                }
            }
        });
    }

    @OnClick(R.id.WeChat_payment)
    public void WeChatPayment() {
        // The two method views swap backgrounds; whichever shows payment_click is the only record
        // of the chosen method, since no field stores it.
        treasure_payment.setBackgroundResource(R.mipmap.payment);
        WeChat_payment.setBackgroundResource(R.mipmap.payment_click);
    }

    @OnClick(R.id.treasure_payment)
    public void treasurePayment() {
        treasure_payment.setBackgroundResource(R.mipmap.payment_click);
        WeChat_payment.setBackgroundResource(R.mipmap.payment);

    }

    @OnClick(R.id.license_plate)
    public void licensePlate() {
        // The plate menu drops down beneath title_number_layout.
        mMenu.showAsDropDown(title_number_layout);

    }

    @OnClick(R.id.year)
    @SuppressLint("WrongConstant")
    public void year() {

        // The picker opens at the year, month and day currently held in calendar, so a second
        // opening starts from the previous choice.
        MonPickerDialog pickerDialog = new MonPickerDialog(context,
                AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onDateSet(DatePicker datePicker, int newYear,
                                          int newMonth, int dayOfMonth) {

                        // Only year and month are written back, so the day keeps its earlier
                        // value. The year label is then formatted from calendar with the pattern
                        // yyyy before the grid is redrawn.
                        calendar.set(Calendar.YEAR, newYear);
                        calendar.set(Calendar.MONTH, newMonth);
                        years.setText(DateUtil.clanderTodatetime(calendar, "yyyy"));
                        monthsAdapter.notifyDataSetChanged();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.show();

    }

    @OnClick(R.id.title_city)
    public void Click() {
        finish();
    }

    @OnClick(R.id.pay)
    public void pay() {
        mPayPopWindow.showPopupWindow("A6666","2017-8","支付宝","300",true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_up;
    }
}
