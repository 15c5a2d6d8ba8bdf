/*
 * Wraps a jxl WritableSheet with a cursor so callers write cells left to right without tracking
 * positions. Each add method writes at the current column and row and then advances the column;
 * nextRow moves to column 0 of the following row. underlineRow styles the current row, so it has
 * to run before nextRow.
 */
package com.galtebex.atc.meta.modelcheck;

import jxl.CellView;
import jxl.JXLException;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Blank;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableHyperlink;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SmartSheet {

	private final WritableSheet sheet;
	private int col = 0, row = 0;
	
	public SmartSheet(WritableWorkbook book, String name, int index) {
		sheet = book.createSheet(name, index);
	}
	
	public void addBlank() throws JXLException {
		addCell(new Blank(col,row));
	}
	
	public void addLabel(String val) throws JXLException {
		addCell(new Label(col,row,val));
	}
	
	public void addHeaderLabel(String val) throws JXLException {
		WritableCellFormat format = new WritableCellFormat();
		WritableFont font = new WritableFont(format.getFont());
		font.setBoldStyle(WritableFont.BOLD);
		format.setFont(font);
		addCell(new Label(col,row,val,format));
	}
	
	public void addBoolean(boolean val) throws JXLException {
		addCell(new jxl.write.Boolean(col,row,val));
	}
	
	public void addNumber(double val) throws JXLException {
		addCell(new jxl.write.Number(col,row,val));
	}
	
	public void addHyperlink(String name, SmartSheet cexSheet) throws JXLException {
		// The link points at the top-left cell of the other sheet. It bypasses addCell, so the
		// column must be advanced here by hand.
		WritableHyperlink link = new WritableHyperlink(col,row,name,cexSheet.sheet,0,0);
		sheet.addHyperlink(link);
		col++;
	}
	
	private void addCell(WritableCell cell) throws JXLException {
		sheet.addCell(cell);
		col++;
	}
	
	public void nextRow() {
		row++;
		col = 0;
	}
	
	public void setAutosize(int col) {
		CellView view = sheet.getColumnView(col);
		view.setAutosize(true);
		sheet.setColumnView(col,view);
	}
	
	public void underlineRow() throws JXLException {
		// Starts at the cursor column, one past the last written cell, and walks back to column 0.
		// Each cell keeps its existing format and gains a thin bottom border.
		for(int i=col;i>=0;i--) {
			WritableCell cell = sheet.getWritableCell(i,row);
			WritableCellFormat format;
			if( cell.getCellFormat() != null ) {
				format = new WritableCellFormat(cell.getCellFormat());
			} else {
				format = new WritableCellFormat();
			}
			format.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
			cell.setCellFormat(format);
		}
	}
	
}
