/*
 * Serializable pair of sign-in statistics: a count of sign-ins and a count of days, both boxed
 * Long and null until set.
 */
package com.quamelio.model.assist;

import java.io.Serializable;

public class DutyStaticDto implements Serializable {
    //签到次数
    private Long signCount;
    //签到天数
    private Long signDays;

    public Long getSignCount() {
        return signCount;
    }

    public Long getSignDays() {
        return signDays;
    }

    public void setSignCount(Long signCount) {
        this.signCount = signCount;
    }

    public void setSignDays(Long signDays) {
        this.signDays = signDays;
    }
}
