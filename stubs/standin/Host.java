// Stand-in for the application server and its scheduler: an in-memory H2 database for SQL Server,
// JNDI serving the data source and a printing processor bean for any other name, and one job run.
package standin;

import com.elvilor.edi.masterjson.EDIMasterJsonJob;
import com.elvilor.edi.masterjson.IEDIJSONProcess;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

public class Host implements InitialContextFactory {
	static Connection h2;
	static Map<String, String> procedures = new HashMap<>();
	static final Pattern CREATE_PROCEDURE = Pattern.compile("(?is)\\s*CREATE PROCEDURE (\\w+) (@\\w+) .*?\\sAS\\s(.*)");

	public static void main(String[] args) throws Exception {
		h2 = DriverManager.getConnection("jdbc:h2:mem:");
		for (int i = 1; i < args.length; i++) {
			for (String batch : Files.readString(Path.of(args[i])).split("(?im)^\\s*GO\\s*$")) {
				Matcher m = CREATE_PROCEDURE.matcher(batch);
				if (m.matches()) {
					procedures.put(m.group(1), m.group(3).replace(m.group(2), "?"));
				} else if (!batch.isBlank()) {
					h2.createStatement().execute(batch);
				}
			}
		}
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Host.class.getName());
		Map params = new HashMap();
		params.put("JobType", args[0]);
		new EDIMasterJsonJob().execute("EDIMasterJsonJob", params);
	}

	static Object proxy(InvocationHandler handler, Class<?>... types) {
		return Proxy.newProxyInstance(Host.class.getClassLoader(), types, handler);
	}

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) proxy((c, lookup, name) -> name[0].equals("java:/EDIDS")
				? proxy((ds, m, a) -> switch (m.getName()) {
					case "getConnection" -> ds;
					// Close is ignored and getConnection returns this same proxy, so every caller
					// shares the one H2 connection, unlike JDBC, where close releases the
					// connection's resources.
					case "close" -> null;
					default -> h2.prepareStatement(procedures.get(a[0].toString().split(" ")[1]), (int) a[1], (int) a[2]);
				}, DataSource.class, Connection.class)
				: proxy((bean, m, a) -> {
					System.out.println(name[0] + " " + a[0]);
					return null;
				}, IEDIJSONProcess.class), Context.class);
	}
}
