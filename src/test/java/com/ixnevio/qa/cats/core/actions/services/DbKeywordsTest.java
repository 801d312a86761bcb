package com.ixnevio.qa.cats.core.actions.services;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.testng.annotations.Test;

/**
 * SQL keywords against an in-process Derby database. The DB* keywords take the connection JSON file
 * as service source and "connection;query" keys as test data; RUNDBQUERY takes the SQL as test data
 * and the connection from a service config (driver in the query param, dialect in the input param).
 */
public class DbKeywordsTest {

	private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
	private static final String URL = "jdbc:derby:memory:hsvc;create=true";
	private static final String DIALECT = "org.hibernate.dialect.DerbyTenSevenDialect";

	@Test
	public void rowsAreCreatedChangedSelectedAndCounted() throws Exception {
		String db = ServiceStep.file("db.json", "{\"orders\":{\"driverClass\":\"" + DRIVER + "\",\"url\":\"" + URL
				+ "\",\"uname\":\"app\",\"pwd\":\"app\",\"dialect\":\"" + DIALECT + "\"},"
				+ "\"create\":\"CREATE TABLE orders (id VARCHAR(5), state VARCHAR(10), qty INT)\","
				+ "\"insert\":\"INSERT INTO orders VALUES ('A1','new',1),('A2','new',2)\","
				+ "\"update\":\"UPDATE orders SET state='paid' WHERE id='A2'\","
				+ "\"delete\":\"DELETE FROM orders WHERE id='A1'\","
				+ "\"select\":\"SELECT id, state, qty FROM orders ORDER BY id\","
				+ "\"broken\":\"SELECT nothing FROM nowhere\"}").toString();
		assertEquals(ServiceStep.run("DBCREATEQUERY", "orders;create", "", "", db).getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.run("DBINSERTQUERY", "orders;insert", "", "", db).getActualResult(),
				"2 Rows got inserted ");
		assertEquals(ServiceStep.run("DBUPDATEQUERY", "orders;update", "", "", db).getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.run("DBDELETEQUERY", "orders;delete", "", "", db).getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.run("DBSELECTQUERY", "orders;select", "ORDERS", "", db).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.value("$ORDERS:STATE:ID:A2$"), "paid");
		// an INT cell reads as its text, by key and by row
		assertEquals(ServiceStep.value("$ORDERS:QTY:ID:A2$"), "2");
		assertEquals(ServiceStep.value("$ORDERS:QTY:1$"), "2");

		ServiceStep.config("DB_ORDERS", URL, DRIVER, DIALECT, "", "app", "app", "");
		ActionResultVO result = ServiceStep.run("RUNDBQUERY", "SELECT id FROM orders", "{{rows}}", "DB_ORDERS", "");
		assertEquals(result.getStatus(), StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.value("{{rows}}"), "{\"row1\":\"A2\"}");
		assertEquals(ServiceStep.run("GETROWCOUNT", "", "1", "", "{{rows}}").getStatus(), StepStatus.PASSED);

		// SQL the database refuses fails the step
		result = ServiceStep.run("DBSELECTQUERY", "orders;broken", "NONE", "", db);
		assertEquals(result.getStatus(), StepStatus.FAILED);
		assertTrue(result.getServiceResult() != null && !result.getServiceResult().isEmpty());
	}

	@Test
	public void twoSuitesQueryTheirOwnDatabasesUnderOneConnectionId() throws Exception {
		for (String suite : new String[] { "storeA", "storeB" }) {
			String db = ServiceStep.file("db.json", "{\"stock\":{\"driverClass\":\"" + DRIVER
					+ "\",\"url\":\"jdbc:derby:memory:" + suite + ";create=true\",\"uname\":\"app\",\"pwd\":\"app\","
					+ "\"dialect\":\"" + DIALECT + "\"},\"create\":\"CREATE TABLE stock (store VARCHAR(10))\","
					+ "\"insert\":\"INSERT INTO stock VALUES ('" + suite + "')\",\"select\":\"SELECT store FROM stock\"}")
					.toString();
			assertEquals(ServiceStep.run(suite, "DBCREATEQUERY", "stock;create", "", "", db).getStatus(),
					StepStatus.DONE_SUCCESS, suite);
			ServiceStep.run(suite, "DBINSERTQUERY", "stock;insert", "", "", db);
			ServiceStep.run(suite, "DBSELECTQUERY", "stock;select", "STOCK", "", db);
			assertEquals(ServiceStep.value(suite, "$STOCK:STORE:1$"), suite);
		}
	}
}
