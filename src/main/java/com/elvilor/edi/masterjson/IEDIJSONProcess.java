/*
 * Processor that the master job calls with its job parameters.
 */
package com.elvilor.edi.masterjson;

import java.util.Map;

public interface IEDIJSONProcess {
	
	public void jsonProcess(Map params);
}
