/*
 * Builds in-memory lists for the home grid and the warning-type filters. loadHomeMenus switches on
 * the session's user type to emit one role group, then always appends the shared group. It fills
 * HomeMenuEntity rows through addGroup and addItem, in display order. loadWarningTypes numbers a
 * fixed list of labels. Neither method reads its context argument.
 */
package com.quamelio.common.utils;

import android.content.Context;

import com.quamelio.common.constant.RequestKeys;
import com.quamelio.model.menu.HomeMenuEntity;
import com.quamelio.model.push.WarningNoticeEntity;
import com.quamelio.view.activity.AreaActivity;
import com.quamelio.view.activity.WarningUploadActivity;
import com.quamelio.view.activity.WeatherSearchActivity;
import com.quamelio.view.activity.assist.AssistWarningUploadActivity;
import com.quamelio.view.activity.assist.DutyStaticActivity;
import com.quamelio.view.activity.assist.DutyStaticActivity1;
import com.quamelio.view.activity.assist.DutyUploadActivity;
import com.quamelio.view.activity.farm.BeautifulValliageActivity;
import com.quamelio.view.activity.farm.LandListActivity;
import com.quamelio.view.activity.gov.GlobalBroadcastActivity;
import com.quamelio.view.activity.gov.GovWarningUploadActivity;
import com.quamelio.view.activity.gov.WarningUploadH5Activity;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

/**
 * The home grid's menus and the warning types, kept in the app rather than fetched.
 */
public class MenuLoader {

    /** Request code of the land drawing screen; HomeFragment reloads the land summary on it. */
    public static final int REQUEST_AREA = 11;

    /**
     * The logged-in role's group, then the group every role has. A header (type 0) spans the 4
     * columns, an item (type 1) one; an item's menuUrl is the activity class to open.
     */
    public static List<HomeMenuEntity> loadHomeMenus(Context context) {
        // A fresh list is built on each call, so callers may modify it.
        List<HomeMenuEntity> menus = new ArrayList<>();
        // An unknown type, or ROLE_MEDIA, which has no case, adds no role group, so the list then
        // holds only the shared header and its two items.
        switch (UserSession.getUserType()) {
            case RequestKeys.TYPE_GOV:
                addGroup(menus, "政府服务");
                // Every item except the land drawing one passes -1 as its request code.
                addItem(menus, "预警上报", R.drawable.menu_icon_gov, GovWarningUploadActivity.class, -1);
                addItem(menus, "上报预警信息", R.drawable.menu_icon_gov, WarningUploadH5Activity.class, -1);
                break;
            case RequestKeys.TYPE_COMPANY:
                addGroup(menus, "企业服务");
                addItem(menus, "预警上报", R.drawable.menu_icon_company, WarningUploadActivity.class, -1);
                break;
            case RequestKeys.TYPE_FARMER:
                addGroup(menus, "农户服务");
                addItem(menus, "土地描边", R.drawable.menu_icon_farmer, AreaActivity.class, REQUEST_AREA);
                addItem(menus, "我的土地", R.drawable.menu_icon_farmer, LandListActivity.class, -1);
                addItem(menus, "美丽乡村", R.drawable.menu_icon_farmer, BeautifulValliageActivity.class, -1);
                break;
            case RequestKeys.TYPE_ASSIST:
                addGroup(menus, "协管员服务");
                addItem(menus, "考勤打卡", R.drawable.menu_icon_assist, DutyUploadActivity.class, -1);
                addItem(menus, "打卡记录", R.drawable.menu_icon_assist, DutyStaticActivity.class, -1);
                addItem(menus, "考勤统计", R.drawable.menu_icon_assist, DutyStaticActivity1.class, -1);
                addItem(menus, "预警信息", R.drawable.menu_icon_assist, AssistWarningUploadActivity.class, -1);
                break;
            default:
                break;
        }
        // This group is appended after the switch for every role, so it is always the last group.
        addGroup(menus, "便民服务");
        addItem(menus, "天气预报", R.drawable.menu_icon_common, WeatherSearchActivity.class, -1);
        addItem(menus, "全国联播", R.drawable.menu_icon_common, GlobalBroadcastActivity.class, -1);
        return menus;
    }

    /**
     * Header rows carry only type 0, the name and a span of 4; icon, url and request code stay
     * unset.
     */
    private static void addGroup(List<HomeMenuEntity> menus, String name) {
        HomeMenuEntity group = new HomeMenuEntity();
        group.setType(0);
        group.setSpanCount(4);
        group.setMenuName(name);
        menus.add(group);
    }

    private static void addItem(List<HomeMenuEntity> menus, String name, int icon, Class<?> activity,
                                int requestCode) {
        HomeMenuEntity item = new HomeMenuEntity();
        item.setType(1);
        item.setMenuName(name);
        item.setMenuIcon(icon);
        // Items leave spanCount unset, and menuUrl stores the fully qualified class name, e.g.
        // com.quamelio.view.activity.AreaActivity for the land drawing item.
        item.setMenuUrl(activity.getName());
        item.setRequestCode(requestCode);
        menus.add(item);
    }

    /** The warning types the warning screens filter by: pushName the label, pushType the code. */
    public static List<WarningNoticeEntity> loadWarningTypes(Context context) {
        String[] names = {"气象灾害", "病虫害", "动物疫病", "农产品质量安全"};
        List<WarningNoticeEntity> types = new ArrayList<>();
        // Codes follow list position starting at 1: the first label gets pushType "1" and the
        // fourth "4", so reordering the names changes which code each label sends.
        for (int i = 0; i < names.length; i++) {
            WarningNoticeEntity type = new WarningNoticeEntity();
            type.setPushName(names[i]);
            type.setPushType(String.valueOf(i + 1));
            types.add(type);
        }
        return types;
    }
}
