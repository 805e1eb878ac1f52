package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.begOpen;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the "more doors" screen: open any door of the property, record the opening and
 * save the user's common doors.
 */
public interface ContralMoreEditContract {
    interface View extends BaseView {

        /**
         * status is "success" or "fail"; msg is the text to show.
         */
        void begOpenState(String status, String msg);

        /**
         * Receives the whole response of the common-door update.
         */
        void initAddDefaultDevice(Object addDefaultDevice);
    }

    interface Model extends BaseModel {

        /**
         * The reply is typed EntranceBean, but the View's initAddDefaultDevice receives it as
         * Object.
         */
        Observable<BaseRespose<EntranceBean>> addDefaultDevice(RequestBody body);

        /**
         * No Presenter method here matches begOpen.
         */
        Observable<BaseRespose<begOpen>> begOpen(RequestBody body);

        Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes all chosen terminal ids in one array, next to userId and propertyId as plain
         * strings.
         */
        public abstract void addDefaultDevice(String userId, String propertyId, String[] userTerminalIds);

        public abstract void saveEntranceGuardRecord(String terminalId, String userId, String openType);
    }
}
