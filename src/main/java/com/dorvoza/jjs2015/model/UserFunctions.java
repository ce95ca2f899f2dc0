package com.dorvoza.jjs2015.model;

/**
 * Visitor account calls; the screens that hold one call none of them yet.
 */
public class UserFunctions {

	public UserFunctions() {
	}
}
