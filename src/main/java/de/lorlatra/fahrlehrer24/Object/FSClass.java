/*
 * Holds one class record: its IDs, names and point rules, task totals, a list of excluded class
 * strings, a parent class ID and a status. Every getter and setter stores or returns its value
 * unchanged. Nothing checks ranges or the links between fields.
 */
package de.lorlatra.fahrlehrer24.Object;

import java.util.List;

/**
 * 
 * Klasse als Model, welches Ressourcen für Klassendaten verwaltet
 *	
 */
public class FSClass {
	
	/**
	 * This ID is an int, while Question keeps its class ID as a String, so matching the two needs
	 * a conversion.
	 */
	private int  classId;
	private int isErwClass;	  //ob addierte Klasse
	private int   failurePoints; //erlaubte Anzahl falscher Punkte
	private int   fivePoints;
	private String className;   // C
	private String classTitle;
	private int totalBasic;		//Standardaufgaben
	private int totalAdditive;  // Erweiterte Zusatzaufgaben
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through
	 * getExclude_class.
	 */
	private List<String> exclude_class;
	/**
	 * Set independently of classId. Nothing here ensures that the parent ID refers to an existing
	 * class.
	 */
	private int parentclassId;
	private int status;
	
	public int getClassId(){
		return classId;
	}
	
	public void setClassId(int classuid){
		this.classId = classuid;
	}
	
	public String getClassName(){
		return className;
	}
	
	public void setClassName(String className){
		this.className = className;
	}
	
	
	public String getClassTitle(){
		return classTitle;
	}
	
	public void setClassTitle(String title){
		this.classTitle = title;
	}
	
	public int getIsErwClass(){
		return isErwClass;
	}
	
	public void setIsErwClass(int isErwClass){
		this.isErwClass = isErwClass;
	}
	
	public int getFailurePoints(){ 
		return failurePoints;
	}
	
	public void setFailurePoints(int failurePoints){
		this.failurePoints = failurePoints;
	}
	
	public int getFivePoints(){
		return fivePoints;
	}
	
	public void setFivePoints(int isFivePoints){
		this.fivePoints = isFivePoints;
	}
	
	public int getTotalBasic(){
		return totalBasic;
	}
	
	public void setTotalBasic(int basictotal){
		this.totalBasic = basictotal;
	}
	
	public int getTotalAdditive(){
		return totalAdditive;
	}
	
	public void setTotalAdditive(int additive){
		this.totalAdditive = additive;
	}
	
	public List<String> getExclude_class(){
		return this.exclude_class;
	}
	
	public void setExclude_class(List<String>  excludeclass){
		this.exclude_class = excludeclass;
	}

	public int getParentclassId() {
		return parentclassId;
	}

	public void setParentclassId(int parentclassId) {
		this.parentclassId = parentclassId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
