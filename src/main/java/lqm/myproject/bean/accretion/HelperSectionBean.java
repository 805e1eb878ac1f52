package lqm.myproject.bean.accretion;

import com.netease.nim.uikit.common.ui.recyclerview.entity.SectionEntity;

import java.util.List;

/**
 * @描述 帮助列表的一行
 *
 * A header row carries the section title in header; a question row carries the question in t
 * and its answer lines in showContent, which are shown only while the row is unfolded.
 */
public class HelperSectionBean extends SectionEntity<String> {

    /**
     * Null on header rows, and on question rows until set. Check it before reading its size.
     */
    private List<String> showContent;   // 答案内容
    /**
     * A new row starts folded, so its answer lines stay hidden until setUnfold(true).
     */
    private boolean unfold = false;     // 是否展开

    public HelperSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperSectionBean(String question) {
        super(question);
    }

    public List<String> getShowContent() {
        return showContent;
    }

    public void setShowContent(List<String> showContent) {
        this.showContent = showContent;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}
