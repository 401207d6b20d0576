/*
 * Holds one exam's data: identifiers, error and total points, a pass value kept as an int, a long
 * timestamp and the exam's question list. Every setter stores its argument as given. getQuestions
 * returns the stored list itself, so changes to it are seen by every holder of this Exam.
 */
package de.lorlatra.fahrlehrer24.Object;

import java.util.List;

/**
 * 
 * Model, welches die Prüfungen erfasst
 */
public class Exam {

	private int examID;				 //ID Datenbank
	private int examNr;				 //Nr der Prüfung
	private int errorPoints;	     // to see if bestanden
	private int totalPoints;   
	private List<Question> questions;
	private int bestanden;
	private long date;
	
	
	public int getExamID(){
		return examID;
	}
	
	public void setExamID(int eID){
		this.examID = eID;
	}
	
	public int getExamNr(){
		return examNr;
	}
	
	public void setExamNr(int eNr){
		this.examNr = eNr;
	}
	
	public int getErrorPoints(){
		return errorPoints;
	}
	
	public void setErrorPoints(int errorPoints){
		this.errorPoints = errorPoints;
	}
	
	public int getTotalPoints(){
		return totalPoints;
	}
	
	public void setTotalPoints(int totalPoints){
		this.totalPoints = totalPoints;
	}
	
	public int getBestanden(){
		return bestanden;
	}
	
	public void setBestanden(int eBestanden){
		this.bestanden = eBestanden;
	}
	
	public List<Question> getQuestions(){
		return questions;
	}
	
	public void setQuestions(List<Question> eQuestions){
		this.questions = eQuestions;
	}
	
	public long getDate(){
		return this.date;
	}
	
	public void setDate(long eDate){
		this.date = eDate;
	}
	
}
