/*
 * Holds one question in two halves. The first is its content: text, up to three choice answers
 * with their flags, up to two typed answers with units, and its points, picture, topic, sheet and
 * class. The second is the user's state: chosen choices, typed answers, isRight and whether it was
 * already answered. Every method is a plain getter or setter with no checks, so callers must keep
 * the values consistent. Most flags are ints, while dontshowVideo is a Boolean object and
 * allreadyAnswered a primitive boolean.
 */
package de.lorlatra.fahrlehrer24.Object;

/**
 * 
 * Fragesmodel, speichert Frage Daten aus Datenbank
 */
public class Question {

	/**
	 * A Boolean object that stays null until setDontshowVideo is called. Unboxing getDontshowVideo
	 * into a boolean before that throws a NullPointerException.
	 */
	private Boolean  dontshowVideo;
	private int questionid;
	private String questionString;
	private String preAnswer;
	private String answer1;
	private String answer2;
	private String answer3;
	/**
	 * Each isAnswerNSet flag pairs with the userAnswerNSet flag of the same number: the former
	 * belongs to the question, the latter to the user's choice.
	 */
	private int	 isAnswer1Set; 		//flag zur Ermittlung der Frage Typ
	private int  isAnswer2Set;		//flag zur Ermittlung
	private int  isAnswer3Set;		//flag
	/**
	 * Typed answers, each with a matching unit field below.
	 */
	private String manualAnswer1;
	private String manualAnswer2;
	private String manual_answer1_unit;
	private String manual_answer2_unit;
	private int  points;
	private String picName;
	private int topicID;
	private int isFormularQuestion; //flag für ein Formularartige Frage mit Zahleneingaben
	private int isMarker;
	private String description;
	private String topicType;
	private int sheet;
	private String onr;
	/**
	 * A String, while FSClass keeps its class ID as an int, so the two must be converted before
	 * comparing.
	 */
	private String classID;
	
	private int userAnswer1Set;		//flag ob vom User gewählt
	private int userAnswer2Set;		//flag ob vom User gewählt
	private int userAnswer3Set;		//flag ob vom User gewählt
	/**
	 * The user's typed entries, kept beside manualAnswer1 and manualAnswer2. This class does not
	 * compare them.
	 */
	private String userManualAnswer1;	//ob vom User gefüllt
	private String userManualAnswer2;
	private int isRight; 			//Wurde richtig beantwortet
	/**
	 * A primitive boolean, so it reads false until set, unlike the null default of dontshowVideo.
	 */
	private boolean allreadyAnswered;
	/**
	 * haveVideo and videoCount are set separately, and nothing here keeps them in agreement.
	 */
	private int haveVideo;
	private int videoCount;
	private int isForeign;

	
	public String getOnr(){
		return this.onr;
	}
	
	public void setOnr(String onr_s){
		this.onr = onr_s;
	}

	
	public int getIsAnswer1Set(){
		return this.isAnswer1Set;
	}
	
	public void setIsAnswer1Set(int isAnswer1Set_s){
		this.isAnswer1Set = isAnswer1Set_s;
	}
	public int getIsAnswer2Set(){
		return this.isAnswer2Set;
	}
	
	public void setIsAnswer2Set(int isAnswer2Set_s){
		this.isAnswer2Set = isAnswer2Set_s;
	}
	public int getIsAnswer3Set(){
		return this.isAnswer3Set;
	}
	
	public void setIsAnswer3Set(int isAnswer3Set_s){
		this.isAnswer3Set = isAnswer3Set_s;
	}
	public String getManualAnswer1(){
		return this.manualAnswer1;
	}
	
	public void setManualAnswer1(String manualAnswer1_s){
		this.manualAnswer1 = manualAnswer1_s;
	}
	public String getManualAnswer2(){
		return this.manualAnswer2;
	}
	
	public void setManualAnswer2(String manualAnswer2_s){
		this.manualAnswer2 = manualAnswer2_s;
	}
	public int getPoints(){
		return this.points;
	}
	
	/**
	 * Stored as given. This class does not add the value to any exam total.
	 */
	public void setPoints(int points_s){
		this.points = points_s;
	}
	public String getPicName(){
		return this.picName;
	}
	
	public void setPicName(String picName_s){
		this.picName = picName_s;
	}
	public int getTopicID(){
		return this.topicID;
	}
	
	public void setTopicID(int topicID_s){
		this.topicID = topicID_s;
	}
	public int  getIsFormularQuestion(){
		return this.isFormularQuestion;
	}
	public void setIsFormularQuestion(int isFormularQuestion_s){
		this.isFormularQuestion = isFormularQuestion_s;
	}
	public int  getIsMarker(){
		return this.isMarker;
	}
	
