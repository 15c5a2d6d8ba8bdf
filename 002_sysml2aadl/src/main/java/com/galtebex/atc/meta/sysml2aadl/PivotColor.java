/*
 * Holds named colours as eight-character digit strings, which PivotStyle places into the BCol,
 * BFol and LCol entries of its style strings.
 */
package com.galtebex.atc.meta.sysml2aadl;

//----------------------------------------------------------------------------------------------------------------------
//
//	Stores the values for the colors used to create styles.  
//
public class PivotColor{
	
	/**
	 * These fields are public, static and not final. PivotStyle constants copy the strings when
	 * that enum initialises, so a reassignment after that point no longer changes the existing
	 * styles. Keeping the values as text preserves their leading zeros.
	 */
	public static String BLACK       = "00000000"; 
    public static String PALE_GREY   = "14737632";
    public static String LIGHT_GREY  = "12632256";
    public static String GREY        = "10526880";
    public static String DARK_GREY   = "08421504";
    public static String PALE_BLUE   = "16448220";
    public static String LIGHT_BLUE  = "16772554";
    public static String BLUE        = "16711680";
    public static String LIGHT_BEIGE = "14938876";
    public static String BEIGE       = "06602480";
    public static String PALE_GREEN  = "13172680";
    public static String LIGHT_GREEN = "09239180";
    public static String BRIGHT_GREEN= "02344995";
    public static String GREEN       = "00065280";
    public static String PALE_ORANGE = "11195647";
    public static String LIGHT_ORANGE= "07768319";
    public static String ORANGE      = "00033023";
    public static String RED         = "00000255";
    public static String YELLOW      = "00065535";
    public static String LAVENDER    = "16751103";
    public static String VIOLET      = "14555614";
    public static String WHITE       = "16777215";
	
};
