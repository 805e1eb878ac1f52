/*
 * Adapts a CommentBean.Comment, or a header title, into a SectionEntity entry for a sectioned
 * list, adding a selection flag that starts false and changes only through setSelect.
 */
package lqm.myproject.bean.accretion;

import com.netease.nim.uikit.common.ui.recyclerview.entity.SectionEntity;

public class CommentSection extends SectionEntity<CommentBean.Comment> {
    public CommentSection(CommentBean.Comment comment) {
        super(comment);
    }

    private boolean isSelect = false;

    public CommentSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
