/*
 * Adapts a Browse entry to the uikit SectionEntity, so one sectioned list can hold header rows and
 * entry rows, each with a selection flag that starts false.
 */
package lqm.myproject.bean.accretion;

import com.netease.nim.uikit.common.ui.recyclerview.entity.SectionEntity;

public class BrowseSection extends SectionEntity<BrowseBean.Browse> {

    private boolean isSelect = false;

    public BrowseSection(BrowseBean.Browse browse) {
        super(browse);
    }

    public BrowseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
