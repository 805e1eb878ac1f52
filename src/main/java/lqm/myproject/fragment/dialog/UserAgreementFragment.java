/*
 * Shows a dialog that cannot be cancelled with the user agreement and privacy policy, and makes
 * the user choose. The two link texts open AgreementActivity with 0 or 1 while the dialog stays
 * open. Disagreeing dismisses the dialog and finishes the hosting activity. Agreeing dismisses it
 * and then calls the listener given to setOnClickListener(), if there is one.
 */
package lqm.myproject.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lqm.myproject.R;
import lqm.myproject.activity.AgreementActivity;

/**
 * 首次启动时的用户协议与隐私政策弹窗：同意后回调 OnClickListener，不同意则关闭所在界面
 */
public class UserAgreementFragment extends DialogFragment {

    /**
     * 点击"同意"的回调
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * When null, agreeing only closes the dialog.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps do not close it: the app starts only after a choice is made.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every text is set from string resources here, each time the view is built.
        View view = inflater.inflate(R.layout.dialog_user_agreement, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_agreement_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_agreement_content);
        TextView tvUserAgreement = (TextView) view.findViewById(R.id.tv_user_agreement);
        TextView tvPrivacyPolicy = (TextView) view.findViewById(R.id.tv_privacy_policy);
        TextView tvDisagree = (TextView) view.findViewById(R.id.tv_disagree);
        TextView tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvTitle.setText(R.string.frag_agreement_title);
        tvContent.setText(R.string.frag_agreement_content);
        tvUserAgreement.setText(R.string.frag_agreement_user);
        tvPrivacyPolicy.setText(R.string.frag_agreement_privacy);
        tvDisagree.setText(R.string.frag_agreement_disagree);
        tvAgree.setText(R.string.frag_agreement_agree);

        //用户协议
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 opens the user agreement, 1 (below) the privacy policy.
                AgreementActivity.actionStart(getActivity(), 0);
            }
        });
        //隐私政策
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.actionStart(getActivity(), 1);
            }
        });
        //不同意：不能使用，关闭界面
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // getActivity() can be null once the dialog is detached, hence the check.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        //同意
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
        return view;
    }
}
