/*
 * Holds a box as four integer edges that can be parsed from, or written back to, an
 * "l=..;r=..;t=..;b=..;" string.
 */
package com.galtebex.atc.meta.sysml2aadl;

import java.util.Scanner;

public class BoxGeometry extends Geometry {
	
	public int left;
	public int right;
	public int top;
	public int bottom;
	
	public BoxGeometry(){}
		
	public BoxGeometry(int l, int r, int t, int b){
		this.left = l;
		this.right = r;
		this.top = t;
		this.bottom = b;		
	}

	public BoxGeometry(String input){
		if (input == null || input.equals("")) {
			left = right = top = bottom = 0;
			return;
		}

		Scanner s = new Scanner(input);
		try
		{
			// Each findInLine call takes the next signed integer, so "l=10;r=-5;t=3;b=7;" gives
			// 10, -5, 3, 7. Fewer than four numbers makes parseInt throw, and all four edges are
			// reset to zero.
			this.left = Integer.parseInt(s.findInLine("[-]?\\d+"));
			this.right = Integer.parseInt(s.findInLine("[-]?\\d+"));
			this.top = Integer.parseInt(s.findInLine("[-]?\\d+"));
			this.bottom = Integer.parseInt(s.findInLine("[-]?\\d+"));
		}
		catch (Exception e) {
			 left = right = top = bottom = 0;
		}

	}
	public void finalize() throws Throwable {
		super.finalize();
	}
	public String toString(){
		if(this == null){
			return "";}
		return "l=" + left +";r=" + right + ";t=" + top + ";b=" + bottom + ";";
	}
}
