/*
 * Holds one topic's data, including an error-point value, a page count, a long date and a topic
 * type. Each setter stores its value unchanged.
 */
package de.lorlatra.fahrlehrer24.Object;

/**
 * 
 * Thementebietsmodel, speichert Daten von Themengebiet aus Datenbank
 */
public class Themengebiet {

	private int themengebietID;
	private String themengebietname;
	/**
	 * TopicProgressAdapter counts an entry as false only when this value exceeds the class limit,
	 * so a value equal to the limit counts as right.
	 */
	private int errorpoints;
	private int pageCount;
	private long date;
	private String topicType;
	private int topicPageId;
	
	public int getThemengebietID(){
		return themengebietID;
	}
	
	public void setThemengebietID(int tid){
		this.themengebietID = tid;
	}
	
	public String getThemengebietname(){
		return themengebietname;
	}
	
	public void setThemengebietname(String name){
		this.themengebietname = name;
	}

	public void setErrorpoints(int errorpoints) {
		this.errorpoints = errorpoints;
	}

	public int getErrorpoints() {
		return errorpoints;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getDate() {
		return date;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public String getTopicType() {
		return topicType;
	}

	public void setTopicPageId(int topicPageId) {
		this.topicPageId = topicPageId;
	}

	public int getTopicPageId() {
		return topicPageId;
	}
}
