/*
 * Mirrors a reply nested two levels deep: Key holds a ResultBean, which holds the list of KeyBean
 * keys. Reading the keys means going through getResult().getKeys(), and either step can be null.
 * Each KeyBean carries the password text that feeds a QR code, the doors it opens, and int codes
 * for type and state.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Reply of API/Key.ashx (MyKeys): the door keys of a member.
 */
public class Key {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Key{" +
                "result=" + result +
                '}';
    }

    public static class ResultBean {

        private List<KeyBean> keys;

        public List<KeyBean> getKeys() {
            return keys;
        }

        public void setKeys(List<KeyBean> keys) {
            this.keys = keys;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "keys=" + keys +
                    '}';
        }

        public static class KeyBean {

            private String keyPwd;      // 钥匙密码，生成二维码用
            private String openDoors;   // 可开的门 OpenA-大门 OpenB-大楼单元门 OpenC-停车场入口门
            /**
             * An int, so a value never set stays 0, which is also the code for a one-time key.
             */
            private int keyType;        // 0-一次性钥匙 1-时限钥匙
            /**
             * Likewise 0 when never set, and 0 is the state whose icon shows as selected.
             */
            private int state;          // 状态，0 时图标显示为选中
            /**
             * Kept as text; nothing here parses it.
             */
            private String createTime;

            public String getKeyPwd() {
                return keyPwd;
            }

            public void setKeyPwd(String keyPwd) {
                this.keyPwd = keyPwd;
            }

            public String getOpenDoors() {
                return openDoors;
            }

            public void setOpenDoors(String openDoors) {
                this.openDoors = openDoors;
            }

            public int getKeyType() {
                return keyType;
            }

            public void setKeyType(int keyType) {
                this.keyType = keyType;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            @Override
            public String toString() {
                // Prints keyPwd in full along with the other fields.
                return "KeyBean{" +
                        "keyPwd='" + keyPwd + '\'' +
                        ", openDoors='" + openDoors + '\'' +
                        ", keyType=" + keyType +
                        ", state=" + state +
                        ", createTime='" + createTime + '\'' +
                        '}';
            }
        }
    }
}
