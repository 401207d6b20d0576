/*
 * Pairs a user ID with a time kept as a String, each stored and returned unchanged.
 */
package de.lorlatra.fahrlehrer24.Object;

public class timeAndUser {
	

	private String time; 
	private int userid;

	public void setUserid(int UserId){
		userid = UserId;
	}
	
	public int getUserid(){
		return userid;
	}
	
	public void setTime(String timeStmp){
		this.time = timeStmp;
	}
	
	public String getTime(){
		return this.time;
	}
	
}
