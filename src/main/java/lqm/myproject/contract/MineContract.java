/*
 * Declares the contract for fetching a user's owner testimony. The presenter takes only a user id,
 * and the model returns the testimony as an Observable of BaseRespose<AuthenticationBean>. The
 * view receives either the bean without its wrapper or an error message.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.AuthenticationBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface MineContract {
    interface View extends BaseView {


        void onError(String msg);


        void initOwnersTestimony(AuthenticationBean aa);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody requestBody);
    }

    abstract class Presenter<T> extends ExBasePresenter<MineContract.Model, MineContract.View> {
        public abstract void getOwnersTestimony(String userId);

    }
}
