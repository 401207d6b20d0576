package de.lorlatra.fahrlehrer24.Object;

/**
 * 
 * Model der Bögen erfasst Daten von übergebenen Themagebiet in Bogen
 *	
 */
public class Bogen {
	
	private int sheet;		//bogenummer
	/**
	 * Boxed Boolean, so it stays null until setAlreadyDone is called. Unboxing it before then
	 * throws.
	 */
	private Boolean  alreadyDone; //ob beantwortet
	private String bogenKind;
	
	public int getSheet(){
		return sheet;
	}

	public void setSheet(int sheet){
		this.sheet = sheet;
	}
	public String getBogenKind(){
		return this.bogenKind;
	}
	
	public void setBogenKind(String bogenKind){
		this.bogenKind = bogenKind;
	}
	
	public Boolean getAlreadyDone(){
		return this.alreadyDone;
	}
	
	public void setAlreadyDone(Boolean done){
		this.alreadyDone = done;
	}
}
