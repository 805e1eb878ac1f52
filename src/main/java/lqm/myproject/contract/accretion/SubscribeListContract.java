/*
 * Contract for the paged booking list. It can load visitor orders and cancel a single order, and
 * each model call returns a BaseRespose Observable. The view gets the order bean or a signal that
 * the cancel succeeded, and failures reach it through two paths: onError and onErrorToast.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.VisitorOrderBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 功能描述：预约列表
 */
public interface SubscribeListContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<VisitorOrderBean>> getVisitorOrder(RequestBody requestBody);

        /**
         * Cancelling returns only a JSONObject, so View.cancelOrder receives no data and must
         * refresh or adjust the list by itself.
         */
        Observable<BaseRespose<JSONObject>> cancelOrder(RequestBody requestBody);
    }

    interface View extends BaseView {
        void visitorOrder(VisitorOrderBean bean);
        void onError(String msg);
        void onErrorToast(String msg);
        
        void cancelOrder();
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getVisitorOrder(String userId,String page,String num,String token);

        /**
         * Takes a single order id, so cancelling several orders means calling this once per id.
         */
        public abstract void cancelOrder(String id);
    }

}
