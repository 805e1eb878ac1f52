/*
 * Contract for the "more" screen. It fetches course types without arguments, delivers a
 * CouseTypeBean to the view on success, and sends an error message string otherwise.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.CouseTypeBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：更多界面
 */
public interface MoreContract {

    interface Model extends BaseModel {
        /**
         * A RequestBody is still required even though the presenter's getCouseType takes no
         * arguments, so an implementation must build one itself.
         */
        Observable<BaseRespose<CouseTypeBean>> getCouseType(RequestBody requestBody);
    }

    interface View extends BaseView {
        void couseType(CouseTypeBean bean);
        void onError(String msg);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getCouseType();
    }

}
