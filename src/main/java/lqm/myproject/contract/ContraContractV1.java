/*
 * Gathers every request of the home control tab into one model and one presenter. Most presenter
 * methods take plain strings and build the RequestBody for the matching model call, and the
 * results go to the view's init methods. begOpenState, openDoor and onError report the outcome of
 * door actions and failures.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseHardwareRespose;
import com.garlario.android.library.basebean.BaseRespose;

import java.util.List;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.bean.begOpen;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * Contract of the home "control" tab: banners, the owner's properties, common doors and opening
 * them, notices and the certification state.
 */
public interface ContraContractV1 {
    interface View extends BaseView {

        /**
         * Receives the unwrapped list, not the ParentBean itself.
         */
        void initParentList(List<ParentBean.Parent> parentBean);

        void initProperty(PropertyBean bean);

        void initDevice(EntranceBean bean);

        /**
         * Also a bare list, so the presenter must pull the rows out of ResidentialBean first.
         */
        void initHouseList(List<ResidentialBean.Residential> cardList);

        void initMsg(InformBean informBean);

        /**
         * Receives a single string result of the direct door-open call.
         */
        void openDoor(String s);

        /**
         * Reuses the certification bean to tell the tab whether the owner has a property.
         */
        void hasProperty(AuthenticationBean bean);

        void onError(String e);

        /**
         * state is "success" or "fail"; msg is the text to show.
         */
        void begOpenState(String state, String msg);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<CityBean>> getCity();

        Observable<BaseRespose<begOpen>> begOpen(RequestBody body);

        Observable<BaseRespose<EntranceBean>> getEntranceGuardList(RequestBody body);

        Observable<BaseRespose<ParentBean>> getParentList(RequestBody body);

        Observable<BaseRespose<ResidentialBean>> getHouseList(RequestBody body);

        /**
         * Sends plain query strings, including a ready-made sign, and returns the hardware
         * response type instead of BaseRespose.
         */
        Observable<BaseHardwareRespose<String>> openCarhannel(String com_id, String buy_id, String un_id, String room_id, String mac, String sign);

        Observable<BaseRespose<InformBean>> getMsg(RequestBody body);

        Observable<BaseRespose<PropertyBean>> getProperty(RequestBody body);

        Observable<BaseRespose<EntranceBean>> getDevice(RequestBody body);

        /**
         * Typed Object because the caller does not read a body from the reply.
         */
        Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody body);

        Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody body);

        Observable<BaseRespose<JSONObject>> openDoor(RequestBody body);

        /**
         * Adding and deleting common doors both return Object responses.
         */
        Observable<BaseRespose<Object>> addDefaultDevice(RequestBody body);

        Observable<BaseRespose<Object>> deleteDefaultDevice(RequestBody body);

        /**
         * Shares the EntranceBean type with getDevice and getEntranceGuardList, so all three door
         * lists can go through the same view method.
         */
        Observable<BaseRespose<EntranceBean>> getDefaultDevice(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * These two, and getEntranceGuardList, take a finished RequestBody from the caller instead
         * of building one from strings.
         */
        public abstract void addDefaultDevice(RequestBody body);

        public abstract void deleteDefaultDevice(RequestBody body);

        public abstract void getMsg(String propertyId, String pageIndex, String pageSize, String ownerId, String type);

        public abstract void getProperty(String ownerId, String cityName, String type);

        public abstract void getDevice(String userId, String propertyId);

        /**
         * getParentList, getHouseList and openCarhannel take no arguments, so their inputs come
         * from somewhere other than the caller.
         */
        public abstract void getParentList();

        public abstract void getHouseList();

        /**
         * openType goes into the request as given; no values are checked here.
         */
        public abstract void saveEntranceGuardRecord(String terminalId, String userId, String openType);

        public abstract void openCarhannel();

        public abstract void getOwnersTestimony(String ownerId);

        /**
         * Takes only the terminal code; the result reaches the view through openDoor.
         */
        public abstract void openDoor(String terCode);

        public abstract void getEntranceGuardList(RequestBody body);
    }
}
