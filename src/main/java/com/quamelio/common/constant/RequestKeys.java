/*
 * Shared constants: the parameter names used in paged request maps and the numeric userType codes
 * the home menu switches on.
 */
package com.quamelio.common.constant;

/**
 * Request parameter names and the user types (the server's userType values).
 */
public class RequestKeys {
    public static final String PAGE_NUM = "pageNum";
    public static final String PAGE_INDEX = "pageIndex";
    public static final String PAGE_SIZE = "pageSize";
    public static final String USER_ID = "userId";

    /**
     * These are compared against UserSession.getUserType in MenuLoader.loadHomeMenus.
     */
    public static final int TYPE_GOV = 1;
    public static final int TYPE_COMPANY = 2;
    public static final int TYPE_FARMER = 3;
    public static final int TYPE_ASSIST = 4;
    public static final int ROLE_MEDIA = 5;
}
