<!DOCTYPE html>
<#-- Accessibility (axe) report: node counts by impact per page and per category, then one row per rule and result type.
     axeDataPass: "<rule>_<type>" -> AXEParameters (id = result type); overAllAxeData: "<page url>", "<rule>_identifierItem",
     "<tag>_levelItem" and "<category>_catagoryItem" -> impact -> count. The e-mail body reads the category rows. -->
<#assign impacts = ["critical", "serious", "moderate", "minor", "NA"]>
<html>
<head>
<meta charset="utf-8">
<title>${projectName!"CATS"} - Accessibility Report</title>
<style>
body { font-family: sans-serif; margin: 1em 2em; }
table { border-collapse: collapse; margin-bottom: 1em; }
th, td { border: 1px solid #999; padding: 3px 8px; text-align: left; vertical-align: top; }
th { background: #ddd; }
tr.allCategory { background: #eee; font-weight: bold; }
</style>
</head>
<body>
<h1>${projectName!"CATS"} - Accessibility Report</h1>
<h2>Pages</h2>
<table class="pages">
	<tr><th>Page</th><#list impacts as impact><th>${impact}</th></#list></tr>
<#list overAllAxeData?keys as key>
<#if !key?ends_with("_identifierItem") && !key?ends_with("_levelItem") && !key?ends_with("_catagoryItem")>
	<tr class="page"><td>${key?html}</td><#list impacts as impact><td>${overAllAxeData[key][impact]!0}</td></#list></tr>
</#if>
</#list>
</table>
<h2>Categories</h2>
<table class="categories">
	<tr><th>Category / impact</th><th>Nodes</th></tr>
<#list overAllAxeData?keys as key>
<#if key?ends_with("_catagoryItem")>
<#assign category = key?remove_ending("_catagoryItem")>
<#assign total = 0>
<#list overAllAxeData[key]?values as count><#assign total = total + count></#list>
	<tr class="allCategory showme"><td>${category?html}</td><td>${total}</td></tr>
<#list impacts as impact>
<#if overAllAxeData[key][impact]??>
	<tr data-axecategory="${category?html}" data-impact="${impact}"><td>${impact}</td><td>${overAllAxeData[key][impact]}</td></tr>
</#if>
</#list>
</#if>
</#list>
</table>
<h2>Rules</h2>
<table class="rules">
	<tr><th>Rule</th><th>Result</th><th>Impact</th><th>Description</th><th>Category</th><th>Level</th><th>Other tags</th><th>Nodes</th><th>Elements</th></tr>
<#list axeDataPass?keys as key>
<#assign rule = axeDataPass[key]>
<#assign ruleId = key?remove_ending("_" + rule.id)>
<#assign total = 0>
<#if overAllAxeData[ruleId + "_identifierItem"]??><#list overAllAxeData[ruleId + "_identifierItem"]?values as count><#assign total = total + count></#list></#if>
	<tr class="rule ${rule.id}">
		<td class="rule-id"><#if rule.helpUrl?has_content><a href="${rule.helpUrl}">${ruleId?html}</a><#else>${ruleId?html}</#if></td>
		<td>${rule.id}</td>
		<td class="impact">${rule.impact!"NA"}</td>
		<td>${(rule.description!"")?html}</td>
		<td>${rule.category!""}</td>
		<td>${rule.level!""}</td>
		<td>${rule.otherLevels!""}</td>
		<td class="nodes">${total}</td>
		<td><#list rule.sourceNodes![] as node>${node?html}<#sep><br></#list></td>
	</tr>
</#list>
</table>
</body>
</html>
