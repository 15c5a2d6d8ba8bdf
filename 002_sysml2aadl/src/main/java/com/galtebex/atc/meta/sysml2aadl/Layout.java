/*
 * Keeps diagram layout and style strings for pivot model elements in one string table, keyed by a
 * kind prefix plus the element's GetRelativePath, and moves that table to and from a serialized
 * file. ReadLayoutFile loads path/file.lsy into the table. The save and get pairs then write and
 * query entries, and WriteLayoutFile serializes the table back and empties it. Gets therefore see
 * only data from a read or from earlier saves, and after a write only what reached the file
 * remains.
 */
package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;

public class Layout{
	
	/**
	 * Shared by every save and get and replaced whole by ReadLayoutFile. Being a Hashtable, it
	 * throws NullPointerException when a saved string is null.
	 */
	private Hashtable<String, String> layout;
	
	public Layout(){
		layout = new Hashtable<String, String>();
	}
	
	public void WriteLayoutFile(String path, String file, Logger log){
		
		// The separator is a slash, so path "C:/m" and file "sys" give "C:/m/sys.lsy".
		String filename = path + "/" + file + ".lsy";
		log.info("Writing layout file " + filename);
		
		try(FileOutputStream fos= new FileOutputStream(filename)){
			ObjectOutputStream oos= new ObjectOutputStream(fos);
			oos.writeObject(layout);
			oos.close();
			fos.close();
		}catch(IOException ioe){
			log.error("Unable to write layout File " + filename);
		}
		// Runs after the try whether or not writing succeeded, so the table is empty after every
		// write.
		layout.clear();
	}
	
	public void ReadLayoutFile(String path, String file, Logger log){
		
		String filename = path + "/" + file + ".lsy";
		// Cleared first so that a missing or unreadable file leaves an empty table, and every get
		// then returns null instead of a stale entry.
		layout.clear();
		
		try(FileInputStream fis= new FileInputStream(filename)){
			ObjectInputStream ois= new ObjectInputStream(fis){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException{
					String name = desc.getName();
					if(!name.equals(Hashtable.class.getName()) && !name.equals(String.class.getName())){
						throw new InvalidClassException(name, "Unexpected class in layout file");
					}
					return super.resolveClass(desc);
				}
			};
			layout = (Hashtable<String, String>)ois.readObject();
			ois.close();
			fis.close();
		}catch(IOException ioe){
			// Any IOException lands here, not only a missing file, and the table stays as cleared
			// above.
			log.warn("No layout file found for " + filename);
		}catch(Exception e){
			log.error("Exception " + e.toString());
		}
	}
	
	/**
	 * Every key is a kind prefix plus the element's relative path, so one element keeps a separate
	 * entry per kind: for a part with relative path P, "typeimpllayout:P", "impllayout:P" and
	 * "partlayout:P" are distinct. Saving again under the same key replaces the old value.
	 */
	public void saveTypeLayout(PivotType t, String l){
		layout.put("typelayout:"+t.GetRelativePath(), l);
	}
	
	public String getTypeLayout(PivotType t){
		return layout.get("typelayout:"+t.GetRelativePath());
	}
	
	public void saveTypePortLayout(PivotPortType t, String l){
		layout.put("typeportlayout:"+t.GetRelativePath(), l);
	}
	
	public String getTypePortLayout(PivotPortType p){
		return layout.get("typeportlayout:"+p.GetRelativePath());
	}
	
	public void saveTypePortStyle(PivotPortType t, String l){
		layout.put("typeportstyle:"+t.GetRelativePath(), l);
	}
	
	public String getTypePortStyle(PivotPortType p){
		return layout.get("typeportstyle:"+p.GetRelativePath());
	}

	public void saveTypeImplLayout(PivotPart p, String l){
		layout.put("typeimpllayout:"+p.GetRelativePath(), l);
	}
	
	public String getTypeImplLayout(PivotPart p){
		return layout.get("typeimpllayout:"+p.GetRelativePath());
	}
	
	public void saveTypeImplPortLayout(PivotPort p, String l){
		layout.put("typeimplportlayout:"+p.GetRelativePath(), l);
	}
	
	public String getTypeImplPortLayout(PivotPort p){
		return layout.get("typeimplportlayout:"+p.GetRelativePath());
	}
	
	public void saveTypeImplPortStyle(PivotPort p, String l){
		layout.put("typeimplportstyle:"+p.GetRelativePath(), l);
	}
	
	public String getTypeImplPortStyle(PivotPort p){
		return layout.get("typeimplportstyle:"+p.GetRelativePath());
	}
	
	public void saveImplLayout(PivotPart p, String l){
		layout.put("impllayout:"+p.GetRelativePath(), l);
	}
	
	public String getImplLayout(PivotPart p){
		return layout.get("impllayout:"+p.GetRelativePath());
	}
	
	public void saveImplPortLayout(PivotPort p, String l){
		layout.put("implportlayout:"+p.GetRelativePath(), l);
	}
	
	public String getImplPortLayout(PivotPort p){
		return layout.get("implportlayout:"+p.GetRelativePath());
	}
	
	public void saveImplPortStyle(PivotPort p, String s){
		layout.put("implportstyle:"+p.GetRelativePath(), s);
	}
	
	public String getImplPortStyle(PivotPort p){
		return layout.get("implportstyle:"+p.GetRelativePath());
	}
	
	public void savePartLayout(PivotPart p, String l){
		layout.put("partlayout:"+p.GetRelativePath(), l);
	}
	
	public String getPartLayout(PivotPart p){
		return layout.get("partlayout:"+p.GetRelativePath());
	}
	
	public void savePartPortLayout(PivotPort p, String l){
		layout.put("partportlayout:"+p.GetRelativePath(), l);
	}
	
	public String getPartPortLayout(PivotPort p){
		return layout.get("partportlayout:"+p.GetRelativePath());
	}
	
	public void savePartPortStyle(PivotPort p, String s){
		layout.put("partportstyle:"+p.GetRelativePath(), s);
	}
	
	public String getPartPortStyle(PivotPort p){
		return layout.get("partportstyle:"+p.GetRelativePath());
	}
	
	public void saveConnectionLayout(PivotConnection c, String l){
		layout.put("connectionlayout:"+c.GetRelativePath(), l);
	}
	
	public String getConnectionLayout(PivotConnection c){
		return layout.get("connectionlayout:"+c.GetRelativePath());
	}

	public void saveConnectionStyle(PivotConnection c, String l){
		layout.put("connectionstyle:"+c.GetRelativePath(), l);
	}
	
	public String getConnectionStyle(PivotConnection c){
		return layout.get("connectionstyle:"+c.GetRelativePath());
	}

	/**
	 * Stored under the "connectionpath:" prefix, which is the key getConnectionPath reads.
	 */
	public void saveConnectionPathLayout(PivotConnection c, String l){
		layout.put("connectionpath:"+c.GetRelativePath(), l);
	}
	
	public String getConnectionPath(PivotConnection c){
		return layout.get("connectionpath:"+c.GetRelativePath());
	}
	
}
