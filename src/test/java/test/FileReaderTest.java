/*
 * Tests FileReader.readFile, which turns a workbook's sheet into a JSON array with one object per
 * data row. Each test builds an XLSX workbook in memory with Apache POI, writes it into a
 * temporary folder, reads it back by path and checks keys and string values. Header text becomes
 * camel-cased keys, so "Product Name" becomes productName, and columns without a header are
 * dropped.
 */
package test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileReaderTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it, with the workbook files,
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readFileKeysRowsByNormalizedHeaders() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		CellStyle dateStyle = workbook.createCellStyle();
		// The date format marks these numeric cells as dates, so the reader is expected to print
		// them as ISO dates such as 2024-01-01 rather than as raw numbers.
		dateStyle.setDataFormat(workbook.createDataFormat().getFormat("m/d/yy"));
		Row header = sheet.createRow(0);
		header.createCell(0).setCellValue("Product Name");
		header.createCell(1).setCellValue("Unit Price");
		header.createCell(2).setCellValue("Launch Date");
		for (int r = 1; r <= 2; r++) {
			Row row = sheet.createRow(r);
			row.createCell(0).setCellValue("Item " + r);
			// Gives 2.5 for r=1 and 5.0 for r=2; the expected "5" shows that whole numbers lose
			// their trailing ".0".
			row.createCell(1).setCellValue(r * 2.5);
			// Calendar months start at zero, so month 0 is January and r=1 gives 2024-01-01.
			row.createCell(2).setCellValue(new GregorianCalendar(2024, 0, r).getTime());
			row.getCell(2).setCellStyle(dateStyle);
		}
		File file = folder.newFile("products.xlsx");
		try (FileOutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}

		JSONArray rows = new FileReader().readFile(file.getPath());

		assertEquals(2, rows.length());
		JSONObject first = rows.getJSONObject(0);
		assertEquals("Item 1", first.getString("productName"));
		assertEquals("2.5", first.getString("unitPrice"));
		assertEquals("2024-01-01", first.getString("launchDate"));
		JSONObject second = rows.getJSONObject(1);
		assertEquals("Item 2", second.getString("productName"));
		assertEquals("5", second.getString("unitPrice"));
		assertEquals("2024-01-02", second.getString("launchDate"));
	}

	@Test
	public void readFileKeysCellsByColumnAndSkipsColumnsWithoutHeader() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		Row header = sheet.createRow(0);
		header.createCell(0).setCellValue("Product Name");
		// A blank header at column 1 and no header at columns 2 and 4, so "Blue" and "Extra" below
		// must not appear in the output.
		header.createCell(1);
		header.createCell(3).setCellValue("Unit Price");
		Row first = sheet.createRow(1);
		first.createCell(0).setCellValue("Desk Lamp");
		first.createCell(1).setCellValue("Blue");
		first.createCell(3).setCellValue(2.5);
		first.createCell(4).setCellValue("Extra");
		Row second = sheet.createRow(2);
		second.createCell(0).setCellValue("Office Chair");
		// A present but empty cell under a header is expected to come out as an empty string, not
		// be left out.
		second.createCell(3);
		File file = folder.newFile("gaps.xlsx");
		try (FileOutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}

		JSONArray rows = new FileReader().readFile(file.getPath());

		assertEquals(new JSONArray("[{productName:'Desk Lamp',unitPrice:'2.5'},{productName:'Office Chair',unitPrice:''}]").toString(), rows.toString());
	}

	@Test(expected = FileNotFoundException.class)
	public void readFileOfMissingFileThrows() throws Exception {
		// The path sits under the temporary root but is never created.
		new FileReader().readFile(new File(folder.getRoot(), "missing.xlsx").getPath());
	}

}
