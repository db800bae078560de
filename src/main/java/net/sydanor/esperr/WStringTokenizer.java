/*
 * Splits text on a whole delimiter string rather than on single characters and keeps empty tokens,
 * using a cursor that only moves forward; counting and the emptiness checks replay the scan, then
 * restore the cursor.
 */
package net.sydanor.esperr;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class WStringTokenizer extends StringTokenizer {
	private String text;
	private String delimiter;
	private int startpos;

	public WStringTokenizer(String str, String delim) {
		super(str, delim);
		startpos=0;
		text = new String(str);
		delimiter = new String(delim);
	}

	public int countTokens() {
		int ntok = 0;
		int save = startpos;
		try {
			while(true) {
				nextToken();
				++ntok;
			}
		}
		catch (NoSuchElementException ex) {
			startpos = save;
			return ntok;
		}
	}

	public boolean hasMoreElements() {
		return hasMoreTokens();
	}

	public boolean hasMoreTokens() {
		if(countTokens() > 0)
			return true;
		return false;
	}

	public Object nextElement() {
		return nextToken();
	}

	public String nextToken() throws NoSuchElementException {
		int pos;
		if(startpos > text.length())
			throw new NoSuchElementException();
		pos = text.indexOf(delimiter, startpos);
		if(pos < 0)
			pos = text.length();
		String result = text.substring(startpos, pos);
		// For "a,,b" with "," this yields "a", "", "b"; a trailing delimiter yields a final empty
		// token, because the cursor then equals the text length and only passes it afterwards.
		startpos = pos + delimiter.length();
		return result;
	}

	public String nextToken(String delim) throws NoSuchElementException {
		delimiter = delim;
		return nextToken();
	}
}
