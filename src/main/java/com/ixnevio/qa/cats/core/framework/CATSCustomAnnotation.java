/*
 * Groups the annotations that mark test methods with suite, scenario, test case, configuration and
 * data metadata. Every one is kept at run time and may be placed only on methods, so code can read
 * its values by reflection from Method objects. Each element has a default, so an annotation
 * written with no arguments still yields values such as suiteId "cats_sys_suite".
 */
package com.ixnevio.qa.cats.core.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class CATSCustomAnnotation {

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface Suite {
		String releaseName() default "Release1";

		String suiteId() default "cats_sys_suite";

		String description() default "Default Suite Description";

		/**
		 * A String rather than a boolean, with "Y" as its default.
		 */
		String run() default "Y";

		String configId() default "CONFIG_MyFirefox";

		String batch() default "";

		String envVariables() default "";

		String label() default "";
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface Scenario {
		String name() default "auto generated scenario";

		String dataKey() default "";

		String envVariable() default "";

		String scenarioId() default "cats_sys_scenario";

		String desc() default "Default Suite Description";
	}

	/** TestCase Annotation **/
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public@interface TestCase {
		String name() default "cats_sys_tc";

		String desc() default "Default tc Description";
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public@interface ConfigId {
		// Because the element is named value, the annotation can be written without the element
		// name, as @ConfigId("...").
		String value() default "";
	}

	/** TDM Annotation **/
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public@interface TDM {
		String name() default "TCDefault";

		String desc() default "Default tdm Description";
	}

	/** ServiceData Annotation **/
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public@interface ServiceData {
		String name() default "TCDefault";

		String desc() default "Default service data Description";
	}

	/** ORM Annotation **/
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public@interface ORM {
		String name() default "TCDefault";

		String desc() default "Default orm Description";
	}
}
