// Stand-in for the NetEase NIM UIKit's SectionEntity (the UIKit is not served by any registry):
// one entry of a BaseSectionQuickAdapter list, either a section header with its title or an item
// wrapping one value. Written from the callers here (AccessSection, CommentSection, BrowseSection).
package com.netease.nim.uikit.common.ui.recyclerview.entity;

public class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
