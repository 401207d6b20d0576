/*
 * Holds one FAQ entry as a question string and an answer string, each stored and returned
 * unchanged.
 */
package de.lorlatra.fahrlehrer24.Object;

/**
 * 
 * Model für Faq
 *	
 */
public class FAQ {
	
	private String  question; 
	private String  answer; 
	
	public String  getQuestion(){
		return this.question;
	}
	
	public void setQuestion(String qu){
		this.question = qu;
	}
	
	public String  getAnswer(){
		return this.answer;
	}
	
	public void setAnswer(String ans){
		this.answer = ans;
	}
}
