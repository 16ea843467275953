/*
 * Request body carrying the current password, set once through the constructor.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class DeleteUserBySelfDto extends BaseDto {
    /** "当前用户的密码" **/
    public String password;

    public DeleteUserBySelfDto(String password) {
        this.password = password;
    }
}
