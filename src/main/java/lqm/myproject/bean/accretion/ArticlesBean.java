/*
 * Wraps one featured Article in respSubject and a list of Article items in rRespDatas. Both start
 * null and are set and read only through their accessors.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 文章列表
 */
public class ArticlesBean implements Serializable {

    /**
     * rRespDatas : []
     * respSubject : {}
     */

    private Article respSubject;
    private List<Article> rRespDatas;

    public Article getRespSubject() {
        return respSubject;
    }

    public void setRespSubject(Article respSubject) {
        this.respSubject = respSubject;
    }

    /**
     * The accessor names keep the lowercase r after get and set, following the field name
     * rRespDatas exactly.
     */
    public List<Article> getrRespDatas() {
        return rRespDatas;
    }

    public void setrRespDatas(List<Article> rRespDatas) {
        this.rRespDatas = rRespDatas;
    }

    @Override
    public String toString() {
        return "ArticlesBean{" +
                "respSubject=" + respSubject +
                ", rRespDatas=" + rRespDatas +
                '}';
    }
}
