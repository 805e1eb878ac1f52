/*
 * Shows a full-screen popup during a door-opening attempt and then its result. showHint builds the
 * popup on first use, fills in the avatar, nickname and state text, and shows it. state replaces
 * the spinner with coloured result text and schedules an automatic close. dismiss cancels any
 * pending close and hides the popup. A main-thread handler and one shared runnable carry the
 * timer, so each new call replaces any close that is still pending.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import lqm.myproject.R;

/**
 * 开门提示弹窗：showHint 显示用户头像、昵称和"正在开门…"，state 收到开门结果后显示结果并在 2 秒后自动关闭
 */
public class HintPopWindow {

    /**
     * 结果显示多久后自动关闭（毫秒）
     */
    private static final long AUTO_DISMISS_DELAY = 2000;
    /**
     * 头像加载前/失败时的底色
     */
    private static final int AVATAR_PLACEHOLDER = 0xFFDDDDDD;

    /**
     * Supplies inflation, string resources and the fallback anchor; its finishing state also
     * decides whether the popup may be shown.
     */
    private final Activity mActivity;
    /**
     * Preferred anchor for the popup; may be null.
     */
    private final View mParent;
    /**
     * Created lazily in showHint and reused afterwards; the view fields below are valid only once
     * it exists.
     */
    private PopupWindow mPopupWindow;
    private HeadImageView ivAvatar;
    private TextView tvNick;
    private TextView tvState;
    private ProgressBar pbOpening;
    /**
     * Bound to the main looper, so the delayed close always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public HintPopWindow(Activity activity, View parent) {
        this.mActivity = activity;
        this.mParent = parent;
    }

    /**
     * 显示开门中的提示
     *
     * @param nick      用户昵称
     * @param hint      提示文字，空时显示"正在开门…"
     * @param avatarUrl 头像地址
     */
    public void showHint(String nick, String hint, String avatarUrl) {
        // Cancelling first stops a close scheduled by an earlier result from hiding this new
        // attempt.
        mHandler.removeCallbacks(mDismissRunnable);
        if (mPopupWindow == null) {
            View root = LayoutInflater.from(mActivity).inflate(R.layout.popup_hint_open_door, null);
            ivAvatar = (HeadImageView) root.findViewById(R.id.iv_hint_avatar);
            tvNick = (TextView) root.findViewById(R.id.tv_hint_nick);
            tvState = (TextView) root.findViewById(R.id.tv_hint_state);
            pbOpening = (ProgressBar) root.findViewById(R.id.pb_hint_opening);
            root.findViewById(R.id.tv_hint_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvNick.setText(nick);
        // An empty hint falls back to the open string resource.
        tvState.setText(TextUtils.isEmpty(hint) ? mActivity.getString(R.string.open) : hint);
        // The spinner is shown again in case an earlier result hid it.
        pbOpening.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(avatarUrl)) {
            // With no URL nothing is loaded, and the placeholder colour fills the circle instead.
            ivAvatar.setImageDrawable(new ColorDrawable(AVATAR_PLACEHOLDER));
        } else {
            // Picasso shows the same colour while the image loads and if loading fails.
            Picasso.with(mActivity).load(avatarUrl)
                    .placeholder(new ColorDrawable(AVATAR_PLACEHOLDER))
                    .error(new ColorDrawable(AVATAR_PLACEHOLDER))
                    .into(ivAvatar);
        }
        // Skipping when the popup is already showing lets repeated calls simply refresh its
        // content. Skipping when the activity is finishing avoids attaching a window to an
        // activity that is going away.
        if (!mPopupWindow.isShowing() && !mActivity.isFinishing()) {
            // 传入的父视图可能只是单独 inflate 出来、没挂到窗口上的布局，这时以界面根视图为锚点
            View anchor = mParent != null && mParent.getWindowToken() != null
                    ? mParent : mActivity.getWindow().getDecorView();
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示开门结果
     *
     * @param status "success" 或 "fail"
     * @param msg    结果文字
     */
    public void state(String status, String msg) {
        // Results that arrive after the popup was closed, or before it was ever shown, are
        // dropped.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }
        pbOpening.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            tvState.setText(msg);
        } else {
            // Any status other than "success" (case ignored) counts as a failure, for both the
            // default text and the colour.
            tvState.setText("success".equalsIgnoreCase(status) ? R.string.misc_hint_open_success : R.string.misc_hint_open_fail);
        }
        tvState.setTextColor("success".equalsIgnoreCase(status) ? 0xFF13A5B5 : 0xFFE5484D);
        mHandler.removeCallbacks(mDismissRunnable);
        // Rescheduling restarts the 2-second countdown when several results arrive.
        mHandler.postDelayed(mDismissRunnable, AUTO_DISMISS_DELAY);
    }

    /**
     * Cancels any pending close so it cannot fire later, then hides the popup only if it is
     * showing, so a second call does nothing more.
     */
    private void dismiss() {
        mHandler.removeCallbacks(mDismissRunnable);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
