/*
 * A mutable bean of nine string fields, all null until their setters run. Every field has a
 * matching getter and setter, and nothing is parsed, so tariffs and phone numbers stay text
 * exactly as supplied.
 */
package com.dorvoza.jjs2015.model;

/**
 * One official hotel: name, location, phones, website, three tariffs and a contact person.
 */
public class HotelItem {
	/**
	 * Accessor names follow these field spellings, such as getAddres, so callers must use them as
	 * they stand.
	 */
	String name, addres, phone, mobile, web, tariff1, tariff2, tariff3, contact;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddres() {
		return addres;
	}

	public void setAddres(String addres) {
		this.addres = addres;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getTariff1() {
		return tariff1;
	}

	public void setTariff1(String tariff1) {
		this.tariff1 = tariff1;
	}

	public String getTariff2() {
		return tariff2;
	}

	public void setTariff2(String tariff2) {
		this.tariff2 = tariff2;
	}

	public String getTariff3() {
		return tariff3;
	}

	public void setTariff3(String tariff3) {
		this.tariff3 = tariff3;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
