/*
 * Tests WStringTokenizer's splitting on a multi-character delimiter. Empty tokens between and
 * after delimiters are kept. Running past the end throws. Passing a new delimiter to nextToken
 * keeps it for later calls.
 */
package net.sydanor.esperr;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class WStringTokenizerTest {
	@Test
	public void splitsOnWholeDelimiterKeepingEmptyTokens() {
		// Splitting on "::" gives a, b, "", c, "", which is five tokens, and countTokens reports
		// only those not yet taken.
		WStringTokenizer t = new WStringTokenizer("a::b::::c::", "::");
		assertEquals(5, t.countTokens());
		assertEquals("a", t.nextToken());
		assertEquals("b", t.nextElement());
		assertEquals(3, t.countTokens());
		List<Object> rest = new ArrayList<Object>();
		while (t.hasMoreElements())
			rest.add(t.nextElement());
		assertEquals(Arrays.<Object>asList("", "c", ""), rest);
		try {
			t.nextToken();
			throw new AssertionError("no exception past the end");
		} catch (NoSuchElementException expected) {
		}
		WStringTokenizer u = new WStringTokenizer("x;y=z=w", ";");
		assertEquals("x", u.nextToken());
		// After x, the rest "y=z=w" is split on "=", and the next plain nextToken call still uses
		// "=".
		assertEquals("y", u.nextToken("="));
		assertEquals("z", u.nextToken());
	}
}
