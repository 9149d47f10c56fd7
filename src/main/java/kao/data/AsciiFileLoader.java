package kao.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * This class is for loading ASCII files containing multiple columns separated by blanks, tabs or 
 * commas.
 *
 * */
public class AsciiFileLoader
{
	/**
	 * Indexed [column][row]; data[i] holds the i-th requested column, or file column i when all
	 * columns are loaded.
	 */
	private double[][] data;
	boolean row = false;
	/**
	 * Number of lines in the file, counted in a separate pass before parsing; every column array
	 * has this length.
	 */
	int n;
	

	/**
	 * Loads only the columns listed in col, in that order. Every line must have a numeric field at
	 * each listed index or the constructor throws. An empty col gives maxCol -1 and is rejected
	 * like a negative index.
	 */
	public AsciiFileLoader(String file, int[] col) throws Exception
	{
		n = getNumLines(file);
		data = new double[col.length][n];
		int maxCol = getMaxCol(col);
		
		// Fail if maxcol is negative, no negative array indexes
		if (maxCol < 0) {throw new Exception("Data file has negative column index");}
		
		// The reader is closed when the loop ends or a line throws.
		try (BufferedReader input = new BufferedReader(new FileReader(new File(file))))
		{
			String line = null;
			String delim = null;
			int k = 0;
			// The delimiter is detected from the first line only and reused for all later lines. Split
			// uses that single character, so runs of blanks produce empty fields that fail to parse.
			while ( (line = input.readLine()) != null)
			{
				// Check delimiter
				if (delim == null) {delim = getDelim(line);}
				
				// Quit with exception if delimiter is not recognized
				if (delim == null) {throw new Exception("Unknown delimiter in file");}
				
				// Split line by delimiter
				String[] s = line.split(delim);
				
				// If there are fewer columns than needed throw exception
				if (s.length <= maxCol) {throw new Exception("Incomplete line");}
				
				// Load data
				for (int i = 0; i < col.length; i++)
				{
					// parseDouble trims surrounding whitespace, so "1, 2" split on commas parses as
					// 1.0 and 2.0.
					data[i][k] = Double.parseDouble(s[col[i]]);
				}
				
				// Increment row counter
				k = k+1;
			}
		}
	}
	
	
	/**
	 * Loads every column. The column count comes from the first line. A later line with more
	 * fields throws an index exception, and a shorter line leaves its missing cells at 0. For a
	 * file with no lines, data stays null.
	 */
	public AsciiFileLoader(String file) throws Exception
	{
		row = true;
		
		// Count lines to size the data array
		n = getNumLines(file);
		
		// Open the buffered reader; it is closed when the loop ends or a line throws
		try (BufferedReader input = new BufferedReader( new FileReader( new File(file) ) ))
		{
			// Main read-in loop
			String line = null;
			String delim = null;
			int k = 0;
			while ( (line = input.readLine()) != null)
			{
				// Check delimiter
				if (delim == null) {delim = getDelim(line);}
				
				// Quit with exception if delimiter is not recognized
				if (delim == null) {throw new Exception("Unknown delimiter in file");}
				
				// Split line by delimiter
				String[] s = line.split(delim);
				
				// Initialize data array now if this is the first read (in this one we get the number of columns)
				if (k == 0) {data = new double[s.length][n];}
				
				// Load data
				for (int i = 0; i < s.length; i++)
				{
					data[i][k] = Double.parseDouble(s[i]);
				}
				
				// Increment row counter
				k = k+1;
			}
		}
	}
	
	/**
	 * Checks line for delimiter type
	 * @param line Original line from buffered reader
	 * @return Delimiter
	 */
	private String getDelim(String line)
	{
		// Blanks
		String[] s = line.split(" ");
		// Blank is tested first, so "1, 2" is split on the blank into "1," and "2", and "1," then
		// fails to parse.
		if (s.length > 1) {return " ";}
		
		// Tabs
		s = line.split("\t");
		if (s.length > 1) {return "\t";}
		
		// Commas
		s = line.split(",");
		if (s.length > 1) {return ",";}
		
		// A line with a single field has no detectable delimiter, so single-column files are
		// rejected.
		return null;
	}
	
	/**
	 * Gets max column from array of selected columns.
	 * @param col Column list
	 * @return max column
	 */
	private int getMaxCol(int[] col)
	{
		// Starting at -1 makes an empty array return -1.
		int max = -1;
		for (int i = 0; i < col.length; i++) {if (col[i] > max) {max = col[i];}}
		return max;
	}
	
	/**
	 * Counts lines in a file.
	 * @param file File name
	 * @return number of lines
	 */
	private int getNumLines(String file)
	{
		// On IOException the error is printed and the count so far is returned, which is 0 if the
		// file cannot be opened.
		int n = 0;
		try (BufferedReader input = new BufferedReader(new FileReader(new File(file))))
		{
			String line = null;
			while ( (line = input.readLine()) != null) {n = n+1;}
			
		}
		catch (IOException e) {System.out.println(e);}
		return n;
	}
	
	/**
	 * Gets a single data column.
	 * @param i Column index
	 * @return Double array
	 */
	public double[] getData(int i)
	{
		// Returns the stored array itself, so writes to it change this loader's data.
		return data[i];
	}
	
	
	public int getRows()
	{
		return n;
	}
	

	public int getCols()
	{
		return data.length;
	}
	
	
	public double[][] getData()
	{
		return data;
	}
}
