/*
 * Groups one response into three lists of Article, held under the v, a and r prefixes, plus a
 * single string sRespData. It only stores and returns them, and each stays null until its setter
 * is called.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

public class MoreServiceBean implements Serializable {

    private List<Article> vRespDatas;
    private List<Article> aRespDatas;
    private List<Article> rRespDatas;
    private String sRespData;

    /**
     * Accessor names keep the field's lowercase first letter, as in getvRespDatas.
     */
    public List<Article> getvRespDatas() {
        return vRespDatas;
    }

    public void setvRespDatas(List<Article> vRespDatas) {
        this.vRespDatas = vRespDatas;
    }

    public List<Article> getaRespDatas() {
        return aRespDatas;
    }

    public void setaRespDatas(List<Article> aRespDatas) {
        this.aRespDatas = aRespDatas;
    }

    public List<Article> getrRespDatas() {
        return rRespDatas;
    }

    public void setrRespDatas(List<Article> rRespDatas) {
        this.rRespDatas = rRespDatas;
    }

    public String getsRespData() {
        return sRespData;
    }

    public void setsRespData(String sRespData) {
        this.sRespData = sRespData;
    }
}
