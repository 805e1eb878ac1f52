/*
 * Bottom popup for choosing a licence plate prefix from two single-choice lists. showHint removes
 * duplicates from the province list, works out which province starts checked, builds a new popup
 * on each call and shows it. Confirm reads both checked positions, closes the popup and reports
 * the chosen strings through onLicense.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;

/**
 * 车牌前缀选择弹窗：左列省份简称（来自服务器的预设列表），右列发牌机关字母（A~Z，不含 I、O），
 * 点"确定"后把选中的省份和字母交给 onLicense
 */
public class LicensePlatePopWindow {

    /**
     * 车牌第二位的字母（不用 I 和 O）
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M",
            "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Used for inflation, the list adapters and the fallback anchor.
     */
    private final Activity mActivity;
    /**
     * Preferred anchor; may be null or not yet attached to a window.
     */
    private final View mParent;
    /**
     * Holds the popup built by the latest showHint call; the button handlers dismiss through this
     * field.
     */
    private PopupWindow mPopupWindow;

    public LicensePlatePopWindow(Activity activity, View parent) {
        this.mActivity = activity;
        this.mParent = parent;
    }

    /**
     * @param provinces 省份简称列表（可有重复，显示时去重）
     * @param index     初始选中的省份位置（按传入列表计）
     * @param license   选中结果回调
     */
    public void showHint(List<String> provinces, int index, final onLicense license) {
        // Keeps first occurrences in their original order and drops nulls, so ["粤", "京", "粤"]
        // becomes ["粤", "京"].
        final List<String> provinceList = new ArrayList<>();
        for (String province : provinces) {
            if (province != null && !provinceList.contains(province)) {
                provinceList.add(province);
            }
        }
        // With nothing to choose, the popup is not shown and the callback never runs.
        if (provinceList.isEmpty()) {
            return;
        }
        int checked = 0;
        // The index refers to the raw list, so it is mapped by value. With provinces ["粤", "京",
        // "粤", "沪"] and index 3, "沪" is at position 2 of the deduplicated list. An out-of-range
        // index, or one pointing at null, falls back to 0.
        if (index >= 0 && index < provinces.size()) {
            checked = Math.max(0, provinceList.indexOf(provinces.get(index)));
        }

        View root = LayoutInflater.from(mActivity).inflate(R.layout.popup_license_plate, null);
        final ListView lvProvince = (ListView) root.findViewById(R.id.lv_plate_province);
        final ListView lvLetter = (ListView) root.findViewById(R.id.lv_plate_letter);
        lvProvince.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvLetter.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvProvince.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_plate_choice, R.id.tv_plate_choice, provinceList));
        lvLetter.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_plate_choice, R.id.tv_plate_choice, LETTERS));
        // Checking and scrolling to the same row makes the initial choice both marked and visible.
        lvProvince.setItemChecked(checked, true);
        lvProvince.setSelection(checked);
        // The letter list always starts on "A".
        lvLetter.setItemChecked(0, true);

        // The last argument makes the popup focusable, so it receives touches and the back key.
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        root.findViewById(R.id.tv_plate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        root.findViewById(R.id.tv_plate_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These positions index directly into provinceList and LETTERS, the same data the
                // two adapters display.
                int provincePosition = lvProvince.getCheckedItemPosition();
                int letterPosition = lvLetter.getCheckedItemPosition();
                mPopupWindow.dismiss();
                // The callback runs only with a listener and a checked row in both lists;
                // otherwise confirm just closes the popup.
                if (license != null && provincePosition != ListView.INVALID_POSITION
                        && letterPosition != ListView.INVALID_POSITION) {
                    license.chineseLetter(provinceList.get(provincePosition), LETTERS[letterPosition]);
                }
            }
        });
        // 传入的父视图可能没挂到窗口上，这时以界面根视图为锚点
        View anchor = mParent != null && mParent.getWindowToken() != null ? mParent : mActivity.getWindow().getDecorView();
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the province short name and the letter as separate strings.
     */
    public interface onLicense {
        /**
         * @param provinceName 省份简称，如 "粤"
         * @param firstChar    字母，如 "B"
         */
        void chineseLetter(String provinceName, String firstChar);
    }
}
