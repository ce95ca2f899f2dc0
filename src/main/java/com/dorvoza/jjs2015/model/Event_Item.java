/*
 * A plain mutable holder whose string fields start as null and are filled one at a time through
 * setters. The values are stored as given, with no checks or parsing.
 */
package com.dorvoza.jjs2015.model;

/**
 * One news or event record of the news feed.
 */
public class Event_Item {
	String id, heading, desc, date, image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
