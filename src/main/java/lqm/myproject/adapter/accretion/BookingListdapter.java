/*
 * Binds a visitor's booking records into rows that switch between a compact and an expanded
 * layout, and handles cancelling a booking. Each row masks the visitor and visited names and shows
 * the head image stored under "faceUrl" in shared preferences. The action button is coloured by
 * the order status and its plan text. A tap on the cancel button is only registered here and is
 * reported through the base adapter's child-click mechanism. showPopupWindow asks for confirmation
 * and then hands the order id to the presenter passed in at construction. The click position and
 * listener are plain holders that callers set and read.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.accretion.VisitorOrderBean;
import lqm.myproject.presenter.accretion.SubscribeListPresenter;
import lqm.myproject.utils.Check;

import ma.popupwindow.basepopup.BasePopupWindow;

public class BookingListdapter extends BaseQuickAdapter<VisitorOrderBean.VisitorOrder,BaseViewHolder> {

    /**
     * Row index stored by setClickPosition and returned by getClickPosition; nothing else in this
     * class writes it.
     */
    private int position;

    MyItemClickListener listener = null;

    /**
     * Replaced by a new window each time showPopupWindow runs.
     */
    private BasePopupWindow popupWindow;
    /**
     * Receives the cancelOrder call from the popup's confirm button.
     */
    private SubscribeListPresenter mPresenter;


    public BookingListdapter(RecyclerView recyclerView, List<VisitorOrderBean.VisitorOrder> data,SubscribeListPresenter presenter) {

        super(recyclerView,R.layout.item_booking_list,data);
        this.mPresenter = presenter;
    }


    public MyItemClickListener getListener() {
        return listener;
    }

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final VisitorOrderBean.VisitorOrder item,int index,boolean select) {
        // Rescales the recycled row view for the current screen before it is filled.
        AutoUtils.autoSize(baseViewHolder.convertView);

        HeadImageView visitor_head_img = baseViewHolder.getView(R.id.visitor_head_img);

        TextView visitor_name = baseViewHolder.getView(R.id.tv_visitor_name);
        TextView companyName = baseViewHolder.getView(R.id.tv_companyName);
        TextView seeName = baseViewHolder.getView(R.id.tv_see_name);
        TextView book_time = baseViewHolder.getView(R.id.tv_book_time);
        TextView last_time = baseViewHolder.getView(R.id.tv_lastSee_time);

        final TextView cancle_btn = baseViewHolder.getView(R.id.tv_btn_cancel);

        HeadImageView ll_visitor_head_img = baseViewHolder.getView(R.id.head_img);
        TextView visited_name = baseViewHolder.getView(R.id.tv_seeked_name);
        TextView seeked_name = baseViewHolder.getView(R.id.tv_visit_name);
        TextView visiting_status = baseViewHolder.getView(R.id.tv_visit_status);
        TextView visiting_time = baseViewHolder.getView(R.id.tv_visit_date);

        TextView close = baseViewHolder.getView(R.id.tv_close);
        close.setTypeface(App.getIconTypeFace());

        LinearLayout ll_isShow_layout = baseViewHolder.getView(R.id.ll_isShow_layout);

        // The same "faceUrl" preference is used for every row, joined to the HostType.INAGES
        // prefix. The default header icon shows while loading and on failure.
        if(!Check.isEmpty(SPUtils.getSharedStringData(mContext,"faceUrl"))){
            Picasso.with(mContext).load(HostType.INAGES + SPUtils.getSharedStringData(mContext,"faceUrl")).placeholder(R.mipmap.header_icon).error(R.mipmap.header_icon).into(visitor_head_img);
        }

        // Only orders of type "2" show that face in the second head image. Other types get the
        // default icon, which also replaces any image left from a recycled row.
        if("2".equals(item.getType())){

            if(!Check.isEmpty(SPUtils.getSharedStringData(mContext,"faceUrl"))){
                Picasso.with(mContext).load(HostType.INAGES + SPUtils.getSharedStringData(mContext,"faceUrl")).placeholder(R.mipmap.header_icon).error(R.mipmap.header_icon).into(ll_visitor_head_img);
            }
        }else{
            ll_visitor_head_img.setImageResource(R.mipmap.header_icon);
        }

        // isExpansion picks one of two exclusive layouts: rl_layout when collapsed,
        // ll_expansion_layout when expanded.
        if(item.isExpansion()){//展开
            baseViewHolder.getView(R.id.rl_layout).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.ll_expansion_layout).setVisibility(View.VISIBLE);
        }else{
            baseViewHolder.getView(R.id.rl_layout).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.ll_expansion_layout).setVisibility(View.GONE);
        }

        String name = item.getVisitorName();
        // Names shown here go through hideName, while the booking-time text below joins the full
        // visitor name with the order time.
        visitor_name.setText(hideName(name));
        companyName.setText(item.getCompanyName());
        if(!Check.isNull(item.getSeekName())){

            seeName.setText(hideName(item.getSeekName()));
        }
        book_time.setText(name+","+item.getOrderTime());
        last_time.setText(item.getLastOrderTime());

        String status = item.getOrderStatus();

        // Status "0", and status "1" with plan 已预约 or 进行中, give a green button and show
        // ll_isShow_layout. Status "1" with 已过期, and status "3", give gray and hide it; "2" gives
        // red and hides it. Status "1" with any other plan, or any other status, leaves the button
        // and layout as they were.
        if("0".equals(status)){
            cancle_btn.setTextColor(mContext.getResources().getColor(R.color.white));
            cancle_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_green_0_bg));
            ll_isShow_layout.setVisibility(View.VISIBLE);
        }

        else if("1".equals(status)){
            if("已预约".equals(item.getPlan())){

                cancle_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                cancle_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_green_0_bg));
                ll_isShow_layout.setVisibility(View.VISIBLE);

            }else if("进行中".equals(item.getPlan())){

                cancle_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                cancle_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_green_0_bg));
                ll_isShow_layout.setVisibility(View.VISIBLE);

            }else if("已过期".equals(item.getPlan())){

                cancle_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                cancle_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_gray_0_bg));
                ll_isShow_layout.setVisibility(View.GONE);

            }

        }else if("2".equals(status)){
            cancle_btn.setTextColor(mContext.getResources().getColor(R.color.white));
            cancle_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_red_0_bg));
            ll_isShow_layout.setVisibility(View.GONE);

        }else if("3".equals(status)){
            cancle_btn.setTextColor(mContext.getResources().getColor(R.color.white));
            cancle_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_gray_0_bg));
            ll_isShow_layout.setVisibility(View.GONE);

        }
        // The button text is always the plan string, whatever the status.
        cancle_btn.setText(item.getPlan());

        visited_name.setText(item.getSeekName());
        seeked_name.setText(item.getVisitorName());
        visiting_status.setText(item.getPlan());
        visiting_time.setText(item.getOrderTime());

        // Registers the cancel button with the base adapter so its child-click callback receives
        // taps on it.
        baseViewHolder.addOnClickListener(R.id.tv_btn_cancel);

    }

    /**
     * Masks a name down to its first and last characters. Null gives "", zero or one character is
     * kept as is, and two become the first plus "*", so "ab" gives "a*".
     */
    private String hideName(String name) {

        StringBuffer sb = new StringBuffer();
        if(name == null){
            return "";
        }

        if(name.length()<=2){
            if(name.length()<=1){
                sb.append(name);
            }else {
                sb.append(name.substring(0, 1) + "*");
            }
        }else if(name.length()>2){

            // The loop runs to i == length inclusive. i = 0 adds the first character, 1 to
            // length-2 add stars, length-1 adds nothing, and length adds the last character. For
            // "abcd" that yields "a", "*", "*", nothing, "d", so "a**d"; "abc" gives "a*c".
            for (int i = 0; i <= name.length(); i++) {
                if(i==0){
                    sb.append(name.substring(i,1));
                }else if(i<name.length()-1){
                    sb.append("*");
                }else if(i==name.length()){
                    sb.append(name.substring(name.length()-1,name.length()));
                }

            }
        }

        return sb.toString();

    }

    /**
     * 弹窗
     */
    public void showPopupWindow(final VisitorOrderBean.VisitorOrder item){
        // Each call makes a fresh anonymous BasePopupWindow. It scales in on show and out on exit,
        // inflates popup_single_btn_dialog, and animates popup_anima.
        popupWindow = new BasePopupWindow(mContext) {

            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            // Returns the whole popup view as the view whose click dismisses the window.
            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_single_btn_dialog);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };

        //设置控件属性
        AutoUtils.autoSize(popupWindow.getPopupWindowView());
        // The three views are looked up in the inflated popup layout, so it must contain tv_title,
        // tv_content and tv_btn_ok.
        TextView title = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_title);
        TextView content = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_content);
        TextView yes = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);

        title.setText("取消探访预约");
        // The message quotes the order time so the user sees which booking is being cancelled.
        content.setText("你确定要取消 "+item.getOrderTime()+"\n"+"探访预约吗？");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the cancel through the presenter with the order id, then dismisses the
                // window at once without waiting for the result.
                mPresenter.cancelOrder(item.getId());
                popupWindow.dismiss();

            }
        });

        //设置弹窗全屏
        popupWindow.setPopupWindowFullScreen(true);
        //可设置背景是否模糊
        popupWindow.setBlurBackgroundEnable(false);
        //显示PopupWindow
        popupWindow.showPopupWindow();

    }


    public int getClickPosition(){
        return position;
    }

    public void setClickPosition( int position){
        this.position = position;
    }

    /**
     * Callback type stored by setListener. Its single method takes no arguments, so it carries no
     * row or position.
     */
    public interface MyItemClickListener{
        public abstract void onItemClick();
    }
}
