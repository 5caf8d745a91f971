/*
 * Plain Serializable bean, so UserInfoLoader can put it into a Bundle as "userInfoEntity". It
 * serves both as the saved user and as the input to register, password-change and third-party
 * login requests.
 */
package com.eldero.android.product.components.base.user.model;

import java.io.Serializable;

/**
 * The logged-in user, or the data of a login or registration request.
 */
public class UserInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userName;
	/**
	 * These are only sent with requests: saveUserInfo never stores password or code, and
	 * getUserInfo leaves both null.
	 */
	private String password;
	private String phone;
	private String email;
	private String code;
	/**
	 * Sent to the server as the account type with each register, password-change and third-party
	 * login request built from this object.
	 */
	private String type;
	private String headUrl;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
}
