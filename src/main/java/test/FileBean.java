/*
 * Holds a single private product name field, with no accessors or other members.
 */
package test;

public class FileBean {

	private String productName;

}
