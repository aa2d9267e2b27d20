package com.wisesharksoftware.core;

import java.util.List;

/**
 * A camera or processing preset: its drawables, its optional store product and the filters
 * that make its look.
 */
public class Preset {
    private final String name;
    private final String imageResourceName;
    private final String descriptionTextResourceName;
    private final String descriptionImgResourceName;
    private final String productId;
    private final List<Filter> filters;

    public Preset(String name, String imageResourceName, String descriptionTextResourceName,
                  String descriptionImgResourceName, String productId, List<Filter> filters) {
        this.name = name;
        this.imageResourceName = imageResourceName;
        this.descriptionTextResourceName = descriptionTextResourceName;
        this.descriptionImgResourceName = descriptionImgResourceName;
        this.productId = productId;
        this.filters = filters;
    }

    public String getName() {
        return name;
    }

    public String getImageResourceName() {
        return imageResourceName;
    }

    public String getDescriptionTextResourceName() {
        return descriptionTextResourceName;
    }

    public String getDescriptionImgResourceName() {
        return descriptionImgResourceName;
    }

    /** The store's product id, or null when the preset is free. */
    public String getProductId() {
        return productId;
    }

    public void applyFilters(Image2 image) {
        for (Filter filter : filters) {
            filter.apply(image);
        }
    }
}
