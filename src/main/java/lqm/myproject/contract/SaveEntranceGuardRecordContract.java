/*
 * Declares a contract for saving one entrance guard record. Unlike most presenters in this
 * package, this one extends BasePresenter and receives an already built RequestBody. The view
 * declares no callbacks of its own.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BasePresenter;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import okhttp3.RequestBody;

import rx.Observable;

public interface SaveEntranceGuardRecordContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void saveEntranceGuardRecord(RequestBody requestBody);
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody requestBody);
    }

    interface View extends BaseView {
    }
}
