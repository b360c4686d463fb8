/*
 * Plain holder that Gson fills from the JSON stored under the "jaipal" preference; the screens
 * hand its premendra slot strings to AdSlot.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

public class MediationConfig {

	public String exhaustive;
	public long nicholson;
	public String holidays;
	public long evidenced;
	public String premendra21;
	public String premendra22;
	public String premendra11;
	public String premendra12;
	public long malone;
	public long clan;
	public long legends;
	public String buffalo;
	public String textbook;
	public String premendra41;
	public String premendra42;
	public String premendra31;
	public String premendra32;

}
