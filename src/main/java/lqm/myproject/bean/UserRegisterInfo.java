/*
 * Wraps a single nested Owner, which carries just the account string; the outer object has no
 * other data.
 */
package lqm.myproject.bean;

/**
 * Reply of login/register: the newly created owner.
 */
public class UserRegisterInfo {

    /**
     * Null until setOwner is called, so reading the account through getOwner().getAccount() needs
     * a null check first.
     */
    private Owner owner;

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "UserRegisterInfo{" +
                "owner=" + owner +
                '}';
    }

    public static class Owner {

        private String account;   // 系统分配的登录账号

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        @Override
        public String toString() {
            return "Owner{" +
                    "account='" + account + '\'' +
                    '}';
        }
    }
}
