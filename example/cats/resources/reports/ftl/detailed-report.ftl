<!DOCTYPE html>
<#-- Detailed report of one suite: one table per scenario, one section per test case, one row per step. -->
<html>
<head>
<meta charset="utf-8">
<title>${projectName!"CATS"} - Detailed Report</title>
<style>${cssDetailed!""}</style>
</head>
<body>
<h1>${projectName!"CATS"} - Detailed Report</h1>
<table class="info">
	<tr><th>Start</th><td>${suiteStartTime?string("yyyy-MM-dd HH:mm:ss")}</td></tr>
	<tr><th>End</th><td>${suiteEndTime?string("yyyy-MM-dd HH:mm:ss")}</td></tr>
	<tr><th>Duration</th><td>${interval!""}</td></tr>
</table>
<#list ExecutionReports as report>
<h2>Summary</h2>
<table class="summary">
	<tr><th>Scenario</th><th>Test cases</th><th>Passed</th><th>Failed</th><th>No run</th><th>Pass %</th><th>Duration</th></tr>
<#list report.summary![] as summary>
	<tr>
		<td>${summary.scenarioId!""}</td>
		<td>${summary.numberOfTestCases!""}</td>
		<td class="passed">${summary.numberOfPassedTests!""}</td>
		<td class="failed">${summary.numberOfFailedTests!""}</td>
		<td>${summary.norun!""}</td>
		<td>${summary.passPercentage!""}</td>
		<td>${summary.duration!""}</td>
	</tr>
</#list>
</table>
<#list report.scenarioRows![] as scenario>
<h2>${scenario.scenarioId!""}: ${scenario.scenarioDesc!""}</h2>
<#list scenario.testcaseRows![] as testcase>
<h3>${testcase.testcaseId!""}: ${testcase.testcaseName!""}</h3>
<table class="steps">
	<tr><th>Action</th><th>Description</th><th>Test data</th><th>Expected</th><th>Actual</th><th>Result</th><th>Duration</th></tr>
<#list testcase.reportRows![] as row>
	<tr class="${(row.result!"")?lower_case?replace(" ", "-")?replace("(", "")?replace(")", "")}">
		<td>${row.action!""}</td>
		<td>${(row.actionDescription!"")?html}</td>
		<td>${(row.testData!"")?html}</td>
		<td>${(row.expectedResult!"")?html}</td>
		<td>${(row.actualResult!"")?html}</td>
		<td class="result">${row.result!""}</td>
		<td>${row.duration!""}</td>
	</tr>
</#list>
</table>
</#list>
</#list>
</#list>
</body>
</html>
