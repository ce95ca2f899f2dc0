/*
 * Holds the id and file name of one gallery picture and writes both to a Parcel as strings, in a
 * fixed order.
 */
package com.dorvoza.jjs2015.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery picture. It is Parcelable so the whole list can go to ImageViewPager in an intent.
 */
public class GalleyItem implements Parcelable {
	String imageid, imagename;

	public GalleyItem() {
	}

	/**
	 * Reads in the same order that writeToParcel writes, imageid then imagename; changing one
	 * order without the other swaps the two fields.
	 */
	protected GalleyItem(Parcel in) {
		imageid = in.readString();
		imagename = in.readString();
	}

	/**
	 * Android's parceling finds this public static field by name when it rebuilds single items and
	 * arrays.
	 */
	public static final Creator<GalleyItem> CREATOR = new Creator<GalleyItem>() {
		@Override
		public GalleyItem createFromParcel(Parcel in) {
			return new GalleyItem(in);
		}

		@Override
		public GalleyItem[] newArray(int size) {
			return new GalleyItem[size];
		}
	};

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageid);
		dest.writeString(imagename);
	}
}
