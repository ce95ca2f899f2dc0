package com.dorvoza.jjs2015.model;

/**
 * One person registered under the renewing email; box is true while the row is checked.
 */
public class RenewItem {
	public boolean box;
	String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
