/*
 * Serializable along with its nested Image class, so the whole object, image list included, can be
 * written by Java serialization.
 */
package com.quamelio.model.farm;

import java.io.Serializable;
import java.util.List;

/**
 * 美丽乡村：名称、图片（至少一张）、介绍
 */
public class BaseProjectEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String description;
    private List<Image> images;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Also Serializable, because serializing the parent writes each image element too.
     */
    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
