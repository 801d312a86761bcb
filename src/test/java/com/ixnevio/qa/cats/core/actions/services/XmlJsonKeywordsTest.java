package com.ixnevio.qa.cats.core.actions.services;

import static org.testng.Assert.assertEquals;

import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import org.testng.annotations.Test;

/**
 * JSON and XML keywords: the service source holds the document, the service config's query param
 * the path (JSON path or XPath), the test data a new value or attribute name, and the expected
 * result the variable or values to check.
 */
public class XmlJsonKeywordsTest {

	private static final String JSON = "{\"order\":{\"id\":\"A1\",\"items\":[{\"sku\":\"x\"},{\"sku\":\"y\"}]}}";
	private static final String XML = "<order id=\"A1\"><item>x</item><item>y</item></order>";

	@Test
	public void jsonPathsAreReadReplacedAndVerified() throws Exception {
		ServiceStep.path("JSON_SKU", "$.order.items[1].sku");
		assertEquals(ServiceStep.run("JSONGETKEYPATHVALUE", "", "{{sku}}", "JSON_SKU", JSON).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.value("{{sku}}"), "y");

		assertEquals(ServiceStep.run("JSONREPLACEKEYPATHVALUES", "z", "{{newJson}}", "JSON_SKU", JSON).getStatus(),
				StepStatus.DONE_SUCCESS);
		ServiceStep.path("JSON_BOTH", "$.order.id;$.order.items[1].sku");
		assertEquals(ServiceStep.run("JSONVERIFYKEYPATHSVALUE", "", "A1;z", "JSON_BOTH", "{{newJson}}").getStatus(),
				StepStatus.PASSED);
		assertEquals(ServiceStep.run("JSONVERIFYKEYPATHSVALUE", "", "A1;y", "JSON_BOTH", "{{newJson}}").getStatus(),
				StepStatus.FAILED);
	}

	@Test
	public void jsonKeysWithNumbersAndFiltersWithoutMatchesAreReadAsTheyStand() throws Exception {
		String json = "{\"order\":{\"qty\":3,\"items\":[{\"sku\":\"x\"}]}}";
		ServiceStep.path("JSON_QTY", "qty");
		assertEquals(ServiceStep.run("JSONGETKEYPATHVALUE", "", "{{qty}}", "JSON_QTY", json).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.value("{{qty}}"), "3");

		ServiceStep.path("JSON_NO_SKU", "$.order.items[?(@.sku == 'q')]");
		assertEquals(ServiceStep.run("JSONVERIFYKEYPATHEXIST", "", "false", "JSON_NO_SKU", json).getStatus(),
				StepStatus.PASSED);
	}

	@Test
	public void jsonNodeIsChosenByAttribute() throws Exception {
		// the custom action: the element whose type is B, its value stored in {{shareValue}}
		ServiceStep.config("JSON_SHARE", "", "$.shareClasses", "type=B\r\nnode=x\r\nvalue=shareClass", "", "",
				"", "");
		String json = "{\"shareClasses\":[{\"type\":\"A\",\"value\":\"1\"},{\"type\":\"B\",\"value\":\"2\"},"
				+ "{\"type\":\"C\",\"value\":\"3\"}]}";
		ServiceStep.run("GetJSONNodeBasedOnAttributes", json, "{{shareValue}}", "JSON_SHARE", "");
		assertEquals(ServiceStep.value("{{shareValue}}"), "2");

		// no element has type Z: the step fails instead of storing nothing
		ServiceStep.config("JSON_NO_SHARE", "", "$.shareClasses", "type=Z\r\nnode=x\r\nvalue=shareClass", "", "",
				"", "");
		assertEquals(ServiceStep.run("GetJSONNodeBasedOnAttributes", json, "{{noShare}}", "JSON_NO_SHARE", "")
				.getStatus(), StepStatus.FAILED);
	}

	@Test
	public void xpathsAreReadReplacedAndVerified() throws Exception {
		ServiceStep.path("XML_ITEM", "/order/item[2]");
		assertEquals(ServiceStep.run("XMLGETNODEVALUE", "", "{{item}}", "XML_ITEM", XML).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.value("{{item}}"), "y");

		assertEquals(ServiceStep.run("XMLREPLACENODEVALUES", "z", "{{newXml}}", "XML_ITEM", XML).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.run("XMLVERIFYNODESVALUE", "", "z", "XML_ITEM", "{{newXml}}").getStatus(),
				StepStatus.PASSED);

		// service data in place of a config: the path comes from it, the new value still from the test data
		ServiceDataVO itemPath = new ServiceDataVO();
		itemPath.setQueryParam("/order/item[2]");
		assertEquals(ServiceStep.run("XMLREPLACENODEVALUES", "w", "{{inlineXml}}", itemPath, XML).getStatus(),
				StepStatus.DONE_SUCCESS);
		assertEquals(ServiceStep.value("{{inlineXml}}"), XML.replace("<item>y</item>", "<item>w</item>"));
		assertEquals(ServiceStep.run("XMLREPLACENODEVALUES", "", "{{noValueXml}}", itemPath, XML).getStatus(),
				StepStatus.DONE_FAILED);

		ServiceStep.path("XML_ORDER", "/order");
		assertEquals(ServiceStep.run("XMLVERIFYNODEATTRIBUTEVALUE", "id", "A1", "XML_ORDER", XML).getStatus(),
				StepStatus.PASSED);
		assertEquals(ServiceStep.run("XMLVERIFYNODEATTRIBUTEVALUE", "id", "B2", "XML_ORDER", XML).getStatus(),
				StepStatus.FAILED);
	}
}
