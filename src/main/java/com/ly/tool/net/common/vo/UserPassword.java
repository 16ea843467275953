/*
 * Carries a user name, a password and an auto-login flag as a plain bean with Lombok getters and
 * setters.
 */
package com.ly.tool.net.common.vo;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class UserPassword {
    private String userName;
    private String password;
    private boolean systemAutoLogin;

    /**
     * Leaves both strings null and the flag false.
     */
    public UserPassword (){}

    public UserPassword(String userName, String password, boolean systemAutoLogin) {
        this.userName = userName;
        this.password = password;
        this.systemAutoLogin = systemAutoLogin;
    }
}
