/*
 * Contract for a paged invite record list. The presenter takes the user and paging values, the
 * model returns a BaseRespose<InviteRecordBean> Observable, and the view gets the bean or an error
 * message string.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.InviteRecordBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：邀请记录
 */
public interface InviteRecordContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<InviteRecordBean>>getTenementLog(RequestBody requestBody);
    }

    interface View extends BaseView {
        void tenementLog(InviteRecordBean bean);
        void onError(String msg);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * Page and num are Strings, not ints, and must be placed into the RequestBody that
         * getTenementLog takes.
         */
        public abstract void getTenementLog(String userId, String page, String num);
    }

}
