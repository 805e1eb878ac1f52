// Stand-in for the NetEase NIM UIKit's @OnMPermissionNeverAskAgain (the UIKit is not served by any
// registry): marks a no-argument method of an activity that MPermission calls when a permission of
// the request was denied and the system will not ask for it again; the value is the request code.
package com.netease.nim.uikit.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
