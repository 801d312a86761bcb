<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE suite SYSTEM "https://testng.org/testng-1.0.dtd">
<#-- one suite per BDD execution; its runner class is named after the execution -->
<#assign runner = execute?trim?replace("[^A-Za-z0-9_]", "_", "r")>
<#if !runner?matches("[A-Za-z_].*")><#assign runner = "_" + runner></#if>
<#assign times = 1>
<#if iterations?? && iterations?is_string && iterations?trim?matches("[0-9]+")><#assign times = iterations?trim?number></#if>
<#if times < 1><#assign times = 1></#if>
<suite name="${execute}" verbose="1">
	<parameter name="configpath" value="${configpath}"/>
	<parameter name="browser" value="${browser!}"/>
	<parameter name="channel" value="${channel!}"/>
	<parameter name="configId" value="${configId!}"/>
<#list 1..times as iteration>
	<test name="${execute}<#if times gt 1>_${iteration}</#if>" preserve-order="true">
		<classes>
			<class name="cats.${platform}.bdd.runner.${runner}"/>
		</classes>
	</test>
</#list>
</suite>
