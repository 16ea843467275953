/*
 * Request body carrying one FeatureEnum value in its feature field, set by the constructor.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.net.BaseDto;

public class ProductListDto extends BaseDto {
    /** "商品所含特权" **/
    public FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }
}
