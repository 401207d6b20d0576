/*
 * Holds one process-wide SingletonData, created eagerly, whose createData object bundles the app's
 * shared in-memory state: lists of questions, topics, exams, activities, FAQs, classes and media
 * names, plus two image maps and two paths. The private constructor gives each field of createData
 * a non-null starting value, so callers can add to or clear any of them without checking for null.
 * Access goes through getInstance, which ignores its Context and returns the same object every
 * time, so all callers read and change the same collections.
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.app.Activity;
import android.content.Context;

import de.lorlatra.fahrlehrer24.Object.Exam;
import de.lorlatra.fahrlehrer24.Object.FAQ;
import de.lorlatra.fahrlehrer24.Object.FSClass;
import de.lorlatra.fahrlehrer24.Object.Fahrschule;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.Object.Streamsize;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingletonData {
	
	public CreateData createData = new CreateData();
	
	/**
	 * A non-static inner class, so every CreateData belongs to a SingletonData; the one made by
	 * the field initialiser above is the one the constructor fills.
	 */
	public class CreateData
	{
		public HashMap<Integer, Streamsize> images;
		public HashMap<Integer, Streamsize> vstartimages;
		public Fahrschule fahrschule;
		public List<Themengebiet> topics;
		public List<Question> questions_g;
		public List<Question> questions_z;
		public List<Question> currentQuestions;
		public Exam exam;
		public String imageFilePath;
		public String startimageFilePath;
		public List<Activity> activitys;
		public Question currentQuestion;
		public List<Exam> passedExams;
		public List<FAQ> faqs;
		public Boolean goNextQuestion;
		public List<FSClass> classList;
		public List<FSClass> selectedClasses;
		public List<String> unloadMedia;
	}

	
	/**
	 * Created during class initialisation, and the JVM runs that only once; by the time the
	 * constructor body runs, the createData initialiser has already run.
	 */
	private static SingletonData instance = new SingletonData();

	private SingletonData()
	{
		// createData is new at this point, so every null check below succeeds and each field gets
		// its starting value.
		if(createData.images == null)
		{
			createData.images = new HashMap<Integer,Streamsize>();
		}
		
		if(createData.vstartimages == null)
		{
			createData.vstartimages = new HashMap<Integer,Streamsize>();
		}
		
		if(createData.fahrschule == null)
		{
			createData.fahrschule = new Fahrschule();
		}
		
		if(createData.topics == null)
		{
			createData.topics = new ArrayList<Themengebiet>();
		}
		
		if(createData.questions_g == null)
		{
			createData.questions_g = new ArrayList<Question>();
		}
		
		if(createData.questions_z == null)
		{
			createData.questions_z = new ArrayList<Question>();
		}
		
		if(createData.currentQuestions == null)
		{
			createData.currentQuestions = new ArrayList<Question>();
		}
		
		if(createData.exam == null)
		{
			createData.exam = new Exam();
		}
		
		if(createData.imageFilePath == null)
		{
			createData.imageFilePath = new String();
		}
		if(createData.startimageFilePath == null)
		{
			createData.startimageFilePath = new String();
		}
		
		if(createData.activitys == null)
		{
			createData.activitys = new ArrayList<Activity>();
		}
		
		if(createData.currentQuestion == null)
		{
			createData.currentQuestion = new Question();
		}
		
		if(createData.passedExams == null)
		{
			createData.passedExams = new ArrayList<Exam>();
		}
		
		if(createData.faqs == null)
		{
			createData.faqs = new ArrayList<FAQ>();
		}
		
		// Starts as false rather than null, so unboxing it in a condition cannot throw.
		if(createData.goNextQuestion == null)
		{
			createData.goNextQuestion = false;
		}
		
		if(createData.unloadMedia == null)
		{
			createData.unloadMedia = new ArrayList<String>();
		}
		
		if(createData.classList == null)
		{
			createData.classList = new ArrayList<FSClass>();
		}

		if(createData.selectedClasses == null)
		{
			createData.selectedClasses = new ArrayList<FSClass>();
		}
	}
	
	/**
	 * The Context argument is never used; any value, including null, returns the same instance.
	 */
	public static SingletonData getInstance(Context c)
	{
	    return instance;
	}
}
