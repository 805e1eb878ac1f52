/*
 * Groups the app's two custom permission names as string constants, each prefixed with the package
 * name.
 */
package lqm.myproject;

public  final class Manifest {
    
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "lqm.myproject.permission.JPUSH_MESSAGE";
        public static final java.lang.String RECEIVE_MSG = "lqm.myproject.permission.RECEIVE_MSG";
    }
}
