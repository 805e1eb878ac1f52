package lqm.myproject.bean;

/**
 * Reply type of compareApartmentContract.Model.getCompareApartment(). Nothing reads
 * its content.
 */
public class compareApartmentBean {
}
