/*
 * Runs the JSON processors configured for a job type. calljsonAPI calls a stored procedure with
 * the JobType parameter and keeps each returned row's trimmed columns in row order. It then
 * resolves each row's API name through JNDI and passes the same params map to that processor's
 * jsonProcess. Exceptions are printed, not rethrown, so execute returns null either way.
 */
package com.elvilor.edi.masterjson;

import com.svm.nfr.job.util.SvmJob;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.Stateless;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

@Stateless
public class EDIMasterJsonJob implements SvmJob {
	IEDIJSONProcess processor;

	public Map execute(String jobName, Map params) throws Exception {
		calljsonAPI(params);
		return null;
	}

	private void calljsonAPI(Map params) {
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			System.out.println("Inside EDIMasterJsonJob :");
			// A missing JobType key throws a NullPointerException here, which the catch prints, so
			// no processor runs.
			String jobparam = params.get("JobType").toString();
			String sql = "exec usp_editoolconfig ?";
			con = getEDIConnection();
			// scrollable so the row count can be read before iterating
			pst = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pst.setString(1, jobparam);
			HashMap jobscall = new HashMap();
			rs = pst.executeQuery();
			// getRow on the last row gives the row count, or 0 for an empty result, which skips
			// the read loop.
			rs.last();
			int count = rs.getRow();
			int jobs = 0;
			if (count > 0) {
				rs.beforeFirst();

				while (rs.next()) {
					ArrayList ar = new ArrayList();
					ar.add(checkNull(rs.getString("ediapiname")));
					ar.add(checkNull(rs.getString("edispname")));
					ar.add(checkNull(rs.getString("ediextension")));
					ar.add(checkNull(rs.getString("edipath")));
					// Keys are Integers 0, 1, 2 and so on in row order, matching the get(i) loop
					// below.
					jobscall.put(jobs++, ar);
				}
			}
			// each configured API name is a JNDI name of a processor bean
			for (int i = 0; i < jobscall.size(); i++) {
				ArrayList list = (ArrayList) jobscall.get(i);
				String APIName = list.get(0).toString();
				Context c = new InitialContext();
				processor = (IEDIJSONProcess) c.lookup(APIName);
				// Processors run in row order, and an exception from one skips the rest because
				// the catch is outside the loop.
				processor.jsonProcess(params);
			}

		} catch (Exception e) {
			System.out.println("Exception in EDIMasterJsonJob : " + e);
			e.printStackTrace();
		} finally {
			try {

				if (con != null) {
					con.close();
				}
				if (pst != null) {
					pst.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Connection getEDIConnection() {
		Connection con = null;
		try {
			Context ctx = new InitialContext();
			DataSource ds = (DataSource) ctx.lookup("java:/EDIDS");
			con = ds.getConnection();
		} catch (Exception e) {
			System.out.println("Exception in EDIMasterJsonJob : " + e.getMessage());
			e.printStackTrace();
		}
		return con;
	}

	/**
	 * Maps SQL NULL to an empty string and trims any other value.
	 */
	private String checkNull(String value) {
		if (value != null) {
			return value.trim();
		}
		return "";
	}
}
