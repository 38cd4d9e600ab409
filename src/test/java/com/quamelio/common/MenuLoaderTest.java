/*
 * Checks the home menus MenuLoader builds for each user type. menusOf sets the type in
 * UserSession, loads the menus and checks the grid shape: the first entry is a type-0 header,
 * headers span 4 and items span 1. Every item must have an icon and a target class that
 * Class.forName can load, and the weather screen must appear for each role. The test then compares
 * the item sets per role, including the expected request codes.
 */
package com.quamelio.common;

import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.MenuLoader;
import com.quamelio.common.utils.UserSession;
import com.quamelio.model.menu.HomeMenuEntity;
import com.quamelio.view.activity.AreaActivity;
import com.quamelio.view.activity.WeatherSearchActivity;
import com.quamelio.view.activity.assist.DutyUploadActivity;
import com.quamelio.view.activity.gov.GovWarningUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuLoaderTest {

    /** menuUrl -> requestCode of the role's items; checks the grid shape and that each class exists. */
    private Map<String, Integer> menusOf(int role) throws Exception {
        UserSession.setUserType(role);
        List<HomeMenuEntity> menus = MenuLoader.loadHomeMenus(RuntimeEnvironment.getApplication());
        assertEquals(0, menus.get(0).getType());
        Map<String, Integer> items = new HashMap<>();
        for (HomeMenuEntity m : menus) {
            assertEquals(m.getType() == 0 ? 4 : 1, m.getSpanCount());
            if (m.getType() != 0) {
                assertTrue(m.getMenuIcon() != 0);
                // A missing class throws ClassNotFoundException, which the method declares, so the
                // test fails.
                Class.forName(m.getMenuUrl());
                // Keyed by class name, so two items opening the same screen would count once in
                // the sizes checked below.
                items.put(m.getMenuUrl(), m.getRequestCode());
            }
        }
        assertTrue(items.containsKey(WeatherSearchActivity.class.getName()));
        return items;
    }

    @Test
    public void eachRoleGetsItsOwnScreens() throws Exception {
        Map<String, Integer> farmer = menusOf(RequestKeys.TYPE_FARMER);
        assertEquals(Integer.valueOf(MenuLoader.REQUEST_AREA), farmer.get(AreaActivity.class.getName()));
        // A farmer gets five screens, and the government warning upload is not among them.
        assertEquals(5, farmer.size());
        assertFalse(farmer.containsKey(GovWarningUploadActivity.class.getName()));

        assertTrue(menusOf(RequestKeys.TYPE_GOV).containsKey(GovWarningUploadActivity.class.getName()));
        assertEquals(6, menusOf(RequestKeys.TYPE_ASSIST).size());
        // The assist role gets six screens, and its clock-in item carries request code -1.
        assertEquals(Integer.valueOf(-1), menusOf(RequestKeys.TYPE_ASSIST).get(DutyUploadActivity.class.getName()));
        assertEquals(3, menusOf(RequestKeys.TYPE_COMPANY).size());
        assertEquals(2, menusOf(RequestKeys.ROLE_MEDIA).size());
    }
}
