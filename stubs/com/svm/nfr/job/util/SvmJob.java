// Stand-in for the job scheduler's interface that its jobs implement.
package com.svm.nfr.job.util;

import java.util.Map;

public interface SvmJob {
	public Map execute(String jobName, Map params) throws Exception;
}
