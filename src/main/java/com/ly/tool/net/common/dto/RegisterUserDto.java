/*
 * Registration request body whose two public fields, user name and password, are set together by
 * the constructor.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class RegisterUserDto extends BaseDto {
    /** "用户名" **/
    public String userName;

    /** "密码" **/
    public String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
