/*
 * Fills each resident row of a RecyclerView from a ResidentBean.Resident: avatar, relation label,
 * effective hours, handle time, masked mobile and remark, and a status button whose label and
 * disable icon follow the check status. The row sits in a swipe menu with a status button and a
 * delete button, and both report clicks through one OnViewClick callback with the bound position.
 * A listener must be registered through onViewClick(...) before either button is tapped, since the
 * click handlers call it directly.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.ResidentBean;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.StringReplaceUtil;
import lqm.myproject.widget.easyswipemenulibrary.EasySwipeMenuLayout;

public class SimpleResidentListAdatper extends BaseQuickAdapter<ResidentBean.Resident, BaseViewHolder> {

    /**
     * Receives clicks from both swipe buttons; the View argument tells them apart.
     */
    private OnViewClick onViewClick;
    public boolean isOpen = true;

    public SimpleResidentListAdatper(RecyclerView recyclerView, int layoutResId, List<ResidentBean.Resident> data) {
        super(recyclerView, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ResidentBean.Resident resident, int position, boolean isSelected) {
        HeadImageView head = viewHolder.getView(R.id.head_img);
        TextView head_placeholder_img = viewHolder.getView(R.id.head_placeholder_img);
        TextView tv_resident = viewHolder.getView(R.id.tv_resident);
        TextView remark = viewHolder.getView(R.id.tv_remark);
        TextView state = viewHolder.getView(R.id.tv_state);
        TextView relation = viewHolder.getView(R.id.tv_relation);
        TextView effect_time = viewHolder.getView(R.id.tv_effect_time);
        TextView right_state = viewHolder.getView(R.id.right_state);//选中状态
        TextView right_del = viewHolder.getView(R.id.right_del);//删除
        TextView resident_time = viewHolder.getView(R.id.tv_resident_time);//沟通时间
        TextView tv_property_disable = viewHolder.getView(R.id.tv_property_disable);
        tv_property_disable.setTypeface(App.getIconTypeFace());
        head_placeholder_img.setTypeface(App.getIconTypeFace());
        String relationString = "";
        // Type 1 and any value outside 1 to 4 leave the label empty, so only relatives, tenants
        // and friends get a prefix.
        int type = resident.getOwnerApartmentType(); //1:业主 2:亲属 3:租户，4.朋友
        switch (type) {
            case 1:
                break;
            case 2:
                relationString = "亲属：";
                break;
            case 3:
                relationString = "租户：";
                break;
            case 4:
                relationString = "朋友：";
                break;
        }
        relation.setText(relationString);
        String effectStartTime = resident.getEffectiveStartTime();
        String effectEndTime = resident.getEffectiveEndTime();
        // Each time is cut at its last colon, so "08:30:00" shows as "08:30". Text is set only
        // when both times are present; otherwise the text is cleared.
        if (!Check.isEmpty(effectStartTime) && !Check.isEmpty(effectEndTime)) {
            effect_time.setText(effectStartTime.substring(0, effectStartTime.lastIndexOf(":")) + "~" + effectEndTime.substring(0, effectEndTime.lastIndexOf(":")));
        } else {
            effect_time.setText("");
        }

        // Kept so the status button's click handler can close the swipe menu.
        EasySwipeMenuLayout easySwipeMenuLayout = viewHolder.getView(R.id.es_layout);

        if (Check.isNull(resident)) return; //住户实体不存在

        //头像
        Picasso.with(mContext).load(HostType.INAGES + resident.getFaceUrl())
                .placeholder(NimUIKit.getUserInfoProvider().getDefaultIconResId())
                .error(NimUIKit.getUserInfoProvider().getDefaultIconResId())
                .into(head);

        //当前字符串不为空||NULL
        //截取时间
        String handleTimeString = resident.getHandleTime();
        // Expects a time with a space before the clock part and colons inside it. The text before
        // the first space is kept, then hour and minute are joined by " : ", so "X 14:05:30" shows
        // as "X   14 : 05" and the seconds are dropped.
        if (!Check.isNull(handleTimeString)) {
            String handleTime[] = handleTimeString.split(" ");
            String hms[] = handleTime[1].split(":");

            resident_time.setText(handleTime[0] + "   " + hms[0] + " : " + hms[1]);
        } else {
            resident_time.setText("");
        }

        String name = resident.getMobile();
        // The mobile number is masked before display. An empty value clears the text.
        if (!Check.isEmpty(name)) {
            tv_resident.setText(StringReplaceUtil.userNameReplaceWithStar(name));
        } else {
            tv_resident.setText("");
        }

        String addressString = resident.getRemark();
        if (!Check.isEmpty(addressString)) {
            // The remark is masked with the ID-card masking helper before it is shown.
            remark.setText(StringReplaceUtil.idCardReplaceWithStar(addressString));
        } else {
            remark.setText("");
        }

        String checkStatusString = "";
        String checkStatusTextString = "";
        // A null status becomes "" so that the equals calls below cannot throw.
        if (resident.getCheckStatus() == null) {
            checkStatusString = "";
        } else
            checkStatusString = resident.getCheckStatus();

        // Statuses "1" and "3" label the button "禁用" and hide the disable icon. "4" and every
        // other value, including an empty one, label it "启用" and show the icon.
        if (checkStatusString.equals("1")) {
            checkStatusTextString = "禁用";
            tv_property_disable.setVisibility(View.GONE);
        } else if (checkStatusString.equals("3")) {
            checkStatusTextString = "禁用";
            tv_property_disable.setVisibility(View.GONE);
        } else if (checkStatusString.equals("4")) {
            checkStatusTextString = "启用";
            tv_property_disable.setVisibility(View.VISIBLE);
        } else {
            checkStatusTextString = "启用";
            tv_property_disable.setVisibility(View.VISIBLE);
        }

        right_state.setText(checkStatusTextString);

        // Listeners are set again on every bind because each one captures the position of the item
        // bound now. A tap on this button first closes the swipe menu, then reports the click.
        right_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easySwipeMenuLayout.resetStatus();
                onViewClick.onViewClick(v, position);
            }
        });

        // Unlike the status button, the delete button reports the click without resetting the
        // swipe menu.
        right_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick.onViewClick(v, position);
            }
        });


    }

    /**
     * One callback serves both swipe buttons; the caller compares v with the clicked view to
     * choose the action.
     */
    public interface OnViewClick {
        void onViewClick(View v, int position);
    }

    /**
     * Stores the callback that both swipe buttons call.
     */
    public void onViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }
}