	public void setIsMarker(int isMarker_s){
		this.isMarker = isMarker_s;
	}
	public int  getQuestionid(){
		return this.questionid;
	}
	
	public void setQuestionid(int questionid_s){
		this.questionid = questionid_s;
	}
	public String  getQuestionString(){
		return this.questionString;
	}
	
	public void setQuestionString(String questionString_s){
		this.questionString = questionString_s;
	}
	public String  getPreAnswer(){
		return this.preAnswer;
	}
	
	public void setPreAnswer(String preAnswer_s){
		this.preAnswer = preAnswer_s;
	}
	public String  getAnswer1(){
		return this.answer1;
	}
	
	public void setAnswer1(String answer1_s){
		this.answer1 = answer1_s;
	}
	public String  getAnswer2(){
		return this.answer2;
	}
	
	public void setAnswer2(String answer2_s){
		this.answer2 = answer2_s;
	}
	public String  getAnswer3(){
		return this.answer3;
	}
	
	public void setAnswer3(String answer3_s){
		this.answer3 = answer3_s;
	}
	public String  getManual_answer1_unit(){
		return this.manual_answer1_unit;
	}
	
	public void setManual_answer1_unit(String manualAnswer1_u){
		this.manual_answer1_unit = manualAnswer1_u;
	}
	public String  getManual_answer2_unit(){
		return this.manual_answer2_unit;
	}
	
	public void setManual_answer2_unit(String manualAnswer2_u){
		this.manual_answer2_unit = manualAnswer2_u;
	}
	public String  getDescription(){
		return this.description;
	}
	
	public void setDescription(String description_s){
		this.description = description_s;
	}
	public String  getTopicType(){
		return this.topicType;
	}
	
	public void setTopicType(String topicType_s){
		this.topicType = topicType_s;
	}
	public int  getSheet(){
		return this.sheet;
	}
	
	public void setSheet(int sheet){
		this.sheet = sheet;
	}
	public String getClassID(){
		return this.classID;
	}
	
	public void setClassID(String qClassid){
		this.classID = qClassid;
	}

	//user
	public int getUserAnswer1Set(){
		return this.userAnswer1Set;
	}
	
	public void setUserAnswer1Set(int isSelected){
		this.userAnswer1Set = isSelected;
	}
	
	public int getUserAnswer2Set(){
		return this.userAnswer2Set;
	}
	
	public void setUserAnswer2Set(int isSelected){
		this.userAnswer2Set = isSelected;
	}
	
	public int getUserAnswer3Set(){
		return this.userAnswer3Set;
	}
	
	public void setUserAnswer3Set(int isSelected){
		this.userAnswer3Set = isSelected;
	}
	
	public String getUserManualAnswer1(){
		return this.userManualAnswer1;
	}
	
	public void setUserManualAnswer1(String givenAnswer){
		this.userManualAnswer1 = givenAnswer;
	}
	
	
	public String getUserManualAnswer2(){
		return this.userManualAnswer2;
	}
	
	public void setUserManualAnswer2(String givenAnswer){
		this.userManualAnswer2 = givenAnswer;
	}
	
	public int getIsRight(){
		return this.isRight;
	}
	
	/**
	 * An int set by callers. This class never derives it from the stored or chosen answers.
	 */
	public void setIsRight(int isRight_s){
		this.isRight = isRight_s;
	}
	
	/**
	 * This name does not follow the setter's pattern, so callers must use it exactly as written.
	 */
	public boolean getisallreadyAnswered(){
		return this.allreadyAnswered;
	}
	
	public void setAllreadyAnswered(boolean isAnswerd){
		this.allreadyAnswered = isAnswerd;
	}
	public void setHaveVideo(int haveVideo){
		this.haveVideo = haveVideo;
	}
	public int getHaveVideo(){
		return this.haveVideo;
	}
	public void setVideoCount(int videoCount){
		this.videoCount = videoCount;
	}
	public int getVideoCount(){
		return this.videoCount;
	}
	/**
	 * Accepts null, which getDontshowVideo then returns.
	 */
	public void setDontshowVideo(Boolean dontshowV){
		dontshowVideo = dontshowV;
	}
	public Boolean getDontshowVideo(){
		return this.dontshowVideo;
	}
	public void setIsForeign(int isforeign){
		isForeign = isforeign;
	}
	public int getIsForeign(){
		return this.isForeign;
	}
	
}
