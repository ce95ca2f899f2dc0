/*
 * Plain holder for one exhibitor's 21 string fields, with a getter and setter per field and no
 * checks on any value.
 */
package com.dorvoza.jjs2015.model;

public class ExhiItem {
	/**
	 * Fields are package-private, so classes in this package can also read them directly. Any
	 * field not set by a constructor or setter is null.
	 */
	String exhi_id,name,cetegery,addres,phone,mobile,web,city,email,prsn,willexi,desiganation,pincode,fax,booth,cat_id,Img1,Img2,Img3,Img4,Img5;

	/**
	 * Leaves every field null until a setter is called.
	 */
	public ExhiItem() {

	}

	/**
	 * Argument order differs from the field list: booth is fourth, and phone and addres are the
	 * last two. So a call passes, for example, the booth number as the fourth argument and the
	 * address as the twenty-first.
	 */
	public ExhiItem(String exhi_id, String name, String cetegery, String booth,
			String mobile, String web, String city, String prsn,
			String desiganation, String pincode, String fax, String email,
			String willexi, String cat_id, String img1, String img2,
			String img3, String img4, String img5,String phone,String addres) {
		super();
		this.exhi_id = exhi_id;
		this.name = name;
		this.addres = addres;
		this.phone = phone;
		this.mobile = mobile;
		this.web = web;
		this.city = city;
		this.cetegery = cetegery;
		this.prsn = prsn;
		this.desiganation = desiganation;
		this.pincode = pincode;
		this.fax = fax;
		this.email = email;
		this.willexi = willexi;
		this.booth = booth;
		this.cat_id = cat_id;
		Img1 = img1;
		Img2 = img2;
		Img3 = img3;
		Img4 = img4;
		Img5 = img5;
	}

	public String getExhi_Id() {
		return exhi_id;
	}

	public void setExhi_Id(String exhi_id) {
		this.exhi_id = exhi_id;
	}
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
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	public String getCetegery() {
		return cetegery;
	}

	public void setCetegery(String cetegery) {
		this.cetegery = cetegery;
	}
	/**
	 * Accessor names differ from their fields: Person uses prsn, Designsn uses desiganation,
	 * Willbe uses willexi, and Image1 to Image5 use Img1 to Img5.
	 */
	public String getPerson() {
		return prsn;
	}

	public void setPerson(String prsn) {
		this.prsn = prsn;
	}

	public String getDesignsn() {
		return desiganation;
	}

	public void setDesignsn(String desiganation) {
		this.desiganation = desiganation;
	}

	public String getPinCode() {
		return pincode;
	}

	public void setPinCode(String pincode) {
		this.pincode = pincode;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWillbe() {
		return willexi;
	}

	public void setWillbe(String willexi) {
		this.willexi = willexi;
	}

	public String getBooth() {
		return booth;
	}

	public void setBooth(String booth) {
		this.booth = booth;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getImage1() {
		return Img1;
	}

	public void setImage1(String image1) {
		Img1 = image1;
	}

	public String getImage2() {
		return Img2;
	}

	public void setImage2(String image2) {
		Img2 = image2;
	}

	public String getImage3() {
		return Img3;
	}

	public void setImage3(String image3) {
		Img3 = image3;
	}

	public String getImage4() {
		return Img4;
	}

	public void setImage4(String image4) {
		Img4 = image4;
	}

	public String getImage5() {
		return Img5;
	}

	public void setImage5(String image5) {
		Img5 = image5;
	}

}
