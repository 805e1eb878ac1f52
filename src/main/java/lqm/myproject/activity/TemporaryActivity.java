/*
 * Lets the user set an entry and an exit time, mark one of two payment buttons, type a plate
 * number on two on-screen key panels, and open a payment popup. One CustomDatePicker serves both
 * times. titleNumber and yearLayout set type before showing it, and its callback writes into
 * number when type is 1, otherwise into year. The plate text lives in the StringBuffer numberTow
 * and is copied into number_tow after each change: typ handlers restart it with a first-panel
 * label and switch panels, typy handlers append under length rules, and typy43 deletes. The
 * handlers rely on initView having created numberTow, the popup and the picker.
 */
package lqm.myproject.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lqm.myproject.R;
import lqm.myproject.widget.CustomDatePicker;
import lqm.myproject.widget.PayPopWindow;

public class TemporaryActivity extends BaseActivity {

    /**
     * Receives the picker result whenever type is 1, and its text is passed back to the picker by
     * titleNumber.
     */
    @Bind(R.id.number)
    TextView number; // 入场时间

    /**
     * Shows numberTow after every edit. Its click opens the first key panel.
     */
    @Bind(R.id.number_tow)
    TextView number_tow;// 车牌号

    @Bind(R.id.year)
    TextView year;// 出场时间

    @Bind(R.id.WeChat_payment)
    TextView WeChat_payment;// 微信支付

    @Bind(R.id.treasure_payment)
    TextView treasure_payment;// 宝支付

    @Bind(R.id.title_number)
    TextView title_number;// 入场时间标题

    @Bind(R.id.title_year)
    TextView title_year;// 出场时间标题

    @Bind(R.id.license_plate)
    TextView license_plate;// 车牌号标题

    /**
     * Holds the typ keys. Visibility is switched by numberTow, typ, typ32 and typy43.
     */
    @Bind(R.id.city_type)
    LinearLayout city_type; // 城市简称

    @Bind(R.id.city_type_tow)
    LinearLayout city_type_tow; // 车牌号其余字符



    /**
     * typ1 to typ31 each replace the plate with their own label. typ32 only closes the panel.
     */
    @Bind(R.id.typ1)
    TextView typ1;
    @Bind(R.id.typ2)
    TextView typ2;
    @Bind(R.id.typ3)
    TextView typ3;
    @Bind(R.id.typ4)
    TextView typ4;
    @Bind(R.id.typ5)
    TextView typ5;
    @Bind(R.id.typ6)
    TextView typ6;
    @Bind(R.id.typ7)
    TextView typ7;
    @Bind(R.id.typ8)
    TextView typ8;
    @Bind(R.id.typ9)
    TextView typ9;
    @Bind(R.id.typ10)
    TextView typ10;
    @Bind(R.id.typ11)
    TextView typ11;
    @Bind(R.id.typ12)
    TextView typ12;
    @Bind(R.id.typ13)
    TextView typ13;
    @Bind(R.id.typ14)
    TextView typ14;
    @Bind(R.id.typ15)
    TextView typ15;
    @Bind(R.id.typ16)
    TextView typ16;
    @Bind(R.id.typ17)
    TextView typ17;
    @Bind(R.id.typ18)
    TextView typ18;
    @Bind(R.id.typ19)
    TextView typ19;
    @Bind(R.id.typ20)
    TextView typ20;
    @Bind(R.id.typ21)
    TextView typ21;
    @Bind(R.id.typ22)
    TextView typ22;
    @Bind(R.id.typ23)
    TextView typ23;
    @Bind(R.id.typ24)
    TextView typ24;
    @Bind(R.id.typ25)
    TextView typ25;
    @Bind(R.id.typ26)
    TextView typ26;
    @Bind(R.id.typ27)
    TextView typ27;
    @Bind(R.id.typ28)
    TextView typ28;
    @Bind(R.id.typ29)
    TextView typ29;
    @Bind(R.id.typ30)
    TextView typ30;
    @Bind(R.id.typ31)
    TextView typ31;
    @Bind(R.id.typ32)
    TextView typ32;



