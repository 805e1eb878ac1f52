/*
 * Binds the nine views that SetNewPasswordActivity uses, from its layout into its fields, and
 * clears those fields again. bind() fills each field in turn. unbind() sets every one of the same
 * nine fields back to null.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class SetNewPasswordActivity$$ViewBinder<T extends SetNewPasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id in source and then cast to the field's declared type. The
     * quoted text names the field, so a missing or mistyped view fails with a message naming it.
     * Because findRequiredView rejects a missing view, no field is left null after bind returns
     * normally.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for each lookup, since the view is needed only until it has
        // been cast and stored in the target.
        View view;
        view = finder.findRequiredView(source, R.id.ac_set_new_password_page, "field 'inputMethodRelativeLayout'");
        target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_set_new_password_page, "field 'inputMethodRelativeLayout'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_return, "field 'tvReturn'");
        target.tvReturn = finder.castView(view, R.id.ac_set_new_password_return, "field 'tvReturn'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.ac_set_new_password_tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_et_account, "field 'etAccount'");
        target.etAccount = finder.castView(view, R.id.ac_set_new_password_et_account, "field 'etAccount'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_tv_password, "field 'tvPassword'");
        target.tvPassword = finder.castView(view, R.id.ac_set_new_password_tv_password, "field 'tvPassword'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.ac_set_new_password_et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_tv_password_sure, "field 'tvPasswordSure'");
        target.tvPasswordSure = finder.castView(view, R.id.ac_set_new_password_tv_password_sure, "field 'tvPasswordSure'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_et_password_sure, "field 'etPasswordSure'");
        target.etPasswordSure = finder.castView(view, R.id.ac_set_new_password_et_password_sure, "field 'etPasswordSure'");
        view = finder.findRequiredView(source, R.id.ac_set_new_password_tv_next, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.ac_set_new_password_tv_next, "field 'tvNext'");
    }

    /**
     * Unbinding must cover exactly the fields bind() set. A field added to bind() but not here
     * would stay referenced by the activity after unbind.
     */
    @Override
    public void unbind(T target) {
        target.inputMethodRelativeLayout = null;
        target.tvReturn = null;
        target.tvAccount = null;
        target.etAccount = null;
        target.tvPassword = null;
        target.etPassword = null;
        target.tvPasswordSure = null;
        target.etPasswordSure = null;
        target.tvNext = null;
    }
}
