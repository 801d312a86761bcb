package dsl;

import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.ORM;
import com.ixnevio.qa.cats.core.framework.ICATSORM;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.Arrays;
import java.util.List;

/** The object repository of the DSL example: the elements of the example page, Sheet.Page.Element. */
public class Elements implements ICATSORM {

	@ORM
	@Override
	public List<ObjectRepository> updateORM() {
		return Arrays.asList(element("NameField", "name"), element("GreetButton", "greet"),
				element("Message", "message"));
	}

	private static ObjectRepository element(String name, String htmlId) {
		ObjectRepository element = new ObjectRepository();
		element.setId("Web.Home." + name);
		element.setKeyName(element.getId().toUpperCase());
		element.setElementName(name);
		element.setHtmlId(htmlId);
		return element;
	}
}
