/*
 * Empty Serializable type with no fields or methods of its own.
 */
package lqm.myproject.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
