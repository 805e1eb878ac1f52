/*
 * Carries a reply about a verification code: a return code and message, a first-login flag, a
 * default property id and the code itself, all as Strings set through setters. success() is the
 * single method here that turns returnCode into a pass or fail answer.
 */
package lqm.myproject.bean;

public class ValidateCodeBean {

    private String returnMessage;
    private String returnCode;
    private String isFirstLanding;          // 是否首次登陆
    private String defaultProperty;         // 默认物业id
    private String verifyCode;              // 校验码

    @Override
    public String toString() {
        return "ValidateCodeBean{" +
                "returnMessage='" + returnMessage + '\'' +
                ", returnCode='" + returnCode + '\'' +
                ", isFirstLanding='" + isFirstLanding + '\'' +
                ", defaultProperty='" + defaultProperty + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                '}';
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Calls equals on the literal "0", so a null returnCode gives false instead of throwing. Only
     * the exact text 0 passes, so "00" or " 0" count as failure.
     */
    public boolean success(){
        return "0".equals(returnCode);
    }

    public String getIsFirstLanding() {
        return isFirstLanding;
    }

    public void setIsFirstLanding(String isFirstLanding) {
        this.isFirstLanding = isFirstLanding;
    }

    public String getDefaultProperty() {
        return defaultProperty;
    }

    public void setDefaultProperty(String defaultProperty) {
        this.defaultProperty = defaultProperty;
    }
}
