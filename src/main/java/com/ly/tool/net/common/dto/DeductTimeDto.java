/*
 * Request body type with no fields of its own beyond BaseDto.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class DeductTimeDto extends BaseDto {
}
