package lqm.myproject.bean;

import java.util.List;

/**
 * On-site parking records of a plate, as returned by pay/onTheScene.
 */
public class TheSceneBean {

    /**
     * Only the number of rows is used, so the empty TheScene type is enough. A null list and an
     * empty list both mean no record but need separate checks.
     */
    private List<TheScene> theScene;

    public List<TheScene> getTheScene() {
        return theScene;
    }

    public void setTheScene(List<TheScene> theScene) {
        this.theScene = theScene;
    }

    @Override
    public String toString() {
        return "TheSceneBean{" +
                "theScene=" + theScene +
                '}';
    }

    /**
     * One on-site parking record. The screens only keep and count these rows; no member
     * of a record is read yet.
     */
    public static class TheScene {
    }
}
