/*
 * Binds MeFragment's views and click handlers from a given source, and clears the view fields
 * again on unbind. bind looks up each id with findRequiredView, casts the result to the field's
 * type and assigns it to the target. The three clickable rows forward their clicks to
 * onViewClicked, and the head area forwards to headImg. bind must run once the layout exists, and
 * unbind runs when the fragment lets go of its views.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error ButterKnife raises when this id is
        // missing from the layout.
        target.headImageView = finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'headImageView'"), R.id.head_img, "field 'headImageView'");
        target.nickname = finder.castView((View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
        target.preservation = finder.castView((View) finder.findRequiredView(source, R.id.preservation, "field 'preservation'"), R.id.preservation, "field 'preservation'");
        target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.me_tv_sex, "field 'tvSex'"), R.id.me_tv_sex, "field 'tvSex'");
        // One local view is reused for each id that needs both a field and a click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.me_mb, "field 'rlMb' and method 'onViewClicked'");
        target.rlMb = finder.castView(view, R.id.me_mb, "field 'rlMb'");
        // The debouncing listener drops rapid repeated clicks, so a double tap does not open the
        // target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View view) {
                target.onViewClicked(view);
            }
            });
        target.tvMb = finder.castView((View) finder.findRequiredView(source, R.id.me_tv_mb, "field 'tvMb'"), R.id.me_tv_mb, "field 'tvMb'");
        view = (View) finder.findRequiredView(source, R.id.me_change_password, "field 'rlChange' and method 'onViewClicked'");
        target.rlChange = finder.castView(view, R.id.me_change_password, "field 'rlChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View view) {
                target.onViewClicked(view);
            }
            });
        target.tvChange = finder.castView((View) finder.findRequiredView(source, R.id.me_tv_change, "field 'tvChange'"), R.id.me_tv_change, "field 'tvChange'");
        target.tvZzhId = finder.castView((View) finder.findRequiredView(source, R.id.tv_zzh_id, "field 'tvZzhId'"), R.id.tv_zzh_id, "field 'tvZzhId'");
        view = (View) finder.findRequiredView(source, R.id.me_bind, "field 'rlBind' and method 'onViewClicked'");
        target.rlBind = finder.castView(view, R.id.me_bind, "field 'rlBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View view) {
                target.onViewClicked(view);
            }
            });
        target.tvBind = finder.castView((View) finder.findRequiredView(source, R.id.me_tv_bind, "field 'tvBind'"), R.id.me_tv_bind, "field 'tvBind'");
        target.tvBindPhone = finder.castView((View) finder.findRequiredView(source, R.id.me_tv_bind_phone, "field 'tvBindPhone'"), R.id.me_tv_bind_phone, "field 'tvBindPhone'");
        // The head layout has no field; only its click is bound, and it calls headImg with no
        // arguments.
        view = (View) finder.findRequiredView(source, R.id.head_img_layout, "method 'headImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View view) {
                target.headImg();
            }
            });
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the twelve view fields assigned in bind, so the fragment stops referencing
        // the released views.
        target.headImageView = null;
        target.nickname = null;
        target.preservation = null;
        target.tvSex = null;
        target.rlMb = null;
        target.tvMb = null;
        target.rlChange = null;
        target.tvChange = null;
        target.tvZzhId = null;
        target.rlBind = null;
        target.tvBind = null;
        target.tvBindPhone = null;
    }
}
