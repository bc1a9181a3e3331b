/*
 * Reads a fixed workbook into JSON rows through GlsFileReader, prints them, then maps the rows
 * onto FileBean objects with Gson and prints the count.
 */
package test;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;

public class FileUpload {
	public static void main(String[] args) {
		FileUpload objFileUpload = new FileUpload();
		objFileUpload.processFile();
	}

	private void processFile() {
		try {
			String filename = "file/ProductTemplate.xlsx";
			
			GlsFileReader objFileReader = new FileReader ();
			JSONArray rows = objFileReader.readFile(filename);
			
			System.out.println("JSON: " + rows);
			
			// The anonymous TypeToken subclass keeps the generic List<FileBean> type, so Gson
			// builds FileBean elements instead of plain maps.
			List<FileBean> productList =  new Gson()
		     .fromJson( rows.toString(), new  TypeToken<List<FileBean>>(){}.getType() );
			
			System.out.println("Total Products: " + productList.size() );
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
