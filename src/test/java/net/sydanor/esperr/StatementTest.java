/*
 * Tests Statement by compiling EPL against an Esper engine and checking two things: a listener
 * receives the result rows, and an unknown stream fails to compile.
 */
package net.sydanor.esperr;

import static org.junit.Assert.assertEquals;

import com.espertech.esper.client.EPAdministrator;
import com.espertech.esper.client.EPServiceProvider;
import com.espertech.esper.client.EPServiceProviderManager;
import com.espertech.esper.client.EPStatementException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class StatementTest {
	@Test
	public void listenerGetsWindowedAverage() {
		// Both tests ask for the provider named "StatementTest", so they share one engine
		// instance.
		EPServiceProvider engine = EPServiceProviderManager.getProvider("StatementTest");
		EPAdministrator admin = engine.getEPAdministrator();
		// Map-based event type E has a single Double property v.
		admin.getConfiguration().addEventType("E", Collections.<String, Object>singletonMap("v", Double.class));
		String epl = "select avg(v) as a from E.win:length(3)";
		Statement statement = new Statement(admin, epl);
		assertEquals(epl, statement.getStatement());
		final List<Object> averages = new ArrayList<Object>();
		statement.addListener((newEvents, oldEvents) -> averages.add(newEvents[0].get("a")));
		for (double v : new double[] { 1, 2, 6, 10 })
			engine.getEPRuntime().sendEvent(Collections.singletonMap("v", v), "E");
		// A length window of 3 averages the last three values: 1, (1+2)/2=1.5, (1+2+6)/3=3, then
		// (2+6+10)/3=6 once 1 drops out.
		assertEquals(java.util.Arrays.<Object>asList(1.0, 1.5, 3.0, 6.0), averages);
	}

	@Test(expected = EPStatementException.class)
	public void unknownStreamIsRefused() {
		// No event type Nowhere is registered, so compiling fails and the exception propagates out
		// of the constructor.
		new Statement(EPServiceProviderManager.getProvider("StatementTest").getEPAdministrator(), "select * from Nowhere");
	}
}