    /**
     * typy keys append to the plate. Their handlers below group them by the buffer length they
     * accept.
     */
    @Bind(R.id.typy1)
    TextView typy1;
    @Bind(R.id.typy2)
    TextView typy2;
    @Bind(R.id.typy3)
    TextView typy3;
    @Bind(R.id.typy4)
    TextView typy4;
    @Bind(R.id.typy5)
    TextView typy5;
    @Bind(R.id.typy6)
    TextView typy6;
    @Bind(R.id.typy7)
    TextView typy7;
    @Bind(R.id.typy8)
    TextView typy8;
    @Bind(R.id.typy9)
    TextView typy9;
    @Bind(R.id.typy10)
    TextView typy10;
    @Bind(R.id.typy11)
    TextView typy11;
    @Bind(R.id.typy12)
    TextView typy12;
    @Bind(R.id.typy13)
    TextView typy13;
    @Bind(R.id.typy14)
    TextView typy14;
    @Bind(R.id.typy15)
    TextView typy15;
    @Bind(R.id.typy16)
    TextView typy16;
    @Bind(R.id.typy17)
    TextView typy17;
    @Bind(R.id.typy18)
    TextView typy18;
    @Bind(R.id.typy19)
    TextView typy19;
    @Bind(R.id.typy20)
    TextView typy20;
    @Bind(R.id.typy21)
    TextView typy21;
    @Bind(R.id.typy22)
    TextView typy22;
    @Bind(R.id.typy23)
    TextView typy23;
    @Bind(R.id.typy24)
    TextView typy24;
    @Bind(R.id.typy25)
    TextView typy25;
    @Bind(R.id.typy26)
    TextView typy26;
    @Bind(R.id.typy27)
    TextView typy27;
    @Bind(R.id.typy28)
    TextView typy28;
    @Bind(R.id.typy29)
    TextView typy29;
    @Bind(R.id.typy30)
    TextView typy30;
    @Bind(R.id.typy31)
    TextView typy31;
    @Bind(R.id.typy32)
    TextView typy32;
    @Bind(R.id.typy33)
    TextView typy33;
    @Bind(R.id.typy34)
    TextView typy34;
    @Bind(R.id.typy35)
    TextView typy35;
    @Bind(R.id.typy36)
    TextView typy36;
    @Bind(R.id.typy37)
    TextView typy37;
    @Bind(R.id.typy38)
    TextView typy38;
    @Bind(R.id.typy40)
    TextView typy40;
    @Bind(R.id.typy41)
    TextView typy41;
    @Bind(R.id.typy42)
    TextView typy42;

    /**
     * Built once in initView and shown by pay.
     */
    private PayPopWindow mPayPopWindow;
    /**
     * One picker for both entry and exit time. type tells its callback which TextView to fill.
     */
    private CustomDatePicker customDatePicker1;
    private int type;// 1入场 2出场
    // 城市简称面板是否已显示
    private boolean isShow;
    // 正在输入的车牌号
    private StringBuffer numberTow;



    @Override
    public int getLayoutId() {
        return R.layout.activity_temporary; //xml文件布局
    }


    /**
     * numberTow is created first because every key handler reads it. Both times are set before the
     * picker is built, and the starting states are type 1 and isShow false.
     */
    @Override
    protected void initView() {


        numberTow=new StringBuffer();

        // The same pattern as the picker's noted format, so the text later handed to show is in
        // that format. Both time fields start with this one value.
        String now_time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        license_plate.setVisibility(View.GONE);
        /**
         * 初始化支付页面
         */
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated a second time with no parent to give PayPopWindow a view. This copy is separate
        // from the views bound to the fields.
        View popParent = inflater.inflate(R.layout.activity_temporary, null);
        mPayPopWindow = new PayPopWindow(this,popParent);


        title_number.setText("入场时间");
        title_year.setText("出场时间");

        number.setText(now_time);
        year.setText(now_time);

        initDatePicker();

        type = 1;
        isShow = false;
    }


