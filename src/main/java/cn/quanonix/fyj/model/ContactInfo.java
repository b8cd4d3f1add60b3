/*
 * Holder for one contact's name, phone, email, city, zip and address; unlike most of these models,
 * it is not Serializable.
 */
package cn.quanonix.fyj.model;

public class ContactInfo {
	
	private String name;
	private String phone;
	private String email;
	private String city;
	/**
	 * zip and address can be set but have no getters here.
	 */
	private String zip;
	private String address;
	public void setAddress(String address) {
		this.address=address;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setName(String name) {
		this.name=name;
	}
	
	public String getEmail() {
		return email;
	}
	public void setPhone(String phone) {
		this.phone=phone;
	}
	public String getCity() {
		return city;
	}
	public void setZip(String zip) {
		this.zip=zip;
		
	}
	public void setEmail(String email) {
		this.email=email;
	}
	public void setCity(String city) {
		this.city=city;
	}
	public String getName() {
		return name;
	}
		
}
