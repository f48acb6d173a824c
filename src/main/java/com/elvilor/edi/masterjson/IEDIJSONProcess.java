package com.elvilor.edi.masterjson;

import java.util.Map;

public abstract interface IEDIJSONProcess {
	
	/**
	 * Called once per configured row, with the job's own parameter map, on a bean found by its
	 * JNDI name.
	 */
	public abstract void jsonProcess(Map params);
}
