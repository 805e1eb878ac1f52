/*
 * Presenter for the apartment comparison contract, holding only unassigned view and model
 * references.
 */
package lqm.myproject.presenter;

import lqm.myproject.contract.compareApartmentContract;

public class compareApartmentPresenter extends compareApartmentContract.Presenter {

    private compareApartmentContract.View mView;
    private compareApartmentContract mModel;

}
