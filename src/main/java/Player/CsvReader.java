package Player;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a .csv row by row; the first line is its header.
 */
public class CsvReader
{
	private BufferedReader reader;
	private String[] header;
	/**
	 * Stays empty until the first readRow, so getString throws before that.
	 */
	private String[] row = new String[0];

	public CsvReader(String fileName) throws IOException
	{
		reader = new BufferedReader(new FileReader(fileName));
		String line = reader.readLine();
		// Limit -1 keeps trailing empty fields so indexes line up. Every comma splits the line,
		// and an empty file gives an empty header.
		header = line == null ? new String[0] : line.split(",", -1);
	}

	public String[] getHeader()
	{
		return header;
	}

	/**
	 * Steps to the next row; false at the end of the file.
	 */
	public boolean readRow() throws IOException
	{
		String line = reader.readLine();
		if (line == null)
			return false;
		row = line.split(",", -1);
		return true;
	}

	public String getString(int index) throws IOException
	{
		// A missing column throws IOException, like a bad number, so callers handle both in one
		// catch.
		if (index < 0 || index >= row.length)
			throw new IOException("no column " + index);
		return row[index];
	}

	public double getDouble(int index) throws IOException
	{
		String value = getString(index);
		try
		{
			return Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			throw new IOException("column " + index + " is not a number: " + value);
		}
	}

	public void close() throws IOException
	{
		reader.close();
	}
}
