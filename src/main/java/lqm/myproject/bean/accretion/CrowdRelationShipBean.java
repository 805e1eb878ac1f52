/*
 * Holds a list of CrowdRelationShip entries, each pairing an id with the relationship text, both
 * strings with getters, setters and a toString.
 */
package lqm.myproject.bean.accretion;

import java.util.List;

/**
 * @描述 访客与被访人的关系列表
 */
public class CrowdRelationShipBean {

    /**
     * Null until setRespDatas is called; the getter returns this same list, not a copy.
     */
    private List<CrowdRelationShip> respDatas;

    public List<CrowdRelationShip> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<CrowdRelationShip> respDatas) {
        this.respDatas = respDatas;
    }

    @Override
    public String toString() {
        return "CrowdRelationShipBean{" +
                "respDatas=" + respDatas +
                '}';
    }

    public static class CrowdRelationShip {

        /**
         * No uniqueness is enforced here; two entries may carry the same id or the same text.
         */
        private String id;
        private String relationship;   // 关系名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        @Override
        public String toString() {
            return "CrowdRelationShip{" +
                    "id='" + id + '\'' +
                    ", relationship='" + relationship + '\'' +
                    '}';
        }
    }
}
