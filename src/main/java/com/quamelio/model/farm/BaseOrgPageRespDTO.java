/*
 * A Gson target carrying only an organization's name.
 */
package com.quamelio.model.farm;

/**
 * 机构（部门），name 与推送记录的 pushDept 对应
 */
public class BaseOrgPageRespDTO {
    private String name;

    public String getName() {
        return name;
    }
}
