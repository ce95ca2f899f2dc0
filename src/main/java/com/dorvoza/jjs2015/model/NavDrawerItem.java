package com.dorvoza.jjs2015.model;

/**
 * One row of Home's drawer: its title and icon resource.
 */
public class NavDrawerItem {
	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
