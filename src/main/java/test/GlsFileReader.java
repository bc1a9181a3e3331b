/*
 * Declares reading a spreadsheet file, given by path, into a JSON array; FileUpload depends only
 * on this contract.
 */
package test;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.json.JSONArray;
import org.json.JSONException;

public interface GlsFileReader {
	
	
	public JSONArray readFile (String filename) throws FileNotFoundException, InvalidFormatException, IOException, JSONException ;

}
