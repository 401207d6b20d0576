/*
 * Builds a fixed set of thirteen question-and-answer pairs in code and puts them into the shared
 * faqs list held by SingletonData's createData, replacing whatever the list held before.
 * getNewFAQs does this and then calls setViews on the given FaqActivity, but only when isRefresh
 * is true. getNewFAQs2 fills the list the same way but takes no activity and never calls back.
 * Both methods build the same entries in the same order, so a change to one entry has to be made
 * in both to keep them alike. Nothing is read from a network or database; the Context is kept only
 * to reach the singleton.
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.content.Context;

import de.lorlatra.fahrlehrer24.Activity.FaqActivity;
import de.lorlatra.fahrlehrer24.Object.FAQ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no FAQ list of its own: each call creates new FAQ objects and copies them into the shared
 * store.
 */
public class FAQDataSource {
    
    /**
     * Passed to SingletonData.getInstance, which ignores its argument, so the stored Context has
     * no effect on which instance is reached.
     */
    private Context context;
    
    /**
     * The body cannot throw IOException, but because the signature declares it, Java still makes
     * callers catch or declare it.
     */
    public FAQDataSource(Context c) throws IOException
    {
    	this.context = c;
    }
    
    /**
     * activity is only dereferenced when isRefresh is true, so a null activity is fine with
     * isRefresh false. isRefresh is a Boolean object, so passing null throws a
     * NullPointerException when it is unboxed in the if.
     */
    public void getNewFAQs(FaqActivity activity, Boolean isRefresh) {
    
        // Entries are collected locally first, so the shared list is only touched once the full
        // set of thirteen is ready.
        List<FAQ> faqs = new ArrayList<FAQ>();
        
        // Entries are appended in this order, and the shared list keeps that order; tmpf is added
        // sixth, between tmpf6 and tmpf7, so the variable numbers do not match list positions.
        FAQ tmpf2 = new FAQ();
        tmpf2.setQuestion("Kann ich die App auch auf mehreren Geräten benutzen?");
        tmpf2.setAnswer("JA, du kannst die App auf mehreren Geräten installieren.");
        faqs.add(tmpf2);

        FAQ tmpf3 = new FAQ();
        tmpf3.setQuestion("Wieso kann ich keine Videos abspielen?");
        // The \n is a real newline character stored in the answer text, which splits the answer
        // into separate lines wherever the text is shown unchanged.
        tmpf3.setAnswer("Eventuell hast du sie noch nicht runtergeladen.\nGehe dazu in die Lernhilfe und klicke oben auf dem Button 'Videos laden'. Wir empfehlen dafür eine WLAN Verbindung. Insgesamt sind alle Videos ca. 130MB groß.");
        faqs.add(tmpf3);       
        
        // Each FAQ is a new object on every call, so entries from an earlier call are dropped
        // rather than edited in place.
        FAQ tmpf4 = new FAQ();
        tmpf4.setQuestion("Geht mein Lernfortschritt verloren, wenn ich die App neu installiere?");
        tmpf4.setAnswer("Nein, das passiert nicht. Dein Lernfortschritt ist in der Datenbank gespeichert und hängt nur mit deinem Benutzernamen und Passwort zusammen. Wenn du z.B. dein Handy wechselst, musst du die App einfach nochmal runterladen und dich mit deinen Daten neu anmelden, dann kannst du dort weiter lernen wo du aufgehört hast.");
        faqs.add(tmpf4);
        
        FAQ tmpf5 = new FAQ();
        tmpf5.setQuestion("Brauche ich nach dem Herunterladen zur Nutzung der App einen Internetzugang?");
        tmpf5.setAnswer("Nein brauchst du nicht, die App ist nach dem Runterladen auf deinem Handy gespeichert und kann nach dem Login grundsätzlich auch ohne Internetverbindung genutzt werden. Allerdings solltest du ab und zu die App mit dem Netz verbinden damit deine Lernfortschritte synchronisiert werden können.");
        faqs.add(tmpf5);
        
        FAQ tmpf6 = new FAQ();
        tmpf6.setQuestion("Was passiert wenn mein Passwort geändert wird? Geht mein Lernfortschritt verloren?");
        tmpf6.setAnswer("Dein Telefon meldet dich automatisch von der App ab, wenn die Benutzerdaten nicht mehr mit den aktuellen Daten übereinstimmen. Du musst dich dann einfach mit deinen neuen Daten anmelden, genauso wie beim ersten Mal. Dein Lernfortschritt geht natürlich nicht verloren, da das Ändern von Passwörtern oder Benutzernamen nichts mit den gespeicherten Fortschritten in der Datenbank zu tun hat.");
        faqs.add(tmpf6);
        
        // This variable has no number, but it is added after tmpf6, so it becomes the sixth entry
        // in the list.
        FAQ tmpf = new FAQ();
        tmpf.setQuestion("Wie kann ich die Lautstärke der Auflösung ab bzw. leiser stellen?");
        // This answer holds two \n newlines, so it has three lines of text.
        tmpf.setAnswer("Die Lautstärke der Auflösung lässt sich über die Einstellungen des Smartphones anpassen.\nGehe dazu in die Einstellungen und wähle den Menüpunkt Ton - Lautstärke an.\nHier kannst du unter Musik,Videos, Spiele und andere Medien die Lautstärke einstellen.");
        faqs.add(tmpf);
        

        FAQ tmpf7 = new FAQ();
        tmpf7.setQuestion("Wie kann ich meine Führerscheinklasse ändern?");
        tmpf7.setAnswer("In der App ist das leider nicht möglich. Deine Klasse(n) kann nur dein Fahrlehrer ändern bzw. zurücksetzen.");
        faqs.add(tmpf7);
        
        FAQ tmpf8 = new FAQ();
        tmpf8.setQuestion("Wie ist die Auswertungsansicht der Fragen zu interpretieren?");
        tmpf8.setAnswer("Die grünen Kästchen stehen für die richtige Auflösung der Frage. Die schwarzen Kästchen zeigen die Antworten, die du gegeben hast.");
        faqs.add(tmpf8);

        FAQ tmpf9 = new FAQ();
        // Each \" puts a literal double-quote character into the question and answer text.
        tmpf9.setQuestion("Warum sind \"meine Themenbögen\" und \"meine Testbögen\" plötzlich nicht mehr da?");
        tmpf9.setAnswer("Unter \"meine Themenbögen\" und \"meine Testbögen\" werden die Auflösungen der Bögen, die du auf deinem Gerät gelernt hast nur intern gespeichert und werden nicht synchronisiert. Wenn du die App neu installierst sind diese dann nicht mehr vorhanden. Dein Lernfortschritt wird dadurch aber nicht verändert.");
        faqs.add(tmpf9);
        
        FAQ tmpf10 = new FAQ();
        tmpf10.setQuestion("Was bedeutet \"ohne Hilfe lernen\" in der Lernhilfe?");
        tmpf10.setAnswer("Wenn du einen Haken in das Kästchen daneben setzt, es also in der Lernhilfe einstellst, hast du nicht mehr die Möglichkeit dir in den Testbögen Erklärungen durchzulesen. Diese Einstellung entspricht der Prüfungssimualtion im Web.");
        faqs.add(tmpf10);
        
        FAQ tmpf11 = new FAQ();
        tmpf11.setQuestion("Was bedeutet das grüne G neben der Punkteangabe in den Testbögen?");
        tmpf11.setAnswer("Das grüne G zeigt dir, dass es sich bei der aktuellen Frage um eine Grundstofffrage handelt.");
        faqs.add(tmpf11);
        
        FAQ tmpf12 = new FAQ();
        tmpf12.setQuestion("Was bedeutet das orangene Z neben der Punkteangabe in den Testbögen?");
        tmpf12.setAnswer("Das orangene Z zeigt dir, dass es sich bei der aktuellen Frage um eine Zusatzstofffrage handelt.");
        faqs.add(tmpf12);
        
        // Last entry: a new FAQ added after this one and before the refill below ends up at the
        // end of the shared list.
        FAQ tmpf13 = new FAQ();
        tmpf13.setQuestion("Was bedeutet das graue M und für was kann ich es einsetzen?");
        tmpf13.setAnswer("Durch klicken des grauen M kannst du Fragen markieren die dir besonders schwierig erscheinen. Die Frage wird damit gekennzeichnet und du kannst sie jederzeit wieder in ihrem Merkzettel aufrufen. Bereits markierte Fragen sind an den orangen M zuerkennen.");
        faqs.add(tmpf13);
        
        // The same list object is cleared and refilled instead of being replaced, so code that
        // already holds a reference to createData.faqs sees the new contents. Clearing first stops
        // repeated calls from piling up duplicates: after two calls the list still holds 13
        // entries, not 26.
        SingletonData.getInstance(context).createData.faqs.clear();
        SingletonData.getInstance(context).createData.faqs.addAll(faqs);
        
        // Runs after the refill, so the activity is only told to redraw once the shared list holds
        // all thirteen entries; with isRefresh false the caller has to update the screen itself.
        if (isRefresh)
        	activity.setViews();
    }
    
    
    /**
     * Gives the same result as getNewFAQs for callers without a FaqActivity; it never redraws
     * anything and only leaves the shared list filled.
     */
    public void getNewFAQs2() {
    	
        // Built from new FAQ objects, separate from any list an earlier getNewFAQs call created.
        List<FAQ> faqs = new ArrayList<FAQ>();
        
        FAQ tmpf2 = new FAQ();
        tmpf2.setQuestion("Kann ich die App auch auf mehreren Geräten benutzen?");
        tmpf2.setAnswer("JA, du kannst die App auf mehreren Geräten installieren.");
        faqs.add(tmpf2);

        FAQ tmpf3 = new FAQ();
        tmpf3.setQuestion("Wieso kann ich keine Videos abspielen?");
        tmpf3.setAnswer("Eventuell hast du sie noch nicht runtergeladen.\nGehe dazu in die Lernhilfe und klicke oben auf dem Button 'Videos laden'. Wir empfehlen dafür eine WLAN Verbindung. Insgesamt sind alle Videos ca. 130MB groß.");
        faqs.add(tmpf3);       
        
        FAQ tmpf4 = new FAQ();
        tmpf4.setQuestion("Geht mein Lernfortschritt verloren, wenn ich die App neu installiere?");
        tmpf4.setAnswer("Nein, das passiert nicht. Dein Lernfortschritt ist in der Datenbank gespeichert und hängt nur mit deinem Benutzernamen und Passwort zusammen. Wenn du z.B. dein Handy wechselst, musst du die App einfach nochmal runterladen und dich mit deinen Daten neu anmelden, dann kannst du dort weiter lernen wo du aufgehört hast.");
        faqs.add(tmpf4);
        
        FAQ tmpf5 = new FAQ();
        tmpf5.setQuestion("Brauche ich nach dem Herunterladen zur Nutzung der App einen Internetzugang?");
        tmpf5.setAnswer("Nein brauchst du nicht, die App ist nach dem Runterladen auf deinem Handy gespeichert und kann nach dem Login grundsätzlich auch ohne Internetverbindung genutzt werden. Allerdings solltest du ab und zu die App mit dem Netz verbinden damit deine Lernfortschritte synchronisiert werden können.");
        faqs.add(tmpf5);
        
        FAQ tmpf6 = new FAQ();
        tmpf6.setQuestion("Was passiert wenn mein Passwort geändert wird? Geht mein Lernfortschritt verloren?");
        tmpf6.setAnswer("Dein Telefon meldet dich automatisch von der App ab, wenn die Benutzerdaten nicht mehr mit den aktuellen Daten übereinstimmen. Du musst dich dann einfach mit deinen neuen Daten anmelden, genauso wie beim ersten Mal. Dein Lernfortschritt geht natürlich nicht verloren, da das Ändern von Passwörtern oder Benutzernamen nichts mit den gespeicherten Fortschritten in der Datenbank zu tun hat.");
        faqs.add(tmpf6);
        
        // As in getNewFAQs, this unnumbered entry is the sixth one, so the order here matches the
        // other method exactly.
        FAQ tmpf = new FAQ();
        tmpf.setQuestion("Wie kann ich die Lautstärke der Auflösung ab bzw. leiser stellen?");
        tmpf.setAnswer("Die Lautstärke der Auflösung lässt sich über die Einstellungen des Smartphones anpassen.\nGehe dazu in die Einstellungen und wähle den Menüpunkt Ton - Lautstärke an.\nHier kannst du unter Musik,Videos, Spiele und andere Medien die Lautstärke einstellen.");
        faqs.add(tmpf);
        

        FAQ tmpf7 = new FAQ();
        tmpf7.setQuestion("Wie kann ich meine Führerscheinklasse ändern?");
        tmpf7.setAnswer("In der App ist das leider nicht möglich. Deine Klasse(n) kann nur dein Fahrlehrer ändern bzw. zurücksetzen.");
        faqs.add(tmpf7);
        
        FAQ tmpf8 = new FAQ();
        tmpf8.setQuestion("Wie ist die Auswertungsansicht der Fragen zu interpretieren?");
        tmpf8.setAnswer("Die grünen Kästchen stehen für die richtige Auflösung der Frage. Die schwarzen Kästchen zeigen die Antworten, die du gegeben hast.");
        faqs.add(tmpf8);

        FAQ tmpf9 = new FAQ();
        tmpf9.setQuestion("Warum sind \"meine Themenbögen\" und \"meine Testbögen\" plötzlich nicht mehr da?");
        tmpf9.setAnswer("Unter \"meine Themenbögen\" und \"meine Testbögen\" werden die Auflösungen der Bögen, die du auf deinem Gerät gelernt hast nur intern gespeichert und werden nicht synchronisiert. Wenn du die App neu installierst sind diese dann nicht mehr vorhanden. Dein Lernfortschritt wird dadurch aber nicht verändert.");
        faqs.add(tmpf9);
        
        FAQ tmpf10 = new FAQ();
        tmpf10.setQuestion("Was bedeutet \"ohne Hilfe lernen\" in der Lernhilfe?");
        tmpf10.setAnswer("Wenn du einen Haken in das Kästchen daneben setzt, es also in der Lernhilfe einstellst, hast du nicht mehr die Möglichkeit dir in den Testbögen Erklärungen durchzulesen. Diese Einstellung entspricht der Prüfungssimualtion im Web.");
        faqs.add(tmpf10);
        
        FAQ tmpf11 = new FAQ();
        tmpf11.setQuestion("Was bedeutet das grüne G neben der Punkteangabe in den Testbögen?");
        tmpf11.setAnswer("Das grüne G zeigt dir, dass es sich bei der aktuellen Frage um eine Grundstofffrage handelt.");
        faqs.add(tmpf11);
        
        FAQ tmpf12 = new FAQ();
        tmpf12.setQuestion("Was bedeutet das orangene Z neben der Punkteangabe in den Testbögen?");
        tmpf12.setAnswer("Das orangene Z zeigt dir, dass es sich bei der aktuellen Frage um eine Zusatzstofffrage handelt.");
        faqs.add(tmpf12);
        
        FAQ tmpf13 = new FAQ();
        tmpf13.setQuestion("Was bedeutet das graue M und für was kann ich es einsetzen?");
        tmpf13.setAnswer("Durch klicken des grauen M kannst du Fragen markieren die dir besonders schwierig erscheinen. Die Frage wird damit gekennzeichnet und du kannst sie jederzeit wieder in ihrem Merkzettel aufrufen. Bereits markierte Fragen sind an den orangen M zuerkennen.");
        faqs.add(tmpf13);
        
        // Uses the same clear-then-addAll as getNewFAQs, so whichever method ran last decides the
        // shared contents, and calling both still leaves 13 entries.
        SingletonData.getInstance(context).createData.faqs.clear();
        SingletonData.getInstance(context).createData.faqs.addAll(faqs);
    }
}
