/*
 * Holder for a single commandQR string, with a getter, a setter and a toString that shows it.
 */
package lqm.myproject.bean;

public class CodeBean {

    private String commandQR;

    @Override
    public String toString() {
        return "CodeBean{" +
                "commandQR='" + commandQR + '\'' +
                '}';
    }

    public String getCommandQR() {
        return commandQR;
    }

    public void setCommandQR(String commandQR) {
        this.commandQR = commandQR;
    }
}
