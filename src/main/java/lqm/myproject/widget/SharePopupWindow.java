/*
 * Shows a full-screen popup anchored at the bottom of the parent view, with two share options and
 * a cancel option, and passes the chosen option to a ShareClick callback. The constructor only
 * stores the activity and the anchor view. showHint must run before any click, because it builds
 * the PopupWindow, stores the callback and registers this object as click listener on the three
 * views. onClick uses both fields that showHint sets. A back press, any option, or a touch that
 * reaches the root view dismisses the popup.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import lqm.myproject.R;

public class SharePopupWindow implements View.OnClickListener{

    private PopupWindow m_share_pop;

    private Activity m_activity;

    private View parentview;

    private ShareClick mShareClick;

    /**
     * Receiver of the chosen option: shareClick fires for the R.id.wechat view and shareQQClick
     * for the R.id.microblog view.
     */
    public interface ShareClick{
        void shareClick();
        void shareQQClick();
    }


    public SharePopupWindow(Activity m_activity,View parentview){
        this.m_activity =m_activity;
        this.parentview= parentview;
    }

    public void showHint(ShareClick shareClick){
        this.mShareClick = shareClick;
       // Each call builds a new PopupWindow and replaces the previous reference.
       m_share_pop = new PopupWindow(m_activity);

       LayoutInflater inflater = m_activity.getLayoutInflater();
       View root = inflater.inflate(R.layout.share_item,null);
       TextView tv_wechat = (TextView)root.findViewById(R.id.wechat);
       TextView tv_microblog = (TextView)root.findViewById(R.id.microblog);
       TextView tv_share_cancel = (TextView)root.findViewById(R.id.cancel);

        tv_wechat.setOnClickListener(this);
        tv_microblog.setOnClickListener(this);
        tv_share_cancel.setOnClickListener(this);

        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
       // Any touch that reaches the root dismisses the popup. Returning false lets the event keep
       // going.
       root.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               m_share_pop.dismiss();
               return false;
           }
       });

        m_share_pop.setFocusable(true);
        // MATCH_PARENT in both directions makes the popup cover the screen, so a touch anywhere
        // outside the option views reaches the root.
        m_share_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        m_share_pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        m_share_pop.setBackgroundDrawable(new BitmapDrawable());
        m_share_pop.setContentView(root);
        m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);

        root.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        m_share_pop.dismiss();
                        // Back dismisses the popup, clears the reference and consumes the key. Any
                        // other key passes through.
                        m_share_pop = null;
                        return true;
                    }
                    return false;
                }
        });
    }

    @Override
    public void onClick(View view) {

        // Each share option notifies the callback first and then dismisses. Cancel only dismisses.
        switch (view.getId()){
            case R.id.cancel:
                m_share_pop.dismiss();
                break;
            case R.id.wechat:
                mShareClick.shareClick();
                m_share_pop.dismiss();
                break;
            case R.id.microblog:
                mShareClick.shareQQClick();
                m_share_pop.dismiss();
                break;
        }

    }
}
