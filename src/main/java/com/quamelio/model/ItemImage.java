/*
 * Serializable pair of an item image's ID and its URL.
 */
package com.quamelio.model;

import java.io.Serializable;

public class ItemImage implements Serializable {
    //商品图片编号
    public String ItemImageID;
    //商品图片URL
    public String ImageUrl;
}
