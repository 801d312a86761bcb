<!DOCTYPE html>
<#-- Executive summary of an execution: one row per suite, totals over all suites. -->
<html>
<head>
<meta charset="utf-8">
<title>${projectName!"CATS"} - Executive Summary</title>
<style>${cssSummary!""}</style>
</head>
<body>
<h1>${projectName!"CATS"} - Executive Summary</h1>
<table class="info">
	<tr><th>Start</th><td><#if startTime??>${startTime?string("yyyy-MM-dd HH:mm:ss")}</#if></td></tr>
	<tr><th>End</th><td><#if endTimeftl??>${endTimeftl?string("yyyy-MM-dd HH:mm:ss")}</#if></td></tr>
	<tr><th>Execution time</th><td>${executionTime!""}</td></tr>
	<tr><th>Pass rate</th><td id="pass-rate">${overallPassRate!""}</td></tr>
	<tr><th>Execution rate</th><td>${overallExecutionRate!""}</td></tr>
	<tr><th>Scenarios</th><td id="scenarios-total">${totalScenarioCount!""}</td></tr>
	<tr><th>Scenarios failed</th><td id="scenarios-failed">${totalScenarioFailed!""}</td></tr>
	<tr><th>Scenarios skipped</th><td id="scenarios-skipped">${totalScenarioSkipped!""}</td></tr>
</table>
<h2>Suites (counted by ${EXECUTIVE_REPORT_BASED_ON!"TESTSTEP"})</h2>
<table class="suites">
	<tr><th>Suite</th><th>Release</th><th>Channel</th><th>Browser</th><th>Scenarios</th><th>Test cases</th><th>Passed</th><th>Failed</th><th>No run</th><th>Pass %</th><th>Fail %</th><th>Duration</th><th>Report</th></tr>
<#list systems![] as suite>
	<tr class="suite">
		<td class="suite-name">${suite.testSuite!""}</td>
		<td>${suite.release!""}</td>
		<td>${suite.channel!""}</td>
		<td>${suite.browser!""}</td>
		<td>${suite.scenarioCount!""}</td>
		<td>${suite.testcaseCount!""}</td>
		<td class="passed">${suite.passedCount!0}</td>
		<td class="failed">${suite.failedCount!0}</td>
		<td class="norun">${suite.noRunCount!0}</td>
		<td>${suite.passPercentage!""}</td>
		<td>${suite.failPercentage!""}</td>
		<td>${suite.duration!""}</td>
		<td><#if suite.testSuiteReportLink?has_content><a href="${suite.testSuiteReportLink}">detailed report</a></#if></td>
	</tr>
</#list>
</table>
</body>
</html>
