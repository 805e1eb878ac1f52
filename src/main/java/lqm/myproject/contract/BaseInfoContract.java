/*
 * Links the basic-information screen to its two requests. getOwnerMsg fetches the owner's data
 * into ownerMsg, while updateOwnerMsg sends the edited values and reports back through
 * updateOwnerMsg or onError.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.BaseInfoBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for reading and updating the owner's basic information (name, card number, gender).
 */
public interface BaseInfoContract {
    interface View extends BaseView {

        void ownerMsg(BaseInfoBean baseInfoBean);

        /**
         * Receives the server message on success.
         */
        void updateOwnerMsg(Object result);

        /**
         * Carries the failure text to the screen.
         */
        void onError(String msg);
    }

    interface Model extends BaseModel {

        /**
         * The response type is Object because only the server's message is needed, not a typed
         * bean.
         */
        Observable<BaseRespose<Object>> updateOwnerMsg(RequestBody body);

        Observable<BaseRespose<BaseInfoBean>> getOwnerMsg(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Every value, gender included, is passed as a string and goes into one request body.
         */
        public abstract void updateOwnerMsg(String ownerName, String cardNo, String ownerId, String gender);

        public abstract void getOwnerMsg(String userId);
    }
}
