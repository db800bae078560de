/*
 * Compiles the given EPL text into an engine statement when constructed, keeps the text for
 * reading back, and attaches listeners to the compiled statement.
 */
package net.sydanor.esperr;

import com.espertech.esper.client.EPAdministrator;
import com.espertech.esper.client.EPStatement;
import com.espertech.esper.client.UpdateListener;

public class Statement {
	private EPStatement statement;
	String eplText = null;

	public Statement(EPAdministrator admin, String epl) {
		eplText = epl;
		statement = admin.createEPL(epl);
	}

	public String getStatement() {
		return eplText;
	}

	public void addListener(UpdateListener listener) {
		statement.addListener(listener);
	}
}
