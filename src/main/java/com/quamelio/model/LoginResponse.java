/*
 * Types the login reply as the common envelope with a LoginData payload, so Gson fills token and
 * user from the data object.
 */
package com.quamelio.model;

/**
 * 登录返回：data 中为 token 与用户信息
 */
public class LoginResponse extends ResponseBean<LoginResponse.LoginData> {

    public static class LoginData {
        private String token;
        private UserEntity user;

        public String getToken() {
            return token;
        }

        public UserEntity getUser() {
            return user;
        }
    }
}
