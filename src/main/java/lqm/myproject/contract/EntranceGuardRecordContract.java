package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.EntranceGuardRecordBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the paged list of the owner's access records of one month.
 */
public interface EntranceGuardRecordContract {
    interface View extends BaseView {

        /**
         * Receives one page of the records for the requested month.
         */
        void initEntranceGuardRecord(EntranceGuardRecordBean bean);

        /**
         * This is the error path. initEntranceGuardRecord is the success path.
         */
        void onError(String err);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<EntranceGuardRecordBean>> getEntranceGuardRecord(RequestBody requestBody);
    }

    /**
     * Paging values are text too, for example pageIndex "1" and pageSize "20".
     */
    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * date is "yyyy-MM"; recordType "0" is the owner's records, "1" the visitors'.
         */
        public abstract void getEntranceGuardRecord(String ownerId, String pageIndex, String pageSize, String date, String recordType);
    }
}
