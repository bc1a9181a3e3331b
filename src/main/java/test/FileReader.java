package test;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileReader implements GlsFileReader {

	@Override
	public JSONArray readFile(String filename) throws InvalidFormatException, IOException, JSONException {

		Workbook workbook;
		try (FileInputStream inp = new FileInputStream(filename)) {
			workbook = WorkbookFactory.create(inp);
		}

		// Get the first sheet from the workbook
		Sheet sheet = workbook.getSheetAt(0);
		String headerValue = "";
		ArrayList<String> headerList = new ArrayList<String>();

		DataFormatter formatter = new DataFormatter();

		// The sheet is walked twice so that every header is known before any data row is keyed.
		Iterator<Row> rowsIT = sheet.rowIterator();
		while (rowsIT.hasNext()) {
			Row row = rowsIT.next();

			// Only row index 0 is treated as the header row. Every other row is read as data in
			// the second pass.
			if (row.getRowNum() == 0) {
				Iterator<Cell> cellsIT = row.cellIterator();
				while (cellsIT.hasNext()) {
					Cell cell = cellsIT.next();
					headerValue = "";

					switch (cell.getCellType()) {
					case Cell.CELL_TYPE_NUMERIC:

						headerValue = formatter.formatCellValue(cell);

						break;
					case Cell.CELL_TYPE_STRING:

						headerValue = formatter.formatCellValue(cell);

						break;
					case Cell.CELL_TYPE_BOOLEAN:
						break;
					}

					// Replace all non-alphanumeric chars with ""
					headerValue = headerValue.replaceAll("[^a-zA-Z0-9]", "");
					// Make the first char to lowercase
					if (!headerValue.isEmpty()) {
						headerValue = String.valueOf(headerValue.charAt(0)).toLowerCase() + headerValue.substring(1);
					}
					// Header text becomes a JSON key. For example, "Product Name" becomes
					// "productName". Columns without a header cell get an empty name.
					while (headerList.size() < cell.getColumnIndex()) {
						headerList.add("");
					}
					headerList.add(headerValue);

				}

			}

		}

		JSONArray rows = new JSONArray();
		int i = 0;
		String cellValue = "";
		// Date-formatted numeric cells are written as day-level strings with no time part.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Iterator<Row> rowsIT1 = sheet.rowIterator();
		while (rowsIT1.hasNext()) {
			Row row = rowsIT1.next();

			if (row.getRowNum() != 0) {
				JSONObject jRow = new JSONObject();
				Iterator<Cell> cellsIT = row.cellIterator();
				while (cellsIT.hasNext()) {
					Cell cell = cellsIT.next();
					cellValue = "";

					// Now we parse every type of cell and create JSON
					// Object with Key and Value pair

					switch (cell.getCellType()) {
					case Cell.CELL_TYPE_NUMERIC:

						if (DateUtil.isCellDateFormatted(cell)) {
							try {
								cellValue = sdf.format(cell.getDateCellValue());
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							cellValue = formatter.formatCellValue(cell);
						}

						break;
					case Cell.CELL_TYPE_STRING:
						cellValue = formatter.formatCellValue(cell);
						break;
					case Cell.CELL_TYPE_BOOLEAN:
						break;
					}

					// Each cell gets the header of its own column; cells under no header are skipped.
					i = cell.getColumnIndex();
					if (i < headerList.size() && !headerList.get(i).isEmpty()) {
						jRow.put(headerList.get(i), cellValue);
					}

				}
				// One JSON object per data row, in sheet order.
				rows.put(jRow);
			}

		}

		return rows;
	}

}
