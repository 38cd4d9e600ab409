/*
 * Maps a user type constant from RequestKeys to the name of its push tag.
 */
package com.quamelio.push.tag;

import com.quamelio.common.constant.RequestKeys;

public class TagNames {

    /** The push tag of a user type; "" for a type without one (media). */
    public static String toTagName(int userType) {
        // Any type not listed here, unknown values included, falls to the empty string, so callers
        // must treat "" as having no tag.
        switch (userType) {
            case RequestKeys.TYPE_GOV:
                return "tag_gov";
            case RequestKeys.TYPE_COMPANY:
                return "tag_company";
            case RequestKeys.TYPE_FARMER:
                return "tag_farmer";
            case RequestKeys.TYPE_ASSIST:
                return "tag_assist";
            default:
                return "";
        }
    }
}
