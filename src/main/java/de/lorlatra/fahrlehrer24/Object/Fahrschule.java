/*
 * Holds one driving-school record as strings plus an int ID, with each setter storing its value
 * unchanged.
 */
package de.lorlatra.fahrlehrer24.Object;

/**
 * 
 * Fahrschulmodel, speichert Fahrschuldaten aus Datenbank
 *	
 */
public class Fahrschule {
	
	private int id;
	private String name; 
	private String str; 
	/**
	 * Kept as a String, so any leading zeros in the value are preserved, which an int field would
	 * drop.
	 */
	private String plz; 
	private String ort; 
	private String domain;
	private String tel;
	/**
	 * Stored as given. No format check on the email, phone or domain happens here.
	 */
	private String email;
	
	
	public int getId(){
		return this.id;
	}
	
	public void setId(int uid){
		this.id = uid;
	}
	
	public String getName(){
		return this.name;
	}
	
	public void setName(String fName){
		this.name = fName;
	}
	
	public String getStr(){
		return this.str;
	}
	
	public void setStr(String strasse){
		this.str = strasse;
	}
	
	public String getPlz(){
		return this.plz;
	}
	
	public void setPlz(String fPlz){
		this.plz = fPlz;
	}
	
	public String getOrt(){
		return this.ort;
	}
	
	public void setOrt(String fOrt){
		this.ort = fOrt;
	}
	
	public String getDomain(){
		return this.domain;
	}
	
	public void setDomain(String domaene){
		this.domain = domaene;
	}
	
	public String getTel(){
		return this.tel;
	}
	
	public void setTel(String telnr){
		this.tel = telnr;
	}
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
