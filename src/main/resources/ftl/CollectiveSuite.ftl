<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE suite SYSTEM "https://testng.org/testng-1.0.dtd">
<suite name="cats-suites" verbose="1">
	<listeners>
		<listener class-name="com.ixnevio.qa.cats.core.framework.ExecutionListener"/>
	</listeners>
	<suite-files>
<#list suites as suite>
		<suite-file path="${suite}.xml"/>
</#list>
	</suite-files>
</suite>
