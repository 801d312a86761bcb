<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE suite SYSTEM "https://testng.org/testng-1.0.dtd">
<#assign times = 1>
<#if iterations?? && iterations?is_string && iterations?trim?matches("[0-9]+")><#assign times = iterations?trim?number></#if>
<#if times < 1><#assign times = 1></#if>
<suite name="${execute}" verbose="1">
	<parameter name="configpath" value="${configpath}"/>
	<parameter name="browser" value="${browser!}"/>
	<parameter name="channel" value="${channel!}"/>
	<parameter name="configId" value="${configId!}"/>
<#list 1..times as iteration>
<#list scenarios as scenario>
	<test name="${scenario.name}<#if times gt 1>_${iteration}</#if>" preserve-order="true">
		<classes>
			<class name="cats.${platform}.scenario.${scenario.fileName}"/>
		</classes>
	</test>
</#list>
</#list>
</suite>
