package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.accretion.SysMessageBean;

/**
 * 消息列表: one row per message: a dot while it is unread, its title and push time. An approved
 * visitor booking also shows the 免审 button (grant, or revoke, review exemption), reported as a
 * child click of the row.
 */
public class SimpleMsgAdapter extends BaseQuickAdapter<InformBean.Inform, BaseViewHolder> {

    /**
     * Message type of a visitor booking (访客预约) in the message's JSON body.
     */
    private static final String TYPE_VISITOR_ORDER = "11";

    /**
     * One Gson instance serves every bind of this adapter.
     */
    private final Gson gson = new Gson();

    public SimpleMsgAdapter(RecyclerView recyclerView, List<InformBean.Inform> data) {
        super(recyclerView, R.layout.item_msg_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InformBean.Inform inform, int position, boolean isScrolling) {
        View unreadDot = viewHolder.getView(R.id.view_msg_unread);
        TextView tvTitle = viewHolder.getView(R.id.tv_msg_list_title);
        TextView tvTime = viewHolder.getView(R.id.tv_msg_list_time);
        TextView tvExempt = viewHolder.getView(R.id.tv_msg_exempt);

        // Read messages hide the dot with INVISIBLE, which keeps its space in the layout.
        tvTitle.setText(inform.getTitle());
        tvTime.setText(inform.getPushTime());
        // viewStatus "1" means the message has been opened.
        unreadDot.setVisibility("1".equals(inform.getViewStatus()) ? View.INVISIBLE : View.VISIBLE);

        // The exemption applies to approved visitor bookings: status "1" can be granted it, status
        // "3" already has it and can have it revoked.
        String status = inform.getTestimonystatus();
        if (isVisitorOrder(inform.getMessage()) && ("1".equals(status) || "3".equals(status))) {
            tvExempt.setVisibility(View.VISIBLE);
            tvExempt.setText("3".equals(status) ? "撤销免审" : "授权免审");
        } else {
            // A recycled holder may still show the button from an earlier row, so it is hidden
            // explicitly here.
            tvExempt.setVisibility(View.GONE);
        }
        // This is registered on every bind. A GONE button takes no taps, so only rows that show it
        // report the click.
        viewHolder.addOnClickListener(R.id.tv_msg_exempt);
    }

    /**
     * System messages carry a JSON body with their type; house messages carry plain text.
     */
    private boolean isVisitorOrder(String message) {
        // Only text that starts with "{" is handed to Gson. Plain house-message text returns false
        // without parsing.
        if (message == null || !message.trim().startsWith("{")) {
            return false;
        }
        SysMessageBean bean = gson.fromJson(message, SysMessageBean.class);
        // An empty object "{}" parses with a null type and yields false. The type is compared as
        // the string "11".
        return bean != null && TYPE_VISITOR_ORDER.equals(bean.getType());
    }
}
