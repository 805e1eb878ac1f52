/*
 * Five single-letter constants, declared without fields or methods.
 */
package ma.popupwindow.util.log;

public enum LogTag {
    i,
    d,
    w,
    e,
    v
}
