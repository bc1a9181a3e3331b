/*
 * Runs FileUpload.main with no arguments while capturing standard output, then checks the printed
 * JSON and product count.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class FileUploadTest {

	@Test
	public void mainPrintsTemplateRowsAndProductCount() {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			FileUpload.main(new String[0]);
		} finally {
			// Restoring in finally keeps later output on the real console even if main throws.
			System.setOut(original);
		}
		String printed = out.toString();
		assertTrue(printed, printed.contains("JSON: [{\"productName\":\"Desk Lamp\"},{\"productName\":\"Office Chair\"}]"));
		assertTrue(printed, printed.contains("Total Products: 2"));
	}

}
