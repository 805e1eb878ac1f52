/*
 * Binds invite records into item_invite_record rows. Each row gets an avatar loaded by Picasso,
 * with header_icon shown while loading and on error, plus a star-masked mobile number from
 * StringReplaceUtil, a formatted apply time and a status label. The adapter keeps no state of its
 * own, so each row depends only on the record passed to convert.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.accretion.InviteRecordBean;
import lqm.myproject.utils.StringReplaceUtil;

public class InviteRecordAdpater extends BaseQuickAdapter<InviteRecordBean.InviteRecord, BaseViewHolder> {


    public InviteRecordAdpater(RecyclerView recyclerView, List<InviteRecordBean.InviteRecord> data) {
        super(recyclerView, R.layout.item_invite_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean.InviteRecord inviteRecord, int position, boolean isScrolling) {
        HeadImageView headImageView = helper.getView(R.id.headImageView);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_statu = helper.getView(R.id.tv_statu);

        Picasso.with(mContext).load(inviteRecord.getFaceUrl()).placeholder(R.mipmap.header_icon).error(R.mipmap.header_icon).into(headImageView);

        tv_mobile.setText(StringReplaceUtil.mobileReplaceWithStar(inviteRecord.getMobile()));//正则的手机号

        String applyTime = inviteRecord.getApplyTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The apply time is read as epoch milliseconds and then formatted in the device's default
        // time zone. A null or non-numeric value makes Long.valueOf throw a NumberFormatException.
        Date d=new Date(Long.valueOf(applyTime));

        tv_time.setText(sdf.format(d));

        String status = inviteRecord.getStatus();
        // The empty default means an unrecognised status code sets blank text, so a reused row
        // never keeps the previous record's label.
        String st="";
        if("5".equals(status)){//过期
            st="已过期";
        }else  if("1".equals(status)){//已同意
            st="已同意";
        }else  if("2".equals(status)){//已拒绝
            st="已拒绝";
        }else  if("0".equals(status)){//邀请中
            st="邀请中";
        }else  if("3".equals(status)){//已同意
            st="已同意";
        }else  if("4".equals(status)){//已同意
            st="已同意";
        }
        tv_statu.setText(st);
    }


}
