/*
 * A mutable holder for one organizer record; every value is kept as a string and starts as null.
 */
package com.dorvoza.jjs2015.model;

/**
 * One organizer of the show, with the picture shown in the Organizers grid.
 */
public class OrgModel {
	/**
	 * displayorder is text too, so any ordering by it compares strings unless a caller converts
	 * it.
	 */
	String imageid, imageName, name, designation, displayorder;

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public void setDisplayorder(String displayorder) {
		this.displayorder = displayorder;
	}
}