    private void initDatePicker() {

        // Computed once when initDatePicker runs and never refreshed, so the picker's upper bound
        // stays at the moment the screen was set up.
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                // type is set by titleNumber or yearLayout just before show, so the result lands
                // in the field whose layout opened the picker. Any value other than 1 goes to
                // year.
                if (type == 1) {
                    number.setText(time);
                } else {
                    year.setText(time);
                }

            }
        }, "2010-01-01 00:00", endTime); // 日期格式：yyyy-MM-dd HH:mm

        customDatePicker1.showSpecificTime(true); // 显示时和分

        customDatePicker1.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Marks this button by giving it payment_click and the other button payment. Only the
     * backgrounds change; pay does not read which one is marked.
     */
    @OnClick(R.id.WeChat_payment)
    public void WeChatPayment(){
        /**
         * 微信支付
         */
        treasure_payment.setBackgroundResource(R.mipmap.payment);
        WeChat_payment.setBackgroundResource(R.mipmap.payment_click);

    }


    /**
     * Mirror of WeChatPayment: treasure_payment gets payment_click and WeChat_payment goes back to
     * payment.
     */
    @OnClick(R.id.treasure_payment)
    public void treasurePayment(){
        /**
         * 宝字付
         */

        treasure_payment.setBackgroundResource(R.mipmap.payment_click);
        WeChat_payment.setBackgroundResource(R.mipmap.payment);

    }





    @OnClick(R.id.title_city)
    public void Click(){

        /**
         * 返回
         */

        finish();
    }




    /**
     * Every argument is a literal; nothing entered on this screen is passed to the popup.
     */
    @OnClick(R.id.pay)
    public void pay(){

        /**
         * 付款
         */

        mPayPopWindow.showPopupWindow("A6666","2017-8","支付宝","300",true);

    }



    /**
     * Setting type before show is what routes the picker's callback to number. The current text is
     * passed in as the starting time.
     */
    @OnClick(R.id.title_number_layout)
    public void titleNumber() {

        /**
         * 入场时间
         */
        type = 1;
        customDatePicker1.show(number.getText().toString());

    }

    /**
     * type 2 sends the callback's result to year; the current exit time is the starting value.
     */
    @OnClick(R.id.year_layout)
    public void yearLayout() {

        /**
         * 出场时间
         */

        type = 2;
        customDatePicker1.show(year.getText().toString());

    }




    /**
     * 车牌号部分
     */

    @OnClick(R.id.number_tow)
    public void numberTow() {

        //开始输入车牌号
        if (isShow) return;

        // The isShow guard means a second tap while the first panel is open does nothing. isShow
        // is cleared again by typ32, typy39 and typy once the plate is complete.
        city_type.setVisibility(View.VISIBLE);
        isShow = true;

    }



    /**
     * Each first-panel handler only passes its own field to typ. The key's label, not its id,
     * decides what is entered.
     */
    @OnClick(R.id.typ1)
    public void typ1(){
        typ(typ1);
    }

    @OnClick(R.id.typ2)
    public void typ2(){
        typ(typ2);
    }

    @OnClick(R.id.typ3)
    public void typ3(){
        typ(typ3);
    }

    @OnClick(R.id.typ4)
    public void typ4(){
        typ(typ4);
    }


    @OnClick(R.id.typ5)
    public void typ5(){
        typ(typ5);
    }


    @OnClick(R.id.typ6)
    public void typ6(){
        typ(typ6);
    }


    @OnClick(R.id.typ7)
    public void typ7(){
        typ(typ7);
    }


    @OnClick(R.id.typ8)
    public void typ8(){
        typ(typ8);
    }



    @OnClick(R.id.typ9)
    public void typ9(){
        typ(typ9);
    }


    @OnClick(R.id.typ10)
    public void typ10(){
        typ(typ10);
    }


    @OnClick(R.id.typ11)
    public void typ11(){
        typ(typ11);
    }


    @OnClick(R.id.typ12)
    public void typ12(){
        typ(typ12);
    }


    @OnClick(R.id.typ13)
    public void typ13(){
        typ(typ13);
    }


    @OnClick(R.id.typ14)
    public void typ14(){
        typ(typ14);
    }


    @OnClick(R.id.typ15)
    public void typ15(){
        typ(typ15);
    }


    @OnClick(R.id.typ16)
    public void typ16(){
        typ(typ16);
    }


    @OnClick(R.id.typ17)
    public void typ17(){
        typ(typ17);
    }


    @OnClick(R.id.typ18)
    public void typ18(){
        typ(typ18);
    }


    @OnClick(R.id.typ19)
    public void typ19(){
        typ(typ19);
    }


    @OnClick(R.id.typ20)
    public void typ20(){
        typ(typ20);
    }


    @OnClick(R.id.typ21)
    public void typ21(){
        typ(typ21);
    }


    @OnClick(R.id.typ22)
    public void typ22(){
        typ(typ22);
    }


    @OnClick(R.id.typ23)
    public void typ23(){
        typ(typ23);
    }


    @OnClick(R.id.typ24)
    public void typ24(){
        typ(typ24);
    }



    @OnClick(R.id.typ25)
    public void typ25(){
        typ(typ25);
    }



    @OnClick(R.id.typ26)
    public void typ26(){
        typ(typ26);
    }



    @OnClick(R.id.typ27)
    public void typ27(){
        typ(typ27);
    }



    @OnClick(R.id.typ28)
    public void typ28(){
        typ(typ28);
    }



    @OnClick(R.id.typ29)
    public void typ29(){
        typ(typ29);
    }


    @OnClick(R.id.typ30)
    public void typ30(){
        typ(typ30);
    }


    @OnClick(R.id.typ31)
    public void typ31(){

        typ(typ31);
    }


    /**
     * Closes the first panel without touching numberTow. Clearing isShow lets a tap on number_tow
     * open it again.
     */
    @OnClick(R.id.typ32)
    public void typ32(){

        city_type.setVisibility(View.GONE);
        isShow=false;
    }



    /**
     * Replaces rather than appends, because setLength(0) drops any earlier plate. For example, a
     * buffer of ABC followed by a key labelled X gives X. It then swaps to the second panel while
     * leaving isShow true, so taps on number_tow do nothing while that panel is up.
     */
    private void typ(TextView typ){
        numberTow.setLength(0);
        numberTow.append(typ.getText().toString());
        number_tow.setText(numberTow.toString());
        city_type.setVisibility(View.GONE);
        city_type_tow.setVisibility(View.VISIBLE);
    }




    /**
     * 车牌号
     */



    @OnClick(R.id.typy1)
    public void typy1(){


        // Ignored while the buffer holds exactly one character, such as right after a
        // single-character first-panel key. typy1 to typy8, typy31 and typy32 share this guard. At
        // length 0, or at 2 and above, the key appends.
        if (numberTow.length()==1){
            return;
        }
        typy(typy1);

    }
    @OnClick(R.id.typy2)
    public void typy2(){

        if (numberTow.length()==1){
            return;
        }

        typy(typy2);

    }
    @OnClick(R.id.typy3)
    public void typy3(){

        if (numberTow.length()==1){
            return;
        }

        typy(typy3);

    }

    @OnClick(R.id.typy4)
    public void typy4(){


        if (numberTow.length()==1){
            return;
        }
        typy(typy4);

    }

    @OnClick(R.id.typy5)
    public void typy5(){

        if (numberTow.length()==1){
            return;
        }

        typy(typy5);

    }

    @OnClick(R.id.typy6)
    public void typy6(){

        if (numberTow.length()==1){
            return;
        }

        typy(typy6);

    }

    @OnClick(R.id.typy7)
    public void typy7(){
        if (numberTow.length()==1){
            return;
        }

        typy(typy7);

    }

    @OnClick(R.id.typy8)
    public void typy8(){

        if (numberTow.length()==1){
            return;
        }

        typy(typy8);

    }

    @OnClick(R.id.typy9)
    public void typy9(){

        // typy9 to typy30 and typy33 to typy36 append with no length check, so they are accepted
        // even straight after the first-panel key.
        typy(typy9);

    }

    @OnClick(R.id.typy10)
    public void typy10(){
        typy(typy10);

    }

    @OnClick(R.id.typy11)
    public void typy11(){
        typy(typy11);

    }

    @OnClick(R.id.typy12)
    public void typy12(){
        typy(typy12);

    }
    @OnClick(R.id.typy13)
    public void typy13(){
        typy(typy13);

    }
    @OnClick(R.id.typy14)
    public void typy14(){
        typy(typy14);

    }
    @OnClick(R.id.typy15)
    public void typy15(){
        typy(typy15);

    }
    @OnClick(R.id.typy16)
    public void typy16(){
        typy(typy16);
    }
    @OnClick(R.id.typy17)
    public void typy17(){

        typy(typy17);

    }
    @OnClick(R.id.typy18)
    public void typy18(){

        typy(typy18);

    }

    @OnClick(R.id.typy19)
    public void typy19(){

        typy(typy19);
    }

    @OnClick(R.id.typy20)
    public void typy20(){

        typy(typy20);
    }

    @OnClick(R.id.typy21)
    public void typy21(){

        typy(typy21);
    }
    @OnClick(R.id.typy22)
    public void typy22(){

        typy(typy22);
    }


    @OnClick(R.id.typy23)
    public void typy23(){

        typy(typy23);
    }


    @OnClick(R.id.typy24)
    public void typy24(){

        typy(typy24);
    }


    @OnClick(R.id.typy25)
    public void typy25(){

        typy(typy25);
    }


    @OnClick(R.id.typy26)
    public void typy26(){

        typy(typy26);
    }


    @OnClick(R.id.typy27)
    public void typy27(){

        typy(typy27);
    }


    @OnClick(R.id.typy28)
    public void typy28(){

        typy(typy28);
    }


    @OnClick(R.id.typy29)
    public void typy29(){

        typy(typy29);
    }


    @OnClick(R.id.typy30)
    public void typy30(){

        typy(typy30);
    }


    @OnClick(R.id.typy31)
    public void typy31(){

        if (numberTow.length()==1){
            return;
        }

        typy(typy31);
    }


    @OnClick(R.id.typy32)
    public void typy32(){


        if (numberTow.length()==1){
            return;
        }

        typy(typy32);
    }

    @OnClick(R.id.typy33)
    public void typy33(){

        typy(typy33);
    }


    @OnClick(R.id.typy34)
    public void typy34(){

        typy(typy34);
    }


    @OnClick(R.id.typy35)
    public void typy35(){

        // This key's label is appended inside typy, like the other keys.
        typy(typy35);
    }


    @OnClick(R.id.typy36)
    public void typy36(){

        typy(typy36);
    }
    @OnClick(R.id.typy37)
    public void typy37(){


        // typy37, typy38 and typy40 to typy42 need at least six characters first. At length 5 the
        // tap is ignored; at length 6 a one-character label is appended, giving 7.
        if (numberTow.length()<6){
            return;
        }

        typy(typy37);
    }


    @OnClick(R.id.typy38)
    public void typy38(){

        if (numberTow.length()<6){
            return;
        }

        typy(typy38);
    }


    @OnClick(R.id.typy39)
    public void typy39(){
        // Closes the second panel and clears isShow but keeps numberTow. The next tap on
        // number_tow opens the first panel, and the text stays until a typ key replaces it.
        city_type_tow.setVisibility(View.GONE);
        isShow=false;
    }


    @OnClick(R.id.typy40)
    public void typy40(){

        if (numberTow.length()<6){
            return;
        }

        typy(typy40);
    }


    @OnClick(R.id.typy41)
    public void typy41(){

        if (numberTow.length()<6){
            return;
        }

        typy(typy41);
    }


    @OnClick(R.id.typy42)
    public void typy42(){

        if (numberTow.length()<6){
            return;
        }

        typy(typy42);
    }



    @OnClick(R.id.typy43)
    public void typy43(){

        // With an empty buffer there is nothing to delete, so it goes straight back to the first
        // panel. isShow keeps its value.
        if (numberTow.length()==0){
            city_type_tow.setVisibility(View.GONE);
            city_type.setVisibility(View.VISIBLE);
        }else{
            // Removes the last character. For example, AB becomes A and the second panel stays. A
            // becomes empty, and the check below swaps back so a new first-panel key can be
            // chosen.
            numberTow.deleteCharAt(numberTow.length()-1);
            number_tow.setText(numberTow.toString());

            if (numberTow.length()==0){
                city_type_tow.setVisibility(View.GONE);
                city_type.setVisibility(View.VISIBLE);
            }


        }

    }



    /**
     * Appends a key label to the plate and refreshes number_tow. At 8 or more characters the
     * second panel hides and isShow is cleared, so tapping number_tow opens the first panel again.
     */
    private void typy(TextView typy){
        /**
         * 车牌号
         */

        numberTow.append(typy.getText().toString());
        // number_tow is refreshed on every append so the display never lags the buffer.
        number_tow.setText(numberTow.toString());

        // For example, a 7-character plate plus a one-character key reaches 8 and closes the
        // panel. The buffer is kept and stays on display in number_tow.
        if (numberTow.length()>=8){
            city_type_tow.setVisibility(View.GONE);
            isShow=false;

        }

    }

}
