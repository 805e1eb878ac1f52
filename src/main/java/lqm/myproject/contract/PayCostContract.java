/*
 * Declares the contract for paying fees. The model offers requests for monthly car fees, pre-car
 * records, on-the-scene fees, payment and an OpenID lookup. The view receives each fee list
 * already taken out of its bean, as a List of the bean's inner type.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BasePresenter;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.basebean.BaseWeChatRespose;

import java.util.List;

import lqm.myproject.bean.MonthCarFeeBean;
import lqm.myproject.bean.PreCarBaen;
import lqm.myproject.bean.TheSceneBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface PayCostContract {
    interface View extends BaseView {


        void onError(String msg);


        void theMonthCarFee(List<MonthCarFeeBean.MonthCarFee> data);

        void PreCar(List<PreCarBaen.PreCar> data);

        void theScene(List<TheSceneBean.TheScene> data);
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<MonthCarFeeBean>> getMonthCarFee(RequestBody requestBody);

        Observable<BaseRespose<Object>> toPay(RequestBody requestBody);

        Observable<BaseRespose<PreCarBaen>> getPreCar(RequestBody requestBody);

        /**
         * Unlike the other model methods, this one takes four separate strings instead of a
         * RequestBody and returns a BaseWeChatRespose rather than a BaseRespose.
         */
        Observable<BaseWeChatRespose> getOpenID(String appid, String secret, String js_code, String grant_type);

        Observable<BaseRespose<TheSceneBean>> onTheScene(RequestBody requestBody);
    }

    /**
     * Binds this contract's Model and View, and declares no
     * abstract methods.
     */
    abstract class Presenter extends BasePresenter<PayCostContract.Model, PayCostContract.View> {

    }
}
