/*
 * Keeps the signed-in user's profile, credentials, cookies and some app flags in a preference
 * store reached through PreferenceHelper.getInstance(), so every method is a static read or write
 * of one named key. saveUser spreads a User over the individual setters. Several setters skip null
 * or empty input, so a later save with missing fields keeps the value stored earlier. A getter and
 * its setter must use exactly the same key, including case: "RealName", "Mobile" and "NickName"
 * are capitalised, while "username" and "token" are not.
 */
package com.quamelio.common.utils;

import android.text.TextUtils;

import com.quamelio.model.SysAreaListVo;
import com.quamelio.model.User;

import java.util.HashSet;
import java.util.List;

public class UserSession {
    /**
     * Written only by setMemberId, which saveUser calls only when the user's memberId is non-null,
     * so this may return whatever the store yields for a key that was never set.
     */
    public static long getMemberId() {
        return PreferenceHelper.getInstance().getLong("memberId");
    }


    public static void setStatus(int status) {
        PreferenceHelper.getInstance().putInt("status", status);
    }
    public static void setUserId(long userId) {
        PreferenceHelper.getInstance().putLong("userId", userId);
    }
    /**
     * userId, username and status are written on every save; the text setters drop empty values.
     * memberId, deptId (stored under "orgId"), client and userType are reference fields passed to
     * primitive parameters, so the null checks keep their conversion from failing and leave the
     * old stored value in place. The password is stored only when it is non-empty and, through
     * setPassword, only while remember-password is on.
     */
    public static void saveUser(User user){

        setUserId(user.userId);

        setUsername(user.username);
        setNickName(user.nickname);
        setRealName(user.realName);
        if(user.memberId!=null)
            setMemberId(user.memberId);
        if(!TextUtils.isEmpty(user.password))
            setPassword(user.password);
        if(user.deptId!=null)
            setOrgId(user.deptId);
        if (user.client!=null)
            setClient(user.client);
        setMobile(user.mobile);
        setEmail(user.email);
        setStatus(user.status);
        if(user.userType!=null)
            setUserType(user.userType);

    }
    public static void setUsername(String username) {
        PreferenceHelper.getInstance().putString("username", username);
    }
    /**
     * Stored as a string set under "cookies", which is the key getCookies reads back.
     */
    public static void setCookies(HashSet<String> cookies) {
        PreferenceHelper.getInstance().putStringSet("cookies", cookies);
    }
    /**
     * Saved through putList under "SysAreaListVo". getSysAreaList reads that key as a JSON string,
     * so both methods must keep the same key.
     */
    public static void setSysAreaList(List<SysAreaListVo> sysAreaList) {
        PreferenceHelper.getInstance().putList("SysAreaListVo", sysAreaList);
    }

    /**
     * The key spelling "remberPassword" is shared with isRememberPassword; renaming only one side
     * loses the saved choice.
     */
    public static void setRememberPassword(boolean remberPassword) {
        PreferenceHelper.getInstance().putBoolean("remberPassword", remberPassword);
    }
    public static void setClient(int client) {
        PreferenceHelper.getInstance().putInt("client", client);
    }
    public static void setMemberId(long memberId) {
        PreferenceHelper.getInstance().putLong("memberId", memberId);
    }
    /**
     * Does nothing while isRememberPassword() is false, so the password stored earlier stays in
     * place. Call setRememberPassword before saveUser if the choice should apply to that save.
     */
    public static void setPassword(String password) {
        if(isRememberPassword())
        PreferenceHelper.getInstance().putString("password", password);
    }

    public static void setProvinceList(List<String> provinceList) {
        PreferenceHelper.getInstance().putList("provinceList", provinceList);
    }
    public static void setPrivacePolicy(boolean privacePolicy) {
        PreferenceHelper.getInstance().putBoolean("PrivacePolicy", privacePolicy);
    }

    /**
     * Defaults to true when the key was never written, so on a fresh install saveUser stores the
     * password until setRememberPassword(false) is called.
     */
    public static boolean isRememberPassword() {
        return PreferenceHelper.getInstance().getBoolean("remberPassword",true);
    }

    public static String getUsername() {
        return PreferenceHelper.getInstance().getString("username");
    }    public static void setUserType(int userType) {
        PreferenceHelper.getInstance().putInt("userType", userType);
    }
    public static void setOrgId(long orgId) {
        PreferenceHelper.getInstance().putLong("orgId", orgId);
    }

    /**
     * Null or empty names are ignored rather than clearing the stored one; setRealName, setEmail
     * and setMobile follow the same rule.
     */
    public static void setNickName(String nickName) {
        if(!TextUtils.isEmpty(nickName))
        PreferenceHelper.getInstance().putString("NickName", nickName);
    }

    public static String getPassword() {
        return PreferenceHelper.getInstance().getString("password");
    }

    public static void setRealName(String realName) {
        if(!TextUtils.isEmpty(realName))
        PreferenceHelper.getInstance().putString("RealName", realName);
    }

    public static  String getRealName() {
        return PreferenceHelper.getInstance().getString("RealName");
    }

    public static void setEmail(String email) {
        if(!TextUtils.isEmpty(email))
        PreferenceHelper.getInstance().putString("Email", email);
    }

    public static String getMobile() {
        return PreferenceHelper.getInstance().getString("Mobile");
    }

    public static void setMobile(String mobile) {
        if(!TextUtils.isEmpty(mobile))
        PreferenceHelper.getInstance().putString("Mobile", mobile);
    }

    public static String getToken() {
        return PreferenceHelper.getInstance().getString("token");
    }
    /**
     * Only this setter writes "token"; saveUser never touches it, so the token survives a profile
     * save.
     */
    public static void setToken(String token) {
        PreferenceHelper.getInstance().putString("token", token);
    }

    public static int getUserType() {
        return PreferenceHelper.getInstance().getInt("userType");
    }

    public static HashSet<String> getCookies() {
        return PreferenceHelper.getInstance().getStringSet("cookies");
    }
    /**
     * Parses the JSON string stored by setSysAreaList back into SysAreaListVo objects; what a
     * missing key produces depends on parseJsonList.
     */
    public static List<SysAreaListVo> getSysAreaList()
    {

        return PreferenceHelper.getInstance().parseJsonList(PreferenceHelper.getInstance().getString("SysAreaListVo"), SysAreaListVo.class);
    }
    public static List<String> getProvinceList()
    {

        return PreferenceHelper.getInstance().parseJsonList(PreferenceHelper.getInstance().getString("provinceList"), String.class);
    }


    /**
     * Defaults to false, so the policy counts as not accepted until setPrivacePolicy(true) has
     * been stored.
     */
    public static boolean isPrivacePolicy()
    {

        return PreferenceHelper.getInstance().getBoolean("PrivacePolicy",false);
    }
}
