/*
 * Builds style strings of semicolon-terminated label=value pairs from the three colours and the
 * line width that each constant holds. The static style overloads pick a constant for a category
 * or a feature. ExtractValue, ReplaceValue and ApplyValues read and edit strings in that same
 * format, so a computed style can be merged into an existing one.
 */
package com.galtebex.atc.meta.sysml2aadl;

//
//	Stores the values for the styles created based on aadl category and connector stereotypes.
//
public enum PivotStyle{
	SYSTEM(PivotColor.LIGHT_BEIGE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	DATA(PivotColor.LIGHT_GREY,PivotColor.BLACK,PivotColor.BLACK,"1"),
	PROCESSOR(PivotColor.RED,PivotColor.BLACK,PivotColor.BLACK,"1"),
	PROCESS(PivotColor.PALE_GREEN,PivotColor.BLACK,PivotColor.BLACK,"1"),
	THREAD(PivotColor.LIGHT_GREEN,PivotColor.BLACK,PivotColor.BLACK,"1"),
	MEMORY(PivotColor.WHITE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	BUS(PivotColor.ORANGE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	DEVICE(PivotColor.LIGHT_BLUE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	PORT(PivotColor.LIGHT_BEIGE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	PROVIDES_DATA_ACCESS(PivotColor.LIGHT_GREY,PivotColor.BLACK,PivotColor.BLACK,"1"),
	REQUIRES_DATA_ACCESS(PivotColor.PALE_GREY,PivotColor.BLACK,PivotColor.BLACK,"1"),
	PROVIDES_BUS_ACCESS(PivotColor.LIGHT_ORANGE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	REQUIRES_BUS_ACCESS(PivotColor.PALE_ORANGE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	COMPONENT_DATA(PivotColor.PALE_GREY,PivotColor.BLACK,PivotColor.BLACK,"1"),
	COMPONENT_SYSTEM(PivotColor.LIGHT_BEIGE,PivotColor.BLACK,PivotColor.BLACK,"1"),
	COMPONENT_PROCESS(PivotColor.PALE_GREEN,PivotColor.BLACK,PivotColor.BLACK,"1");
	
	private final String BCol, BFol, LCol, LWth;
	
	PivotStyle(String bcol, String bfol, String lcol, String lwth){
		BCol=bcol;
		BFol=bfol;
		LCol=lcol;
		LWth=lwth;
	}

	public String BCol(){ return BCol; }
	public String BFol(){ return BFol; }
	public String LCol(){ return LCol; }
	public String LWth(){ return LWth; }
	
	/**
	 * For SYSTEM this yields "BCol=14938876;BFol=00000000;LCol=00000000;LWth=1;", and every pair
	 * ends in the semicolon that ApplyValues expects.
	 */
	public String style(){
		return "BCol=" + BCol + ";BFol=" + BFol + ";LCol=" + LCol + ";LWth=" + LWth + ";";		
	}
	
	public static String style(PivotCategory c) {
		switch(c){
		case SYSTEM  : return SYSTEM.style();
		case DATA     : return DATA.style();
		case PROCESSOR    : return PROCESSOR.style();
		case PROCESS  : return PROCESS.style();
		case THREAD   : return THREAD.style();
		case MEMORY   : return MEMORY.style();
		case BUS     : return BUS.style();
		case DEVICE   : return DEVICE.style();
		default		: return SYSTEM.style();
		}
	}
	
	/**
	 * PORT and DIRECT_ACCESS have no case of their own, so both get the PORT style.
	 */
	public static String style(PivotFeature f) {
		switch(f){
		case PROVIDES_DATA_ACCESS : return PROVIDES_DATA_ACCESS.style();
		case REQUIRES_DATA_ACCESS : return REQUIRES_DATA_ACCESS.style();
		case PROVIDES_BUS_ACCESS    : return PROVIDES_BUS_ACCESS.style();
		case REQUIRES_BUS_ACCESS    : return REQUIRES_BUS_ACCESS.style();
		default					  : return PORT.style();
		}
	}
	
	/**
	 * i skips the label's first occurrence plus one character, assumed to be '=', and j is the
	 * next terminator after that. With s "BCol=1;LWth=2;", label "LWth" and ";", i is 12 and j is
	 * 13, giving "BCol=1;LWth=" + newvalue + ";".
	 */
	public static String ReplaceValue(String s, String label, String terminator, String newvalue){
		int i = s.indexOf(label) + label.length()+1;
		int j = s.indexOf(terminator, i);
		return s.substring(0,i)+ newvalue + s.substring(j, s.length());
	}
	
	/**
	 * Uses the same index arithmetic as ReplaceValue and returns the text between the two points,
	 * so "BCol=1;LWth=2;" with "LWth" gives "2".
	 */
	public static String ExtractValue(String s, final String label, final String terminator){
		int i = s.indexOf(label) + label.length()+1;
		int j = s.indexOf(terminator, i);
		return s.substring(i, j);
	}
	
	/**
	 * Consumes newValues one pair at a time, and each pair must end with ';'. An absent label is
	 * appended and a present one is replaced in place, so new "LWth=3;" applied to old "BCol=1;"
	 * gives "BCol=1;LWth=3;". An empty newValues returns oldValues unchanged.
	 */
	public static String ApplyValues(String newValues, String oldValues){
		int i=0, j=0;
		while(newValues.length()>0){
			i = newValues.indexOf("=");
			j = newValues.indexOf(";",i);
			String label = newValues.substring(0,i);
			String newvalue = newValues.substring(i+1,j);
			newValues = newValues.substring(j+1,newValues.length());
			if(oldValues.indexOf(label)<0){ 
				oldValues = oldValues + label + "=" + newvalue + ";";
			}else{
				oldValues = ReplaceValue(oldValues,label, ";", newvalue);
			}
		}
		return oldValues;
	}
	
}//end Style
