/*
 * Login result that can persist itself. save writes the whole bean as JSON to preferences under
 * the key LoginBean, and getLoginBean reads that JSON back into a new instance.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.google.gson.Gson;
import com.jalnelix.suzhou.framework.modle.BaseBean;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;

public class LoginBean extends BaseBean {

    private int rt;
    private int groupId;
    private String token;
    private String accName;
    /**
     * Typed as Object, so after a save and load round trip Gson restores it as a string, number,
     * list or map rather than its original class.
     */
    private Object errorMsg;

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void save() {
        Gson gson = new Gson();
        // Gson serializes the fields of this object, and the JSON string replaces any earlier
        // saved login.
        String loginGson = gson.toJson(this);
        PreferencesUtils.put("LoginBean", loginGson);
    }

    public static LoginBean getLoginBean() {
        Gson gson = new Gson();
        // When nothing has been saved, the empty default reaches Gson, which returns null, so
        // callers must handle a null login.
        String loginGson = (String) PreferencesUtils.get("LoginBean", "");
        LoginBean loginBean = gson.fromJson(loginGson, LoginBean.class);
        return loginBean;
    }
}
