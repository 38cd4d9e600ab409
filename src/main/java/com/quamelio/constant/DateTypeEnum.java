/*
 * Date precision choices, each holding its integer precision code, which getValue returns.
 */
package com.quamelio.constant;

public enum DateTypeEnum {
    //选择的日期精度：3代表年-月-日  4代表年-月-日 时   5代表年-月-日 时：分
    DATE_WITH_DAY(3),
    DATE_WITH_HOUR(4),
    DATE_WITH_MINUTE(5);

    private int value;

    DateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
