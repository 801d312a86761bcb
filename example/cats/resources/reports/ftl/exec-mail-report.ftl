<!DOCTYPE html>
<#-- E-mail body (email.enable=yes): the executive summary in short. Its model is the summary's when email.body.report
     names "summary", else empty; tables of the accessibility and analytics reports are appended after it ("axe", "har"). -->
<html>
<head>
<meta charset="utf-8">
<title>${projectName!"CATS"} - Execution Summary</title>
</head>
<body style="font-family: arial, sans-serif;">
<#if systems??>
<h2>${projectName!"CATS"}: pass rate ${overallPassRate!""}%, ${executionTime!""}</h2>
<table align="center" style="border-collapse: collapse;">
	<tr style="background-color: #3c7aa9; color: white;"><td>Suite</td><td>Browser</td><td>Test cases</td><td>Passed</td><td>Failed</td><td>No run</td><td>Pass %</td></tr>
<#list systems as suite>
	<tr class="suite">
		<td class="suite-name">${suite.testSuite!""}</td>
		<td>${suite.browser!""}</td>
		<td>${suite.testcaseCount!""}</td>
		<td class="passed">${suite.passedCount!0}</td>
		<td class="failed">${suite.failedCount!0}</td>
		<td>${suite.noRunCount!0}</td>
		<td>${suite.passPercentage!""}</td>
	</tr>
</#list>
</table>
</#if>
</body>
</html>
