/*
 * Plate drop-down menu built on PopMenu: it inflates popup_user_menu as the content and uses
 * lv_user_menu as the list, then applies a background color and divider height.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import lqm.myproject.R;

/**
 * 车牌下拉菜单
 */
public class UserMenu extends PopMenu {

    /**
     * @param context         上下文
     * @param backgroundColor 菜单背景色（颜色资源）
     * @param dividerHeight   条目分隔线高度（像素）
     */
    public UserMenu(Context context, int backgroundColor, int dividerHeight) {
        super(context);
        // super(context) has already created the content view and the list, so both getters are
        // non-null here; backgroundColor is a color resource id resolved through ContextCompat.
        getContentView().setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        getListView().setDividerHeight(dividerHeight);
    }

    @Override
    protected View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.popup_user_menu, null);
    }

    @Override
    protected ListView findListView(View view) {
        return (ListView) view.findViewById(R.id.lv_user_menu);
    }
}
