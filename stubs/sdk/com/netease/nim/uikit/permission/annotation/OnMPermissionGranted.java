// Stand-in for the NetEase NIM UIKit's @OnMPermissionGranted (the UIKit is not served by any
// registry): marks a no-argument method of an activity that MPermission calls when all the
// permissions of the request were granted; the value is the request code.
package com.netease.nim.uikit.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
    int value();
}
