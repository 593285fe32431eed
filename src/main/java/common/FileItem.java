/*
 * Plain holder that pairs an int value with the label shown in a list.
 */
package common;

public class FileItem {
	public int value;
	public String label;
}
