package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseHardwareRespose;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.bean.begOpen;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * First version of the door-control contract. Only its Model is implemented (ContraModel).
 * ContraContractV1 is the one the home tab uses.
 */
public interface ContraContract {
    /**
     * Empty, because only the Model of this contract is implemented.
     */
    interface View extends BaseView {
    }

    interface Model extends BaseModel {

        /**
         * The only call here without a request body.
         */
        Observable<BaseRespose<CityBean>> getCity();

        Observable<BaseRespose<begOpen>> begOpen(RequestBody body);

        Observable<BaseRespose<EntranceBean>> getEntranceGuardList(RequestBody body);

        Observable<BaseRespose<ParentBean>> getParentList(RequestBody body);

        Observable<BaseRespose<ResidentialBean>> getHouseList(RequestBody body);

        /**
         * Goes to the parking hardware with plain query values and returns BaseHardwareRespose.
         */
        Observable<BaseHardwareRespose<String>> openCarhannel(String com_id, String buy_id, String un_id, String room_id, String type, String sign);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

    }
}
