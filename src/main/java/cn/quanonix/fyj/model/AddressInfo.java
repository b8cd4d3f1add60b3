/*
 * Serializable holder for a name, email, city and zip code, filled in field by field through
 * setters.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

public class AddressInfo implements Serializable{
	private String firstName;
	private String lastName;
	private String email;
	private String city;
	private String zip;
	public String getEmail() {
		return email;
	}
	public void setFirstName(String firstName) {
		this.firstName=firstName;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getCity() {
		return city;
	}
	/**
	 * lastName can be set but has no getter, so it cannot be read back through this class.
	 */
	public void setLastName(String lastName) {
		this.lastName=lastName;
	}
	public String getZip() {
		return zip;
	}
	public void setEmail(String email) {
		this.email=email;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setZip(String zip) {
		this.zip=zip;
	}
	}
