/*
 * List section entry for access records: either a header row built from a title and a calendar
 * flag, or an item row wrapping one EntranceGuardRecord.
 */
package lqm.myproject.bean;

import com.netease.nim.uikit.common.ui.recyclerview.entity.SectionEntity;


public class AccessSection extends SectionEntity<EntranceGuardRecordBean.EntranceGuardRecord> {
    private boolean hasCalendar;

    public AccessSection(boolean isHeader, String header, boolean isShowCalendar) {
        super(isHeader, header);
        this.hasCalendar = isShowCalendar;
    }

    /**
     * Item rows leave hasCalendar at its default of false.
     */
    public AccessSection(EntranceGuardRecordBean.EntranceGuardRecord t) {
        super(t);
    }

    public boolean isHasCalendar() {
        return hasCalendar;
    }

    public void setHasCalendar(boolean hasCalendar) {
        this.hasCalendar = hasCalendar;
    }
}
