package de.lorlatra.fahrlehrer24.Object;

/**
 * 
 * Model zum Verwalten von Video Downloadständen für Zwischen speichern bei Updaterequests
 *
 */
public class Streamsize {

	/**
	 * Byte offsets are int, so positions past Integer.MAX_VALUE (about 2 GiB) cannot be held.
	 */
	public int till_byte;
	public int from_byte;
}
