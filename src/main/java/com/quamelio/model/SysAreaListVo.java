package com.quamelio.model;

/**
 * 行政区域列表项（只在会话中整体存取）
 */
public class SysAreaListVo {
}
