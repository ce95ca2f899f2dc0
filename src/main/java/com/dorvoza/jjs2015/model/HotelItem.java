package com.dorvoza.jjs2015.model;

/**
 * One official hotel: name, location, phones, website, three tariffs and a contact person.
 */
public class HotelItem {
	String name, addres, phone, mobile, web, tariffic1, traf, trf, contact;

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

	public String getTariffic1() {
		return tariffic1;
	}

	public void setTariffic1(String tariffic1) {
		this.tariffic1 = tariffic1;
	}

	public String getTraf() {
		return traf;
	}

	public void setTraf(String traf) {
		this.traf = traf;
	}

	public String getTrf() {
		return trf;
	}

	public void setTrf(String trf) {
		this.trf = trf;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
