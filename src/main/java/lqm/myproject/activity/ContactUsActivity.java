/*
 * Shows the contact-us screen. initView sets the title and applies the app's icon typeface to the
 * five icon TextViews. The click handlers close the screen, open AgreementActivity, or show a
 * full-screen popup. showWindow builds that popup from one shared frame layout and inflates the
 * chosen content layout into it, so the three contact entries differ only in the content layout
 * passed in.
 */
package lqm.myproject.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;

import lqm.myproject.App;
import lqm.myproject.R;

import ma.popupwindow.basepopup.BasePopupWindow;

/**
* <p>
* 说明：联系我们
*/
public class ContactUsActivity extends BaseActivity {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_website_right_icon)
    TextView tvWebsiteRightIcon;
    @Bind(R.id.tv_phone_right_icon)
    TextView tvPhoneRightIcon;
    @Bind(R.id.tv_vipcn_right_icon)
    TextView tvVipcnRightIcon;
    @Bind(R.id.tv_agreement_right_icon)
    TextView tvAgreementRightIcon;
    /**
     * Holds the most recently built popup, and each showWindow call replaces it. The close
     * button's listener reads this field rather than a local, so it dismisses whichever popup was
     * created last.
     */
    BasePopupWindow popupWindow;

    @Override
    protected void initView() {
        titleText.setText("联系我们");
        returnLeft.setTypeface(App.getIconTypeFace());
        tvWebsiteRightIcon.setTypeface(App.getIconTypeFace());
        tvPhoneRightIcon.setTypeface(App.getIconTypeFace());
        tvVipcnRightIcon.setTypeface(App.getIconTypeFace());
        tvAgreementRightIcon.setTypeface(App.getIconTypeFace());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }

    @OnClick(R.id.rl_website_email)
    public void toWebSiteEmail() {
        showWindow(R.layout.layout_towebsite_email);
    }

    @OnClick(R.id.rl_phone)
    public void toPhone() {
        showWindow(R.layout.layout_tophone);
    }

    @OnClick(R.id.rl_vipcn)
    public void toVipcn() {
        showWindow(R.layout.layout_tovipcn);
    }

    @OnClick(R.id.rl_agreement)
    public void toAgreement() {
        startActivity(AgreementActivity.class);
    }

    /**
     * id must be a layout resource; it is inflated as the popup's content. The frame layout
     * popup_contactus_window must contain ll_content and tv_close, because findViewById returns
     * null for a missing id and the addView and setOnClickListener calls below would then throw.
     */
    private void showWindow(int id) {
        popupWindow = new BasePopupWindow(ContactUsActivity.this) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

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
                return createPopupById(R.layout.popup_contactus_window);
            }

            // The scale animations from initShowAnimation and initExitAnimation play on the
            // popup_anima view, not on the whole window.
            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };
        LinearLayout linearLayout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.ll_content);
        TextView btn = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_close);
        // Inflating with a null parent drops the content root's own layout params, so addView
        // gives the content the LinearLayout's default params.
        View view = LayoutInflater.from(this).inflate(id, null, false);
        linearLayout.addView(view);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // These settings are applied before showPopupWindow so that they take effect for this
        // display.
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }
}
