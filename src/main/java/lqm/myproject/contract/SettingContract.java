/*
 * Declares the contract for unregistering a user from the settings screen. The presenter takes the
 * user id, and the model returns a BaseRespose over a raw Map. The view is only told to go to
 * login.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import java.util.Map;

import lqm.myproject.base.ExBasePresenter;

import okhttp3.RequestBody;

import rx.Observable;

public interface SettingContract {
    interface View extends BaseView {
        void goLogin();
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<Map>> unregister(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<SettingContract.Model, SettingContract.View> {
        public abstract void unregister(String user_id);
    }
}
