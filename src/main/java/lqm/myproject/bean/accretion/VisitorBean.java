/*
 * Holds only the id the server returns after a visitor login, kept as a string.
 */
package lqm.myproject.bean.accretion;

/**
 * @描述 游客登录返回的游客信息
 */
public class VisitorBean {

    private String id;   // 游客id (数字)

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "VisitorBean{" +
                "id='" + id + '\'' +
                '}';
    }
}
